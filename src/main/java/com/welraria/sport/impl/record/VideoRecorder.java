/*
 * Stores one project video as a row of video_record_table, keyed by videoUrl and tied to its
 * ProjectRecorder parent by the projectSummaryId and recordSummaryId pair. Each row also carries
 * the project's number, code and name, the video's name, a start time and norberioId. The fields
 * are public and Room maps them by name, while the getters and setters read and write those same
 * fields.
 */
package com.welraria.sport.impl.record;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The video of one project, in the same shape as ImageRecorder. Each row belongs to a
 * ProjectRecorder through the (projectSummaryId, recordSummaryId) pair; deleting the parent
 * removes its video rows.
 */
@Entity(tableName = "video_record_table",
        indices = {@Index(value = "projectSummaryId"),
                @Index(value = "recordSummaryId"),
                @Index(value = {"projectSummaryId", "recordSummaryId"})},
        foreignKeys = {@ForeignKey(entity = ProjectRecorder.class, parentColumns = {"projectSummaryId", "recordSummaryId"}, childColumns = {"projectSummaryId", "recordSummaryId"}, onDelete = ForeignKey.CASCADE)})
public class VideoRecorder implements Serializable {

    public String getVideoUrl() {
        return videoUrl;
    }

    // Together with recordSummaryId this has to match the key pair of a ProjectRecorder row for
    // the foreign key to hold. The composite index lets a cascade delete of that parent find its
    // video rows without scanning the table.
    @ColumnInfo
    public long projectSummaryId;

    @ColumnInfo
    public long recordSummaryId;

    @ColumnInfo
    public long startTime;

    @ColumnInfo
    public int projectNumber;

    @ColumnInfo
    public String projectCode;

    @ColumnInfo
    public String projectName;

    @ColumnInfo
    public String videoName;

    public String getNorberioId() {
        return norberioId;
    }

    // norberioId has no index and takes no part in the foreign key; it is only stored and
    // returned.
    @ColumnInfo
    public String norberioId;

    // The primary key, so it must be set and unique before insert.
    @NonNull
    @PrimaryKey
    public String videoUrl;

    public int getProjectNumber() {
        return projectNumber;
    }

    public long getProjectSummaryId() {
        return projectSummaryId;
    }

    public long getRecordSummaryId() {
        return recordSummaryId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    // Setting the two summary ids to a pair that has no ProjectRecorder row makes the insert fail
    // when foreign keys are enforced.
    public void setProjectSummaryId(long projectSummaryId) {
        this.projectSummaryId = projectSummaryId;
    }

    public void setRecordSummaryId(long recordSummaryId) {
        this.recordSummaryId = recordSummaryId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
