/*
 * Request body pairing a challenger and a recipient, each described by an id, a record id and a
 * date kept as a long; it offers setters only, each storing its argument unchanged.
 */
package com.welraria.pk.request;

import com.welraria.kernel.http.bean.BaseRequest;

public class CreatePkDataRequest extends BaseRequest {
    private String challengerId;
    private String challengeRecordId;
    private long challengeDate;
    private String recipientRecordId;
    private String recipientId;
    private long recipientDate;

    public void setChallengeDate(long challengeDate) {
        this.challengeDate = challengeDate;
    }

    public void setChallengeRecordId(String challengeRecordId) {
        this.challengeRecordId = challengeRecordId;
    }

    public void setChallengerId(String challengerId) {
        this.challengerId = challengerId;
    }

    public void setRecipientDate(long recipientDate) {
        this.recipientDate = recipientDate;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setRecipientRecordId(String recipientRecordId) {
        this.recipientRecordId = recipientRecordId;
    }
}
