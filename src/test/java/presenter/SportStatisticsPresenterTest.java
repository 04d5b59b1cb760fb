/*
 * Checks the statistics screen's bars and figures against two uploaded records for each test. Once
 * the screen has loaded, its histogramData holds one bar per day, newest first, back to the first
 * record's day, in pages of 10. Further calls ask the presenter for the next page, for a day's or
 * all-time figures, or for week bars. Time is uploaded in seconds and shown in minutes, so each
 * expected number is worked out from the uploads.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welraria.client.TestAccount;
import com.welraria.data.bean.Norberio;
import com.welraria.user.RecordUploads;
import com.welraria.user.activity.SportStatisticsActivity;
import com.welraria.user.bean.resultBody.HistogramData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The statistics screen: day and week bars page by page, a day's figures and all-time totals, from the uploaded records. */
@RunWith(RobolectricTestRunner.class)
public class SportStatisticsPresenterTest {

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

    /**
     * Keeps only the non-null entries of histogramData, so the sizes and indexes below count real
     * bars.
     */
    private static List<HistogramData> bars(SportStatisticsActivity screen) {
        List<HistogramData> bars = new ArrayList<>();
        screen.histogramData.stream().filter(Objects::nonNull).forEach(bars::add);
        return bars;
    }

    /**
     * Returns quietly after 200 rounds of 50 ms looper time and 25 ms sleep; the asserts that
     * follow report a timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void barsAndTotalsComeFromUploadedRecords() throws Exception {
        long now = System.currentTimeMillis();
        RecordUploads.single(child.getId(), now - 3 * 24 * 3600_000L, 120, 10, 75, "P001", "Squat");
        RecordUploads.single(child.getId(), now, 300, 25, 91, "P002", "Jumping jack");

        SportStatisticsActivity activity = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        // The test treats page reaching 2 as the sign that the first page of bars has loaded.
        idleUntil(() -> activity.page == 2);
        List<HistogramData> bars = bars(activity);
        // Newest first, one bar a day back to the first record's day; seconds shown as minutes.
        assertEquals(4, bars.size());
        // Today's 300 s shows as 5 minutes, with its 25 calories.
        assertEquals(5, bars.get(0).getExerciseTime());
        assertEquals(25, bars.get(0).getCalorie());
        // Index 3 is three days back, where 120 s shows as 2 minutes.
        assertEquals(2, bars.get(3).getExerciseTime());

        // Start and end are zero here; the test expects the all-time totals from this call.
        activity.getPresenter().loadPersonalStatistics(child.getId(), 0L, 3, 0L);
        idleUntil(() -> "7".equals(activity.binding.tvTotalTime.getText().toString()));
        // All-time figures: 120 + 300 = 420 s gives 7 minutes, the records cover 2 days, and 10 +
        // 25 = 35 calories.
        assertEquals("7", activity.binding.tvTotalTime.getText().toString());
        assertEquals("2", activity.binding.tvTotalDays.getText().toString());
        assertEquals("35", activity.binding.tvTotalCalorie.getText().toString());
        // The higher of the two scores, 91 rather than 75, is expected, with level "S".
        assertEquals("91", activity.binding.tvExerciseStarScore.getText().toString());
        assertEquals("S", activity.binding.tvExerciseStarLevel.getText().toString());
    }

    @Test
    public void olderDaysComeAsTheNextPage() throws Exception {
        long day = 24 * 3600_000L;
        long now = System.currentTimeMillis();
        RecordUploads.single(child.getId(), now - 12 * day, 60, 5, 70, "P001", "Squat");
        RecordUploads.single(child.getId(), now, 300, 25, 91, "P002", "Jumping jack");

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        idleUntil(() -> screen.page == 2);
        // The first record is 12 days back, but the first page holds only the 10 newest days.
        assertEquals(10, bars(screen).size());
        // Asks for the next page using the screen's current page number.
        screen.getPresenter().loadHistogramList(child.getId(), 0, 10, screen.page);
        idleUntil(() -> bars(screen).size() > 10);
        // Days 10 to 12 back, the last one the first record's.
        assertEquals(13, bars(screen).size());
        assertEquals(1, bars(screen).get(12).getExerciseTime());
    }

    @Test
    public void selectedDayShowsOnlyThatDaysProjects() throws Exception {
        long day = 24 * 3600_000L;
        long now = System.currentTimeMillis();
        RecordUploads.single(child.getId(), now - 2 * day, 60, 5, 99, "P001", "Squat");
        RecordUploads.single(child.getId(), now, 300, 25, 80, "P002", "Jumping jack");

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        idleUntil(() -> screen.page == 2);
        HistogramData today = bars(screen).get(0);
        // Passes today's bar's start and end times, so the figures cover only today.
        screen.getPresenter().loadPersonalStatistics(child.getId(), today.getStartTime(), 0, today.getEndTime());
        // Waits on the practice list, then checks the strongest list, since both come from the
        // same load.
        idleUntil(() -> !screen.practiceSingleAdapter.items.isEmpty());
        assertEquals(1, screen.strongestSingleAdapter.items.size());
        assertEquals("Jumping jack", screen.strongestSingleAdapter.items.get(0).getProjectName());
        // Only today's score of 80 counts, expected at level "A"; the 99 from two days back is
        // outside the range.
        assertEquals("80", screen.binding.tvExerciseStarScore.getText().toString());
        assertEquals("A", screen.binding.tvExerciseStarLevel.getText().toString());
    }

    @Test
    public void weekTabSumsEachWeek() throws Exception {
        long now = System.currentTimeMillis();
        // Exactly seven days before now always falls in a different week from now, so two week
        // bars are expected.
        RecordUploads.single(child.getId(), now - 7 * 24 * 3600_000L, 120, 10, 70, "P001", "Squat");
        RecordUploads.single(child.getId(), now, 300, 25, 91, "P002", "Jumping jack");

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        idleUntil(() -> screen.page == 2);
        // Switches the screen to week bars; the wait below expects exactly two.
        screen.changeTimeUnit(1);
        idleUntil(() -> bars(screen).size() == 2);
        assertEquals(2, bars(screen).size());
        // This week holds 300 s (5 minutes) and 25 calories; the earlier week holds 120 s, shown
        // as 2 minutes.
        assertEquals(5, bars(screen).get(0).getExerciseTime());
        assertEquals(25, bars(screen).get(0).getCalorie());
        assertEquals(2, bars(screen).get(1).getExerciseTime());
    }
}
