package com.welraria.rope.activity;

import static com.welraria.rope.RopeUser.runUntil;
import static com.welraria.rope.RopeUser.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welraria.client.TestAccount;
import com.welraria.rope.R;
import com.welraria.rope.RopeUser;
import com.welraria.rope.bean.GetRopeHistoryResponse;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.fragment.CountRopeFragment;
import com.welraria.rope.viewmodel.RopeRecordViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/** A count-mode rope session from the rope page: the rope ends it at the target, and it is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RopeSportTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void countSessionEndsAtTheTargetAndIsUploaded() throws Exception {
        View page = RopeUser.connectRope();
        RopeUser.startSession(page, R.id.sport_third_entry, CountRopeFragment.class, R.id.btn_start_stop);
        // The default target of 200 jumps, at the data file's 3 a second: 67 seconds.
        runUntil(() -> "200".equals(text(page, R.id.count_text)), Duration.ofSeconds(90));

        RopeRecordViewModel records = new RopeRecordViewModel(RuntimeEnvironment.getApplication());
        records.getRopeSportRecord(1, 15);
        GetRopeHistoryResponse history = TestAccount.await(records.ropeHistory);
        assertEquals(1, history.getItems().size());
        RopeRecord uploaded = history.getItems().get(0);
        assertEquals(200, uploaded.getTotal());
        assertEquals(67, uploaded.getTime());
        // Runs of 50 jumps (the data file's), 5 kcal a hundred jumps.
        assertEquals(50, uploaded.getMaxCSkip());
        assertEquals(10, uploaded.getCalorie());
    }
}
