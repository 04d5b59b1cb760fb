/*
 * Describes one downloaded config file as a row of the ConfigMedia table, keyed by url with an
 * index on id, and offers it to IMediaRes users as a single resource with a remote url and a local
 * path.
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
 * Room entity for a downloaded project config file, keyed by url. The id, name and project
 * code are all the config key; the server sends no size for it.
 */
@Entity(indices = {@Index(value = {"id"})}, primaryKeys = {"url"})
public final class ConfigMedia implements Serializable, IMediaRes {
    @NonNull
    @ColumnInfo
    private String id;
    @ColumnInfo
    private String local;
    @ColumnInfo
    private String name;
    // getConfigFile selects on this column, not on id, so it has to hold the project's code for
    // the row to be found.
    @ColumnInfo
    private String projectCode;
    @ColumnInfo
    private String projectName;
    // Key column; an insert through IMediaDao with a url already stored replaces that row.
    @NonNull
    @ColumnInfo
    private String url;

    @Override
    @NonNull
    public String getId() {
        return this.id;
    }

    @Override
    @Ignore
    public String getLocalUrl() {
        return this.local;
    }

    @Override
    @Ignore
    public int getMediaResCount() {
        // Counts 1 only when url is non-empty; a null or zero-length url counts 0.
        return !TextUtils.isEmpty(getUrl()) ? 1 : 0;
    }

    @Override
    @Ignore
    public long getMediaResSize() {
        // Always 0, so any total of IMediaRes sizes leaves config files out.
        return 0L;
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

    public void setUrl(@NonNull String url) {
        this.url = url;
    }
}
