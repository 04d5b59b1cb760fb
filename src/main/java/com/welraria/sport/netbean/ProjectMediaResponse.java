/*
 * Holds an exercise project's media: a list of audio entries plus six videos, each a string paired
 * with a long size. Strings and the list start null and sizes start at zero, so an unset size
 * reads as 0 rather than as missing. The setters store the list by reference, so later edits to
 * the caller's list show through getExerciseProjectAudioVoList.
 */
package com.welraria.sport.netbean;

import com.welraria.sport.param.ProjectAllMedia;

import java.util.List;

public class ProjectMediaResponse {
    private List<ProjectAllMedia> exerciseProjectAudioVoList;
    private String placePhoneVideo;
    /**
     * Each size field below is paired by name with the video string before it, and nothing here
     * checks that a size matches its string or that a set string has a nonzero size.
     */
    private long placePhoneVideoSize;
    private String sampleVideo;
    private long sampleVideoSize;
    private String scoreDescriptionVideo;
    private long scoreDescriptionVideoSize;
    private String somatosensoryPauseVideo;
    private long somatosensoryPauseVideoSize;
    private String stretchingVideo;
    private long stretchingVideoSize;
    private String warmUpVideo;
    private long warmUpVideoSize;

    /**
     * Returns the stored list itself, so a caller that edits it changes this response's list.
     */
    public List<ProjectAllMedia> getExerciseProjectAudioVoList() {
        return this.exerciseProjectAudioVoList;
    }

    public String getPlacePhoneVideo() {
        return this.placePhoneVideo;
    }

    public long getPlacePhoneVideoSize() {
        return this.placePhoneVideoSize;
    }

    public String getSampleVideo() {
        return this.sampleVideo;
    }

    public long getSampleVideoSize() {
        return this.sampleVideoSize;
    }

    public String getScoreDescriptionVideo() {
        return this.scoreDescriptionVideo;
    }

    public long getScoreDescriptionVideoSize() {
        return this.scoreDescriptionVideoSize;
    }

    public String getSomatosensoryPauseVideo() {
        return this.somatosensoryPauseVideo;
    }

    public long getSomatosensoryPauseVideoSize() {
        return this.somatosensoryPauseVideoSize;
    }

    public String getStretchingVideo() {
        return this.stretchingVideo;
    }

    public long getStretchingVideoSize() {
        return this.stretchingVideoSize;
    }

    public String getWarmUpVideo() {
        return this.warmUpVideo;
    }

    public long getWarmUpVideoSize() {
        return this.warmUpVideoSize;
    }

    public void setExerciseProjectAudioVoList(List<ProjectAllMedia> exerciseProjectAudioVoList) {
        this.exerciseProjectAudioVoList = exerciseProjectAudioVoList;
    }

    public void setPlacePhoneVideo(String placePhoneVideo) {
        this.placePhoneVideo = placePhoneVideo;
    }

    /**
     * Unboxes the Long argument, so null throws NullPointerException; the same holds for the
     * sample, score description and somatosensory pause size setters.
     */
    public void setPlacePhoneVideoSize(Long placePhoneVideoSize) {
        this.placePhoneVideoSize = placePhoneVideoSize;
    }

    public void setSampleVideo(String sampleVideo) {
        this.sampleVideo = sampleVideo;
    }

    public void setSampleVideoSize(Long sampleVideoSize) {
        this.sampleVideoSize = sampleVideoSize;
    }

    public void setScoreDescriptionVideo(String scoreDescriptionVideo) {
        this.scoreDescriptionVideo = scoreDescriptionVideo;
    }

    public void setScoreDescriptionVideoSize(Long scoreDescriptionVideoSize) {
        this.scoreDescriptionVideoSize = scoreDescriptionVideoSize;
    }

    public void setSomatosensoryPauseVideo(String somatosensoryPauseVideo) {
        this.somatosensoryPauseVideo = somatosensoryPauseVideo;
    }

    public void setSomatosensoryPauseVideoSize(Long somatosensoryPauseVideoSize) {
        this.somatosensoryPauseVideoSize = somatosensoryPauseVideoSize;
    }

    public void setStretchingVideo(String stretchingVideo) {
        this.stretchingVideo = stretchingVideo;
    }

    /**
     * Takes a primitive long, unlike the four Long size setters above, so null cannot reach it;
     * setWarmUpVideoSize is the same.
     */
    public void setStretchingVideoSize(long stretchingVideoSize) {
        this.stretchingVideoSize = stretchingVideoSize;
    }

    public void setWarmUpVideo(String warmUpVideo) {
        this.warmUpVideo = warmUpVideo;
    }

    public void setWarmUpVideoSize(long warmUpVideoSize) {
        this.warmUpVideoSize = warmUpVideoSize;
    }
}
