/*
 * Wraps a list of challenge records for one norberioId. For each challenge, the nested
 * ExercisePKRecordInfosDTO holds the date, then the challenger's id, name, record id and score,
 * and the recipient's id, name, record id and score. It is a plain data holder with no checks. It
 * is a separate type from the nested class of the same name in GetChallengedMySelfListResult.
 */
package com.welraria.train.response;

import java.util.List;

public class GetPkRecordListResult {

    private String norberioId;
    /**
     * Null until set. The getter hands back the stored list itself.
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
     * A static nested class with an implicit no-argument constructor. Every field starts as null,
     * 0 or 0.0 until its setter runs.
     */
    public static class ExercisePKRecordInfosDTO {

        /**
         * A long with no unit fixed here. It is 0 when never set.
         */
        private long challengeDate;
        /**
         * challengeRecordId and recipientRecordId each belong to one side of the challenge, and
         * nothing here checks that they differ.
         */
        private String challengeRecordId;
        /**
         * Both scores are doubles that default to 0.0, so an unset score cannot be told apart from
         * a real zero.
         */
        private double challengeScore;
        private String challengerId;
        private String challengerName;
        private String recipientId;
        private String recipientName;
        private String recipientRecordId;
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

        public String getChallengerName() {
            return challengerName;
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

        public void setChallengeDate(long challengeDate) {
            this.challengeDate = challengeDate;
        }

        public void setChallengeRecordId(String challengeRecordId) {
            this.challengeRecordId = challengeRecordId;
        }

        public void setChallengeScore(double challengeScore) {
            this.challengeScore = challengeScore;
        }

        public void setChallengerId(String challengerId) {
            this.challengerId = challengerId;
        }

        public void setChallengerName(String challengerName) {
            this.challengerName = challengerName;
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
