/*
 * Holds the outcome of one exercise session as a serializable record. It stores session totals
 * (calorie, time span, duration, completion, quality score, full score, feedback, mode) and a list
 * of ProjectRecord sections. Each section can carry its own PauseDetail list, an
 * ExerciseQualityDetail tally and a ScoreChange. ImageRecord, VideoRecord and ActionRecord are
 * further serializable value holders nested here. Fields are public and mostly mirrored by plain
 * getters and setters. No method checks or derives one field from another, so callers must fill
 * totals and sections consistently; the only derived read is getRecordSummaryId.
 */
package com.welraria.sport.param;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, as are the nested classes, so the JVM computes
 * one from the class shape; adding, removing or retyping a field changes it, and forms serialized
 * before the change no longer read back.
 */
public class ExerciseRecord implements Serializable {
    /**
     * 动作分值
     */
    public final static int PREFECT_SCORE = 5;
    public final static int GOOD_SCORE = 3;
    public final static int LOW_SCORE = 1;
    /**
     * Returns feedBack exactly as stored, which is null until setFeedBack or a direct field write.
     */
    public String getFeedBack() {
        return feedBack;
    }


    /**
     * 累计卡路里
     */
    public int calorie;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * 运动时长
     */
    public int exerciseTime;
    /**
     * 体育锻炼评语
     */
    public String feedBack;
    /**
     * 项目完成情况
     */
    public double finishRate;

    /**
     * fullScore is a boxed Double, so unlike the primitive score fields it can be null when no
     * total was set, and unboxing it into a double then throws NullPointerException.
     */
    public Double getFullScore() {
        return fullScore;
    }

    /**
     * 项目对应的总分
     */
    public Double fullScore;

    public String getMode() {
        return mode;
    }

    /**
     * 运动模式
     */
    public String mode;
    /**
     * 运动项目集合
     */
    public List<String> projects;
    /**
     * 运动质量（分）
     */
    public double qualityScore;
    /**
     * 记录汇总id，为0时取开始时间
     */
    public long recordSummaryId;
    /**
     * 每个项目的记录
     */
    public List<ProjectRecord> sections;
    /**
     * 开始时间
     */
    public long startTime;

