/*
 * Holds one page of exercise combinations plus page number, page size and total; the list starts
 * null and the counts start at zero until the setters fill them.
 */
package com.welraria.sport.netbean;

import com.welraria.sport.param.ExerciseCombination;

import java.util.List;

public class CombinationResponse {
    private List<ExerciseCombination> items;
    private int pageNum;
    private int pageSize;
    private int total;

    public List<ExerciseCombination> getItems() {
        return this.items;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setItems(List<ExerciseCombination> items) {
        this.items = items;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException; setTotal behaves the same.
     */
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
