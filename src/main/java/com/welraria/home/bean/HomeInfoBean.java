/*
 * Gathers the data for one home screen: banners, today's and recommended plans, exercise time and
 * calorie totals, an in-plan flag with the image to show when there is no plan, a reminder record,
 * and lists of popular projects and collections. The two nested classes describe a recommended
 * plan card and the reminder record, and the banner entries reuse
 * OperationConfigBean.BannerConfig. It is plain mutable state moved in and out through getters and
 * setters, with no logic linking the fields.
 */
package com.welraria.home.bean;

import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null list and element it holds is
 * Serializable too; if an element type from another package is not, writing throws
 * NotSerializableException.
 */
public class HomeInfoBean implements Serializable {
    /**
     * Each banner entry inherits id, name, activity address, skip type and sort from
     * OperationConfigBean and adds its own image address.
     */
    private List<OperationConfigBean.BannerConfig> banners;// 活动Url

    private List<HomePlansOfToday> plansOfToday;//今日计划
    private List<HomePlansOfExpert> plansOfExpert;//健身推荐
    /**
     * These three counters are primitives, so a response without them leaves 0, and an unset
     * inAnyPlan reads as false.
     */
    private int calorie;//卡路里
    private int exerciseTimeOfToday;//今日运动时间
    private int exerciseTimeOfWeek;//本周运动时间
    private boolean inAnyPlan;//是否在计划中
    private RamindRecord ramindRecord;//催练记录
    private List<ExerciseProject> hotExerciseProjects;//热门项目
    private List<ExerciseCombination> hotExerciseCombinations;//热门合集
    private String noPlanImageUrl;//没有计划时的图片地址


