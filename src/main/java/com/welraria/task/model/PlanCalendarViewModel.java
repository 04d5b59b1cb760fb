/*
 * Loads a custom plan by id, reshapes its flat day list into weeks of seven calendar days, and
 * publishes the result and load progress through single-shot events. It can also delete a plan and
 * slice the fixed week titles. In getPlanInfo the conversion runs in doOnNext and posts the
 * calendar and loadState 2. After that, onSuccess stores the PlanInfo, or onFiled posts -1.
 */
package com.welraria.task.model;

import android.app.Application;

import androidx.annotation.NonNull;

import app.train.api.ExerciseApi;
import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.task.bean.MyDayInfo;
import com.welraria.task.bean.MyPlanInfo;
import com.welraria.task.bean.MySportInfo;
import com.welraria.task.bean.MyWeekInfo;
import com.welraria.task.bean.PlanInfo;
import com.welraria.task.bean.PlanOfDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlanCalendarViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * Null until a request reaches onSuccess, which runs after the calendar has already been
     * posted.
     */
    public PlanInfo planInfo;

    public SingleLiveEvent<MyPlanInfo> calendarPlan = new SingleLiveEvent<>();
    /**
     * 1-加载中 2-加载完成 -1加载失败
     **/
    public final SingleLiveEvent<Integer> loadState = new SingleLiveEvent<>();
    /**
     * Receives false on failure and the response's Boolean on success, so observers hear back
     * either way.
     */
    public SingleLiveEvent<Boolean> deleteResult = new SingleLiveEvent<>();
    /**
     * Thirty titles in a fixed-size list from Arrays.asList, sliced by getTitleList.
     */
    public final List<String> weekTitles = Arrays.asList("第一周", "第二周", "第三周", "第四周", "第五周", "第六周", "第七周", "第八周", "第九周",
            "第十周", "第十一周", "第十二周", "第十三周", "第十四周", "第十五周",
            "第十六周", "第十七周", "第十八周", "第十九周", "第二十周",
            "第二十一周", "第二十二周", "第二十三周", "第二十四周",
            "第二十五周", "第二十六周", "第二十七周", "第二十八周",
            "第二十九周", "第三十周");

    public PlanCalendarViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A null plan posts nothing, so loadState stays where it was; a plan with no days still posts
     * an empty week list and loadState 2.
     */
    public final void convertToMyPlan(PlanInfo planInfo) {
        if (planInfo != null) {
            MyPlanInfo myPlanInfo = new MyPlanInfo();
            myPlanInfo.setId(planInfo.getId());
            myPlanInfo.setName(planInfo.getName());
            myPlanInfo.setUserId(planInfo.getNorberioId());
            List<MyWeekInfo> myWeekInfoList = new ArrayList<>();
            List<PlanOfDay> planOfDays = planInfo.getDayCustomPlans();
            if (XUtil.isNotEmpty(planOfDays)) {
                // The start of the first entry's week is its date minus dayOfWeek days; for
                // example, dayOfWeek 3 subtracts 3 × 86,400,000 = 259,200,000 ms.
                long startDate = planOfDays.get(0).getDate() - planOfDays.get(0).getDayOfWeek() * 24 * 60 * 60 * 1000L;
                // Grouping splits runs of equal week, so the input must keep each week's days
                // adjacent.
                List<List<PlanOfDay>> weekOfPlans = groupByWeek(planOfDays);
                for (List<PlanOfDay> planOfDays1 : weekOfPlans) {
                    MyWeekInfo weekInfo = new MyWeekInfo();
                    List<MyDayInfo> days = new ArrayList<>();
                    // For each weekday from 0 to 6 the week's entries are scanned. The first match
                    // becomes a training day and ends the scan; a scan that finds no match adds a
                    // rest day. So every week gets exactly seven days in weekday order, and a
                    // repeated weekday keeps only its first entry.
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < planOfDays1.size(); j++) {
                            PlanOfDay planOfDay = planOfDays1.get(j);
                            if (planOfDay.getDayOfWeek() != i) {
                                // Checked only at the last index, so one rest day is added per
                                // unmatched weekday, not one per mismatching entry.
                                if (j == planOfDays1.size() - 1) {
                                    MyDayInfo dayInfo = new MyDayInfo();
                                    // For example, week 2, weekday 4 gives startDate + 2 ×
                                    // 604,800,000 + 4 × 86,400,000 ms.
                                    dayInfo.setDate(startDate + planOfDays1.get(0).getWeek() * 7 * 24
                                            * 60 * 60 * 1000L + i * 24 * 60 * 60 * 1000L);
                                    dayInfo.setRestDay(true);
                                    days.add(dayInfo);
                                }
                                continue;
                            }
                            // Set only from a matched day, so the week number stays 0 if no entry
                            // has a weekday from 0 to 6.
                            weekInfo.setWeek(planOfDay.getWeek());
                            MyDayInfo dayInfo = new MyDayInfo();
                            dayInfo.setDuration(planOfDay.getEstimatedTime());
                            dayInfo.setRestDay(false);
                            dayInfo.setDate(planOfDay.getDate());
                            List<MySportInfo> sportInfoList = new ArrayList<>();
                            if (planOfDay.getAiCombination() != null && XUtil.isNotEmpty(planOfDay.getAiCombination().getComponents())) {
                                MySportInfo sportInfo = new MySportInfo(0);
                                sportInfo.setDate(planOfDay.getDate());
                                // 1 marks a finished AI session and 2 an unfinished one.
                                sportInfo.setState(planOfDay.isAiFinished() ? 1 : 2);
                                sportInfo.setAiFinished(planOfDay.isAiFinished());
                                sportInfo.setAiRecordId(planOfDay.getAiRecordId());
                                sportInfo.setProjectList(planOfDay.getAiCombination().getComponents());
                                sportInfoList.add(sportInfo);
                            }
                            // Training days always get a list, possibly empty; rest days keep a
                            // null list.
                            dayInfo.setSportInfoList(sportInfoList);
                            days.add(dayInfo);
                            break;
                        }
                    }
                    weekInfo.setDayInfoList(days);
                    myWeekInfoList.add(weekInfo);
                }
            }
            myPlanInfo.setWeekInfoList(myWeekInfoList);
            calendarPlan.postValue(myPlanInfo);
            loadState.postValue(2);
        }
    }

    /**
     * Splits the list into runs of consecutive equal week values; for example, weeks [0,0,1,0]
     * give [[0,0],[1],[0]]. An empty input returns a list holding one empty list, which
     * convertToMyPlan avoids by checking for days first.
     */
    public final List<List<PlanOfDay>> groupByWeek(List<PlanOfDay> planOfDays) {
        List<List<PlanOfDay>> weekOfPlans = new ArrayList<>();
        List<PlanOfDay> planOfDays1 = new ArrayList<>();
        int week = 0;
        for (int i = 0; i < planOfDays.size(); i++) {
            if (i == 0) {
                week = planOfDays.get(0).getWeek();
                planOfDays1.add(planOfDays.get(0));
                continue;
            }
            if (week == planOfDays.get(i).getWeek()) {
                planOfDays1.add(planOfDays.get(i));
            } else {
                weekOfPlans.add(planOfDays1);
                planOfDays1 = new ArrayList<>();
                week = planOfDays.get(i).getWeek();
                planOfDays1.add(planOfDays.get(i));
            }
        }
        // Adds the run still open when the loop ends, since the loop only flushes a run when the
        // week changes.
        weekOfPlans.add(planOfDays1);
        return weekOfPlans;
    }

    public void getPlanInfo(String planId) {
        // If the response data is null, conversion posts nothing, so loadState stays at 1 unless
        // onFiled runs.
        loadState.postValue(1);
        // doOnNext comes before handleResult, so conversion sees the raw response data whatever
        // handleResult later does with it.
        RetrofitManager.getInstance()
                .createService(ExerciseApi.class)
                .getCustomPlanDetail(planId)
                .doOnNext(planInfoBaseResponse -> convertToMyPlan(planInfoBaseResponse.getData()))

                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<PlanInfo>() {
                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                        loadState.postValue(-1);
                    }

                    @Override
                    public void onSuccess(PlanInfo result) {
                        planInfo = result;
                    }
                });
    }

    /**
     * Reports only through deleteResult and a toast, and leaves loadState untouched.
     */
    public void deletePlan(String planId) {
        RetrofitManager.getInstance()
                .createService(ExerciseApi.class)
                .deleteCustomPlan(planId)

                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onFiled(BaseException e) {
                        deleteResult.postValue(false);
                        XUtil.showToast(e.message);
                    }

                    @Override
                    public void onSuccess(Boolean bos) {
                        deleteResult.postValue(bos);
                    }
                });
    }

    /**
     * Returns a view from start inclusive to end exclusive; for example, (0, 4) gives the first
     * four titles, and an end above 30 or a start above end throws IndexOutOfBoundsException.
     */
    public List<String> getTitleList(int start, int end) {
        return weekTitles.subList(start, end);
    }
}
