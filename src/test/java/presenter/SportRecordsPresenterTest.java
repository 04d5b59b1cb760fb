/*
 * Checks the sport records screen against records uploaded to a fresh server for each test. The
 * screen's first load sets the calendar's start date. The presenter then loads one day's records
 * into the adapter, or opens a record's result. Result pages are caught by a subclass that stores
 * what the presenter passes to it, so the tests can inspect the loaded result.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welraria.client.TestAccount;
import com.welraria.data.bean.Norberio;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.user.RecordUploads;
import com.welraria.user.activity.SportRecordsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The sport records screen: first record date, calendar of exercise days, a day's records and a record's result. */
@RunWith(RobolectricTestRunner.class)
public class SportRecordsPresenterTest {

    private BackendServer server;
    private Norberio child;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        child = TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /**
     * Gives local midnight of the day in the system zone as epoch milliseconds, in the same form
     * as the screen's currentDate.
     */
    private static long dayStart(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static SportRecordsActivity open() throws Exception {
        SportRecordsActivity screen = Robolectric.buildActivity(SportRecordsActivity.class).setup().get();
        // The test treats a non-zero selectedDate as the sign that the screen's first load has
        // finished.
        idleUntil(() -> screen.selectedDate != 0);
        return screen;
    }

    @Test
    public void screenShowsUploadedRecordsByDay() throws Exception {
        long now = System.currentTimeMillis();
        // Three days before now, so the calendar should start three local days back.
        long threeDaysAgo = now - 3 * 24 * 3600_000L;
        RecordUploads.single(child.getId(), threeDaysAgo, 120, 10, 85, "P001", "Squat");
        RecordUploads.single(child.getId(), now, 300, 25, 91, "P002", "Jumping jack");

        SportRecordsActivity screen = open();
        // The calendar starts at the first record's day.
        assertEquals(dayStart(Instant.ofEpochMilli(threeDaysAgo).atZone(ZoneId.systemDefault()).toLocalDate()), screen.currentDate);

        // Only the 300-second "Jumping jack" record was uploaded at now, so today should list
        // exactly one record.
        screen.getPresenter().loadRecordsOfDay(now);
        idleUntil(() -> !screen.recordsAdapter.records.isEmpty());
        assertEquals(1, screen.recordsAdapter.records.size());
        assertEquals("Jumping jack", screen.recordsAdapter.records.get(0).getTitle());
        assertEquals(View.VISIBLE, screen.viewBinding.layoutContent.getVisibility());
    }

    @Test
    public void withoutRecordsTheCalendarStartsTheYearAndTheDayIsEmpty() throws Exception {
        SportRecordsActivity screen = open();
        // With no records, the start date is expected to be 1 January of the current year at local
        // midnight.
        assertEquals(dayStart(LocalDate.now().withDayOfYear(1)), screen.currentDate);
        screen.getPresenter().loadRecordsOfDay(System.currentTimeMillis());
        idleUntil(() -> screen.viewBinding.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.viewBinding.layoutEmpty.getVisibility());
    }

    /** The screen with the result page's opening caught (ARouter finds no routes under Robolectric). */
    public static class ResultCatchingScreen extends SportRecordsActivity {
        /**
         * Stays null until the presenter opens the result, which is what idleUntil waits on.
         */
        GetSportRecordInfoAIResult opened;
        GetSportRecordInfoResult openedVideo;

        @Override
        public void openChallengedResult(GetSportRecordInfoAIResult result) {
            opened = result;
        }

        @Override
        public void openResultVideo(GetSportRecordInfoResult result) {
            openedVideo = result;
        }
    }

    @Test
    public void aiRecordOpensItsResult() throws Exception {
        long now = System.currentTimeMillis();
        // single returns the uploaded record, and its id is what the presenter loads below.
        String recordId = RecordUploads.single(child.getId(), now, 300, 25, 91, "P002", "Jumping jack").getExerciseRecordId();
        ResultCatchingScreen screen = Robolectric.buildActivity(ResultCatchingScreen.class).setup().get();
        screen.getPresenter().loadAiRecordInfo(recordId, now);
        idleUntil(() -> screen.opened != null);
        assertEquals(recordId, screen.opened.getExerciseRecordId());
        // 91 is the score the record was uploaded with; a small delta is used because the value is
        // compared as a floating-point number.
        assertEquals(91, screen.opened.getQualityScore(), 0.001);
        assertEquals("Jumping jack", screen.opened.getProjects().get(0).getName());
    }

    @Test
    public void videoRecordOpensItsConciseResult() throws Exception {
        long now = System.currentTimeMillis();
        RecordUploads.singleByVideo(child.getId(), now, 300, 25, 0, "P002", "Jumping jack");
        ResultCatchingScreen screen = Robolectric.buildActivity(ResultCatchingScreen.class).setup().get();
        screen.getPresenter().loadRecordsOfDay(now);
        idleUntil(() -> !screen.recordsAdapter.records.isEmpty());
        // The id comes from the day's list, since the return value of singleByVideo is not used
        // here.
        String recordId = screen.recordsAdapter.records.get(0).getId();
        screen.getPresenter().loadVideoRecordInfo(recordId, now);
        idleUntil(() -> screen.openedVideo != null);
        assertEquals(recordId, screen.openedVideo.getRecordSumary().getRecordId());
        // 300 matches the exercise time given to the video upload.
        assertEquals(300, screen.openedVideo.getRecordSumary().getExerciseTime());
    }
}
