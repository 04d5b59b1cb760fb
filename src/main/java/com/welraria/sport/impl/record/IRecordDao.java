/*
 * Room data access interface over the four record tables, with the implementation generated by
 * Room from the annotations. Every insert uses REPLACE, so a row whose primary key already exists
 * is overwritten. The queries read all session summaries, or the video and image rows of a session
 * or of a project.
 */
package com.welraria.sport.impl.record;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
@Keep
public interface IRecordDao {

    @Insert(entity = ExerciseRecorder.class, onConflict = OnConflictStrategy.REPLACE)
    void insertExerciseRecord(ExerciseRecorder recorder);

    /**
     * No ORDER BY, so rows come back in no guaranteed order.
     */
    @Query("SELECT * FROM summary_recorder_table")
    List<ExerciseRecorder> getAllRecord();

    @Insert(entity = ProjectRecorder.class, onConflict = OnConflictStrategy.REPLACE)
    void insertProjectRecord(ProjectRecorder recorder);

    /**
     * Room inserts the whole list inside one transaction.
     */
    @Insert(entity = ProjectRecorder.class, onConflict = OnConflictStrategy.REPLACE)
    void insertProjectRecord(List<ProjectRecorder> recorders);

    @Query("SELECT * FROM video_record_table WHERE recordSummaryId = :recordSummaryId")
    List<VideoRecorder> getAllExerciseVideo(long recordSummaryId);

    /**
     * Single-row query: Room returns the first matching row, or null when none match.
     */
    @Query("SELECT * FROM video_record_table WHERE projectSummaryId = :projectSummaryId")
    VideoRecorder getProjectVideoRecord(long projectSummaryId);

    /**
     * Narrows the lookup to one project code within the given project summary.
     */
    @Query("SELECT * FROM video_record_table WHERE projectSummaryId = :projectSummaryId AND projectCode = :projectCode")
    VideoRecorder getProjectVideoRecord(long projectSummaryId, String projectCode);

    @Query("SELECT * FROM image_recorder_table WHERE recordSummaryId = :recordSummaryId")
    List<ImageRecorder> getAllExerciseImage(long recordSummaryId);

    @Query("SELECT * FROM image_recorder_table WHERE projectSummaryId = :projectSummaryId AND projectCode = :projectCode")
    ImageRecorder getProjectImageRecord(long projectSummaryId, String projectCode);

    /**
     * Room expands the list into one placeholder per id; an empty list matches no rows.
     */
    @Query("SELECT * FROM image_recorder_table WHERE projectSummaryId IN (:projectSummaryIds)")
    List<ImageRecorder> getProjectImageRecord(List<Long> projectSummaryIds);

    @Insert(entity = VideoRecorder.class, onConflict = OnConflictStrategy.REPLACE)
    void insertVideoRecord(VideoRecorder record);

    @Insert(entity = VideoRecorder.class, onConflict = OnConflictStrategy.REPLACE)
    void insertVideoRecord(List<VideoRecorder> record);

    @Insert(entity = ImageRecorder.class, onConflict = OnConflictStrategy.REPLACE)
    void insertImageRecord(ImageRecorder recorder);

    @Insert(entity = ImageRecorder.class, onConflict = OnConflictStrategy.REPLACE)
    void insertImageRecord(List<ImageRecorder> recorder);
}
