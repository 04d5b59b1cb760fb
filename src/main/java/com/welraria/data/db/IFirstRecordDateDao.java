/*
 * Room access to the FirstRecordDate table: insert a row, empty the table, or read one exerciser's
 * row by norberioId.
 */
package com.welraria.data.db;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welraria.data.bean.FirstRecordDate;

/**
 * Cached first record date per exerciser. Implemented by app.dao.FirstRecordDateDaoImpl.
 */
@Dao
@Keep
public interface IFirstRecordDateDao {

    /**
     * A row with the same primary key is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FirstRecordDate date);

    @Query("DELETE FROM FirstRecordDate")
    void clear();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM FirstRecordDate WHERE norberioId=:id")
    FirstRecordDate getNorberioById(String id);
}
