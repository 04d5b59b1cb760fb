/*
 * Holds one best result for a single project: a date, project code and name, image, and a quality
 * score against an optional full score. A list of these forms PersonalStatisticsResult's
 * strongestSingle.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;

public class StrongestSingleBean implements Serializable {

    private long   date;
    /**
     * Boxed and nullable, while qualityScore is a primitive that defaults to 0.0. For example, the
     * sample's 70 out of 90 can only be turned into a ratio when fullScore is non-null and
     * non-zero.
     */
    private Double fullScore;
    private String image;
    private String projectCode;
    private String projectName;
    private double qualityScore;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public Double getFullScore() {
        return fullScore;
    }

    public void setFullScore(Double fullScore) {
        this.fullScore = fullScore;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

}
