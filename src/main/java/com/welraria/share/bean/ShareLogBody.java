/*
 * Mutable holder pairing a text message with a nested parameter object. Its code only stores and
 * returns values and checks nothing, so any field stays null (or 0 for the numbers) until its
 * setter runs.
 */
package com.welraria.share.bean;

import java.io.Serializable;

public class ShareLogBody implements Serializable {

    private String message;
    /**
     * Null until setParams is called. getParams hands back the same instance that was set, so
     * changes made through it show in this object.
     */
    private ParamsDTO params;

    public String getMessage() {
        return message;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    /**
     * Holds four values with no validation. Unset fields read as null for statisticType and
     * userId, and as 0 for shareType and timeStamp.
     */
    public static class ParamsDTO {
        private String statisticType;
        private String userId;
        private int shareType;
        private long timeStamp;

        public int getShareType() {
            return shareType;
        }

        public String getStatisticType() {
            return statisticType;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getUserId() {
            return userId;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setStatisticType(String statisticType) {
            this.statisticType = statisticType;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
