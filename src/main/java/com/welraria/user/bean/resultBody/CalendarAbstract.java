/*
 * Carries a calendar summary: a current date, a list of dates, and the records of one day in the
 * nested PayloadOfToday, whose entries are SportsRecords objects. The fields mirror the keys in
 * the sample JSON in the class comment. Each nested type also implements Serializable, so the
 * whole object graph can be serialized together. Nothing here computes or checks values, and a
 * missing payload or list simply stays null.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;
import java.util.List;

public class CalendarAbstract implements Serializable {

    /**
     * currentDate : 1585721869
     * dates : [1585721869,1586061269,1586219669]
     * payloadOfToday : {"date":1586219669,"sportsRecords":[{"calorie":100,"endTme":1585721869,"fullScore":90,"id":15602,"image":"http://...","mode":"进行","planInfo":{"dayOfPlanName":"/aaa/bbb/ccc/ave","difficultyLevel":"初级计划,高级计划","domainTaskId":"2436563","exercisePlanType":"d35","exerciseTypeOfPlan":"运动处方类型","norberioSelectedPlanRecordId":"运动处方类型","planCompletedDay":1,"planTotalDay":30,"redo":false,"targetDate":1548854400000,"taskSex":1,"week":3},"projects":["跳绳","立定跳远"],"rating":"A","restTime":1585721869,"score":100,"sportType":1,"startTime":1586219669,"title":"成绩"}]}
     */

    private long currentDate;
    /**
     * Null until set; callers must check it before reading its date or records.
     */
    private PayloadOfToday payloadOfToday;
    /**
     * Holds boxed Long elements; the sample has three entries, and no order or uniqueness is
     * enforced here.
     */
    private List<Long> dates;

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public PayloadOfToday getPayloadOfToday() {
        return payloadOfToday;
    }

    public void setPayloadOfToday(PayloadOfToday payloadOfToday) {
        this.payloadOfToday = payloadOfToday;
    }

    public List<Long> getDates() {
        return dates;
    }

    public void setDates(List<Long> dates) {
        this.dates = dates;
    }

    /**
     * Has the same two fields as CalendarRecordsOfOneDay but is declared separately, so the two
     * types are not interchangeable even though their shapes match.
     */
    public static class PayloadOfToday implements Serializable {
        /**
         * date : 1586219669
         * sportsRecords : [{"calorie":100,"endTme":1585721869,"fullScore":90,"id":15602,"image":"http://...","mode":"进行","planInfo":{"dayOfPlanName":"/aaa/bbb/ccc/ave","difficultyLevel":"初级计划,高级计划","domainTaskId":"2436563","exercisePlanType":"d35","exerciseTypeOfPlan":"运动处方类型","norberioSelectedPlanRecordId":"运动处方类型","planCompletedDay":1,"planTotalDay":30,"redo":false,"targetDate":1548854400000,"taskSex":1,"week":3},"projects":["跳绳","立定跳远"],"rating":"A","restTime":1585721869,"score":100,"sportType":1,"startTime":1586219669,"title":"成绩"}]
         */
        private Long date;
        private List<SportsRecords> sportsRecords;

        public Long getDate() {
            return date;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        public List<SportsRecords> getSportsRecords() {
            return sportsRecords;
        }

        public void setSportsRecords(List<SportsRecords> sportsRecords) {
            this.sportsRecords = sportsRecords;
        }

    }
}
