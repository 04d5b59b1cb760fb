/*
 * Checks, against a fresh local backend, that finished rope sessions reach the server and come
 * back in today's results. The first test uploads a live session through RopeSportViewModel and
 * waits for RopeViewModel, registered on the bus, to reload the summary and the rope task. The
 * other two feed hand-built 0x05 history packets into RopeViewModel, which collects them in
 * historyBuffer and publishes historyList. They then upload that list and check that a success
 * (uploadStatus 1) empties the buffer and a failure (-1) keeps it. awaitUntil pumps the
 * Robolectric main looper with real sleeps, so work on other threads can post its results.
 */
package com.welraria.rope.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welraria.client.TestAccount;
import com.welraria.rope.bean.GetRopeTaskStatusResponse;
import com.welraria.rope.bean.RopeHistoryData;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.bean.RopeSportSummary;
import com.welraria.rope.bean.UploadRopeRecordBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import server.BackendServer;

/** A finished rope session (live or synced from the device) uploaded, then today's summary and rope task. */
@RunWith(RobolectricTestRunner.class)
public class RopeSessionUploadTest {

    private BackendServer server;

    /** A fresh server per test: each sign-in binds the roll to one more exerciser. */
    @Before
    public void startServer() throws Exception {
        // The seed hook edits the server's seed JSON, so the rope task read back in the first test
        // is active today.
        server = TestAccount.startServer(RopeSessionUploadTest::everyDayRopeTask);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Task "task-6-2" (count target 500) runs around today with no rest day. */
    public static void everyDayRopeTask(JsonObject seed) {
        // Only the entry whose id is task-6-2 is changed; every other domain task keeps its seeded
        // dates.
        for (JsonElement e : seed.getAsJsonArray("domainTasks")) {
            JsonObject task = e.getAsJsonObject();
            if ("task-6-2".equals(task.get("id").getAsString())) {
                // A window of 30 days either side of the run date keeps today inside the task on
                // any day the tests run; LocalDate.toString gives the ISO form, such as
                // 2024-03-05.
                task.addProperty("startDate", LocalDate.now().minusDays(30).toString());
                task.addProperty("endDate", LocalDate.now().plusDays(30).toString());
                // An empty array means no weekday is a rest day, so today always counts for the
                // task.
                task.add("restWeekdays", new JsonArray());
            }
        }
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 50 ms of virtual time and
     * sleeps 25 ms of real time, so background threads can post. It returns the current value even
     * when the predicate never held, so the caller's assert shows what was last seen.
     */
    static <T> T awaitUntil(LiveData<T> data, Predicate<T> done) throws InterruptedException {
        // The null check comes first, so the predicate never receives null.
        for (int i = 0; i < 300 && (data.getValue() == null || !done.test(data.getValue())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return data.getValue();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void finishedSessionUpdatesTodaysSummaryAndRopeTask() throws Exception {
        TestAccount.signIn();
        RopeViewModel home = new RopeViewModel(app());
        // Registering lets the view model hear the event the upload sends; without it summaryLive
        // and taskStatusLive would not reload. It is undone at the end of the test.
        home.registerRxBus();
        RopeSportViewModel sport = new RopeSportViewModel(app());

        RopeRecord record = new RopeRecord();
        record.setTotal(300);
        record.setTime(120);
        record.setCalorie(30);
        record.setMaxCSkip(80);
        // A start two minutes ago, with a time of 120 s, places the whole session earlier today.
        record.setTimeStamp(System.currentTimeMillis() - 120_000);
        UploadRopeRecordBody body = new UploadRopeRecordBody();
        body.setRopeRecords(Collections.singletonList(record));
        sport.uploadRopeRecord(body);

        // uploadStatus starts at 0, so the wait ends on the first result: 1 for success, -1 for
        // failure.
        assertEquals(Integer.valueOf(1), awaitUntil(sport.uploadStatus, s -> s != 0));
        // The upload's RefreshRopeDataEvent makes the rope tab reload both of today's results.
        RopeSportSummary summary = TestAccount.await(home.summaryLive);
        // The summary equals the single record: total 300 becomes count, and time 120 becomes
        // keepTimes.
        assertEquals(300, summary.getCount());
        assertEquals(120, summary.getKeepTimes());
        GetRopeTaskStatusResponse task = TestAccount.await(home.taskStatusLive);
        assertEquals(1, task.getRopeType());
        assertEquals(500, task.getRopeTarget());
        // 300 of the seeded target of 500, so the task is not finished.
        assertEquals(300, task.getRopeCount());
        assertFalse(task.isRopeFinish());
        home.removeRxBus();
    }

    @Test
    public void syncedDeviceHistoryIsUploadedWithAllItsFields() throws Exception {
        TestAccount.signIn();
        RopeViewModel home = new RopeViewModel(app());
        // Packets carry the start in seconds; 600 s back keeps both sessions, and the one that
        // begins 120 s later, in the past.
        long start = System.currentTimeMillis() / 1000 - 600;
        // 0x05 history packets: flag (2 more follow, 1 last), start s, duration s, count, max run,
        // interruptions, calories; all little-endian.
        home.parsingRopeHistoryData(historyPacket(2, start, 60, 150, 40, 3, 12));
        // The buffer list itself becomes the LiveData value, so each poll reads its current size;
        // flag 2 means more packets follow, so only one entry should be buffered.
        awaitUntil(new androidx.lifecycle.MutableLiveData<>(home.historyBuffer), b -> b.size() == 1);
        // Flag 1 marks the last packet, which completes historyList with both entries.
        home.parsingRopeHistoryData(historyPacket(1, start + 120, 90, 210, 70, 5, 20));
        List<RopeHistoryData> found = TestAccount.await(home.historyList);
        assertEquals(2, found.size());
        // The parsed timestamp is in milliseconds: the start in seconds times 1000.
        assertEquals(start * 1000, found.get(0).getTimestamp());
        assertEquals(3, found.get(0).getInterruptTimes());
        assertEquals(12, found.get(0).getTotalCalorie());
        assertEquals(40, found.get(0).getMaxContinuous());

        home.uploadRopeRecord(found);
        assertEquals(Integer.valueOf(1), awaitUntil(home.uploadStatus, s -> s != 0));
        // A successful upload clears the buffer, so the same records are not sent again.
        assertTrue(home.historyBuffer.isEmpty());
        RopeSportSummary summary = TestAccount.await(home.summaryLive);
        // The summary adds both sessions: count 150 + 210 = 360, time 60 + 90 = 150 s, calories 12
        // + 20 = 32.
        assertEquals(360, summary.getCount());
        assertEquals(150, summary.getKeepTimes());
        assertEquals(32, summary.getCalorie());
    }

    @Test
    public void failedHistoryUploadKeepsTheRecordsForAnotherTry() throws Exception {
        TestAccount.signIn();
        RopeViewModel home = new RopeViewModel(app());
        // A single packet with flag 1 completes the history list at once.
        home.parsingRopeHistoryData(historyPacket(1, System.currentTimeMillis() / 1000 - 300, 60, 100, 30, 1, 8));
        List<RopeHistoryData> found = TestAccount.await(home.historyList);
        // The server goes out of reach before the sync button is tapped.
        server.stop();
        home.uploadRopeRecord(found);
        assertEquals(Integer.valueOf(-1), awaitUntil(home.uploadStatus, s -> s != 0));
        // The failed upload leaves the one record buffered for a later try.
        assertEquals(1, home.historyBuffer.size());
    }

    /**
     * Builds a 16-byte packet: the 0x05 header, the flag byte, the start as 4 bytes, then five
     * fields of 2 bytes each, every field low byte first. Each cast keeps only the low 8 bits, so
     * 2-byte fields hold 0 to 65535; for example, count 210 becomes 0xD2, 0x00.
     */
    public static byte[] historyPacket(int flag, long startSeconds, int time, int count, int maxRun, int breaks, int kcal) {
        return new byte[]{0x05, (byte) flag,
                (byte) startSeconds, (byte) (startSeconds >> 8), (byte) (startSeconds >> 16), (byte) (startSeconds >> 24),
                (byte) time, (byte) (time >> 8), (byte) count, (byte) (count >> 8),
                (byte) maxRun, (byte) (maxRun >> 8), (byte) breaks, (byte) (breaks >> 8),
                (byte) kcal, (byte) (kcal >> 8)};
    }
}
