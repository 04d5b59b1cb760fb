/*
 * Holds a list of challenge records for one norberioId. Each ExercisePKRecordInfosDTO pairs a
 * challenger with a recipient, giving each side an id, name, avatar, record id and score, plus a
 * challengeDate as a long. Both levels are plain holders whose setters store values unchanged.
 * GetPkRecordListResult declares its own nested type with the same name but without the avatar
 * fields, and the two are distinct classes that cannot stand in for each other.
 */
package com.welraria.train.response;

import java.io.Serializable;
import java.util.List;

public class GetChallengedMySelfListResult implements Serializable {

    /**
     * exercisePKRecordInfos : [{"challengeDate":0,"challengeRecordId":"string","challengeScore":0,"challengerAvatar":"string","challengerId":"string","challengerName":"string","recipientAvatar":"string","recipientId":"string","recipientName":"string","recipientRecordId":"string","recipientScore":0}]
     * norberioId : string
     */

    private String norberioId;
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<ExercisePKRecordInfosDTO> exercisePKRecordInfos;

    public List<ExercisePKRecordInfosDTO> getExercisePKRecordInfos() {
        return exercisePKRecordInfos;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public void setExercisePKRecordInfos(List<ExercisePKRecordInfosDTO> exercisePKRecordInfos) {
        this.exercisePKRecordInfos = exercisePKRecordInfos;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    /**
     * A static nested class, so it can be built without an outer instance. Its challengeDate
     * accessors come before the field declarations; Java allows members in any order, so this has
     * no effect on behaviour.
     */
    public static class ExercisePKRecordInfosDTO {
        public long getChallengeDate() {
            return challengeDate;
        }

        public void setChallengeDate(long challengeDate) {
            this.challengeDate = challengeDate;
        }

        /**
         * challengeDate : 0
         * challengeRecordId : string
         * challengeScore : 0
         * challengerAvatar : string
         * challengerId : string
         * challengerName : string
         * recipientAvatar : string
         * recipientId : string
         * recipientName : string
         * recipientRecordId : string
         * recipientScore : 0
         */
        private long challengeDate;
        /**
         * Record ids for both sides are stored as given. None of them is checked against
         * norberioId.
         */
        private String challengeRecordId;
        /**
         * Both scores are doubles, so they can hold fractions. Each defaults to 0.0, which cannot
         * be told apart from a real zero score.
         */
        private double challengeScore;
        /**
         * The two avatar strings have no counterpart in
         * GetPkRecordListResult.ExercisePKRecordInfosDTO.
         */
        private String challengerAvatar;
        /**
         * The challenger and recipient ids are independent strings. Nothing here makes sure they
         * differ.
         */
        private String challengerId;
        private String challengerName;
        private String recipientAvatar;
        private String recipientId;
        private String recipientName;
        private String recipientRecordId;
        private double recipientScore;

        public String getChallengeRecordId() {
            return challengeRecordId;
        }

        public double getChallengeScore() {
            return challengeScore;
        }

        public String getChallengerAvatar() {
            return challengerAvatar;
        }

        public String getChallengerId() {
            return challengerId;
        }

        public String getChallengerName() {
            return challengerName;
        }

        public String getRecipientAvatar() {
            return recipientAvatar;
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

        public double getRecipientScore() {
            return recipientScore;
        }

        public void setChallengeRecordId(String challengeRecordId) {
            this.challengeRecordId = challengeRecordId;
        }

        public void setChallengeScore(double challengeScore) {
            this.challengeScore = challengeScore;
        }

        public void setChallengerAvatar(String challengerAvatar) {
            this.challengerAvatar = challengerAvatar;
        }

        public void setChallengerId(String challengerId) {
            this.challengerId = challengerId;
        }

        public void setChallengerName(String challengerName) {
            this.challengerName = challengerName;
        }

        public void setRecipientAvatar(String recipientAvatar) {
            this.recipientAvatar = recipientAvatar;
        }

        public void setRecipientId(String recipientId) {
            this.recipientId = recipientId;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public void setRecipientRecordId(String recipientRecordId) {
            this.recipientRecordId = recipientRecordId;
        }

        public void setRecipientScore(double recipientScore) {
            this.recipientScore = recipientScore;
        }
    }
}
