/*
 * Builds the body for uploading an exercise record. The outer object carries ids, gender, keyword
 * and a list of FieldsDTO entries, and nests one ExerciseRecordDTO that holds the session itself:
 * ids, names, scores, times, and two lists, projects and sections. Every accessor stores or
 * returns its value unchanged, with no copying or validation. isLegal is the only check in the
 * file, and no setter calls it, so code that needs a legal record must call isLegal itself before
 * sending.
 */
package com.welraria.train.request;

import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.BaseRequest;
import com.welraria.sport.param.ExerciseRecord;

import java.util.List;

/**
 * Description:上传运动记录参数
 */
public class UploadSportRecordBody extends BaseRequest {

    /**
     * The nested session record. It stays null until setExerciseRecord is called, and nothing here
     * inspects its contents.
     */
    private ExerciseRecordDTO exerciseRecord;
    /**
     * Held apart from exerciseRecord, and no code here keeps it in step with any id inside the
     * nested record.
     */
    private String exerciseRecordId;
    private List<FieldsDTO> fields;
    /**
     * gender and keyword are primitive ints, so each reads as 0 when it was never set rather than
     * as null.
     */
    private int gender;
    private String id;
    private int keyword;

    public ExerciseRecordDTO getExerciseRecord() {
        return exerciseRecord;
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public List<FieldsDTO> getFields() {
        return fields;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public int getKeyword() {
        return keyword;
    }

    public void setExerciseRecord(ExerciseRecordDTO exerciseRecord) {
        this.exerciseRecord = exerciseRecord;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setFields(List<FieldsDTO> fields) {
        this.fields = fields;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(int keyword) {
        this.keyword = keyword;
    }

    /**
     * One entry of the fields list. Its only constructor takes all four values, so Java supplies
     * no no-argument constructor and every instance starts with each field given.
     */
    public static class FieldsDTO {
        /**
         * 区域数据
         */
        private String fieldId;
        /**
         * fieldName and fieldNumber are both Strings, so the number is held as text and is never
         * parsed here.
         */
        private String fieldName;
        private String fieldNumber;

        /**
         * 运动通过等级
         */
        private int level;

        public FieldsDTO(String fieldId, String fieldName, String fieldNumber, int level) {
            this.fieldId = fieldId;
            this.fieldName = fieldName;
            this.fieldNumber = fieldNumber;
            this.level = level;
        }

        public String getFieldId() {
            return fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldNumber() {
            return fieldNumber;
        }

        public int getLevel() {
            return level;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setFieldNumber(String fieldNumber) {
            this.fieldNumber = fieldNumber;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * The session record. Boxed and primitive types set the defaults: fullScore, taskSex, week and
     * targetDate start as null, while the int, long and double fields start at zero and redo
     * starts as false.
     */
    public static class ExerciseRecordDTO {
        /**
         * 练习id
         */
        private String combinationId;
        /**
         * 	练习类型
         */
        private String exerciseTypeEnum;
        /**
         *  年级性别组
         */
        private Integer taskSex;
        /**
         *  年级
         */
        private Integer week;
        /**
         * 使用场景
         */
        private String mode;
        /**
         * 计划名称
         */
        private String planName;
        /**
         * 天数
         */
        private String dayOfPlanName;
        /**
         * 	训练时长
         */
        private int exerciseTime;
        /**
         * 卡路里
         */
        private int calorie;
        /**
         * 评分
         */
        private double qualityScore;
        /**
         * 满分
         */
        private Double fullScore;
        /**
         * 计划id
         */
        private String planId;
        /**
         * 任务id
         */
        private String taskId;
        /**
         * 练习开始时间
         */
        private long startTime;
        /**
         * 	练习结束时间
         */
        private long endTime;
        /**
         * 	完成度
         */
        private double finishRate;
        /**
         * 计划任务id
         */
        private String norberioSelectedPlanRecordId;
        /**
         * Project codes as plain strings. The setter keeps the caller's list itself, so later
         * changes to that list show through here.
         */
        private List<String> projects;
        /**
         * Per-section records of type ExerciseRecord.ProjectRecord. Nothing here matches their
         * count or order against the projects list.
         */
        private List<ExerciseRecord.ProjectRecord> sections;
        /**
         * 反馈
         */
        private String feedBack;
        /**
         * 是否重做
         */
        private boolean redo;
        /**
         * 汇总记录id
         */
        private long recordSummaryId;
        /**
         * 期望测评日期
         */
        private Long targetDate;


        public int getCalorie() {
            return calorie;
        }

        public String getCombinationId() {
            return combinationId;
        }

        public String getExerciseTypeEnum() {
            return exerciseTypeEnum;
        }

        public String getMode() {
            return mode;
        }

        public String getPlanName() {
            return planName;
        }

        public int getExerciseTime() {
            return exerciseTime;
        }

        public double getQualityScore() {
            return qualityScore;
        }

        /**
         * fullScore is boxed, unlike qualityScore, so a missing full score reads as null while a
         * missing quality score reads as 0.0.
         */
        public Double getFullScore() {
            return fullScore;
        }

        public String getPlanId() {
            return planId;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public double getFinishRate() {
            return finishRate;
        }

        public String getDayOfPlanName() {
            return dayOfPlanName;
        }

        public List<String> getProjects() {
            return projects;
        }

        public String getFeedBack() {
            return feedBack;
        }

        /**
         * redo is a primitive boolean, so a record that never had setRedo called reports false.
         */
        public boolean isRedo() {
            return redo;
        }

        public String getNorberioSelectedPlanRecordId() {
            return norberioSelectedPlanRecordId;
        }

        public void setNorberioSelectedPlanRecordId(String norberioSelectedPlanRecordId) {
            this.norberioSelectedPlanRecordId = norberioSelectedPlanRecordId;
        }

        public List<ExerciseRecord.ProjectRecord> getSections() {
            return sections;
        }

        public void setSections(List<ExerciseRecord.ProjectRecord> sections) {
            this.sections = sections;
        }

        /**
         * recordSummaryId is a primitive long, so an unset record carries 0 rather than null.
         */
        public long getRecordSummaryId() {
            return recordSummaryId;
        }

        public void setRecordSummaryId(long recordSummaryId) {
            this.recordSummaryId = recordSummaryId;
        }

        public int getTaskSex() {
            return taskSex;
        }

        public int getWeek() {
            return week;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskSex(int taskSex) {
            this.taskSex = taskSex;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        /**
         * targetDate is a Long in both the field and its accessors, so null passes through
         * unchanged to the caller.
         */
        public Long getTargetDate() {
            return targetDate;
        }

        public void setTargetDate(Long targetDate) {
            this.targetDate = targetDate;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public void setCombinationId(String combinationId) {
            this.combinationId = combinationId;
        }

        public void setDayOfPlanName(String dayOfPlanName) {
            this.dayOfPlanName = dayOfPlanName;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExerciseTime(int exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public void setExerciseTypeEnum(String exerciseTypeEnum) {
            this.exerciseTypeEnum = exerciseTypeEnum;
        }

        public void setFeedBack(String feedBack) {
            this.feedBack = feedBack;
        }

        public void setFinishRate(double finishRate) {
            this.finishRate = finishRate;
        }

        public void setFullScore(Double fullScore) {
            this.fullScore = fullScore;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setProjects(List<String> projects) {
            this.projects = projects;
        }

        /**
         * qualityScore and finishRate are stored as given, with no bound checked against fullScore
         * or any other limit.
         */
        public void setQualityScore(double qualityScore) {
            this.qualityScore = qualityScore;
        }

        public void setRedo(boolean redo) {
            this.redo = redo;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * True only when both projects and sections pass XUtil.isCollectionNotEmpty. If either
         * fails, the record is not legal.
         */
        public boolean isLegal(){
            return XUtil.isCollectionNotEmpty(projects) && XUtil.isCollectionNotEmpty(sections);
        }

        /**
         * exerciseTypeEnum is a plain String, so nothing limits it to these four constants.
         * Matching it to one of them is left to the code that sets or reads it.
         */
        public static final String EXERCISE_TYPE_SINGLE = "SINGLE"; // 单个项目练习
        public static final String EXERCISE_TYPE_MIX = "MIX"; // 项目组合练习
        public static final String EXERCISE_TYPE_CUSTOM_PLAN = "PLAN"; // 自定义计划练习
        public static final String EXERCISE_TYPE_TASK = "TASK"; // 任务练习
    }
}
