/*
 * Checks the term record list of the homework task against a local backend seeded around today.
 * One test clocks today in through the task detail model, and the other uploads an exercise for
 * yesterday. Each then loads the term's day statuses through the records model and checks which
 * days count as finished; the second also opens the finished day's record.
 */
package com.welraria.task.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welraria.client.TestAccount;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.train.response.GetTaskRecordResult.TaskFinishStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;

/** The term's record list of the homework task: finished days, and the result page of one. */
@RunWith(RobolectricTestRunner.class)
public class PlanRecordsViewModelTest {

    /**
     * One day in milliseconds, 86,400,000; the make-up test steps the clock back by it to reach
     * yesterday.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private BackendServer server;
    private HomePlansOfToday plan;
    private TaskDetailViewModel detail;
    private PlanRecordsViewModel records;

    @Before
    public void openTodaysTask() throws Exception {
        server = TestAccount.startServer(TaskSeed::aroundToday);
        plan = TaskFlow.planFromHome(TestAccount.signIn().getId());
        detail = new TaskDetailViewModel(RuntimeEnvironment.getApplication());
        records = new PlanRecordsViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Loads the term statuses for the plan and waits for them; it is called after the action under
     * test, so the list already reflects that action.
     */
    private List<TaskFinishStatus> termDays() throws Exception {
        records.getTaskRecord(plan);
        return TestAccount.await(records.taskRecordResult).getDayOfSemesterTaskFinishStatuses();
    }

    @Test
    public void clockedInTodayIsAFinishedDayOfTheTerm() throws Exception {
        detail.quickFinishTask(plan, System.currentTimeMillis());
        TestAccount.await(detail.taskDetail);
        List<TaskFinishStatus> days = termDays();
        // The seeded term as returned has 31 days ending on today, so index 30 is today and index
        // 29 is yesterday.
        assertEquals(31, days.size());
        TaskFinishStatus today = days.get(30);
        assertTrue(today.isFinished());
        // A quick clock-in is recorded in clock mode, not as an exercise.
        assertEquals(TaskFinishStatus.MODE_CLOCK, today.getMode());
        // Only the clocked day changes; yesterday stays unfinished.
        assertFalse(days.get(29).isFinished());
    }

    @Test
    public void makeUpExerciseOfAMissedDayFinishesThatDayAndOpensItsResult() throws Exception {
        detail.todayPlan.setValue(plan);
        // Asks for the detail of the day one DAY before now, so the exercise that follows is a
        // make-up for yesterday.
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis() - DAY);
        TestAccount.await(detail.taskDetail);
        Intent finished = TaskFlow.finishedExercise(detail, "AIMODE");
        assertNotNull(TestAccount.await(TaskFlow.upload(finished).events.resultData));

        List<TaskFinishStatus> days = termDays();
        TaskFinishStatus yesterday = days.get(29);
        assertTrue(yesterday.isFinished());
        // The make-up marks only yesterday; today stays open.
        assertFalse(days.get(30).isFinished());
        // Opening the day's result must load the same record that the status lists.
        records.gotoDetailPage(yesterday);
        assertEquals(yesterday.getExerciseRecordId(), TestAccount.await(records.aiRecordInfo).getExerciseRecordId());
    }
}
