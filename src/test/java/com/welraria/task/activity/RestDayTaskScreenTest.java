package com.welraria.task.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.task.R;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.ui.widget.LooperPagerViewLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        MainActivity main = Screens.main();
        LooperPagerViewLayout plans = main.findViewById(R.id.task_looper_view);
        View card = plans.viewPager;
        TaskFlow.idleUntil(() -> plans.adapter != null && plans.adapter.getRealCount() > 0 && card.isShown());
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        TaskHostActivity task = Robolectric.buildActivity(TaskHostActivity.class, Screens.started()).setup().get();
        TaskFlow.idleUntil(() -> task.findViewById(R.id.layout_rest_day) != null && task.findViewById(R.id.layout_rest_day).isShown());
        assertTrue(task.findViewById(R.id.tv_rest_day).isShown());
        assertFalse(task.findViewById(R.id.layout_has_plan).isShown());
        assertFalse(task.findViewById(R.id.layout_finished).isShown());
        assertFalse(task.findViewById(R.id.start_layout).isShown());
    }
}
