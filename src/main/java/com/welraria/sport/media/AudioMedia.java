/*
 * Describes one downloaded audio file as a row of the AudioMedia table, with url as the key and an
 * index on id. It presents itself to IMediaRes users as one resource with its remote url, local
 * path and size.
 */
package com.welraria.sport.media;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import com.welraria.sport.param.IMediaRes;

import java.io.Serializable;

/**
 * Room entity for a downloaded project audio, keyed by url. The id comes from
 * generateId(projectCode, type) and is shared by every audio of one project and type.
 */
@Entity(indices = {@Index(value = {"id"})}, primaryKeys = {"url"})
public final class AudioMedia implements Serializable, IMediaRes {
    // Not unique, so it cannot be the key; the index serves IMediaDao.getAudio, which looks rows
    // up by id.
    @NonNull
    @ColumnInfo
    private String id;
    @ColumnInfo
    private String local;
    @ColumnInfo
    private String name;
    @ColumnInfo
    private String projectCode;
    @ColumnInfo
    private String projectName;
    @ColumnInfo
    private long size;
    @ColumnInfo
    private int sort;
    @ColumnInfo
    private int type;
    // The key column; because IMediaDao inserts with REPLACE, storing an audio whose url is
    // already present overwrites that row instead of adding a second one.
    @NonNull
    @ColumnInfo
    private String url;

    @Override
    @NonNull
    public String getId() {
        return this.id;
    }

    // The IMediaRes view of local, the same value getLocal returns.
    @Override
    @Ignore
    public String getLocalUrl() {
        return this.local;
    }

    @Override
    @Ignore
    public int getMediaResCount() {
        // One resource when a remote url is set, else none; TextUtils.isEmpty treats null and a
        // zero-length url alike, so both count 0.
        return !TextUtils.isEmpty(getUrl()) ? 1 : 0;
    }

    @Override
    @Ignore
    public long getMediaResSize() {
        return this.size;
    }

    @Override
    @Ignore
    public String getRemoteUrl() {
        return this.url;
    }

    public String getLocal() {
        return this.local;
    }

    public String getName() {
        return this.name;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public long getSize() {
        return this.size;
    }

    public int getSort() {
        return this.sort;
    }

    public int getType() {
        return this.type;
    }

    @NonNull
    public String getUrl() {
        return this.url;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }
}
