/*
 * Exercises PlanCalendarViewModel against a backend whose custom plan began two days ago and rests
 * on Sundays. One test loads plan-21days and checks that every week runs from Monday to Sunday
 * with Sunday at rest, and that the plan's start day is at rest only when it falls on a Sunday.
 * The other deletes the plan, then checks that a fresh SpecialTrainDetailViewModel posts null for
 * the day's plan.
 */
package com.welraria.task.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.welraria.client.TestAccount;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;
import com.welraria.task.bean.MyDayInfo;
import com.welraria.task.bean.MyWeekInfo;
import com.welraria.train.response.GetDayCustomPlanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** The special plan's calendar: its weeks of seven days, and deleting the plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanCalendarViewModelTest {

    private BackendServer server;
    private PlanCalendarViewModel calendar;

    /** The plan began two days ago and rests on Sundays. */
    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer(seed -> {
            TaskSeed.aroundToday(seed);
            JsonArray sundays = new JsonArray();
            sundays.add(7);
            seed.getAsJsonArray("customPlans").get(0).getAsJsonObject().add("restWeekdays", sundays);
        });
        TestAccount.signIn();
        calendar = new PlanCalendarViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Turns a day's epoch millis into a date in the default zone; the millis of a local Monday
     * midnight, for example, give that Monday.
     */
    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Test
    public void eachWeekHoldsItsSevenDaysWithSundaysAtRest() throws Exception {
        calendar.getPlanInfo("plan-21days");
        List<MyWeekInfo> weeks = TestAccount.await(calendar.calendarPlan).getWeekInfoList();
        assertTrue(weeks.size() >= 3);
        for (MyWeekInfo week : weeks) {
            List<MyDayInfo> days = week.getDayInfoList();
            assertEquals(7, days.size());
            // Index 0 must be a Monday and each later index one day more, so a week starting
            // Monday the 1st ends at index 6 on Sunday the 7th.
            LocalDate monday = day(days.get(0).getDate());
            assertEquals(DayOfWeek.MONDAY, monday.getDayOfWeek());
            for (int i = 1; i < 7; i++) {
                assertEquals(monday.plusDays(i), day(days.get(i).getDate()));
            }
            assertTrue(days.get(6).isRestDay());
        }
        LocalDate start = LocalDate.now().minusDays(2);
        // The start day's index is its weekday value minus one: a start two days ago on a
        // Wednesday (3) is index 2 of the first week.
        MyDayInfo first = weeks.get(0).getDayInfoList().get(start.getDayOfWeek().getValue() - 1);
        // This holds only if the first week is the one that contains the start date.
        assertEquals(start.getDayOfWeek() == DayOfWeek.SUNDAY, first.isRestDay());
    }

    @Test
    public void deletedPlanLeavesThePlanPage() throws Exception {
        calendar.deletePlan("plan-21days");
        assertTrue(TestAccount.await(calendar.deleteResult));

        SpecialTrainDetailViewModel special = new SpecialTrainDetailViewModel(RuntimeEnvironment.getApplication());
        List<GetDayCustomPlanResult> posted = new ArrayList<>();
        // observeForever records every value posted, null included, so the check sees the first
        // post even when it is null, which getValue could not tell apart from no post.
        special.dayCustomPlan.observeForever(posted::add);
        special.getDayCustomPlan();
        TaskFlow.idleUntil(() -> !posted.isEmpty());
        // Deleting the plan leaves no plan for the day, so the first value posted is null.
        assertNull(posted.get(0));
    }
}
