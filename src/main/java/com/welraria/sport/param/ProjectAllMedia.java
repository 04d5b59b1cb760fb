/*
 * Groups the media listed for one project: its code and name, one video string with its size, and
 * a ProjectAudioMedia holding five lists of AudioBean. Fields are private, with plain accessors
 * and no validation, so object fields stay null until set.
 */
package com.welraria.sport.param;

import java.util.List;

public class ProjectAllMedia {

    private String projectCode;
    private String projectName;

    /**
     * video is a single string here, where ProjectMediaRes keeps a list for teaching video.
     */
    private String video;

    private ProjectAudioMedia projectAudio;

    /**
     * videoSize is a primitive long that reads 0 until set.
     */
    private long videoSize;

    public ProjectAudioMedia getProjectAudio() {
        return projectAudio;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }
    public String getVideo() {
        return video;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setProjectAudio(ProjectAudioMedia projectAudio) {
        this.projectAudio = projectAudio;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Takes a boxed Long that is unboxed into the long field, so passing null throws
     * NullPointerException; the getter returns a primitive long.
     */
    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * Uses the same five list names as ProjectMediaRes but types them as AudioBean instead of
     * IMediaRes, with no teaching video list; each setter keeps the caller's list object and the
     * getter returns it.
     */
    public static class ProjectAudioMedia {

        private List<AudioBean> actionAudios;
        private List<AudioBean> actionEssentialsAudios;
        private List<AudioBean> actionStandardAudios;
        private List<AudioBean> demonstrationAudios;
        private List<AudioBean> startActionAudios;

        public List<AudioBean> getActionAudios() {
            return actionAudios;
        }

        public List<AudioBean> getActionEssentialsAudios() {
            return actionEssentialsAudios;
        }

        public List<AudioBean> getActionStandardAudios() {
            return actionStandardAudios;
        }

        public List<AudioBean> getDemonstrationAudios() {
            return demonstrationAudios;
        }

        public List<AudioBean> getStartActionAudios() {
            return startActionAudios;
        }

        public void setActionAudios(List<AudioBean> actionAudios) {
            this.actionAudios = actionAudios;
        }

        public void setActionEssentialsAudios(List<AudioBean> actionEssentialsAudios) {
            this.actionEssentialsAudios = actionEssentialsAudios;
        }

        public void setActionStandardAudios(List<AudioBean> actionStandardAudios) {
            this.actionStandardAudios = actionStandardAudios;
        }

        public void setDemonstrationAudios(List<AudioBean> demonstrationAudios) {
            this.demonstrationAudios = demonstrationAudios;
        }

        public void setStartActionAudios(List<AudioBean> startActionAudios) {
            this.startActionAudios = startActionAudios;
        }
    }


}
