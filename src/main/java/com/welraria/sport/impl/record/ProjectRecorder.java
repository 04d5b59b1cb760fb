/*
 * Persists one project of an exercise session as a Room row, keyed by projectSummaryId and tied to
 * a parent ExerciseRecorder row through recordSummaryId. Scalar results sit in plain columns, and
 * the quality counts are flattened into this table through an embedded object. Each list or nested
 * object is kept as a JSON text column by the Gson-based converters declared on the class. Two
 * ignored fields carry transient scoring data that never reaches the database. The nested classes
 * are element types stored inside those JSON columns.
 */
package com.welraria.sport.impl.record;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Deleting or re-keying the parent ExerciseRecorder row cascades here, so project rows are removed
 * or follow the new recordSummaryId. The unique pair index forbids the same project id twice under
 * one record, and the single-column recordSummaryId index serves foreign key lookups.
 */
@Entity(tableName = "project_recorder_table",
        foreignKeys = {@ForeignKey(entity = ExerciseRecorder.class, parentColumns = "recordSummaryId",
                childColumns = "recordSummaryId", onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)},
        indices = {@Index(value = {"projectSummaryId", "recordSummaryId"}, unique = true),
                @Index("recordSummaryId"),
                @Index("projectSummaryId")}
)
@TypeConverters({
        // Room picks a converter by the field's declared type, so every List or object column
        // below needs a matching converter here. Adding a field of a new list type without one
        // makes the Room build fail.
        ProjectRecorder.String2ListConverter.class,
        ProjectRecorder.ActionRecord2ListConverter.class,
        ProjectRecorder.PauseDetail2ListConverter.class,
        ProjectRecorder.ImageRecord2ListConverter.class,
        ProjectRecorder.VideoRecorderConverter.class,
        ProjectRecorder.Double2ListConverter.class
})
public class ProjectRecorder implements Serializable {

    // These are values stored in type. RunTimeData tallies scores only for EXERCISE and SKIP, so
    // REST rows are kept without being scored.
    public static final String TYPE_REST = "REST";
    public static final String TYPE_EXERCISE = "EXERCISE";
    public static final String TYPE_JUMP = "SKIP";

    @ColumnInfo
    public String type;
    // autoGenerate is not set, so the caller must assign this id before insert.
    @PrimaryKey
    public long projectSummaryId;
    @ColumnInfo
    public long recordSummaryId;
    @ColumnInfo
    public String code;
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String countType;
    @ColumnInfo
    public String imageUrl;
    @ColumnInfo
    public double actionKeepTime;
    /**
     * 跳绳个数
     */
    @ColumnInfo
    public int count;

    /**
     * x个
     */
    @ColumnInfo
    public int expectedNumber;

    @ColumnInfo
    public int actualNumber;

    /**
     * x秒
     */
    @ColumnInfo
    public int expectedTime;
    @ColumnInfo
    public int actualTime;
    /**
     * 项目开始时间
     */
    @ColumnInfo
    public long startTime;
    /**
     * 项目结束时间
     */
    @ColumnInfo
    public long endTime;
    /**
     * 项目时间
     */
    @ColumnInfo
    public int time;

    // RunTimeData adds this to its running quality total for scored project types.
    @ColumnInfo
    public double qualityScore;
    /**
     * 动作得分
     */
    @ColumnInfo
    public List<Double> scores;
    /**
     * 动作时间点，记录了项目中每个动作的开始时间和结束时间
     */
    @ColumnInfo
    public List<ActionRecord> actions;
    /**
     * 卡路里
     */
    @ColumnInfo
    public long calorie;
    /**
     * 运动代谢
     */
    @ColumnInfo
    public long met;

    // Stored as a JSON array string through String2ListConverter.
    @ColumnInfo
    public List<String> grades;

    /**
     * 训练人
     */
    @ColumnInfo
    public String norberioId;
    /**
     * 项目
     */
    @ColumnInfo
    public String project;
    @ColumnInfo
    public double finishRate;

