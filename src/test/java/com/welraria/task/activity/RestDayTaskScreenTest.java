/*
 * Seeds the class task with today's weekday as its only rest day and no rope task, then opens
 * today's task from the Home tab's plan card. Only the rest content may show: the has-plan,
 * finished and start layouts stay hidden. The completion count must also end in "次" and have part
 * of it inside the visible window.
 */
package com.welraria.task.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welraria.client.TestAccount;
import com.welraria.task.R;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import server.BackendServer;

/** The Home tab's plan card on a rest weekday of the class task opens today's task on its rest content. */
@RunWith(RobolectricTestRunner.class)
public class RestDayTaskScreenTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void restDayCardShowsTheRestContentOnly() throws Exception {
        server = TestAccount.startServer(seed -> {
            TaskSeed.aroundToday(seed);
            JsonObject task = seed.getAsJsonArray("domainTasks").get(0).getAsJsonObject();
            JsonArray rest = new JsonArray();
            rest.add(LocalDate.now().getDayOfWeek().getValue());
            task.add("restWeekdays", rest);
            task.addProperty("hasRopeTask", false);
        });
        TestAccount.signIn();
        TaskHostActivity task = TaskFlow.todaysTaskFromHome();
        // layout_rest_day is looked up anew in each round and may still be null before the page's
        // content is inflated, hence the null check before isShown.
        TaskFlow.idleUntil(() -> task.findViewById(R.id.layout_rest_day) != null && task.findViewById(R.id.layout_rest_day).isShown());
        assertTrue(task.findViewById(R.id.tv_rest_day).isShown());
        assertFalse(task.findViewById(R.id.layout_has_plan).isShown());
        assertFalse(task.findViewById(R.id.layout_finished).isShown());
        assertFalse(task.findViewById(R.id.start_layout).isShown());
        // The task's count ("已完成 0 /43次") is read on the screen, not pushed below it.
        TextView count = task.findViewById(R.id.tv_complete_count);
        // getGlobalVisibleRect returns true only when some of the view is visible on screen, so a
        // count laid out below the visible area fails this check.
        TaskFlow.idleUntil(() -> count.getText().toString().endsWith("次") && count.getGlobalVisibleRect(new Rect()));
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("次") && count.getGlobalVisibleRect(new Rect()));
    }
}
