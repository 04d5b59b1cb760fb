/*
 * Carries a paged query by project type on top of BaseRequest: page and size default to zero and
 * projectType to null until set, and each setter just overwrites its field.
 */
package com.welraria.sport.netbean;

import com.welraria.kernel.http.bean.BaseRequest;

public class ExerciseByTagRequest extends BaseRequest {
    private int page;
    private String projectType;
    private int size;

    public int getPage() {
        return this.page;
    }

    public String getProjectType() {
        return this.projectType;
    }

    public int getSize() {
        return this.size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
