/*
 * Keeps one training project's record for the video upload flow. The constructor copies the
 * exercise stats and the project video's number, code, remote URL and frame list from a
 * ProjectFinishDetail, and derives the upload state, progress and remote cover from that data. The
 * local video and cover paths, record ID and exerciser ID stay null until their setters are
 * called. needUpload combines the upload state with a file-system check on the local video path,
 * and the remaining members are plain accessors.
 */
package com.welraria.train.response;

import android.text.TextUtils;

import com.welraria.base.utils.XUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 训练记录对象
 */
public class VideoProjectDetail implements Serializable {
    /**
     * 锻炼者ID
     */
    private String norberioId;
    /**
     * 训练记录ID
     */
    private String exerciseRecordId;
    /**
     * 跳绳个数
     */
    private Integer skipTime;
    /**
     * 锻炼时间
     */
    private int exerciseTime;
    /**
     * 开始时间
     */
    private long projectStartTime;
    /**
     * 消耗
     */
    private int calorie;
    /**
     * 项目名称
     */
    private String name;
    /**
     * 序号
     */
    private int number;
    /**
     * 项目编码
     */
    private String projectCode;
    /**
     * 是否已经上传
     */
    private boolean hasUpload;

    public static final int MIN_EXERCISE_TIME = 5;
    /**
     * 未上传
     */
    public static final int UPLOAD_NULL = 0;
    /**
     * 上传中
     */
    public static final int UPLOAD_ING = 1;
    /**
     * 上传失败
     */
    public static final int UPLOAD_FAILED = -1;
    /**
     * 上传成功
     */
    public static final int UPLOAD_SUCCESS = 2;

    /**
     * 本地视频
     */
    private String localVideoUrl;
    /**
     * 远程视频
     */
    private String remoteVideoUrl;
    /**
     * 多个帧的文件
     */
    private List<VideoFrame> videoFrameUrls;

    /**
     * 本地视频封面
     */
    private String localFrameUrl;
    /**
     * 云端视频封面
     */
    private String remoteFrameUrl;

    /**
     * 本地上传状态 {@link #UPLOAD_NULL},
     * 远程上传状态 {@link #UPLOAD_ING},
     * 远程上传完成 {@link #UPLOAD_SUCCESS},
     * 远程上传错误 {@link #UPLOAD_FAILED}
     */
    private int uploadState;
    /**
     * Upload progress. The constructor sets it to 100 when the video is already uploaded and to 0
     * otherwise; after that only setUploadProcess changes it.
     */
    private int uploadProcess;

    /**
     * Calls getExerciseProjectVideo() on the detail several times without a null check, so the
     * detail must carry a project video.
     */
    public VideoProjectDetail(ProjectFinishDetail detail) {
        this.calorie = detail.getCalorie();
        this.exerciseTime = detail.getExerciseTime();
        this.name = detail.getName();
        this.skipTime = detail.getSkipTime();
        this.projectStartTime = detail.getTimestamp();
        this.number = detail.getExerciseProjectVideo().getNumber();
        this.hasUpload = detail.getExerciseProjectVideo().isUploadState();
        this.projectCode = detail.getExerciseProjectVideo().getProjectCode();
        this.remoteVideoUrl = detail.getExerciseProjectVideo().getExerciseVideoUrl();
        videoFrameUrls = detail.getExerciseProjectVideo().getVideoFrameList();
        // The state and progress follow the uploaded flag. For example, isUploadState() true gives
        // UPLOAD_SUCCESS (2) and 100, and false gives UPLOAD_NULL (0) and 0.
        this.uploadState = this.hasUpload ? UPLOAD_SUCCESS : UPLOAD_NULL;
        this.uploadProcess = this.hasUpload ? 100 : 0;
        // The cover comes from the first frame only when the list is neither null nor empty.
        // Otherwise it is null.
        this.remoteFrameUrl = XUtil.isCollectionNotEmpty(videoFrameUrls) ?
                videoFrameUrls.get(0).getImageUrl() : null;
    }

    /**
     * True only when the upload has not succeeded and a readable local video exists. For example,
     * UPLOAD_FAILED with a readable file returns true, while UPLOAD_SUCCESS returns false without
     * touching the file system because of short-circuit evaluation.
     */
    public boolean needUpload() {
        return this.uploadState != UPLOAD_SUCCESS && localVideoExist();
    }

    /**
     * A null or empty path returns false at once. Any other path must point to something that both
     * exists and is readable.
     */
    public boolean localVideoExist() {
        if (TextUtils.isEmpty(localVideoUrl)) {
            return false;
        } else {
            File file = new File(localVideoUrl);
            return file.exists() && file.canRead();
        }
    }


    public String getExerciseRecordId() {
        return this.exerciseRecordId;
    }

    public String getNorberioId() {
        return this.norberioId;
    }

    public Integer getSkipTime() {
        return this.skipTime;
    }

    public int getCalorie() {
        return this.calorie;
    }

    public int getExerciseTime() {
        return this.exerciseTime;
    }

    public long getProjectStartTime() {
        return this.projectStartTime;
    }

    public String getLocalFrameUrl() {
        return this.localFrameUrl;
    }

    public String getLocalVideoUrl() {
        return this.localVideoUrl;
    }

    public String getName() {
        return this.name;
    }

    public int getNumber() {
        return this.number;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public String getRemoteFrameUrl() {
        return this.remoteFrameUrl;
    }

    public String getRemoteVideoUrl() {
        return this.remoteVideoUrl;
    }

    public int getUploadProcess() {
        return this.uploadProcess;
    }

    public int getUploadState() {
        return this.uploadState;
    }

    public List<VideoFrame> getVideoFrameUrls() {
        return this.videoFrameUrls;
    }

    /**
     * Set by the constructor and setHasUpload only, and needUpload never reads it.
     */
    public boolean isHasUpload() {
        return this.hasUpload;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    /**
     * Changes only the flag, not uploadState, so needUpload is unaffected until setUploadState is
     * called as well.
     */
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public void setLocalFrameUrl(String localFrameUrl) {
        this.localFrameUrl = localFrameUrl;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectStartTime(long projectStartTime) {
        this.projectStartTime = projectStartTime;
    }

    public void setRemoteFrameUrl(String remoteFrameUrl) {
        this.remoteFrameUrl = remoteFrameUrl;
    }

    public void setRemoteVideoUrl(String remoteVideoUrl) {
        this.remoteVideoUrl = remoteVideoUrl;
    }

    public void setSkipTime(Integer skipTime) {
        this.skipTime = skipTime;
    }

    public void setUploadProcess(int uploadProcess) {
        this.uploadProcess = uploadProcess;
    }

    /**
     * Expected to hold one of the UPLOAD_* constants. needUpload compares it only against
     * UPLOAD_SUCCESS.
     */
    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Replacing the list does not recompute remoteFrameUrl, which keeps the cover taken in the
     * constructor.
     */
    public void setVideoFrameUrls(List<VideoFrame> videoFrameUrls) {
        this.videoFrameUrls = videoFrameUrls;
    }

    @Override
    public String toString() {
        // Prints only the IDs, skip count, start time, number, project code and local video path.
        // Stats, remote URLs and upload state are left out.
        return "VideoProjectDetail{" +
                "norberioId='" + norberioId + '\'' +
                ", exerciseRecordId='" + exerciseRecordId + '\'' +
                ", skipTime=" + skipTime +
                ", projectStartTime=" + projectStartTime +
                ", number=" + number +
                ", projectCode='" + projectCode + '\'' +
                ", localVideoUrl='" + localVideoUrl + '\'' +
                '}';
    }
}
