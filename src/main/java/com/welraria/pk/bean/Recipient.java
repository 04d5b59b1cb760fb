/*
 * Holds one PK participant's data, read through getters only: a name, an id, an avatar string, a
 * record id, an int score and a date kept as a long; it is Serializable so it can travel inside
 * PkPrepareResult and PkUploadingParam.
 */
package com.welraria.pk.bean;

import java.io.Serializable;

public class Recipient implements Serializable {
    private String recipientName;
    private String recipientId;
    private long recipientDate;
    private String recipientRecordId;
    private int recipientScore;
    private String recipientAvatar;

    public String getRecipientAvatar() {
        return recipientAvatar;
    }

    public long getRecipientDate() {
        return recipientDate;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientRecordId() {
        return recipientRecordId;
    }

    public int getRecipientScore() {
        return recipientScore;
    }
}
