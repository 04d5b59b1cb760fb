/*
 * Checks the special plan view model against a local backend seeded around today. One test loads
 * today's day of the custom plan; the other finishes that day by uploading an exercise built from
 * the plan's id. After the upload the test reads the refreshed day and opens its record. It then
 * checks, through a separate home view model, that the day also counts as finished for the child
 * signed in during setup.
 */
package com.welraria.task.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.home.viewmodel.HomeViewModel;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.task.bean.CustomPlanUploadingParam;
import com.welraria.train.response.GetDayCustomPlanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The special (custom) plan page: today's plan day, and the day finished by an exercise (also in home's progress). */
@RunWith(RobolectricTestRunner.class)
public class SpecialTrainDetailViewModelTest {

    private BackendServer server;
    /**
     * Kept from sign-in for the home view model's progress call.
     */
    private String childId;
    private SpecialTrainDetailViewModel special;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer(TaskSeed::aroundToday);
        childId = TestAccount.signIn().getId();
        special = new SpecialTrainDetailViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void todaysPlanDayListsItsProjects() throws Exception {
        special.getDayCustomPlan();
        GetDayCustomPlanResult today = TestAccount.await(special.dayCustomPlan);
        // The seeded plan's id; before any exercise the day is not finished and offers at least
        // one project.
        assertEquals("plan-21days", today.getPlanId());
        assertFalse(today.isAiFinished());
        assertTrue(today.getAiCombination().getProject().size() > 0);
    }

    @Test
    public void exerciseOfTheDayFinishesItAndOpensItsResult() throws Exception {
        // Registered before the upload; the test then expects the day to be reloaded without
        // calling getDayCustomPlan again.
        special.registerRxBus();
        special.getDayCustomPlan();
        String planId = TestAccount.await(special.dayCustomPlan).getPlanId();
        // Cleared so that a non-null plan read after the upload has to come from a new load, not
        // from the one above.
        special.dayCustomPlan.setValue(null);
        // The upload parameter carries the loaded plan's id; the name, flavor and from values are
        // passed as given.
        String param = new Gson().toJson(new CustomPlanUploadingParam.Builder()
                .setPlanId(planId).setPlanName("专属训练计划").setFlavor(7).setFrom(6).builder());
        assertNotNull(TestAccount.await(TaskFlow.upload(TaskFlow.finishedExercise(param, "AIMODE")).events.resultData));

        GetDayCustomPlanResult done = TestAccount.await(special.dayCustomPlan);
        assertTrue(done.isAiFinished());
        // The score is a double, so it is compared to 80.0 with a tolerance of 0.01.
        assertEquals(80.0, done.getScore(), 0.01);
        special.getSportRecordInfo(done.getAiRecordId());
        assertEquals(done.getAiRecordId(), TestAccount.await(special.sportRecordInfo).getExerciseRecordId());
        HomeViewModel home = new HomeViewModel(RuntimeEnvironment.getApplication());
        // A fresh home model for the same child must see today as finished.
        home.getCompleteAbstract(childId);
        assertTrue(TestAccount.await(home.completeAbstractResult).isDayFinished());
    }
}
