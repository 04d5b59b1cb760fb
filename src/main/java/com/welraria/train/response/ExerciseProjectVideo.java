/*
 * Describes the recorded video for one project in an exercise: its code and sequence number, a
 * playback address, whether a video was uploaded, and a list of VideoFrame entries. The accessors
 * store and return each value unchanged. uploadState and exerciseVideoUrl are set separately, so
 * nothing here keeps them consistent with each other.
 */
package com.welraria.train.response;

import java.io.Serializable;
import java.util.List;

public class ExerciseProjectVideo implements Serializable {

    /**
     * 项目code
     */
    private String projectCode;
    /**
     * 项目序号
     */
    private int number;

    /**
     * 练习视频播放地址
     */
    private String exerciseVideoUrl;

    /**
     * 是否上传过视频
     */
    private boolean uploadState;

    /**
     * 视频帧列表
     */
    private List<VideoFrame> videoFrameList;

    public ExerciseProjectVideo() {
    }

    public String getExerciseVideoUrl() {
        return exerciseVideoUrl;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returned by reference, so changes the caller makes to the list change this object. It is
     * null until setVideoFrameList is called.
     */
    public List<VideoFrame> getVideoFrameList() {
        return videoFrameList;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public boolean isUploadState() {
        return uploadState;
    }

    public void setExerciseVideoUrl(String exerciseVideoUrl) {
        this.exerciseVideoUrl = exerciseVideoUrl;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUploadState(boolean uploadState) {
        this.uploadState = uploadState;
    }

    public void setVideoFrameList(List<VideoFrame> videoFrameList) {
        this.videoFrameList = videoFrameList;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
