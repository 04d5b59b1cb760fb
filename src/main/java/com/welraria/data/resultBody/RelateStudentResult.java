/*
 * Holds one related-student record as a mutable bean: each field has a plain getter and setter
 * that store or return the value with no checks or conversion. Nested ExtractDataDTO carries a
 * second group of values and is reached only through extractData, which stays null until set.
 * Several fields are typed Object, so a reader must test the runtime type before using them, and
 * the int fields read 0 whenever nothing was assigned.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;

public class RelateStudentResult implements Serializable {

    /**
     * A primitive, so an absent age reads as 0 and cannot be told apart from a real 0.
     */
    private int age;
    private String avatar;
    /**
     * Typed Object rather than a date type, and nothing converts it here, so callers must check
     * what was stored; it may also be null.
     */
    private Object birthDate;
    private String citizenId;
    /**
     * Kept as text with no parsing, as is modifiedDate, so any ordering or comparison has to parse
     * it first.
     */
    private String createdDate;
    private Object dataStatus;
    private String norberioType;
    /**
     * Null until setExtractData is called, so reading the nested values needs a null check on this
     * field first.
     */
    private ExtractDataDTO extractData;
    /**
     * Primitive int: an unset gender reads 0, the same as an explicit 0.
     */
    private int gender;
    private Object height;
    private String id;
    private String modifiedDate;
    private String name;
    private String organizationDomainId;
    private String organizationDomainName;
    private String organizationId;
    private String organizationName;
    private String realName;
    private String relateUserId;
    /**
     * Independent of ExtractDataDTO.studentNumber; setting one leaves the other untouched, so the
     * two may hold different values.
     */
    private Object studentNumber;
    private Object weight;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getBirthDate() {
        return birthDate;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Object getDataStatus() {
        return dataStatus;
    }

    public String getNorberioType() {
        return norberioType;
    }

    /**
     * Returns the held instance itself, so changes made through it show up in this record.
     */
    public ExtractDataDTO getExtractData() {
        return extractData;
    }

    public int getGender() {
        return gender;
    }

    public Object getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationDomainId() {
        return organizationDomainId;
    }

    public String getOrganizationDomainName() {
        return organizationDomainName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getRealName() {
        return realName;
    }

    public String getRelateUserId() {
        return relateUserId;
    }

    public Object getStudentNumber() {
        return studentNumber;
    }

    public Object getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthDate(Object birthDate) {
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
     * Stores the given reference as is, so later changes to that object are seen through
     * getExtractData.
     */
    public void setExtractData(ExtractDataDTO extractData) {
        this.extractData = extractData;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(Object height) {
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

    public void setStudentNumber(Object studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    /**
     * Static, so it holds no link to an outer RelateStudentResult and can be built and filled on
     * its own.
     */
    public static class ExtractDataDTO {

        private int gradeNumber;
        private String joinClassDate;
        private Object parentCount;
        /**
         * These three codes, gradeNumber and year are primitive ints, so any of them left unset
         * reads 0.
         */
        private int provinceCode;
        private int regionCode;
        private int relegationCityCode;
        /**
         * Typed Object like the outer studentNumber; no code here copies a value between the two
         * fields.
         */
        private Object studentNumber;
        private int year;

        public int getGradeNumber() {
            return gradeNumber;
        }

        public String getJoinClassDate() {
            return joinClassDate;
        }

        public Object getParentCount() {
            return parentCount;
        }

        public int getProvinceCode() {
            return provinceCode;
        }

        public int getRegionCode() {
            return regionCode;
        }

        public int getRelegationCityCode() {
            return relegationCityCode;
        }

        public Object getStudentNumber() {
            return studentNumber;
        }

        public int getYear() {
            return year;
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
}
