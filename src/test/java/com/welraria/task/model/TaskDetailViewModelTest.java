/*
 * Checks the homework task detail view model against a local backend seeded around today, together
 * with the common task model that holds the completion counts. Setup signs in, takes today's plan
 * from the home page, and gives it to the common model as a JSON intent extra, as the task page
 * would receive it. The tests load today's detail and quick-clock today in, then check the counts.
 * They also clock in yesterday and tomorrow without refreshing the detail, and open the result of
 * an exercise uploaded for today.
 */
package com.welraria.task.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.train.response.DailyTaskDetail;
import com.welraria.train.response.GetTaskCompleteCountResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The homework task of the class: today's details, its counts, the fast clock-in of a day, and a finished day's result. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailViewModelTest {

    /**
     * One day in milliseconds, 86,400,000, used to move the requested day to yesterday or
     * tomorrow.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private BackendServer server;
    private String childId;
    private HomePlansOfToday plan;
    private TaskCommonViewModel common;
    private TaskDetailViewModel detail;

    /** Signs in, takes today's plan from the home page and opens the task page with it. */
    @Before
    public void openTodaysTask() throws Exception {
        server = TestAccount.startServer(TaskSeed::aroundToday);
        childId = TestAccount.signIn().getId();
        plan = TaskFlow.planFromHome(childId);
        common = new TaskCommonViewModel(RuntimeEnvironment.getApplication());
        // The plan goes in as JSON under the plan_param key; the count request later takes no plan
        // argument, so this is how the common model gets it.
        common.initData(new Intent().putExtra("plan_param", new Gson().toJson(plan)));
        detail = new TaskDetailViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void todaysDetailsShowTheDaysExercises() throws Exception {
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis());
        DailyTaskDetail today = TestAccount.await(detail.taskDetail);
        assertEquals("task-6-2", today.getTaskId());
        assertTrue(today.getExerciseDay());
        assertTrue(today.getPlanDetailOfDay().getExerciseParts().size() > 0);
        // There is no result yet, since nothing has been done today.
        assertNull(today.getDayOfExercisePlanResult());
    }

    @Test
    public void fastClockInMarksTodayAndCountsIt() throws Exception {
        detail.quickFinishTask(plan, System.currentTimeMillis());
        DayOfExercisePlanResult done = TestAccount.await(detail.taskDetail).getDayOfExercisePlanResult();
        // A quick finish is stored in clock-in mode.
        assertEquals(DayOfExercisePlanResult.CLOCKIN_MODE, done.getMode());
        // Redoing the day carries the day's name.
        detail.todayPlan.setValue(plan);
        assertNotNull(done.getDayOfPlanName());
        // An AI-mode upload parameter built after the clock-in must reuse the name of the clocked
        // day.
        assertEquals(done.getDayOfPlanName(), detail.createUploadingParam("AIMODE").getDayOfPlanName());
        common.getTotallyTaskCount();
        GetTaskCompleteCountResult counts = TestAccount.await(common.completeCount);
        // The seeded task has 61 exercise days in all, and 1 of them is complete: today's
        // clock-in.
        assertEquals(61, counts.getAllExerciseDayCount());
        assertEquals(1, counts.getCompleteCount());
    }

    @Test
    public void clockInOfAMissedDayReportsThatDay() throws Exception {
        long yesterday = System.currentTimeMillis() - DAY;
        // This variant reports the finished time through its own live data instead of reloading
        // the detail.
        detail.quickFinishTaskNotRefresh(plan, yesterday);
        // The reported value is the exact time passed in, not the start of that day.
        assertEquals(Long.valueOf(yesterday), TestAccount.await(detail.finishedTimeLiveData));
    }

    @Test
    public void refusedClockInOfAComingDayIsToldAndReportsNoDay() throws Exception {
        detail.quickFinishTaskNotRefresh(plan, System.currentTimeMillis() + DAY);
        // Waits until a toast appears, since the refusal comes back asynchronously.
        TaskFlow.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("not an exercise day that can be clocked in", ShadowToast.getTextOfLatestToast());
        // No finished time is posted for a refused day.
        assertNull(detail.finishedTimeLiveData.getValue());
    }

    @Test
    public void finishedVideoDayOpensItsConciseResult() throws Exception {
        detail.todayPlan.setValue(plan);
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis());
        TestAccount.await(detail.taskDetail);
        // The video-mode upload is expected to end on the error event, yet the reload below still
        // finds a result saved for the day.
        assertNotNull(TestAccount.await(TaskFlow.upload(TaskFlow.finishedExercise(detail, "VIDEOMODE")).events.errorMessage));
        // Cleared so the detail read next has to come from the reload.
        detail.taskDetail.setValue(null);
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis());
        DayOfExercisePlanResult done = TestAccount.await(detail.taskDetail).getDayOfExercisePlanResult();
        detail.getSportRecordInfo(childId, done.getExerciseRecordId(), done.getExerciseDate(), done.getMode());
        Pair<Boolean, String> page = TestAccount.await(detail.sportRecordResult);
        // The pair's flag must be set, and its text must contain the record id.
        assertTrue(page.first);
        assertTrue(page.second.contains(done.getExerciseRecordId()));
    }
}
