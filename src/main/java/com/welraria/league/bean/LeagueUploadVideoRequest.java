/*
 * Builds the multipart form body for uploading a recorded video to a league. Values set through
 * the setters become text form parts, and the file at videoPath becomes the "video" part.
 * createParts reads the fields when it is called, so every setter must run before it.
 */
package com.welraria.league.bean;

import com.welraria.kernel.http.bean.BaseRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LeagueUploadVideoRequest extends BaseRequest {

    /**
     * Sent as the "equipment" form value on every upload.
     */
    private static final String EQUIPMENT = "ANDROID";
    private String exerciseRecordId;

    private String norberioId;

    /* 联赛ID */
    private String leagueId;

    /**
     * A primitive int, so it defaults to 0 and is always sent; when it was never set the form
     * carries "0".
     */
    private int projectNumber;

    private String videoPath;

    /**
     * The video file is not read here: OkHttp's file body opens and streams it only when the
     * request is written, so a missing or unreadable path shows up at send time.
     */
    public RequestBody createParts() {

        // videoPath must be set first, because new File(null) throws NullPointerException.
        File file = new File(videoPath);
        // The file part is labelled with the content type given here, multipart/form-data, not
        // with a video type.
        RequestBody requestFiles = RequestBody.create(file, MediaType.parse("multipart/form-data"));

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("leagueId", leagueId)
                .addFormDataPart("norberioId", norberioId)
                .addFormDataPart("equipment", EQUIPMENT)
                .addFormDataPart("exerciseRecordId", exerciseRecordId)
                .addFormDataPart("projectNumber", String.valueOf(projectNumber));

        // The uploaded file name is the last segment of videoPath; for example,
        // "/sdcard/a/clip.mp4" gives "clip.mp4".
        builder.addFormDataPart("video", file.getName(), requestFiles);

        return builder.build();
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public int getProjectNumber() {
        return projectNumber;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setProjectNumber(int projectNumber) {
        this.projectNumber = projectNumber;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
