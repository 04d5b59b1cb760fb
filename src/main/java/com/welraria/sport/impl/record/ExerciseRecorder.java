/*
 * Room entity for one exercise session summary, stored in summary_recorder_table and keyed by
 * recordSummaryId, with a further index on startTime. Its two list fields, projects and sections,
 * are kept as JSON text columns through the nested Gson converters registered on the class. The
 * string constants are codes for where a session came from, its AI or video mode and how hard it
 * felt, and DataUnit compares the sport mode against EXE_VIDEO_MODE.
 */
package com.welraria.sport.impl.record;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "summary_recorder_table", indices = {
        @Index(value = {"recordSummaryId"}, unique = true),
        @Index({"startTime"})})
@TypeConverters({ExerciseRecorder.String2ListConverter.class, ExerciseRecorder.ProjectRecorder2ListConverter.class})
public class ExerciseRecorder implements Serializable {

    /**
     * 单动作训练
     */
    public static final String EXE_FROM_SINGLE = "SINGLE";
    /**
     * 运动计划训练
     */
    public static final String EXE_FROM_PLAN = "PLAN";
    /**
     * 自由选择
     */
    public static final String EXE_FROM_SELECT = "SELECT";
    /**
     * 积分赛
     */
    public static final String EXE_FROM_COMP = "COMP";

    // Mode codes; a sport mode equal to EXE_VIDEO_MODE makes DataUnit.isVideoMode true.
    public static final String EXE_AI_MODE = "AIMODE";
    public static final String EXE_VIDEO_MODE = "VIDEOMODE";

    // Codes for how hard a session felt: easy, normal and hard.
    public static final String EXE_FEEL_EASY = "EASILY";
    public static final String EXE_FEEL_NORMAL = "SO_SO";
    public static final String EXE_FEEL_HARD = "DIFFICULTY";

    // No autoGenerate, so the caller must set the id before inserting, and with the DAO's REPLACE
    // strategy a second record with the same id overwrites the first. @NonNull changes nothing on
    // a primitive long, which is 0 when unset.
    @PrimaryKey
    @NonNull
    public long recordSummaryId;

    // Indexed so reads filtered or sorted by start time need not scan the whole table.
    @ColumnInfo
    public long startTime;

    public int getCalorie() {
        return calorie;
    }

    @ColumnInfo
    public int calorie;

    public long getEndTime() {
        return endTime;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    @ColumnInfo
    public int exerciseTime;

    @ColumnInfo
    public long endTime;

    public double getFinishRate() {
        return finishRate;
    }

    @ColumnInfo
    public double finishRate;

    public double getQualityScore() {
        return qualityScore;
    }

    @ColumnInfo
    public double qualityScore;

    public String getFeedBack() {
        return feedBack;
    }

    @ColumnInfo
    public String feedBack;

    public String getMode() {
        return mode;
    }

    @ColumnInfo
    public String mode;

    public String getNorberioId() {
        return norberioId;
    }

    @ColumnInfo
    public String norberioId;

    public boolean isHasFinish() {
        return hasFinish;
    }

    @ColumnInfo
    public boolean hasFinish;

    public String getFromWhere() {
        return fromWhere;
    }

    @ColumnInfo
    public String fromWhere;

    public List<String> getProjects() {
        return projects;
    }

    // Stored as one JSON text column; a null list is written as the JSON literal null and read
    // back as null.
    @ColumnInfo
    public List<String> projects;

    public double getFullScore() {
        return fullScore;
    }

    @ColumnInfo
    public double fullScore;

    public List<ProjectRecorder> getSections() {
        return sections;
    }

    // The project records are embedded here as JSON, apart from any rows kept in the project
    // records table.
    @ColumnInfo
    public List<ProjectRecorder> sections;

    public long getRecordSummaryId() {
        return recordSummaryId;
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

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public void setFinishRate(double finishRate) {
        this.finishRate = finishRate;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setFullScore(double fullScore) {
        this.fullScore = fullScore;
    }

    public void setHasFinish(boolean hasFinish) {
        this.hasFinish = hasFinish;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setProjects(List<String> projects) {
        this.projects = projects;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setRecordSummaryId(long recordSummaryId) {
        this.recordSummaryId = recordSummaryId;
    }

    public void setSections(List<ProjectRecorder> sections) {
        this.sections = sections;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    // Room calls list2String when writing a row and string2List when reading one; each call
    // creates its own Gson instance.
    public static class String2ListConverter {

        @TypeConverter
        public List<String> string2List(String data) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<String> element type at runtime,
            // which erasure would otherwise lose.
            return gson.fromJson(data, new TypeToken<List<String>>() {
            }.getType());
        }

        @TypeConverter
        public String list2String(List<String> l) {
            Gson gson = new Gson();
            return gson.toJson(l);
        }
    }

    public static class ProjectRecorder2ListConverter {

        @TypeConverter
        public List<ProjectRecorder> string2List(String data) {
            Gson gson = new Gson();
            // Each ProjectRecorder is rebuilt from JSON by Gson with all its nested fields, not
            // loaded from its own table.
            return gson.fromJson(data, new TypeToken<List<ProjectRecorder>>() {
            }.getType());
        }

        @TypeConverter
        public String list2String(List<ProjectRecorder> l) {
            Gson gson = new Gson();
            return gson.toJson(l);
        }
    }

}
