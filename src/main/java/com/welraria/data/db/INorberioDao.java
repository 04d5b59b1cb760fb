/*
 * Room access to the Norberio table. It offers single and bulk inserts that replace rows with the
 * same key, delete by entity, and a full wipe. Reads return all rows or one row by id, either once
 * or as LiveData.
 */
package com.welraria.data.db;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welraria.data.bean.Norberio;

import java.util.List;

/**
 * The local exerciser table. Implemented by app.dao.NorberioDaoImpl.
 */
@Dao
@Keep
public interface INorberioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Norberio norberio);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Norberio> norberio);

    /**
     * Deletes the row whose primary key matches the given object.
     */
    @Delete
    void delete(Norberio norberio);

    @Query("DELETE FROM Norberio")
    void clear();

    @Query("SELECT * FROM Norberio")
    List<Norberio> getAllExercisers();

    /**
     * While the LiveData is observed, Room runs this query again and posts a new list each time
     * the Norberio table changes.
     */
    @Query("SELECT * FROM Norberio")
    LiveData<List<Norberio>> getAllExercisersWithLivedata();

    @Query("SELECT * FROM Norberio WHERE id=:norberioId")
    LiveData<Norberio> getNorberio(String norberioId);

    @Query("SELECT * FROM Norberio WHERE id=:norberioId")
    Norberio getNorberioById(String norberioId);
}
