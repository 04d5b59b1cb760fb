/*
 * Serializable profile record with identity, body, organization and date fields. It also carries
 * an ExtractDataDTO of extra numeric codes and dates, and all fields are read and written through
 * plain getters and setters.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;

public class ModifyUserInfoResult implements Serializable {
    /**
     * age is typed Object, so it holds whatever value it is given; callers must check its runtime
     * type before using it as a number.
     */
    private Object age;
    private String avatar;
    private String birthDate;
    private String citizenId;
    private String createdDate;
    /**
     * dataStatus is also Object, unlike the int dataStatus of CheckVersionUpdateResult, so an
     * unset value is null rather than 0.
     */
    private Object dataStatus;
    private String norberioType;
    /**
     * Null until setExtractData runs; check it before reading any of its codes.
     */
    private ExtractDataDTO extractData;
    /**
     * gender, height and weight are primitives, so they read 0 or 0.0 when unset and can't signal
     * a missing value.
     */
    private int gender;
    private double height;
    private String id;
    private String modifiedDate;
    /**
     * name and realName are two independent strings; setting one leaves the other unchanged.
     */
    private String name;
    /**
     * Four organization fields hold a domain id and name plus an organization id and name, each
     * set on its own; nothing here checks that an id matches its name.
     */
    private String organizationDomainId;
    private String organizationDomainName;
    private String organizationId;
    private String organizationName;
    private String realName;
    private String relateUserId;
    /**
     * This studentNumber is a String, while ExtractDataDTO keeps its own studentNumber as Object.
     * The two are separate fields, and neither is copied from the other.
     */
    private String studentNumber;
    private double weight;

    /**
     * Extra norberio data. The int code fields read 0 when unset, which looks the same as a real
     * 0.
     */
    public static class ExtractDataDTO {
        private int gradeNumber;
        /**
         * joinClassDate is kept as an unparsed string.
         */
        private String joinClassDate;
        /**
         * parentCount and studentNumber are Object, so they read null when unset and a set value
         * needs a type check before use.
         */
        private Object parentCount;
        /**
         * provinceCode, regionCode and relegationCityCode are stored independently; nothing here
         * checks that a region belongs to its province.
         */
        private int provinceCode;
        private int regionCode;
        private int relegationCityCode;
        private Object studentNumber;
        /**
         * year is a plain int next to gradeNumber; both are stored as given with no range check.
         */
        private int year;

        public int getGradeNumber() {
            return this.gradeNumber;
        }

        public String getJoinClassDate() {
            return this.joinClassDate;
        }

        public Object getParentCount() {
            return this.parentCount;
        }

        public int getProvinceCode() {
            return this.provinceCode;
        }

        public int getRegionCode() {
            return this.regionCode;
        }

        public int getRelegationCityCode() {
            return this.relegationCityCode;
        }

        public Object getStudentNumber() {
            return this.studentNumber;
        }

        public int getYear() {
            return this.year;
        }

        public void setGradeNumber(int gradeNumber) {
            this.gradeNumber = gradeNumber;
        }

        public void setJoinClassDate(String joinClassDate) {
            this.joinClassDate = joinClassDate;
        }

        public void setParentCount(Object parentCount) {
            this.parentCount = parentCount;
        }

        public void setProvinceCode(int provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setRegionCode(int regionCode) {
            this.regionCode = regionCode;
        }

        public void setRelegationCityCode(int relegationCityCode) {
            this.relegationCityCode = relegationCityCode;
        }

        public void setStudentNumber(Object studentNumber) {
            this.studentNumber = studentNumber;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    public Object getAge() {
        return this.age;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public String getCitizenId() {
        return this.citizenId;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public Object getDataStatus() {
        return this.dataStatus;
    }

    public String getNorberioType() {
        return this.norberioType;
    }

    public ExtractDataDTO getExtractData() {
        return this.extractData;
    }

    public int getGender() {
        return this.gender;
    }

    public double getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public String getModifiedDate() {
        return this.modifiedDate;
    }

    public String getName() {
        return this.name;
    }

    public String getOrganizationDomainId() {
        return this.organizationDomainId;
    }

    public String getOrganizationDomainName() {
        return this.organizationDomainName;
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public String getOrganizationName() {
        return this.organizationName;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getRelateUserId() {
        return this.relateUserId;
    }

    public String getStudentNumber() {
        return this.studentNumber;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDataStatus(Object dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setNorberioType(String norberioType) {
        this.norberioType = norberioType;
    }

    /**
     * Stores the given ExtractDataDTO reference, so later changes to that object show through
     * getExtractData.
     */
    public void setExtractData(ExtractDataDTO extractDataDTO) {
        this.extractData = extractDataDTO;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationDomainId(String organizationDomainId) {
        this.organizationDomainId = organizationDomainId;
    }

    public void setOrganizationDomainName(String organizationDomainName) {
        this.organizationDomainName = organizationDomainName;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRelateUserId(String relateUserId) {
        this.relateUserId = relateUserId;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
