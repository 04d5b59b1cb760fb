/*
 * Room access to NorberioConfig rows, looked up by norberioId. It offers whole-row insert and
 * update, a single-column update of hasWarmUpAndStretch, and reads of either the row or that
 * column.
 */
package com.welraria.data.db;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.welraria.data.bean.NorberioConfig;

/**
 * Per-exerciser settings rows. Implemented by app.dao.NorberioConfigDaoImpl.
 */
@Dao
@Keep
public interface INorberioConfigDao {

    /**
     * Inserting a row whose key already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NorberioConfig config);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(NorberioConfig config);

    /**
     * Changes only the warm-up flag and leaves the other columns as they are; with no matching row
     * nothing is written, so the row must be inserted first.
     */
    @Query("UPDATE NorberioConfig SET hasWarmUpAndStretch = :hasWarmUpAndStretch WHERE norberioId=:norberioId")
    void update(String norberioId, boolean hasWarmUpAndStretch);

    @Query("SELECT * FROM NorberioConfig WHERE norberioId=:id")
    NorberioConfig getNorberioConfigById(String id);

    @Query("SELECT hasWarmUpAndStretch FROM NorberioConfig WHERE norberioId=:id")
    boolean hasWarmUpAndStretch(String id);
}
