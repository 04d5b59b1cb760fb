/*
 * Carries a list of per-day entries, each holding a date and two flags, finished and applaud, all
 * in boxed types so any of them may be null.
 */
package com.welraria.train.response;

import java.util.List;

public class GetTaskFinishStatesOfWeekResult {
    /**
     * Null until set; the list is kept by reference.
     */
    private List<DayOfTaskFinishStatesDTO> dayOfTaskFinishStates;

    public List<DayOfTaskFinishStatesDTO> getDayOfTaskFinishStates() {
        return dayOfTaskFinishStates;
    }

    public void setDayOfTaskFinishStates(List<DayOfTaskFinishStatesDTO> dayOfTaskFinishStates) {
        this.dayOfTaskFinishStates = dayOfTaskFinishStates;
    }

    public static class DayOfTaskFinishStatesDTO {
        /**
         * All three fields are boxed, so an unset entry returns null rather than 0 or false; using
         * isFinished() or isApplaud() directly in an if statement unboxes and throws
         * NullPointerException when null.
         */
        private Long date;
        private Boolean finished;
        private Boolean applaud;

        public Long getDate() {
            return date;
        }

        public Boolean isApplaud() {
            return applaud;
        }

        public Boolean isFinished() {
            return finished;
        }

        public void setApplaud(Boolean applaud) {
            this.applaud = applaud;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        public void setFinished(Boolean finished) {
            this.finished = finished;
        }
    }
}
