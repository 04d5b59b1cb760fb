/*
 * Carries a screen-snapshot upload: four string ids, an exerciseDate kept as a nullable Long, and
 * a list of ScreenSnap entries. Values go in only through setters, which store each one unchanged.
 */
package com.welraria.train.request;

import java.io.Serializable;
import java.util.List;

public class UploadScreenSnapRequest implements Serializable {

    private String norberioId;
    private String taskId;
    private String leagueId;
    private String recordId;
    private Long exerciseDate;
    private List<ScreenSnap> projectSnapVOs;

    public void setExerciseDate(Long exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setProjectSnapVOs(List<ScreenSnap> projectSnapVOs) {
        this.projectSnapVOs = projectSnapVOs;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * A static nested holder whose public fields are set directly, with no accessors. projectIndex
     * is a nullable Integer beside the projectCode it goes with, and the image travels as one
     * String.
     */
    public static class ScreenSnap {
        public String projectCode;
        public Integer projectIndex;
        public String snapImageBase64;
    }
}
