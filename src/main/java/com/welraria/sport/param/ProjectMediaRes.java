/*
 * Holds a project's media resources as six lists of IMediaRes, five named as audio lists and one
 * as teaching video, so each entry exposes remote and local addresses, size and count through that
 * interface. The class only stores and returns the lists; each is null until its setter is called,
 * and the setter keeps the caller's list object.
 */
package com.welraria.sport.param;

import java.util.List;

public class ProjectMediaRes {
    private List<IMediaRes> actionAudios;
    private List<IMediaRes> actionEssentialsAudios;
    private List<IMediaRes> actionStandardAudios;
    private List<IMediaRes> demonstrationAudios;
    private List<IMediaRes> startActionAudios;
    /**
     * teachingVideo is a list here, while ProjectAllMedia keeps a single video string plus its
     * size.
     */
    private List<IMediaRes> teachingVideo;

    public List<IMediaRes> getActionAudios() {
        return actionAudios;
    }

    public List<IMediaRes> getActionEssentialsAudios() {
        return actionEssentialsAudios;
    }

    public List<IMediaRes> getActionStandardAudios() {
        return actionStandardAudios;
    }

    public List<IMediaRes> getDemonstrationAudios() {
        return demonstrationAudios;
    }

    public List<IMediaRes> getStartActionAudios() {
        return startActionAudios;
    }

    public List<IMediaRes> getTeachingVideo() {
        return teachingVideo;
    }

    public void setActionAudios(List<IMediaRes> actionAudios) {
        this.actionAudios = actionAudios;
    }

    public void setActionEssentialsAudios(List<IMediaRes> actionEssentialsAudios) {
        this.actionEssentialsAudios = actionEssentialsAudios;
    }

    public void setActionStandardAudios(List<IMediaRes> actionStandardAudios) {
        this.actionStandardAudios = actionStandardAudios;
    }

    public void setDemonstrationAudios(List<IMediaRes> demonstrationAudios) {
        this.demonstrationAudios = demonstrationAudios;
    }

    public void setStartActionAudios(List<IMediaRes> startActionAudios) {
        this.startActionAudios = startActionAudios;
    }

    public void setTeachingVideo(List<IMediaRes> teachingVideo) {
        this.teachingVideo = teachingVideo;
    }
}