    // Because this is embedded, perfect, good and done are written as columns of this table rather
    // than as a separate row.
    @Embedded
    public ExerciseQualityDetail exerciseQualityDetail;

    @ColumnInfo
    public int pauseTime;//项目总暂停时间

    @ColumnInfo
    public int restTime;//项目总休息时间

    @ColumnInfo
    public List<ImageRecorder> imageRecorders;

    @ColumnInfo
    public List<PauseDetail> pauseDetail;//暂停详情

    // This is a single object rather than a list, and VideoRecorderConverter writes it as one JSON
    // object string.
    @ColumnInfo
    public VideoRecorder videoRecorder;

    @ColumnInfo
    public int pauseCount;

    /**
     * 满分
     */
    @ColumnInfo
    public double fullScore;


    public double getActionKeepTime() {
        return actionKeepTime;
    }

    public List<ActionRecord> getActions() {
        return actions;
    }

    public int getActualNumber() {
        return actualNumber;
    }

    public int getActualTime() {
        return actualTime;
    }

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

    public String getNorberioId() {
        return norberioId;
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

    public List<String> getGrades() {
        return grades;
    }

    public String getName() {
        return name;
    }

    public String getProject() {
        return project;
    }

    public double getQualityScore() {
        return qualityScore;
    }

    public int getRestTime() {
        return restTime;
    }

    public List<Double> getScores() {
        return scores;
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


    public long getRecordSummaryId() {
        return recordSummaryId;
    }

    public long getProjectSummaryId() {
        return projectSummaryId;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public List<ImageRecorder> getImageRecorders() {
        return imageRecorders;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMet() {
        return met;
    }

    public ExerciseQualityDetail getExerciseQualityDetail() {
        return exerciseQualityDetail;
    }

    public List<PauseDetail> getPauseDetail() {
        return pauseDetail;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public VideoRecorder getVideoRecorder() {
        return videoRecorder;
    }

    public double getFullScore() {
        return fullScore;
    }

    public void setActionKeepTime(double actionKeepTime) {
        this.actionKeepTime = actionKeepTime;
    }

    public void setActions(List<ActionRecord> actions) {
        this.actions = actions;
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

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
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

    public void setGrades(List<String> grades) {
        this.grades = grades;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public void setScores(List<Double> scores) {
        this.scores = scores;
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


    public void setRecordSummaryId(long recordSummaryId) {
        this.recordSummaryId = recordSummaryId;
    }

    public void setProjectSummaryId(long projectSummaryId) {
        this.projectSummaryId = projectSummaryId;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setImageRecorders(List<ImageRecorder> imageRecorders) {
        this.imageRecorders = imageRecorders;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMet(long met) {
        this.met = met;
    }

    public void setExerciseQualityDetail(ExerciseQualityDetail exerciseQualityDetail) {
        this.exerciseQualityDetail = exerciseQualityDetail;
    }

    public void setPauseDetail(List<PauseDetail> pauseDetail) {
        this.pauseDetail = pauseDetail;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public void setVideoRecorder(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    public void setFullScore(double fullScore) {
        this.fullScore = fullScore;
    }

    // Marked @Ignore, so Room neither stores nor restores it; after a query it is null until it is
    // set again.
    @Ignore
    public ScoreChange scoreChange;

    public void setScoreChange(ScoreChange scoreChange) {
        this.scoreChange = scoreChange;
    }

    public ScoreChange getScoreChange() {
        return scoreChange;
    }

    // Room also ignores this field. RunTimeData pairs it with fullScore when a scored project is
    // appended, so it must be set before appendRecorder.
    @Ignore
    public int originScore;

    public int getOriginScore() {
        return originScore;
    }

    public void setOriginScore(int originScore) {
        this.originScore = originScore;
    }

    // Each converter turns a list into Gson JSON text and back, creating a new Gson on every call.
    // A null list is written as the text null, and a null column reads back as a null list, not an
    // empty one.
    public static class String2ListConverter {

        @TypeConverter
        public List<String> string2List(String value) {
            // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
            // builds String elements rather than untyped values.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(value, listType);
        }

        @TypeConverter
        public String list2String(List<String> list) {
            return new Gson().toJson(list);
        }
    }

    public static class Double2ListConverter {

        @TypeConverter
        public List<Double> string2List(String value) {
            // Numbers in the JSON text are parsed as Double values; for example, the text
            // [1.5,2.0] becomes a two-element list.
            Type listType = new TypeToken<List<Double>>() {
            }.getType();
            return new Gson().fromJson(value, listType);
        }

        @TypeConverter
        public String list2String(List<Double> list) {
            return new Gson().toJson(list);
        }
    }

    public static class ActionRecord2ListConverter {
        @TypeConverter
        public List<ActionRecord> string2List(String value) {
            // Gson rebuilds each element from JSON objects keyed by the field names startTime,
            // endTime and qualityScore. Renaming an ActionRecord field therefore leaves rows
            // stored earlier without a value for that field.
            Type listType = new TypeToken<List<ActionRecord>>() {
            }.getType();
            return new Gson().fromJson(value, listType);
        }

        @TypeConverter
        public String list2String(List<ActionRecord> list) {
            return new Gson().toJson(list);
        }

    }

    public static class PauseDetail2ListConverter {
        @TypeConverter
        public List<PauseDetail> string2List(String value) {
            // Renaming a PauseDetail field changes its JSON key, so rows written before the rename
            // read back with that field at its default.
            Type listType = new TypeToken<List<PauseDetail>>() {
            }.getType();
            return new Gson().fromJson(value, listType);
        }

        @TypeConverter
        public String list2String(List<PauseDetail> list) {
            return new Gson().toJson(list);
        }

    }

    public static class ImageRecord2ListConverter {


        @TypeConverter
        public List<ImageRecorder> string2List(String value) {
            // Gson rebuilds ImageRecorder elements from their field names in the same way.
            Type listType = new TypeToken<List<ImageRecorder>>() {
            }.getType();
            return new Gson().fromJson(value, listType);
        }

        @TypeConverter
        public String list2String(List<ImageRecorder> list) {
            return new Gson().toJson(list);
        }
    }

    // Converts one VideoRecorder object, not a list; a null column reads back as null.
    public static class VideoRecorderConverter {


        @TypeConverter
        public String list2String(VideoRecorder videoRecorder) {
            return new Gson().toJson(videoRecorder);
        }

        @TypeConverter
        public VideoRecorder string2List(String value) {
            return new Gson().fromJson(value, VideoRecorder.class);
        }
    }

    // One timed action inside a project, stored as an element of the actions JSON column.
    @Entity
    public static class ActionRecord implements Serializable {

        public ActionRecord(long startTime, long endTime, double qualityScore) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.qualityScore = qualityScore;
        }

        /**
         * 动作开始时间
         */
        public long startTime;
        /**
         * 动作结束时间
         */
        public long endTime;
        /**
         * 动作得分
         */
        public double qualityScore;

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

    // Counts of graded repetitions, flattened into the parent table through @Embedded. The static
    // LEAVE constants are not stored.
    @Entity
    public static class ExerciseQualityDetail implements Serializable {
        public static final int LEAVE_DOWN = 1;
        public static final int LEAVE_GOOD = 2;
        public static final int LEAVE_PERFECT = 3;

        public int perfect;//完美个数

        public int good;//良好个数

        public int done;//不到位个数
    }

    // One pause interval within a project, kept as an element of the pauseDetail JSON column. type
    // is meant to hold TYPE_PAUSE or TYPE_VIDEO, but the setter accepts any string.
    @Entity
    public static class PauseDetail implements Serializable {
        public static final String TYPE_PAUSE = "PAUSE";
        public static final String TYPE_VIDEO = "VIEW_VIDEO";
        /**
         * 暂停开始时间
         */
        public long startTime;
        /**
         * 暂停结束时间
         */
        public long endTime;

        public String type;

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
}