    public int getCalorie() {
        return calorie;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    /**
     * finishRate and qualityScore are primitive doubles that read 0.0 when never set, so an unset
     * value cannot be told apart from a real zero.
     */
    public double getFinishRate() {
        return finishRate;
    }

    public List<String> getProjects() {
        return projects;
    }

    public double getQualityScore() {
        return qualityScore;
    }

    /**
     * Falls back to startTime when the stored id is 0: with recordSummaryId 0 and startTime 5000
     * this returns 5000, while an id of 42 returns 42 whatever startTime is. There is no setter,
     * so the id is written straight to the public field, and reading that field directly skips the
     * fallback.
     */
    public long getRecordSummaryId() {
        return recordSummaryId == 0 ? startTime : recordSummaryId;
    }

    public List<ProjectRecord> getSections() {
        return sections;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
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

    /**
     * setProjects and setSections keep the caller's list object itself, so later changes to that
     * list show through this record, and the getters hand back the same object.
     */
    public void setProjects(List<String> projects) {
        this.projects = projects;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setSections(List<ProjectRecord> sections) {
        this.sections = sections;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Standalone value holder linking one image, by URL and name, to a project identified by
     * number, code and name.
     */
    public static class ImageRecord implements Serializable{
        public String imageUrl;
        public int projectNumber;
        public String projectCode;
        public String projectName;
        public String imageName;

        public String getImageName() {
            return imageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getProjectNumber() {
            return projectNumber;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }


        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }


        public void setProjectNumber(int projectNumber) {
            this.projectNumber = projectNumber;
        }

        /**
         * Prints every field; string fields are wrapped in single quotes, so a null field prints
         * as 'null'.
         */
        @Override
        public String toString() {
            return "ImageRecord{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", projectNumber=" + projectNumber +
                    ", projectCode='" + projectCode + '\'' +
                    ", projectName='" + projectName + '\'' +
                    ", imageName='" + imageName + '\'' +
                    '}';
        }
    }

    /**
     * Carries the same project fields as ImageRecord but for a video, plus a long projectSummaryId
     * that reads 0 until set.
     */
    public static class VideoRecord implements Serializable{
        public String videoUrl;
        public int projectNumber;
        public String projectCode;
        public String projectName;
        public String videoName;
        /**
         * 项目记录id
         */
        public long projectSummaryId;

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }
        
        public int getProjectNumber() {
            return projectNumber;
        }

        public long getProjectSummaryId() {
            return projectSummaryId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }


        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectNumber(int projectNumber) {
            this.projectNumber = projectNumber;
        }

        public void setProjectSummaryId(long projectSummaryId) {
            this.projectSummaryId = projectSummaryId;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * 项目记录    --计数项目会用到
     */
    public static class ProjectRecord implements Serializable {
        /**
         * String constants named as record kinds; TYPE_JUMP holds SKIP rather than JUMP, so any
         * stored or compared value is the text SKIP.
         */
        public final static String TYPE_REST="REST";
        public final static String TYPE_EXERCISE="EXERCISE";
        public final static String TYPE_JUMP="SKIP";
        /**
         * 卡路里
         */
        public long calorie;
        /**
         * 运动项目编码
         */
        public String code;
        /**
         * 实际计数
         */
        public int actualNumber;
        /**
         * actualNumber, actualTime, expectedNumber and expectedTime are separate plain ints;
         * finishRate is stored as given and is not computed from them here.
         */
        public int actualTime;
        public int expectedNumber;
        public int expectedTime;
        /**
         * 有效计数
         */
        public int count;
        /**
         * 计数类型,‘COUNT’（'计数'）,‘TIME’（'计时'）,‘COUNTANDTIME’（'计数&计时'）
         */
        public String countType;
        /**
         * 结束时间
         */
        public long endTime;
        /**
         * 评级info
         */
        public ExerciseQualityDetail exerciseQualityDetail;
        /**
         * 完成情况
         */
        public double finishRate;

        /**
         * Same nullable Double as the outer record's fullScore; section totals and the record
         * total are set independently and nothing here sums them.
         */
        public Double getFullScore() {
            return fullScore;
        }

        /**
         * 项目对应的总分
         */
        public Double fullScore;

        /**
         * 项目图标
         */
        public String imageUrl;
        /**
         * 代谢当量系数
         */
        public long met;
        /**
         * 动作名称
         */
        public String name;
        /**
         * pauseCount, pauseTime and pauseDetail are each set on their own; nothing keeps the count
         * equal to the size of the detail list, which stays null until set.
         */
        public int pauseCount;
        /**
         * 暂停详情
         */
        public List<PauseDetail> pauseDetail;
        /**
         * 暂停时间
         */
        public int pauseTime;
        /**
         * 运动质量（分）
         */
        public double qualityScore;
        /**
         * 休息时间
         */
        public int restTime;
        /**
         * 分数变动
         */
        public ScoreChange scoreChange;
        /**
         * startTime and endTime are stored as given, with no check that endTime is not earlier
         * than startTime.
         */
        public long startTime;
        /**
         * 设定的时间
         */
        public int time;
        /**
         * 类型
         */
        public String type;

        /**
         * Held as a double like IExerciseProject.getActionKeepTime, so a value such as 1.5 is
         * kept; it defaults to 0.0 here, not to IExerciseProject.DEFAULT_ACTION_KEEP_TIME.
         */
        public double actionKeepTime;

        public double getActionKeepTime() {
            return actionKeepTime;
        }

        public int getActualNumber() {
            return actualNumber;
        }

        public int getActualTime() {
            return actualTime;
        }

        /**
         * Section calorie is a long while ExerciseRecord.calorie is an int, so summing sections
         * into the session total needs a narrowing cast that wraps around above Integer.MAX_VALUE.
         */
        public long getCalorie() {
            return calorie;
        }

        public String getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public String getCountType() {
            return countType;
        }

        public long getEndTime() {
            return endTime;
        }

        public ExerciseQualityDetail getExerciseQualityDetail() {
            return exerciseQualityDetail;
        }

        public int getExpectedNumber() {
            return expectedNumber;
        }

        public int getExpectedTime() {
            return expectedTime;
        }

        public double getFinishRate() {
            return finishRate;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * met is a long, matching IExerciseProject.getMet, so a fractional coefficient cannot be
         * held here; IExerciseProject.DEFAULT_MET_FACTOR is a separate double.
         */
        public long getMet() {
            return met;
        }

        public String getName() {
            return name;
        }

        public int getPauseCount() {
            return pauseCount;
        }

        public List<PauseDetail> getPauseDetail() {
            return pauseDetail;
        }

        public int getPauseTime() {
            return pauseTime;
        }

        public double getQualityScore() {
            return qualityScore;
        }

        public int getRestTime() {
            return restTime;
        }

        public ScoreChange getScoreChange() {
            return scoreChange;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setActionKeepTime(double actionKeepTime) {
            this.actionKeepTime = actionKeepTime;
        }

        public void setActualNumber(int actualNumber) {
            this.actualNumber = actualNumber;
        }

        public void setActualTime(int actualTime) {
            this.actualTime = actualTime;
        }

        public void setCalorie(long calorie) {
            this.calorie = calorie;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCountType(String countType) {
            this.countType = countType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExerciseQualityDetail(ExerciseQualityDetail exerciseQualityDetail) {
            this.exerciseQualityDetail = exerciseQualityDetail;
        }

        public void setExpectedNumber(int expectedNumber) {
            this.expectedNumber = expectedNumber;
        }

        public void setExpectedTime(int expectedTime) {
            this.expectedTime = expectedTime;
        }

        public void setFinishRate(double finishRate) {
            this.finishRate = finishRate;
        }

        public void setFullScore(Double fullScore) {
            this.fullScore = fullScore;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMet(long met) {
            this.met = met;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPauseCount(int pauseCount) {
            this.pauseCount = pauseCount;
        }

        public void setPauseDetail(List<PauseDetail> pauseDetail) {
            this.pauseDetail = pauseDetail;
        }

        public void setPauseTime(int pauseTime) {
            this.pauseTime = pauseTime;
        }

        public void setQualityScore(double qualityScore) {
            this.qualityScore = qualityScore;
        }

        public void setRestTime(int restTime) {
            this.restTime = restTime;
        }

        public void setScoreChange(ScoreChange scoreChange) {
            this.scoreChange = scoreChange;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Timing and quality of a single action; its only constructor takes all three values, so every
     * instance starts with them set, though the setters can change each one afterward.
     */
    public static class ActionRecord implements Serializable{
        /**
         * 开始时间
         */
        public long startTime;
        /**
         * 结束时间
         */
        public long endTime;
        /**
         * 运动质量值
         */
        public double qualityScore;

        public ActionRecord(long startTime, long endTime, double qualityScore) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.qualityScore = qualityScore;
        }

        public long getEndTime() {
            return endTime;
        }

        public double getQualityScore() {
            return qualityScore;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setQualityScore(double qualityScore) {
            this.qualityScore = qualityScore;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * 暂停详细
     */
    public static class PauseDetail implements Serializable {
        /**
         * 结束时间
         */
        public long endTime;
        /**
         * 开始时间
         */
        public long startTime;
        /**
         * 暂停类型
         */
        public String type;

        /**
         * A pause spans startTime to endTime as given and its length is not stored, so callers
         * subtract: 3000 minus 1000 gives 2000 in whatever unit the times use.
         */
        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getType() {
            return type;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 动作评估，分级详情
     */
    public static class ExerciseQualityDetail implements Serializable {
        /**
         * Levels rank LEAVE_DOWN 1 below LEAVE_GOOD 2 below LEAVE_PERFECT 3, declared out of
         * numeric order; the class has no accessors, so done, good and perfect are read and
         * written as public fields.
         */
        public final static int LEAVE_GOOD = 2;
        public final static int LEAVE_DOWN = 1;
        public final static int LEAVE_PERFECT = 3;
        /**
         * 动作「1个」 - 不合格
         */
        public int done;
        /**
         * 动作「1个」 - 良
         */
        public int good;
        /**
         * 动作「1个」 - 优
         */
        public int perfect;
    }

}
