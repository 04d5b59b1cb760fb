package com.welraria.data.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One config per norberio. An Norberio row with this id must exist before insert. Deleting that
 * norberio deletes this row, and changing its id carries over here.
 */
@Entity(indices = {@Index(unique = true, value = "norberioId")},
        foreignKeys = @ForeignKey(entity = Norberio.class, parentColumns = "id", childColumns = "norberioId", onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE))
public class NorberioConfig {
    @PrimaryKey
    @NonNull
    private String norberioId;

    // Stored as a column. Defaults to false until set.
    @ColumnInfo
    private boolean hasWarmUpAndStretch;

    public NorberioConfig(){
        
    }

    @NonNull
    public String getNorberioId() {
        return norberioId;
    }

    public boolean isHasWarmUpAndStretch() {
        return hasWarmUpAndStretch;
    }

    public void setNorberioId(@NonNull String norberioId) {
        this.norberioId = norberioId;
    }

    public void setHasWarmUpAndStretch(boolean hasWarmUpAndStretch) {
        this.hasWarmUpAndStretch = hasWarmUpAndStretch;
    }
}
