/*
 * Adapts a skip-project record, holding expected and actual number and time, to IExerciseProject
 * so it can be passed where that interface is wanted. Some interface getters map onto its own
 * fields: getCode and getId both return projectCode, getName returns projectName, getKeepTime
 * returns expectedTime, and getImage, getCountType, getMet and getRestTime return their matching
 * fields. The other interface getters are fixed stubs returning null or 0, so through the
 * interface there is no ability, explanation, audio, steps, equipment, type or count limits.
 */
package com.welraria.train.response;

import com.welraria.sport.param.AudioBean;
import com.welraria.sport.param.IExerciseProject;

import java.util.List;

public class SkipProjects implements IExerciseProject {

    /**
     * actual and expected values are set separately and nothing here compares them.
     */
    private int actualNumber;
    private int actualTime;
    private String countType;
    private int expectedNumber;
    private int expectedTime;
    private String image;
    private long met;
    private String projectCode;
    private String projectName;
    private int restTime;

    /**
     * Fixed null; interface callers must handle a null ability.
     */
    @Override
    public String getAbility() {
        return null;
    }

    @Override
    public String getActionExplain() {
        return null;
    }

    /**
     * Fixed 0 regardless of any field.
     */
    @Override
    public double getActionKeepTime() {
        return 0;
    }

    public int getActualNumber() {
        return actualNumber;
    }

    public int getActualTime() {
        return actualTime;
    }

    /**
     * Delegates to getProjectCode, so it always equals getId.
     */
    @Override
    public String getCode() {
        return this.getProjectCode();
    }

    /**
     * Fixed 0, not expectedNumber or actualNumber; those counts are reachable only through this
     * class's own getters.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public String getCountType() {
        return countType;
    }

    @Override
    public String getEquipment() {
        return null;
    }

    public int getExpectedNumber() {
        return expectedNumber;
    }

    public int getExpectedTime() {
        return expectedTime;
    }

    @Override
    public AudioBean getExplainAudio() {
        return null;
    }

    @Override
    public String getId() {
        return projectCode;
    }

    @Override
    public String getImage() {
        return image;
    }

    /**
     * Returns the planned expectedTime, not actualTime: expected 60 and actual 45 gives 60.
     */
    @Override
    public int getKeepTime() {
        return expectedTime;
    }

    /**
     * Fixed 0, as are getMinCount and getMinKeepTime, so any limit check through the interface
     * sees 0.
     */
    @Override
    public int getMaxKeepTime() {
        return 0;
    }

    /**
     * Returns the field as set; stored as long, so it holds whole numbers only.
     */
    @Override
    public long getMet() {
        return met;
    }

    @Override
    public int getMinCount() {
        return 0;
    }

    @Override
    public int getMinKeepTime() {
        return 0;
    }

    @Override
    public String getName() {
        return projectName;
    }

    @Override
    public String getPrepareFrameImage() {
        return null;
    }

    @Override
    public String getProfileUri() {
        return null;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    @Override
    public int getRestTime() {
        return restTime;
    }

    @Override
    public String getScreenOrientation() {
        return null;
    }

    /**
     * Fixed null rather than an empty list, so iterating the result without a check throws
     * NullPointerException.
     */
    @Override
    public List<String> getStep() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    public void setActualNumber(int actualNumber) {
        this.actualNumber = actualNumber;
    }

    public void setActualTime(int actualTime) {
        this.actualTime = actualTime;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setExpectedNumber(int expectedNumber) {
        this.expectedNumber = expectedNumber;
    }

    public void setExpectedTime(int expectedTime) {
        this.expectedTime = expectedTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMet(long met) {
        this.met = met;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }
}
