package com.welraria.train.response;

import java.io.Serializable;

/**
 * One frame picture of an uploaded project video, as the server lists it in
 * {@link ExerciseProjectVideo#getVideoFrameList()}; its image is shown as the video cover.
 */
public class VideoFrame implements Serializable {

    /**
     * 视频帧图片地址
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
