/*
 * Nested profile update body: classDomainId and norberioId sit at the top level, while the
 * personal fields live in a separate NorberioInfoDTO attached through setNorberioInfo.
 */
package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Profile update body. norberioInfo stays null until set, and nothing here requires classDomainId
 * or norberioId.
 */
public class ModifyUserInfoBody extends BaseRequest {
    private String classDomainId;
    private String norberioId;
    private NorberioInfoDTO norberioInfo;

    /**
     * Holds the personal fields. The primitive gender, height and weight read 0 and 0.0 when
     * unset, so a missing value can't be told from a real zero, unlike the boxed fields of
     * ModifyUserRequest.
     */
    public static class NorberioInfoDTO {
        private String birthDate;
        /**
         * birthDay is a second string alongside birthDate; nothing here keeps the two in step.
         */
        private String birthDay;
        private int gender;
        private double height;
        private String realName;
        private double weight;

        public String getBirthDate() {
            return this.birthDate;
        }

        public String getBirthDay() {
            return this.birthDay;
        }

        public int getGender() {
            return this.gender;
        }

        public double getHeight() {
            return this.height;
        }

        public String getRealName() {
            return this.realName;
        }

        public double getWeight() {
            return this.weight;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }

    public String getClassDomainId() {
        return this.classDomainId;
    }

    public String getNorberioId() {
        return this.norberioId;
    }

    public NorberioInfoDTO getNorberioInfo() {
        return this.norberioInfo;
    }

    public void setClassDomainId(String classDomainId) {
        this.classDomainId = classDomainId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    /**
     * Keeps the DTO reference, so edits made to it after this call show in the body.
     */
    public void setNorberioInfo(NorberioInfoDTO norberioInfoDTO) {
        this.norberioInfo = norberioInfoDTO;
    }
}
