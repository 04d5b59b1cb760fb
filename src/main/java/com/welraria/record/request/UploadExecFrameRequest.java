/*
 * Builds a multipart form that uploads video frame images for one exercise record. Callers set
 * norberioId, exerciseRecordId and videoFrames, then call createParts. The form holds the two id
 * fields, one "images" part for each file, and an "imageInfos" part with each frame's
 * VideoFrameInfo as JSON.
 */
package com.welraria.record.request;

import android.util.Pair;

import com.google.gson.Gson;
import com.welraria.kernel.http.bean.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传视频截图请求
 */
public class UploadExecFrameRequest extends BaseRequest {

    /**
     * Metadata for one frame image: a project number and an index. Gson serialises its two private
     * fields by name, so an entry looks like {"projectNumber":3,"index":0}.
     */
    public static class VideoFrameInfo {

        private final int projectNumber;
        private final int index;

        public VideoFrameInfo(int projectNumber, int index) {
            this.projectNumber = projectNumber;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public int getProjectNumber() {
            return projectNumber;
        }
    }

    private String norberioId;
    private String exerciseRecordId;
    private List<Pair<VideoFrameInfo, File>> videoFrames;

    /**
     * Walks videoFrames once and collects each frame's info in the same pass that adds its file
     * part, so the i-th element of the imageInfos array describes the i-th "images" part.
     * videoFrames must be set, because size() is called on it. An empty list adds no image parts
     * and sends "[]" as imageInfos.
     */
    public MultipartBody createParts() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("norberioId", norberioId);
        builder.addFormDataPart("exerciseRecordId", exerciseRecordId);
        List<VideoFrameInfo> frames = new ArrayList<>(videoFrames.size());
        for (Pair<VideoFrameInfo, File> pair : videoFrames) {
            frames.add(pair.first);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), pair.second);
            // Each part is sent under the file's own name, so two files with the same name give
            // parts that differ only in their order.
            builder.addFormDataPart("images", pair.second.getName(), fileBody);
        }
        builder.addFormDataPart("imageInfos", new Gson().toJson(frames));
        return builder.build();
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public List<Pair<VideoFrameInfo, File>> getVideoFrames() {
        return videoFrames;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setVideoFrames(List<Pair<VideoFrameInfo, File>> videoFrames) {
        this.videoFrames = videoFrames;
    }
}
