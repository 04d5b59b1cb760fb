package com.welraria.sport.param;

import java.io.Serializable;

/**
 * One project tag from listAllExerciseProjectTags. The code is sent back as the project type when
 * paging projects by tag; the label is the text shown. ExerciseDetailUtil.addDefault puts a "hot"
 * tag with a null code in front.
 */
public class ExerciseTag implements Serializable {

    private String code;
    private String label;

    public ExerciseTag() {
    }

    public ExerciseTag(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
