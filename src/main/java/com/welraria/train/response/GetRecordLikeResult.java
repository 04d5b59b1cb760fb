package com.welraria.train.response;

import java.io.Serializable;

/**
 * One like ("applaud") of an exercise record, from sports-core/manager/getExerciseApplaud: the
 * avatar and name of who liked it and the time of the like in milliseconds.
 */
public class GetRecordLikeResult implements Serializable {
    private String avatar;
    private String name;
    private long timestamp;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
