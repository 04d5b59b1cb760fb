/*
 * Holds a named record with a long time and its raw data string; the only constructor needs all
 * three values, and the setters replace them afterwards.
 */
package com.welraria.sport.param;

import java.io.Serializable;

/**
 * Serializable with only a long and two Strings as fields, so all of its state is serializable.
 */
public class DatabaseInfoBean implements Serializable {
    private long time;
    private String name;
    private String originData;

    public DatabaseInfoBean(long time, String name, String originData) {
        this.time = time;
        this.name = name;
        this.originData = originData;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginData() {
        return this.originData;
    }

    public long getTime() {
        return this.time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
