package com.welraria.sport.param;

import java.io.Serializable;

/**
 * One audio file of a project as the server sends it (the explain audio and the five audio groups
 * of ProjectAllMedia). MediaResUtils turns each one into an AudioMedia with a local path.
 */
public class AudioBean implements Serializable {

    private String name;
    private long size;
    private int sort;
    private String url;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
