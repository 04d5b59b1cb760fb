/*
 * Summarises results for one field: its id, name and number, a level, how many times it was
 * attempted, a pass rate, and a list of ItemsResult entries. Each value is set and read back
 * unchanged. passedRate is stored as given and is not worked out from totalTimes or itemsResults
 * here.
 */
package com.welraria.train.response;

import java.io.Serializable;
import java.util.List;

public class ConciseStatistic implements Serializable {

    private String fieldId;
    private String fieldName;
    private String fieldNumber;
    private int totalTimes;
    /**
     * A plain double with no range enforced. Its scale is whatever the code that fills it
     * supplies.
     */
    private double passedRate;

    /**
     * Null until setItemsResults is called. The getter returns the stored list itself.
     */
    private List<ItemsResult> itemsResults;
    /**
     * 等级
     */
    private int level;

    public String getFieldId() {
        return fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldNumber() {
        return fieldNumber;
    }

    public List<ItemsResult> getItemsResults() {
        return itemsResults;
    }

    public int getLevel() {
        return level;
    }

    public double getPassedRate() {
        return passedRate;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldNumber(String fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public void setItemsResults(List<ItemsResult> itemsResults) {
        this.itemsResults = itemsResults;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPassedRate(double passedRate) {
        this.passedRate = passedRate;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }
}
