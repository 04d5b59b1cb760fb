/*
 * Exercises the Home tab view model against a local backend whose seed is moved around the current
 * date before the server starts. signIn starts the server with aroundToday, signs in, and sets the
 * returned child on home.norberio for the later calls. Most tests trigger a fetch, wait on the
 * matching LiveData with TestAccount.await, and check the seeded values. The popup and reminder
 * tests clear a LiveData between two calls so that the second await sees a fresh value. Two tests
 * go through TaskDetailViewModel and the TaskFlow helpers to show how finishing today's task, or
 * making up yesterday's, appears on Home.
 */
package com.welraria.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.bean.Norberio;
import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.welraria.home.bean.GetCompleteAbstractResult;
import com.welraria.home.bean.HomeInfoBean;
import com.welraria.home.bean.OperationConfigBean;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.task.model.TaskDetailViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import server.BackendServer;

/** The Home tab: today's task of the signed-in child, the teacher reminder, plan progress and popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    private BackendServer server;
    private Norberio child;
    private HomeViewModel home;

    @Before
    public void signIn() throws Exception {
        // The seed hook edits the JSON before the server serves it, so every date is relative to
        // the day the test runs.
        server = TestAccount.startServer(HomeViewModelTest::aroundToday);
        child = TestAccount.signIn();
        home = new HomeViewModel(RuntimeEnvironment.getApplication());
        home.norberio.setValue(child);
    }

    /** The task, plan, banners and popups of the seed all run today. */
    private static void aroundToday(JsonObject seed) {
        TaskSeed.aroundToday(seed);
        // Each banner and popup gets a window from yesterday to tomorrow, so today falls inside it
        // whatever day the test runs; LocalDate.toString writes ISO yyyy-MM-dd.
        for (String dated : new String[]{"banners", "popups"}) {
            for (JsonElement e : seed.getAsJsonArray(dated)) {
                e.getAsJsonObject().addProperty("startDate", LocalDate.now().minusDays(1).toString());
                e.getAsJsonObject().addProperty("endDate", LocalDate.now().plusDays(1).toString());
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeShowsTodaysTaskOfTheChild() throws Exception {
        home.updateExerciseHomeInfo(child.getId());
        HomeInfoBean info = TestAccount.await(home.homeInfoResult);
        assertNotNull(info);
        HomePlansOfToday plan = info.getPlansOfToday().get(0);
        assertEquals("task-6-2", plan.getDomainTaskId());
        assertTrue(plan.isHasAiTask());
        assertFalse(plan.isAiIsFinish());
        assertNotNull(plan.getSelectedRecordId());
        // Both seeded banners fall inside the window that aroundToday set.
        assertEquals(2, info.getBanners().size());
    }

    @Test
    public void dismissedTeacherReminderLeavesHome() throws Exception {
        home.updateExerciseHomeInfo(child.getId());
        assertEquals("Teacher Chen", TestAccount.await(home.homeInfoResult).getRamindRecord().getWhoInitiatedReminder());
        home.cancelTeacherRemind();
        assertEquals(Integer.valueOf(0), TestAccount.await(home.uiState.remindState));
        // Clearing the result first keeps the await after the refetch from just returning the
        // earlier value that still holds the reminder.
        home.homeInfoResult.setValue(null);
        home.updateExerciseHomeInfo(child.getId());
        assertNull(TestAccount.await(home.homeInfoResult).getRamindRecord());
    }

    @Test
    public void customPlanProgressCountsTheDayOfThePlan() throws Exception {
        home.getCompleteAbstract(child.getId());
        GetCompleteAbstractResult progress = TestAccount.await(home.completeAbstractResult);
        assertTrue(progress.isHasPlan());
        // Day 3 of 21 depends on where aroundToday places the custom plan relative to today.
        assertEquals(3, progress.getDay());
        assertEquals(21, progress.getAllDay());
        assertFalse(progress.isDayFinished());
    }

    @Test
    public void operationPopupShowsOncePerChild() throws Exception {
        // Popup type 5 is the operation popup; for the same child the first call posts arg1 0 and
        // the repeat posts arg1 1.
        home.checkPopDialog(null, 5, null);
        Message first = TestAccount.await(home.uiState.messages);
        assertEquals(0, first.arg1);
        assertEquals("popup-newterm", ((OperationConfigBean.PopConfig) first.obj).getId());
        home.uiState.messages.setValue(null);
        home.checkPopDialog(null, 5, null);
        assertEquals(1, TestAccount.await(home.uiState.messages).arg1);
    }

    @Test
    public void clockedInTaskShowsDoneOnHome() throws Exception {
        // planFromHome reads today's plan as Home reports it, so the assertion checks what the
        // server recorded, not local state.
        HomePlansOfToday plan = TaskFlow.planFromHome(child.getId());
        TaskDetailViewModel detail = new TaskDetailViewModel(RuntimeEnvironment.getApplication());
        detail.quickFinishTask(plan, System.currentTimeMillis());
        TestAccount.await(detail.taskDetail);
        assertTrue(TaskFlow.planFromHome(child.getId()).isAiIsFinish());
    }

    @Test
    public void makeUpExerciseOfYesterdayLeavesTodaysTaskUndone() throws Exception {
        HomePlansOfToday plan = TaskFlow.planFromHome(child.getId());
        TaskDetailViewModel detail = new TaskDetailViewModel(RuntimeEnvironment.getApplication());
        detail.todayPlan.setValue(plan);
        // A timestamp one day back (24 × 60 × 60 × 1000 = 86,400,000 ms) asks for yesterday's
        // homework. Uploading a finished AIMODE exercise against it must not mark today's plan
        // done.
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        TestAccount.await(detail.taskDetail);
        assertNotNull(TestAccount.await(TaskFlow.upload(TaskFlow.finishedExercise(detail, "AIMODE")).events.resultData));
        assertFalse(TaskFlow.planFromHome(child.getId()).isAiIsFinish());
    }

    @Test
    public void newerVersionIsOfferedOncePerDay() throws Exception {
        // Type 2 is the version check: the seeded version 110 comes with arg1 0 first, then arg1 1
        // on a repeat call the same day.
        home.checkPopDialog(null, 2, null);
        Message first = TestAccount.await(home.uiState.messages);
        assertEquals(0, first.arg1);
        assertEquals(110, ((CheckVersionUpdateResult) first.obj).getVersion());
        home.uiState.messages.setValue(null);
        home.checkPopDialog(null, 2, null);
        assertEquals(1, TestAccount.await(home.uiState.messages).arg1);
    }
}
