/*
 * Sign-up state: a flag, a count and its limit, start and end times, and a list of school names.
 * Every field is boxed, so each getter can return null, and unboxing an unset value, as in if
 * (info.getCanSignUp()), throws NullPointerException.
 */
package com.welraria.data.bean;

import java.util.List;

public class SignupInfo {

    private Boolean canSignUp;
    private Integer count;
    /**
     * Stored apart from count; nothing here checks count against this limit.
     */
    private Integer countLimit;
    private Long endTime;
    /**
     * Typed List<?>, so callers read its elements only as Object.
     */
    private List<?> schoolNames;
    private Long startTime;

    public Boolean getCanSignUp() {
        return canSignUp;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getCountLimit() {
        return countLimit;
    }

    public Long getEndTime() {
        return endTime;
    }

    public List<?> getSchoolNames() {
        return schoolNames;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setCanSignUp(Boolean canSignUp) {
        this.canSignUp = canSignUp;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCountLimit(Integer countLimit) {
        this.countLimit = countLimit;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setSchoolNames(List<?> schoolNames) {
        this.schoolNames = schoolNames;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
