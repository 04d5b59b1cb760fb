/*
 * Parameter object for uploading a task result. It adds to the inherited upload fields a target
 * date, task and exercise record ids, a redo flag, plan and day names, a week index and a selected
 * plan record id. Callers fill it through the nested Builder, since the class exposes getters
 * only.
 */
package com.welraria.task.bean;

import com.welraria.train.bean.UploadingParam;

public class TaskUploadingParam extends UploadingParam {

    /**
     * Wrapper types here and on taskSix and weekIndex keep null as the unset value, unlike isRedo,
     * which defaults to false.
     */
    private Long targetDate;
    private String taskId;
    private boolean isRedo;
    private Integer taskSix;
    private String exerciseRecordId;
    private String planName;
    private String dayOfPlanName;
    private Integer weekIndex;
    private String selectedPlanRecordId;

    public String getDayOfPlanName() {
        return dayOfPlanName;
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public String getPlanName() {
        return planName;
    }

    /**
     * Autoboxes the primitive field, so it never returns null.
     */
    public Boolean getRedo() {
        return isRedo;
    }

    public String getSelectedPlanRecordId() {
        return selectedPlanRecordId;
    }

    public Long getTargetDate() {
        return targetDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public Integer getTaskSix() {
        return taskSix;
    }

    public Integer getWeekIndex() {
        return weekIndex;
    }

    /**
     * Holds one param instance for its whole life, and builder() returns that live object, so
     * later setter calls still change it. The overridden setters return this Builder so a chain
     * can reach the task-specific setters.
     */
    public static class Builder extends UploadingParam.Builder {

        private final TaskUploadingParam param = new TaskUploadingParam();

        @Override
        public TaskUploadingParam builder() {
            return param;
        }

        @Override
        public Builder setFlavor(int flavor) {
            param.flavor = flavor;
            return this;
        }

        @Override
        public Builder setFrom(int from) {
            param.from = from;
            return this;
        }

        public Builder setDayOfPlanName(String dayOfPlanName) {
            param.dayOfPlanName = dayOfPlanName;
            return this;
        }

        public Builder setExerciseRecordId(String exerciseRecordId) {
            param.exerciseRecordId = exerciseRecordId;
            return this;
        }

        public Builder setPlanName(String planName) {
            param.planName = planName;
            return this;
        }

        /**
         * The value is unboxed into a primitive field, so passing null throws
         * NullPointerException.
         */
        public Builder setRedo(Boolean redo) {
            param.isRedo = redo;
            return this;
        }

        public Builder setSelectedPlanRecordId(String selectedPlanRecordId) {
            param.selectedPlanRecordId = selectedPlanRecordId;
            return this;
        }

        public Builder setTargetDate(Long targetDate) {
            param.targetDate = targetDate;
            return this;
        }

        public Builder setTaskId(String taskId) {
            param.taskId = taskId;
            return this;
        }

        public Builder setTaskSix(Integer taskSix) {
            param.taskSix = taskSix;
            return this;
        }

        public Builder setWeekIndex(Integer weekIndex) {
            param.weekIndex = weekIndex;
            return this;
        }
    }
}
