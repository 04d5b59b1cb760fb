/*
 * Holds one frequently practised item: a count, an image reference and a project name. A list of
 * these forms PersonalStatisticsResult's mostFrequentlySingles.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;

public class PracticeSingleBean implements Serializable {
    /**
     * Primitive, so an unset count reads as 0.
     */
    private int     count;
    private String  image;
    private String  projectName;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
