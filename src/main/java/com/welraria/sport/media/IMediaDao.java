package com.welraria.sport.media;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;
import java.util.Set;

/**
 * The downloaded media of the sport projects. Each insert replaces the row with the same url.
 * Implemented by IMediaDao_Impl.
 */
@Dao
@Keep
public interface IMediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideo(VideoMedia media);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAudio(AudioMedia media);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertConfigFile(ConfigMedia media);

    /**
     * Ids come from MediaResUtils.generateId(projectCode, type).
     */
    @Query("SELECT * FROM VideoMedia WHERE id IN (:ids)")
    List<VideoMedia> getVideo(Set<String> ids);

    @Query("SELECT * FROM AudioMedia WHERE id IN (:ids)")
    List<AudioMedia> getAudio(Set<String> ids);

    @Query("SELECT * FROM ConfigMedia WHERE projectCode IN (:projectCodes)")
    List<ConfigMedia> getConfigFile(List<String> projectCodes);
}
