/*
 * Read-only view of one challenge record: the challenger's id, exercise record, score and date,
 * and the recipient's id, record, score and date, plus an id, status code and created and modified
 * times. Only getters are declared, so this class never assigns its fields; they keep null or 0
 * unless written by means such as reflection.
 */
package com.welraria.train.response;

import java.io.Serializable;

public class PkRecordResult implements Serializable {
    /**
     * challengeDate is a long while recipientDate, createdDate and modifiedDate are Strings, so
     * comparing the two sides' times needs parsing first.
     */
    private long challengeDate;//发起挑战时间
    private String challengeRecordId;//发起挑战的运动记录
    private double challengeScore;//发起挑战得分
    private String challengerId;//发起挑战的人(自己的exerciserId)
    private String createdDate;
    private int dataStatus;
    private String id;
    private String modifiedDate;
    private String recipientDate;//应战时间
    private String recipientId;//应战人的ID
    private String recipientRecordId;//应战人的运动记录
    /**
     * Reads 0.0 when unset, so a zero score and a missing reply look the same.
     */
    private double recipientScore;

    public long getChallengeDate() {
        return challengeDate;
    }

    public String getChallengeRecordId() {
        return challengeRecordId;
    }

    public double getChallengeScore() {
        return challengeScore;
    }

    public String getChallengerId() {
        return challengerId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getRecipientDate() {
        return recipientDate;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientRecordId() {
        return recipientRecordId;
    }

    public double getRecipientScore() {
        return recipientScore;
    }
}
