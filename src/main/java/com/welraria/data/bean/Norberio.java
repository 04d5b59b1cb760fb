/*
 * Room entity for one norberio, keyed by a non-null string id that also carries a unique index.
 * Room builds rows with the no-argument constructor, since the other three are marked @Ignore, and
 * fills the private fields through the setters. The ExtractData object is embedded, so its fields
 * are stored as extra columns of the same row. Identity rests on id alone: equals and hashCode
 * both ignore every other field, so two objects with the same id count as one in sets and maps.
 * wrapperClassName builds a name string from the embedded class and grade numbers plus level, or
 * falls back to organizationName.
 */
package com.welraria.data.bean;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import app.util.StringFormatUtils;

import java.util.Objects;

/**
 * 运动者信息
 */
@Entity(indices = {@Index(value = "id", unique = true)})
public final class Norberio {

    // Leaves id null although the primary key is @NonNull, so setId has to be called before such
    // an object is written to the table.
    @Ignore
    public Norberio(String name) {
        this.name = name;
    }

    // The one constructor Room may use; every field keeps its default until a setter runs.
    public Norberio(){

    }
    @Ignore
    public Norberio(String id, String name) {
        this.id = id;
        this.name = name;
    }

    // Fills every field except graduation, operatingState, level and schoolRollId, which stay
    // false, 0, 0 and null.
    @Ignore
    public Norberio(String id, String name, String realName, String relateUserId, String norberioType, int age, double height, double weight, String organizationId, String organizationDomainId, String organizationName, String organizationDomainName, String birthDate, String avatar, ExtractData extractData, int gender, String studentNumber, String citizenId, String openId) {
        this.id = id;
        this.name = name;
        this.realName = realName;
        this.relateUserId = relateUserId;
        this.norberioType = norberioType;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.organizationId = organizationId;
        this.organizationDomainId = organizationDomainId;
        this.organizationName = organizationName;
        this.organizationDomainName = organizationDomainName;
        this.birthDate = birthDate;
        this.avatar = avatar;
        this.extractData = extractData;
        this.gender = gender;
        this.studentNumber = studentNumber;
        this.citizenId = citizenId;
        this.openId = openId;
    }

    /**
     * 是否为毕业生
     */
    private boolean graduation;
    // Both this primary key and the unique index in the @Entity annotation cover the same column.
    @NonNull
    @PrimaryKey
    private String id;

    private String name;
    private String realName;
    private String relateUserId;
    private String norberioType;
    private int age;
    private double height;
    private double weight;
    private String organizationId;
    private String organizationDomainId;
    private String organizationName;
    private String organizationDomainName;
    private String birthDate;
    private String avatar;
    // The ExtractData fields become columns of this table, so their names must not clash with
    // Norberio column names.
    @Embedded
    private ExtractData extractData;
    private int gender;
    private String studentNumber;
    private String citizenId;
    private String openId;
    // An int that reads 0 when unset, and one of the fields toString leaves out.
    private int operatingState;
    // Passed by wrapperClassName to StringFormatUtils.getGradeName together with the class and
    // grade numbers.
    private int level;
    private String schoolRollId;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getNorberioType() {
        return norberioType;
    }

    public ExtractData getExtractData() {
        return extractData;
    }

    public int getGender() {
        return gender;
    }

    public boolean getGraduation() {
        return graduation;
    }

    public double getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOperatingState() {
        return operatingState;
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

    public String getSchoolRollId() {
        return schoolRollId;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public double getWeight() {
        return weight;
    }

    // Hashes only id, matching equals; a null id hashes to 31, since Objects.hash wraps it in a
    // one-element array. Changing id while the object is a HashSet element or HashMap key leaves
    // it in the wrong bucket.
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }



    public void setAge(int age) {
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

    public void setNorberioType(String norberioType) {
        this.norberioType = norberioType;
    }

    public void setExtractData(ExtractData extractData) {
        this.extractData = extractData;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGraduation(boolean graduation) {
        this.graduation = graduation;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    // Changing the id also changes what this object equals and its hash code.
    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOperatingState(int operatingState) {
        this.operatingState = operatingState;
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

    public void setSchoolRollId(String schoolRollId) {
        this.schoolRollId = schoolRollId;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints 18 fields under the label NorberioInfo; graduation, openId, operatingState, level
        // and schoolRollId are left out, and extractData prints through its own toString or as
        // null.
        return "NorberioInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", realName='" + realName + '\'' +
                ", relateUserId='" + relateUserId + '\'' +
                ", norberioType='" + norberioType + '\'' +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", organizationId='" + organizationId + '\'' +
                ", organizationDomainId='" + organizationDomainId + '\'' +
                ", organizationName='" + organizationName + '\'' +
                ", organizationDomainName='" + organizationDomainName + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", avatar='" + avatar + '\'' +
                ", extractData=" + extractData +
                ", gender=" + gender +
                ", studentNumber='" + studentNumber + '\'' +
                ", citizenId='" + citizenId + '\'' +
                '}';
    }

    // Stored embedded in the Norberio row. Its int fields read as 0 when unset.
    @Entity
    public static class ExtractData {
        private int year;
        private String regionCode;
        private String relegationCityCode;
        private String provinceCode;
        private int gradeNumber;
        private int classNumber;
        private int parentCount;

        @NonNull
        @Override
        public String toString() {
            // Leaves out classNumber, so two objects that differ only in class number print the
            // same text.
            return "ExtractData{" +
                    "regionCode='" + regionCode + '\'' +
                    ", relegationCityCode='" + relegationCityCode + '\'' +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", year=" + year +
                    ", gradeNumber=" + gradeNumber +
                    ", parentCount=" + parentCount +
                    '}';
        }

        /**
         * classNumber is the first argument wrapperClassName passes to getGradeName, ahead of
         * gradeNumber.
         */
        public int getClassNumber() {
            return classNumber;
        }

        public int getGradeNumber() {
            return gradeNumber;
        }

        public int getParentCount() {
            return parentCount;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getRelegationCityCode() {
            return relegationCityCode;
        }

        public int getYear() {
            return year;
        }

        public void setClassNumber(int classNumber) {
            this.classNumber = classNumber;
        }

        public void setGradeNumber(int gradeNumber) {
            this.gradeNumber = gradeNumber;
        }

        public void setParentCount(int parentCount) {
            this.parentCount = parentCount;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setRelegationCityCode(String relegationCityCode) {
            this.relegationCityCode = relegationCityCode;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    public String wrapperClassName() {
        // With extractData set it calls getGradeName(classNumber, gradeNumber, level); for example
        // class 3, grade 2, level 1 gives getGradeName(3, 2, 1). With extractData null it returns
        // organizationName, which may itself be null.
        return extractData != null ? StringFormatUtils.getGradeName(getExtractData().getClassNumber(), getExtractData().getGradeNumber(),getLevel()) : organizationName;
    }



    // Equal when the ids match, even if every other field differs. A null id matches only
    // another null id.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof; Norberio is final, so no subclass instance can
        // reach this check.
        if (obj == null || getClass() != obj.getClass()) return false;
        Norberio norberio = (Norberio) obj;
        return Objects.equals(id, norberio.id);
    }
}
