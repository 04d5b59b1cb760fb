/*
 * Holds one profile record as a mutable bean, with one getter and one setter per field. The fields
 * are a name and class name, height, weight and BMI, integer codes for BMI, membership and school
 * business status, an end date and an H5 token.
 */
package com.welraria.home.bean;

public class GetArchivesInfo{

    /**
     * Every field is a wrapper type, so each stays null until set; unboxing an unset one into a
     * primitive, as in double b = info.getBmi(), throws NullPointerException.
     */
    private Double bmi;

    /**
     * The status codes are bare integers; this class defines no constants for what each value
     * means.
     */
    private Integer bmiStatus;

    private String className;

    private Long endDate;

    private String h5Token;

    private Double height;

    private Integer memberStatus;

    private String name;

    private Integer schoolBusinessStatus;

    private Double weight;

    public Double getBmi() {
        return bmi;
    }

    public Integer getBmiStatus() {
        return bmiStatus;
    }

    public String getClassName() {
        return className;
    }

    public Long getEndDate() {
        return endDate;
    }

    public String getH5Token() {
        return h5Token;
    }

    public Double getHeight() {
        return height;
    }

    public Integer getMemberStatus() {
        return memberStatus;
    }

    public String getName() {
        return name;
    }

    public Integer getSchoolBusinessStatus() {
        return schoolBusinessStatus;
    }

    public Double getWeight() {
        return weight;
    }

    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    public void setBmiStatus(Integer bmiStatus) {
        this.bmiStatus = bmiStatus;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setH5Token(String h5Token) {
        this.h5Token = h5Token;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setMemberStatus(Integer memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchoolBusinessStatus(Integer schoolBusinessStatus) {
        this.schoolBusinessStatus = schoolBusinessStatus;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
