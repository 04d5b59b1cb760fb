/*
 * Checks two reads of the plan detail view model against a local backend seeded around today: the
 * week's finish states after a quick clock-in, and the day plan after an uploaded exercise. Each
 * test starts from the home page's plan for a signed-in child, which setup also hands to the plan
 * detail model. Each test acts through a task detail model on that same plan before reading the
 * plan detail side.
 */
package com.welraria.task.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetTaskFinishStatesOfWeekResult.DayOfTaskFinishStatesDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;

import server.BackendServer;

/** The plan detail of today's homework task: the day's plan with its record, and the week's finished days. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailViewModelTest {

    /**
     * Started in setup and stopped after each test, so no test sees another test's clock-in or
     * upload.
     */
    private BackendServer server;
    private HomePlansOfToday plan;
    private TaskDetailViewModel detail;
    private PlanDetailViewModel planDetail;

    @Before
    public void openTodaysPlan() throws Exception {
        server = TestAccount.startServer(TaskSeed::aroundToday);
        plan = TaskFlow.planFromHome(TestAccount.signIn().getId());
        detail = new TaskDetailViewModel(RuntimeEnvironment.getApplication());
        planDetail = new PlanDetailViewModel(RuntimeEnvironment.getApplication());
        // The plan detail calls below take no plan argument; the plan is given to the model here
        // instead.
        planDetail.plansOfToday.setValue(plan);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void weekStatesShowTodayFinished() throws Exception {
        detail.quickFinishTask(plan, System.currentTimeMillis());
        TestAccount.await(detail.taskDetail);
        planDetail.getTaskFinishStatesOfWeek();
        // Local midnight of today in epoch milliseconds; a day entry matches only if the server
        // reports its date as exactly this instant.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        boolean todayFinished = false;
        for (DayOfTaskFinishStatesDTO day : TestAccount.await(planDetail.weekFinishStates).getDayOfTaskFinishStates()) {
            // Or-ing keeps the flag set once any day of the week is both today and finished,
            // whatever the order of the days.
            todayFinished |= day.getDate() == today && day.isFinished();
        }
        assertTrue(todayFinished);
    }

    @Test
    public void dayPlanOfAnExercisedDayCarriesItsRecord() throws Exception {
        // The exercise is finished from the detail model, so it is given today's plan and its
        // loaded day detail before the upload.
        detail.todayPlan.setValue(plan);
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis());
        TestAccount.await(detail.taskDetail);
        String uploaded = TestAccount.await(TaskFlow.upload(TaskFlow.finishedExercise(detail, "AIMODE")).events.resultData);
        planDetail.getRemotePlanDetail(System.currentTimeMillis());
        PlanDetailViewModel.PlanHolder holder = TestAccount.await(planDetail.planHolderData);
        // The record id the upload returned must be the one the day plan now carries.
        assertEquals(new Gson().fromJson(uploaded, GetSportRecordInfoAIResult.class).getExerciseRecordId(),
                holder.getPlan().getDayOfExercisePlanResult().getExerciseRecordId());
    }
}
