/*
 * Builds the multipart form that uploads one exercise video. The form holds the id fields, a fixed
 * "equipment" value and the project number as text. The request object itself is the body of the
 * "video" part, and the ProgressRequestBody superclass is built from the same file and media type.
 * Set the setters before calling createParts.
 */
package com.welraria.record.request;

import com.welraria.kernel.http.bean.ProgressRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传视频请求
 */
public class UploadExecVideoRequest extends ProgressRequestBody {

    /**
     * Sent as the "equipment" field of every upload.
     */
    private static final String EQUIPMENT = "ANDROID";
    private final File video;
    private String norberioId;
    private String exerciseRecordId;
    private int projectNumber;

    public UploadExecVideoRequest(File video) {
        super(video, MediaType.parse("multipart/form-data"));
        this.video = video;
    }

    /**
     * Reads the current field values, so setters called after this do not change a body that was
     * already built.
     */
    public RequestBody createParts() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("norberioId", norberioId);
        builder.addFormDataPart("equipment", EQUIPMENT);
        builder.addFormDataPart("exerciseRecordId", exerciseRecordId);
        // Sent as decimal text; if setProjectNumber was never called, the value is "0".
        builder.addFormDataPart("projectNumber", String.valueOf(projectNumber));
        // Passes this object rather than a new RequestBody, so the superclass writes the video
        // bytes for this part.
        builder.addFormDataPart("video", video.getName(), this);
        return builder.build();
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public int getProjectNumber() {
        return projectNumber;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setProjectNumber(int projectNumber) {
        this.projectNumber = projectNumber;
    }
}
