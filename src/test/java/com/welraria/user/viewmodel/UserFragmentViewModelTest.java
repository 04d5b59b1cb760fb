/*
 * Checks the Me tab view model against a fresh server for each test. Some tests pass a lambda that
 * edits the server's seed JSON before it starts. Each test signs in to get the child record, calls
 * one UserFragmentViewModel method, and then waits for its result, either with TestAccount.await
 * or by polling the main looper. The last test also stores the record in the local Room database
 * and changes a per-record settings service, so its second check runs against changed local state.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.resultBody.GetNorberioMedalAbstractResult;
import com.welraria.user.RecordUploads;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.Services;
import dao.DaoLocator;
import server.BackendServer;
import user.ExerciserSettingsProvider;

/** The Me tab: totals from the uploaded records, recent medals, teacher row, transcript, roll check and deleted-roll warning. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentViewModelTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns quietly when 200 rounds pass without the condition, so the asserts that follow are
     * what fail a timed-out wait.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void summaryCountsDaysCaloriesAndMinutesOfUploadedRecords() throws Exception {
        server = TestAccount.startServer();
        Norberio child = TestAccount.signIn();
        long now = System.currentTimeMillis();
        // Uploads two records on different days: 120 and 300 seconds, 10 and 25 calories.
        RecordUploads.single(child.getId(), now - 2 * 24 * 3600_000L, 120, 10, 80, "P001", "Squat");
        RecordUploads.single(child.getId(), now, 300, 25, 90, "P002", "Jumping jack");
        UserFragmentViewModel me = new UserFragmentViewModel(RuntimeEnvironment.getApplication());
        me.updateExerciseDetail(child.getId());
        // The wait treats "0" as the count before the result has arrived.
        idleUntil(() -> !"0".equals(me.dayCount.get()));
        // Expected totals: 2 distinct days, 10 + 25 = 35 calories, and 120 + 300 = 420 s, shown as
        // 7 minutes.
        assertEquals("2", me.dayCount.get());
        assertEquals("35", me.calorie.get());
        assertEquals("7", me.keepHours.get());
    }

    @Test
    public void recentMedalsAreTheRollsNewestFirst() throws Exception {
        server = TestAccount.startServer();
        Norberio child = TestAccount.signIn();
        UserFragmentViewModel me = new UserFragmentViewModel(RuntimeEnvironment.getApplication());
        me.getRecentMedals(child.getId());
        GetNorberioMedalAbstractResult medals = TestAccount.await(me.medals);
        // The seeded data gives two medals, and the first in the list is expected to be the
        // newest.
        assertEquals(2, medals.getCount());
        assertEquals("medal-rope", medals.getNorberioMedalDetails().get(0).getMedalId());
    }

    @Test
    public void schoolAdminSeesTheTeacherRow() throws Exception {
        // Edits the first seeded authRoles entry to hold the organisation admin role and
        // organizationId school-1, so this account counts as a school admin.
        server = TestAccount.startServer(seed -> {
            JsonObject roles = seed.getAsJsonArray("authRoles").get(0).getAsJsonObject();
            JsonArray list = new JsonArray();
            list.add("ROLE_ORGANIZATION_ADMIN");
            roles.add("roles", list);
            roles.addProperty("organizationId", "school-1");
        });
        Norberio child = TestAccount.signIn();
        UserFragmentViewModel me = new UserFragmentViewModel(RuntimeEnvironment.getApplication());
        me.getAuthRoles(child.getRelateUserId());
        assertEquals("school-1", TestAccount.await(me.organizationId));
        assertTrue(me.teacherFlag.get());
        assertTrue(me.adminRole.getValue());
    }

    @Test
    public void parentIsNoTeacher() throws Exception {
        // Sets only the organizationId and leaves the seeded roles as they are, so the account has
        // an organisation but no admin role.
        server = TestAccount.startServer(seed -> seed.getAsJsonArray("authRoles").get(0).getAsJsonObject()
                .addProperty("organizationId", "school-1"));
        Norberio child = TestAccount.signIn();
        UserFragmentViewModel me = new UserFragmentViewModel(RuntimeEnvironment.getApplication());
        // Presets the flag to true, so the assertion shows that getAuthRoles clears it, not just
        // that it was never set.
        me.setTeacherFlag(true);
        me.getAuthRoles(child.getRelateUserId());
        // The organizationId result is awaited as the signal that role handling has finished
        // before teacherFlag is read.
        TestAccount.await(me.organizationId);
        assertFalse(me.teacherFlag.get());
    }

    @Test
    public void transcriptUrlIsTheRollsReport() throws Exception {
        server = TestAccount.startServer();
        Norberio child = TestAccount.signIn();
        UserFragmentViewModel me = new UserFragmentViewModel(RuntimeEnvironment.getApplication());
        me.getXMReportUrl(child.getId());
        // Only the path and query are compared, so the check does not depend on the test server's
        // host or port.
        assertTrue(TestAccount.await(me.xmReportUrl).endsWith("/media/reports/xm.html?norberioId=" + child.getId()));
    }

    @Test
    public void boundRollLeavesNoNewSchoolInfo() throws Exception {
        server = TestAccount.startServer();
        Norberio child = TestAccount.signIn();
        UserFragmentViewModel me = new UserFragmentViewModel(RuntimeEnvironment.getApplication());
        me.getSchoolRollInfo(child);
        // Waits for any toast at all, then compares it with the expected text.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("\u6682\u65e0\u65b0\u5b66\u6821\u4fe1\u606f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedRollWarnsUntilConfirmed() throws Exception {
        server = TestAccount.startServer();
        Norberio child = TestAccount.signIn();
        // Marks the record with operating state 1 before storing it locally, which is the case the
        // check should warn about.
        child.setOperatingState(1);
        Thread store = new Thread(() -> DaoLocator.getDao(INorberioDao.class).insert(child)); // Room refuses the main thread
        store.start();
        // join makes sure the row is in the database before checkUserOperatingState reads it.
        store.join();
        UserFragmentViewModel me = new UserFragmentViewModel(RuntimeEnvironment.getApplication());
        me.checkUserOperatingState();
        assertTrue(TestAccount.await(me.operatingState));

        // Turns on auto sync in this record's named settings service; with this set, the same
        // stored record is expected to give no warning.
        Services.getNamedService(ExerciserSettingsProvider.class, child.getId()).setAutoSyncEnabled(true);
        // Clears the old true value so the next await sees the second check's result, not the
        // first one's.
        me.operatingState.setValue(null);
        me.checkUserOperatingState();
        assertFalse(TestAccount.await(me.operatingState));
    }
}
