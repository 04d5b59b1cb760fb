/*
 * Reads and writes both upload tables, and an insert replaces any row whose timestamp clashes.
 * Queries return the Cache subclasses, whose typed fields stay null until wrapper() is called.
 * Only workout rows can be deleted here.
 */
package com.welraria.train.db;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
@Keep
public interface ISportUploadCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUploadingCache(SportUploadingUnit unit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUploadingFileCache(FileUploadingUnit unit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUploadingFileCache(List<FileUploadingUnit> unit);

    @Query("SELECT * FROM SportUploadingUnit")
    List<SportUploadingCache> queryAllUploadingCache();

    @Query("SELECT * FROM SportUploadingUnit ORDER BY timeStamp DESC LIMIT 1")
    SportUploadingCache queryFirstUploadingCache();

    /**
     * Newest row whose state is neither 1 nor 2, or null when no row matches.
     */
    @Query("SELECT * FROM SportUploadingUnit WHERE stateCode != 1 AND stateCode != 2 ORDER BY timeStamp DESC LIMIT 1")
    SportUploadingCache queryFirstUploadFailedCache();

    @Query("SELECT * FROM SportUploadingUnit WHERE stateCode=:stateCode ORDER BY timeStamp DESC LIMIT 1")
    SportUploadingCache queryFirstUploadCacheByState(int stateCode);

    /**
     * Same filter as above, but returns every match, oldest first.
     */
    @Query("SELECT * FROM SportUploadingUnit WHERE stateCode != 1 AND stateCode != 2 ORDER BY timeStamp")
    List<SportUploadingCache> queryUploadFailedCache();

    /**
     * File rows exclude only state 1, so unlike the workout queries, state 2 rows are included
     * here.
     */
    @Query("SELECT * FROM FileUploadingUnit WHERE stateCode != 1 ORDER BY timeStamp")
    List<FileUploadingCache> queryFileUploadFailedCache();

    @Delete
    void deleteUploadingCache(SportUploadingUnit unit);
}
