/*
 * Drives the Home tab's custom plan card into SpecialTrainDetailActivity and on to its
 * PlanCalendarActivity against a seeded backend. Each test calls start with the rest weekdays to
 * seed, then opens the plan page by clicking the card and waits until one of three state
 * containers shows. shown both returns that container and fails the test if two show at once.
 * Tests cover a training day, a rest day set to today's weekday, a day whose record was uploaded
 * first, and the calendar's week pages and plan deletion, after which both the plan page and the
 * Home tab show no plan.
 */
package com.welraria.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.task.R;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.task.bean.CustomPlanUploadingParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import server.BackendServer;

/** The Home tab's custom plan card: the plan page shows only the day's state; its calendar shows the weeks and deletes the plan. */
@RunWith(RobolectricTestRunner.class)
public class CustomPlanScreensTest {

    /**
     * The plan page's three state containers; once loaded, the page is expected to show exactly
     * one of them.
     */
    private static final int[] STATES = {R.id.layout_empty, R.id.layout_finished, R.id.layout_start_sport};

    private BackendServer server;
    private MainActivity main;

    /** Signs in on the seed whose custom plan began two days ago, resting on the given weekdays. */
    private void start(int... restWeekdays) throws Exception {
        // TaskSeed.aroundToday runs first so the plan began two days ago, then the plan's
        // restWeekdays is replaced; with no arguments the array is empty and every day trains.
        // Days are DayOfWeek values, so start(7) rests on Sundays.
        server = TestAccount.startServer(seed -> {
            TaskSeed.aroundToday(seed);
            JsonArray rest = new JsonArray();
            for (int day : restWeekdays) {
                rest.add(day);
            }
            seed.getAsJsonArray("customPlans").get(0).getAsJsonObject().add("restWeekdays", rest);
        });
        TestAccount.signIn();
        main = Screens.main();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SpecialTrainDetailActivity openPlanPage() throws Exception {
        SpecialTrainDetailActivity page = Screens.clickOpens(main, R.id.card_special_training, SpecialTrainDetailActivity.class);
        // idleUntil gives up after its rounds without failing, so a page that never shows a state
        // fails later at the assertion on shown rather than here.
        TaskFlow.idleUntil(() -> shown(page) != 0);
        return page;
    }

    /** The one state container shown, 0 for none; fails when more than one shows. */
    private static int shown(Activity page) {
        int shown = 0;
        for (int state : STATES) {
            if (page.findViewById(state).isShown()) {
                // shown is still nonzero from an earlier visible container when a second one is
                // found, so, for example, empty and finished both visible fails with "two states
                // show".
                assertEquals("two states show", 0, shown);
                shown = state;
            }
        }
        return shown;
    }

    @Test
    public void trainingDayShowsOnlyItsProjectsAndStart() throws Exception {
        start();
        SpecialTrainDetailActivity page = openPlanPage();
        assertEquals(R.id.layout_start_sport, shown(page));
        assertTrue(page.findViewById(R.id.rv_projects).isShown());
        assertTrue(page.findViewById(R.id.tv_start_sport).isShown());
    }

    @Test
    public void restDayShowsOnlyTheRestText() throws Exception {
        // Today's weekday value becomes the only rest day; on a Wednesday, for example, getValue
        // is 3 and restWeekdays is [3].
        start(LocalDate.now().getDayOfWeek().getValue());
        SpecialTrainDetailActivity page = openPlanPage();
        // This status text is the Home tab's card in main, not the plan page.
        assertEquals("休息日", ((TextView) main.findViewById(R.id.tv_train_status)).getText().toString());
        assertEquals(R.id.layout_empty, shown(page));
        assertEquals("今天是休息日", ((TextView) page.findViewById(R.id.tv_empty)).getText().toString());
        assertFalse(page.findViewById(R.id.rv_projects).isShown());
    }

    @Test
    public void finishedDayShowsOnlyItsScore() throws Exception {
        start();
        // The param names the custom plan plan-21days, so the uploaded record counts for that
        // plan's day; finishedExercise always scores 80, which the finished container must show.
        String param = new Gson().toJson(new CustomPlanUploadingParam.Builder()
                .setPlanId("plan-21days").setPlanName("专属训练计划").setFlavor(7).setFrom(6).builder());
        TestAccount.await(TaskFlow.upload(TaskFlow.finishedExercise(param, "AIMODE")).events.resultData);
        SpecialTrainDetailActivity page = openPlanPage();
        assertEquals(R.id.layout_finished, shown(page));
        assertEquals("80", ((TextView) page.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void calendarShowsTheWeeksAndDeletesThePlan() throws Exception {
        start(7);
        SpecialTrainDetailActivity page = openPlanPage();
        PlanCalendarActivity calendar = Screens.clickOpens(page, R.id.iv_calendar, PlanCalendarActivity.class);
        TabLayout tabs = calendar.findViewById(R.id.tab_layout);
        TaskFlow.idleUntil(() -> tabs.getTabCount() > 0);
        assertTrue(tabs.getTabCount() >= 3);
        ViewPager pager = calendar.findViewById(R.id.view_pager);
        // the pager's first week page comes a frame after the tabs
        TaskFlow.idleUntil(() -> pager.findViewById(R.id.expand_list) != null
                && ((ExpandableListView) pager.findViewById(R.id.expand_list)).getExpandableListAdapter() != null);
        ExpandableListView days = pager.findViewById(R.id.expand_list);
        // Each week page lists its days as seven groups; expanding them all and idling builds
        // their child rows.
        assertEquals(7, days.getExpandableListAdapter().getGroupCount());
        for (int day = 0; day < 7; day++) {
            days.expandGroup(day);
        }
        shadowOf(Looper.getMainLooper()).idle();

        Screens.tap(calendar.findViewById(R.id.iv_delete));
        // The page hands the delete to the dialog's submit button.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_multiple_dialog));
        TaskFlow.idleUntil(calendar::isFinishing);
        // Robolectric does not deliver one activity's result to another, so the code the calendar
        // set is handed to the plan page, which must finish on it.
        assertEquals(311, shadowOf(calendar).getResultCode());
        shadowOf(page).receiveResult(new Intent(page, PlanCalendarActivity.class), 311, null);
        assertTrue(page.isFinishing());

        SpecialTrainDetailActivity again = openPlanPage();
        assertEquals(R.id.layout_empty, shown(again));
        assertEquals("暂无计划", ((TextView) again.findViewById(R.id.tv_empty)).getText().toString());
        // The Home tab opened again shows no plan card: the server has no plan for the day.
        MainActivity home = Screens.main();
        // The wait runs until the card would show or idleUntil's rounds run out, so the assertion
        // below cannot pass merely because the Home tab had not loaded yet.
        TaskFlow.idleUntil(() -> home.findViewById(R.id.card_special_training).isShown());
        assertFalse(home.findViewById(R.id.card_special_training).isShown());
    }
}