    /**
     * Getters return the stored lists themselves, not copies, so a caller that edits a returned
     * list changes this bean; any list may also be null if never set.
     */
    public List<OperationConfigBean.BannerConfig> getBanners() {
        return banners;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getExerciseTimeOfToday() {
        return exerciseTimeOfToday;
    }

    public int getExerciseTimeOfWeek() {
        return exerciseTimeOfWeek;
    }

    public List<ExerciseCombination> getHotExerciseCombinations() {
        return hotExerciseCombinations;
    }

    public List<ExerciseProject> getHotExerciseProjects() {
        return hotExerciseProjects;
    }

    /**
     * Named with get rather than is although the field is a primitive boolean; JavaBeans
     * introspection still reports a property called inAnyPlan.
     */
    public boolean getInAnyPlan() {
        return inAnyPlan;
    }

    public String getNoPlanImageUrl() {
        return noPlanImageUrl;
    }

    public List<HomePlansOfExpert> getPlansOfExpert() {
        return plansOfExpert;
    }

    public List<HomePlansOfToday> getPlansOfToday() {
        return plansOfToday;
    }

    /**
     * Returns null when no reminder record was set, so callers must check before calling
     * getWhoInitiatedReminder.
     */
    public RamindRecord getRamindRecord() {
        return ramindRecord;
    }

    public void setBanners(List<OperationConfigBean.BannerConfig> banners) {
        this.banners = banners;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setExerciseTimeOfToday(int exerciseTimeOfToday) {
        this.exerciseTimeOfToday = exerciseTimeOfToday;
    }

    public void setExerciseTimeOfWeek(int exerciseTimeOfWeek) {
        this.exerciseTimeOfWeek = exerciseTimeOfWeek;
    }

    public void setHotExerciseCombinations(List<ExerciseCombination> hotExerciseCombinations) {
        this.hotExerciseCombinations = hotExerciseCombinations;
    }

    public void setHotExerciseProjects(List<ExerciseProject> hotExerciseProjects) {
        this.hotExerciseProjects = hotExerciseProjects;
    }

    public void setInAnyPlan(boolean inAnyPlan) {
        this.inAnyPlan = inAnyPlan;
    }

    public void setNoPlanImageUrl(String noPlanImageUrl) {
        this.noPlanImageUrl = noPlanImageUrl;
    }

    public void setPlansOfExpert(List<HomePlansOfExpert> plansOfExpert) {
        this.plansOfExpert = plansOfExpert;
    }

    public void setPlansOfToday(List<HomePlansOfToday> plansOfToday) {
        this.plansOfToday = plansOfToday;
    }

    public void setRamindRecord(RamindRecord ramindRecord) {
        this.ramindRecord = ramindRecord;
    }

    /**
     * Describes one recommended plan card: display texts and images, difficulty and plan-type
     * strings, a label list, week and day progress indexes, that day's exercise content, and done,
     * rest-day and status values.
     */
    public static class HomePlansOfExpert implements Serializable {

        /**
         * All fields are wrapper or reference types, so any may be null until set.
         */
        private String avatar;
        private String backgroundImage;
        private String brief;
        private Integer currentDayIndex;
        private Integer currentWeekIndex;
        private DayOfExercisePlanResult dayOfExercisePlanResult;
        private String difficultyLevel;
        private Boolean done;
        private String exercisePlanType;
        private String exerciseTypeOfPlan;
        private String id;
        /**
         * The label list may be null or empty; this class puts no limit on its size.
         */
        private List<String> label;
        private Long replenishWhichDate;
        private Boolean restDayFlag;
        private String selectedRecordId;
        private Integer status;
        private String subTitle;
        private String title;


        public String getAvatar() {
            return avatar;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getBrief() {
            return brief;
        }

        public Integer getCurrentDayIndex() {
            return currentDayIndex;
        }

        public Integer getCurrentWeekIndex() {
            return currentWeekIndex;
        }

        public DayOfExercisePlanResult getDayOfExercisePlanResult() {
            return dayOfExercisePlanResult;
        }

        public String getDifficultyLevel() {
            return difficultyLevel;
        }

        public String getExercisePlanType() {
            return exercisePlanType;
        }

        public String getExerciseTypeOfPlan() {
            return exerciseTypeOfPlan;
        }

        public String getId() {
            return id;
        }

        public List<String> getLabel() {
            return label;
        }

        public Long getReplenishWhichDate() {
            return replenishWhichDate;
        }

        /**
         * Returns a Boolean that may be null; writing if (card.getRestDayFlag()) unboxes it and
         * throws NullPointerException when unset, so compare with Boolean.TRUE.equals instead.
         */
        public Boolean getRestDayFlag() {
            return restDayFlag;
        }

        public String getSelectedRecordId() {
            return selectedRecordId;
        }

        public Integer getStatus() {
            return status;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Uses the is prefix on a boxed Boolean, which JavaBeans introspection does not treat as a
         * getter, and the value may be null, so unboxing it unchecked can throw.
         */
        public Boolean isDone() {
            return done;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCurrentDayIndex(Integer currentDayIndex) {
            this.currentDayIndex = currentDayIndex;
        }

        public void setCurrentWeekIndex(Integer currentWeekIndex) {
            this.currentWeekIndex = currentWeekIndex;
        }

        public void setDayOfExercisePlanResult(DayOfExercisePlanResult dayOfExercisePlanResult) {
            this.dayOfExercisePlanResult = dayOfExercisePlanResult;
        }

        public void setDifficultyLevel(String difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public void setDone(Boolean done) {
            this.done = done;
        }

        public void setExercisePlanType(String exercisePlanType) {
            this.exercisePlanType = exercisePlanType;
        }

        public void setExerciseTypeOfPlan(String exerciseTypeOfPlan) {
            this.exerciseTypeOfPlan = exerciseTypeOfPlan;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public void setReplenishWhichDate(Long replenishWhichDate) {
            this.replenishWhichDate = replenishWhichDate;
        }

        public void setRestDayFlag(Boolean restDayFlag) {
            this.restDayFlag = restDayFlag;
        }

        public void setSelectedRecordId(String selectedRecordId) {
            this.selectedRecordId = selectedRecordId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds only the whoInitiatedReminder string, which may be null if never set.
     */
    public static class RamindRecord implements Serializable {
        private String whoInitiatedReminder;

        public String getWhoInitiatedReminder() {
            return whoInitiatedReminder;
        }

        public void setWhoInitiatedReminder(String whoInitiatedReminder) {
            this.whoInitiatedReminder = whoInitiatedReminder;
        }
    }
}
