/*
 * Plain mutable description of one exercise project: name, code and type text, a count, met, rest
 * and keep times, and a count type. All of these stay at their defaults until their setters run.
 */
package com.welraria.task.bean;

public class SimpleProject {

    private String name;
    private String code;
    private String type;
    /**
     * No range check is made here; count, restTime and keepTime accept any int, including zero or
     * negative values.
     */
    private int count;
    private float met;
    private int restTime;
    private int keepTime;
    /**
     * countType and type are free text, so this class enforces no set of allowed values.
     */
    private String countType;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getCountType() {
        return countType;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public float getMet() {
        return met;
    }

    public String getName() {
        return name;
    }

    public int getRestTime() {
        return restTime;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setMet(float met) {
        this.met = met;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
