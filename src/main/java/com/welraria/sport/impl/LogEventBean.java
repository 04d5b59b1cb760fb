/*
 * Holds one log record as plain fields with getters and setters and no checks: a creation date
 * string, a list of event details, summary info, and basic user and device data. The three nested
 * classes are the element and part types. Each nested class overrides toString for logging, but
 * the outer bean does not.
 */
package com.welraria.sport.impl;

import java.util.List;

/**
 * Has no toString, so printing this bean gives only the default class-and-hash form, while its
 * nested parts print their fields.
 */
public class LogEventBean {

    /**
     * Kept as a string; no format is checked or parsed here.
     */
    private String createdDate;

    /**
     * The getter and the setter share the list reference, so edits made through either show in the
     * bean.
     */
    private List<LogDetails> eventDetails;

    /**
     * Null until set; unset primitive fields in the nested classes read as zero.
     */
    private AbstractInfo abstractInfo;

    private BasicData basicData;

    public String getCreatedDate() {
        return createdDate;
    }

    public List<LogDetails> getEventDetails() {
        return eventDetails;
    }

    public AbstractInfo getAbstractInfo() {
        return abstractInfo;
    }

    public BasicData getBasicData() {
        return basicData;
    }

    /**
     * No format check: any string, null included, is stored.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show here.
     */
    public void setEventDetails(List<LogDetails> eventDetails) {
        this.eventDetails = eventDetails;
    }

    public void setAbstractInfo(AbstractInfo abstractInfo) {
        this.abstractInfo = abstractInfo;
    }

    public void setBasicData(BasicData basicData) {
        this.basicData = basicData;
    }

    /**
     * One event entry; every field defaults to zero or null until its setter runs.
     */
    public static class LogDetails {

        /**
         * Plain int code; no values for it are defined in this class.
         */
        private int type;

        /**
         * Stored as given; no unit or clock is fixed here.
         */
        private long timeStamp;

        /**
         * 错误类型
         */
        private int termSort;

        /**
         * 状态类型，0为检测跳转流程
         */
        private int stageType;

        /**
         * 该阶段按返回键时的时间
         */
        private long backClickLast;

        /**
         * 点击的按钮类型，0点击重测 1返回上一级
         */
        private String actions;

        public int getType() {
            return type;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public int getTermSort() {
            return termSort;
        }

        public int getStageType() {
            return stageType;
        }

        public long getBackClickLast() {
            return backClickLast;
        }

        /**
         * actions is a String, so the button codes 0 and 1 from its comment arrive as text, not as
         * numbers.
         */
        public String getActions() {
            return actions;
        }

        /**
         * Every setter stores its value as given, with no validation or range check.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTermSort(int termSort) {
            this.termSort = termSort;
        }

        public void setStageType(int stageType) {
            this.stageType = stageType;
        }

        public void setBackClickLast(long backClickLast) {
            this.backClickLast = backClickLast;
        }

        public void setActions(String actions) {
            this.actions = actions;
        }

        @Override
        public String toString() {
            // Labels itself EventDetails, not LogDetails, so searches in the logs must use that
            // name; actions prints without quotes.
            return "EventDetails{" +
                    "type=" + type +
                    ", timeStamp=" + timeStamp +
                    ", termSort=" + termSort +
                    ", stageType=" + stageType +
                    ", backClickLast=" + backClickLast +
                    ", actions=" + actions +
                    '}';
        }
    }

    /**
     * Summary values for the log. Nothing here keeps startTime at or below endTime.
     */
    public static class AbstractInfo {

        /**
         * 动作
         */
        private List<String> projects;

        /**
         * 得分
         */
        private double score;

        /**
         * 最后一个项目结束时间
         */
        private long endTime;

        /**
         * 第一个项目开始时间
         */
        private long startTime;

        /**
         * planId and recordId are strings and print quoted in toString, where a null prints as
         * 'null'.
         */
        private String planId;

        private String recordId;

        /**
         * dayOfYear and year are separate ints with no range check.
         */
        private int dayOfYear;

        private int year;

        private int planType;

        private int planDay;

        /**
         * Returns the stored list, not a copy.
         */
        public List<String> getProjects() {
            return projects;
        }

        /**
         * Unset, the score reads 0.0, which cannot be told apart from a real zero.
         */
        public double getScore() {
            return score;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getPlanId() {
            return planId;
        }

        public String getRecordId() {
            return recordId;
        }

        public int getDayOfYear() {
            return dayOfYear;
        }

        public int getYear() {
            return year;
        }

        public int getPlanType() {
            return planType;
        }

        public int getPlanDay() {
            return planDay;
        }

        /**
         * Stores the caller's list, so adding to it later changes this summary.
         */
        public void setProjects(List<String> projects) {
            this.projects = projects;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setDayOfYear(int dayOfYear) {
            this.dayOfYear = dayOfYear;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public void setPlanDay(int planDay) {
            this.planDay = planDay;
        }

        /**
         * Fields print in alphabetical order, not in declaration order.
         */
        @Override
        public String toString() {
            return "AbstractInfo{" +
                    "dayOfYear=" + dayOfYear +
                    ", endTime=" + endTime +
                    ", planDay=" + planDay +
                    ", planId='" + planId + '\'' +
                    ", planType=" + planType +
                    ", projects=" + projects +
                    ", recordId='" + recordId + '\'' +
                    ", score=" + score +
                    ", startTime=" + startTime +
                    ", year=" + year +
                    '}';
        }
    }

    /**
     * Strings default to null, and platform and sex default to 0, until they are set.
     */
    public static class BasicData {

        // 用户ID
        private String norberioId;

        // 机构ID
        private String organizationId;

        // 机构名称
        private String organizationName;

        // 区域编码
        private String regionCode;

        // 平台
        private int platform;

        // 版本
        private String version;

        // 性别
        private int sex;

        // 设备型号
        private String model;

        public String getNorberioId() {
            return norberioId;
        }

        public String getModel() {
            return model;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public int getPlatform() {
            // platform and sex are int codes; no values for them are defined here.
            return platform;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public int getSex() {
            return sex;
        }

        public String getVersion() {
            return version;
        }

        public void setNorberioId(String norberioId) {
            this.norberioId = norberioId;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Print order differs from declaration order: model and platform come right after
         * norberioId.
         */
        @Override
        public String toString() {
            // Strings print quoted and ints bare; a null string prints as 'null'.
            return "BasicData{" +
                    "norberioId='" + norberioId + '\'' +
                    ", model='" + model + '\'' +
                    ", platform=" + platform +
                    ", version='" + version + '\'' +
                    ", organizationId='" + organizationId + '\'' +
                    ", organizationName='" + organizationName + '\'' +
                    ", regionCode='" + regionCode + '\'' +
                    ", sex=" + sex +
                    '}';
        }
    }

}
