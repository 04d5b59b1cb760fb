/*
 * Syncs sixteen rope records through RopeViewModel to a test backend, then opens
 * RopeRecordsActivity and checks its totals, the first page of rows and the page that load-more
 * adds. awaitTrue drives the main looper in 50 ms steps between short real sleeps, so replies on
 * other threads can arrive. The records are timed from today's date, so the day headers come out
 * the same on any run.
 */
package com.welraria.rope.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welraria.client.TestAccount;
import com.welraria.rope.R;
import com.welraria.rope.bean.RopeHistoryData;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.viewmodel.RopeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapter.RopeRecordAdapter;
import server.BackendServer;

/** "My rope records": the totals, and the records newest first under day headers, page by page. */
@RunWith(RobolectricTestRunner.class)
public class RopeRecordsTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestAccount.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 300 times, each time advancing the main looper 50 ms and sleeping 25 ms, which
     * is at most 15 s of the looper's clock. The last assertTrue tests once more, so a condition
     * that turns true on the final step still passes.
     */
    private static void awaitTrue(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Every record lasts 60 seconds and burns 5 calories; only its start and count vary.
     */
    private static RopeHistoryData record(long start, int count) {
        RopeHistoryData d = new RopeHistoryData();
        d.setTimestamp(start);
        d.setTotalCount(count);
        d.setSportTime(60);
        d.setTotalCalorie(5);
        return d;
    }

    /** Fifteen records of yesterday (100 jumps each) and one of today (50), synced from the rope. */
    private static long syncSixteenRecords() throws Exception {
        // 10:00 yesterday in the device's zone. With records spaced 2 minutes apart, the fifteen
        // run from 10:00 to 10:28, all on that day.
        long yesterday = LocalDate.now().minusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<RopeHistoryData> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add(record(yesterday + i * 120_000L, 100));
        }
        // The one record of today, at the current time, holds 50 jumps.
        list.add(record(System.currentTimeMillis(), 50));
        RopeViewModel sync = new RopeViewModel(RuntimeEnvironment.getApplication());
        sync.uploadRopeRecord(list);
        // An upload status of 1 is taken as the upload having finished.
        awaitTrue(() -> Integer.valueOf(1).equals(sync.uploadStatus.getValue()));
        return yesterday;
    }

    @Test
    public void recordsScreenShowsTotalsAndDayGroupedPages() throws Exception {
        TestAccount.signIn();
        long yesterday = syncSixteenRecords();

        RopeRecordsActivity screen = Robolectric.buildActivity(RopeRecordsActivity.class).setup().get();
        RopeRecordAdapter adapter = (RopeRecordAdapter) ((RecyclerView) screen.findViewById(R.id.rv_records)).getAdapter();
        awaitTrue(() -> !adapter.records.isEmpty());
        // 1550 is 15 records of 100 jumps plus the 50 of today.
        awaitTrue(() -> "1550".contentEquals(((TextView) screen.findViewById(R.id.tv_total_count)).getText()));
        // 16 matches the sixteen records of 60 seconds each, 960 s or 16 minutes.
        assertEquals("16", ((TextView) screen.findViewById(R.id.tv_duration)).getText().toString());

        // Page 1 (15): today's header and record, then yesterday's header and 14 of its records.
        List<RopeRecord> rows = adapter.records;
        // 17 rows are 15 records plus 2 day headers: today's header and record first, then
        // yesterday's header and its 14 newest.
        assertEquals(17, rows.size());
        assertTrue(rows.get(0).isParent());
        assertEquals(50, rows.get(1).getTotal());
        assertTrue(rows.get(2).isParent());
        // Yesterday's newest record is i = 14, at 10:28.
        assertEquals(yesterday + 14 * 120_000L, rows.get(3).getTimeStamp());

        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Load-more adds the one record left, yesterday's oldest.
        awaitTrue(() -> adapter.records.size() > 17);
        // The last row is i = 0, timed exactly at the yesterday value.
        assertEquals(yesterday, rows.get(rows.size() - 1).getTimeStamp());
    }
}
