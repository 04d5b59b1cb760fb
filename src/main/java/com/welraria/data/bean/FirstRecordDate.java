package com.welraria.data.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per norberio, keyed by norberioId. There is no foreign key, so this row is not removed
 * with the Norberio.
 */
@Entity
public class FirstRecordDate {
    @PrimaryKey
    @NonNull
    private String norberioId;
    @ColumnInfo
    private long firstDate;

    /**
     * Room builds rows through this constructor. Pass a non-null norberioId.
     */
    public FirstRecordDate(String norberioId, long firstDate) {
        this.norberioId = norberioId;
        this.firstDate = firstDate;
    }

    @NonNull
    public String getNorberioId() {
        return norberioId;
    }

    public long getFirstDate() {
        return firstDate;
    }

    public void setNorberioId(@NonNull String norberioId) {
        this.norberioId = norberioId;
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }
}
