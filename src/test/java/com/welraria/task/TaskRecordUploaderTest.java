/*
 * Checks what follows when an exercise started from today's homework task ends and its record goes
 * through UploadingViewModel. Before each test a backend seeded by TaskSeed.aroundToday is
 * started, a child signs in, today's plan is read the way the home page hands it to the task page,
 * and that plan's detail is loaded into a TaskDetailViewModel. Each test builds its
 * finished-exercise intent from that loaded detail, so the upload param matches what the page
 * would send. An AI-mode record reloads the page's detail, a video-mode record posts an error
 * message while home marks the AI part finished, and a record without sections gets code -3.
 */
package com.welraria.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.report.UploadingViewModel;
import com.welraria.task.model.TaskDetailViewModel;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The record of an exercise started from the homework task page, uploaded by TaskRecordUploader. */
@RunWith(RobolectricTestRunner.class)
public class TaskRecordUploaderTest {

    /**
     * Set fresh for each test by openTodaysTask; the server is stopped after each test.
     */
    private BackendServer server;
    private String childId;
    private HomePlansOfToday plan;
    private TaskDetailViewModel detail;

    @Before
    public void openTodaysTask() throws Exception {
        server = TestAccount.startServer(TaskSeed::aroundToday);
        childId = TestAccount.signIn().getId();
        plan = TaskFlow.planFromHome(childId);
        detail = new TaskDetailViewModel(RuntimeEnvironment.getApplication());
        detail.todayPlan.setValue(plan);
        // The detail is awaited here because finishedExercise builds its upload param from this
        // view model with createUploadingParam.
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis());
        TestAccount.await(detail.taskDetail);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aiRecordFinishesTodaysTaskAndReloadsThePage() throws Exception {
        Intent finished = TaskFlow.finishedExercise(detail, "AIMODE");
        detail.registerRxBus();
        // Clearing taskDetail before the upload means the value awaited below is one posted after
        // this upload, not the one loaded in openTodaysTask.
        detail.taskDetail.setValue(null);
        UploadingViewModel uploading = TaskFlow.upload(finished);
        GetSportRecordInfoAIResult result = new Gson().fromJson(
                TestAccount.await(uploading.events.resultData), GetSportRecordInfoAIResult.class);
        DayOfExercisePlanResult done = TestAccount.await(detail.taskDetail).getDayOfExercisePlanResult();
        // Matching record ids ties the reloaded day to this very upload rather than to any earlier
        // record.
        assertEquals(result.getExerciseRecordId(), done.getExerciseRecordId());
        assertEquals(DayOfExercisePlanResult.AI_MODE, done.getMode());
    }

    @Test
    public void videoRecordGoesToTheVideoResultAndHomeShowsTheTaskDone() throws Exception {
        UploadingViewModel uploading = TaskFlow.upload(TaskFlow.finishedExercise(detail, "VIDEOMODE"));
        // Only the uploading screen's error message is checked here; the finish itself is read
        // back through a fresh home plan.
        assertNotNull(TestAccount.await(uploading.events.errorMessage));
        assertTrue(TaskFlow.planFromHome(childId).isAiIsFinish());
    }

    @Test
    public void recordWithoutSectionsIsRefusedBeforeUpload() throws Exception {
        Intent finished = TaskFlow.finishedExercise(detail, "AIMODE");
        // The record keeps its project list but has an empty sections array, and the upload is
        // refused with this code before any result is posted.
        finished.putExtra("sport_result", "{\"projects\":[\"JUMPING_JACK\"],\"sections\":[]}");
        assertEquals(Integer.valueOf(-3), TestAccount.await(TaskFlow.upload(finished).events.errorCode));
    }
}
