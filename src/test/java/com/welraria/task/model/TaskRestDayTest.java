/*
 * Checks the homework task on a day the seed marks as a rest day, using one server for the whole
 * class. The seed is built as around today, and then today's weekday is added to the first task's
 * rest weekdays. Both the home page plan and today's task detail must therefore show no exercise.
 */
package com.welraria.task.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.train.response.DailyTaskDetail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import server.BackendServer;

/** Today a rest weekday of the homework task: home offers no exercise and the task page shows a rest day. */
@RunWith(RobolectricTestRunner.class)
public class TaskRestDayTest {

    /**
     * Static because the class-level setup and teardown start and stop it once for all tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestAccount.startServer(seed -> {
            TaskSeed.aroundToday(seed);
            JsonArray rest = new JsonArray();
            // The ISO weekday of the local date, 1 for Monday to 7 for Sunday, so the rest day
            // always falls on the day the test runs.
            rest.add(LocalDate.now().getDayOfWeek().getValue());
            seed.getAsJsonArray("domainTasks").get(0).getAsJsonObject().add("restWeekdays", rest);
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void restDayHasNoExercise() throws Exception {
        HomePlansOfToday plan = TaskFlow.planFromHome(TestAccount.signIn().getId());
        assertFalse(plan.isHasAiTask());
        TaskDetailViewModel detail = new TaskDetailViewModel(RuntimeEnvironment.getApplication());
        detail.getTodayHomeworkDetail(plan, System.currentTimeMillis());
        DailyTaskDetail today = TestAccount.await(detail.taskDetail);
        assertFalse(today.getExerciseDay());
        // A rest day has no plan detail at all, not an empty one.
        assertNull(today.getPlanDetailOfDay());
    }
}
