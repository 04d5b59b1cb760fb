/*
 * Holds one page of exercise projects plus page number, page size and total, each zero until set.
 */
package com.welraria.sport.netbean;

import com.welraria.sport.param.ExerciseProject;

import java.util.List;

public class ExerciseByTagResponse {
    private List<ExerciseProject> items;
    private int pageNum;
    private int pageSize;
    private int total;

    /**
     * Reads the items field under the accessor name item; setItem writes that same field.
     */
    public List<ExerciseProject> getItem() {
        return this.items;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public void setItem(List<ExerciseProject> items) {
        this.items = items;
    }

    /**
     * Unboxes its Integer argument, so null throws NullPointerException; setPageSize does the
     * same.
     */
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
