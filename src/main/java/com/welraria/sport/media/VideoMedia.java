/*
 * Room entity and Serializable value for one video file. Rows are keyed by remote URL, while id
 * carries a non-unique index so that all rows sharing one generateId value can be fetched
 * together. MediaResUtils.createVideoMediaRes fills it from the server response, and
 * createResourceCollection groups the rows by id.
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

@Entity(indices = {@Index(value = {"id"})}, primaryKeys = {"url"})
public final class VideoMedia implements Serializable, IMediaRes {
    // Required by the @NonNull getter and indexed for lookups; every row built for the same code
    // and type shares it.
    @NonNull
    @ColumnInfo
    private String id;
    @ColumnInfo
    private String local;
    @ColumnInfo
    private String projectCode;
    @ColumnInfo
    private String projectName;
    @ColumnInfo
    private long size;
    // createVideoMediaRes does not set it, so entries built there keep 0.
    @ColumnInfo
    private int sort;
    @ColumnInfo
    private int type;
    @NonNull
    @ColumnInfo
    private String url;

    @Override
    @NonNull
    public String getId() {
        return this.id;
    }

    public String getLocal() {
        return this.local;
    }

    // The IMediaRes accessors alias the local, url and size columns, and @Ignore keeps them out of
    // Room's processing.
    @Override
    @Ignore
    public String getLocalUrl() {
        return this.local;
    }

    @Override
    @Ignore
    public int getMediaResCount() {
        // Counts 1 when a remote URL is present and 0 when it is null or empty. It reads through
        // getUrl, which gives the same result as reading the field.
        return !TextUtils.isEmpty(getUrl()) ? 1 : 0;
    }

    @Override
    @Ignore
    public long getMediaResSize() {
        return this.size;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public String getProjectName() {
        return this.projectName;
    }

    @Override
    @Ignore
    public String getRemoteUrl() {
        return this.url;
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
