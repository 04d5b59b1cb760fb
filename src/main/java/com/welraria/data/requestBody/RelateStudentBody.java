/*
 * Request body linking a classDomainId to a NorberioInfoBean holding a real name and an int
 * gender. Both values are required by the constructors, though the setters can later replace
 * either with null.
 */
package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

public class RelateStudentBody extends BaseRequest {
    private String classDomainId;
    private NorberioInfoBean norberioInfo;

    public RelateStudentBody(String classDomainId, NorberioInfoBean norberioInfo) {
        this.classDomainId = classDomainId;
        this.norberioInfo = norberioInfo;
    }

    public String getClassDomainId() {
        return classDomainId;
    }

    public NorberioInfoBean getNorberioInfo() {
        return norberioInfo;
    }

    public void setClassDomainId(String classDomainId) {
        this.classDomainId = classDomainId;
    }

    public void setNorberioInfo(NorberioInfoBean norberioInfo) {
        this.norberioInfo = norberioInfo;
    }

    /**
     * Static nested, so it can be built without a RelateStudentBody and passed straight into the
     * outer constructor, e.g. new RelateStudentBody(domainId, new NorberioInfoBean(name, gender)).
     */
    public static class NorberioInfoBean {
        private String realName;
        /**
         * Primitive int, so it can't hold null; whatever number the caller passes is stored
         * unchecked.
         */
        private int gender;

        public NorberioInfoBean(String realName, int gender) {
            this.realName = realName;
            this.gender = gender;
        }

        public int getGender() {
            return gender;
        }

        public String getRealName() {
            return realName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
