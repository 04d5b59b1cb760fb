/*
 * Room entity for one media file, keyed by its remote URL, which is both the primary key and a
 * unique index. It exposes its columns through plain getters and setters and maps the IMediaRes
 * accessors onto the url, local and size columns.
 */
package com.welraria.sport.media;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.welraria.sport.param.IMediaRes;

@Entity(indices = {@Index(value = {"url"}, unique = true)})
@Deprecated
public class SimpleMedia implements IMediaRes {
    // Not a key column, so several rows may carry the same id.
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
    @NonNull
    @PrimaryKey
    private String url;

    @Override
    @NonNull
    public String getId() {
        return this.id;
    }

    public String getLocal() {
        return this.local;
    }

    // The IMediaRes accessors are marked @Ignore, which keeps them out of Room's processing; they
    // only alias existing columns.
    @Override
    @Ignore
    public String getLocalUrl() {
        return this.local;
    }

    // Counts 1 when a remote URL is set and 0 when url is null or empty. The local file plays no
    // part in the count.
    @Override
    @Ignore
    public int getMediaResCount() {
        return !TextUtils.isEmpty(this.url) ? 1 : 0;
    }

    // Returns the expected size stored in the row, not the size of any file on disk.
    @Override
    @Ignore
    public long getMediaResSize() {
        return this.size;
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

    // The remote URL doubles as the primary key, so it identifies the row.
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
