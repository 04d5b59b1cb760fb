package com.welraria.comb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.welraria.client.TestAccount;
import com.welraria.comb.viewmodel.CombinationViewModel;
import com.welraria.sport.R;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.impl.record.ExerciseRecorder;
import com.welraria.sport.impl.record.IRecordDao;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import dao.DaoLocator;
import server.BackendServer;

/** The hand-games combination: the pose stand-in's hands touch the points, the sums and the moles. */
@RunWith(RobolectricTestRunner.class)
public class HandGamesSessionTest {

    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        System.setProperty("welraria.pose.sample", "src/test/resources/pose/hands_sweep.txt");
        server = TestAccount.startServer();
        TestAccount.signIn();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("welraria.pose.sample");
    }

    private static Intent started(Activity page) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    @Test
    public void eachGameScoresTheHandsTouchesIntoTheRecord() throws Exception {
        ExerciseCombination games = null;
        for (ExerciseCombination combination : TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations)) {
            games = "c-games".equals(combination.getId()) ? combination : games;
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficialCombinationDetailActivity.class)
                .putExtra("officialCombination", new Gson().toJson(games))
                .putExtra("isFromCollections", false);
        OfficialCombinationDetailActivity page = Robolectric.buildActivity(OfficialCombinationDetailActivity.class, open).setup().get();
        page.binding.startButton.performClick();
        SportAiModeActivity sport = Robolectric.buildActivity(SportAiModeActivity.class, started(page)).setup().get();

        Dialog feel = null;
        for (int i = 0; i < 2400 && feel == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Dialog latest = ShadowDialog.getLatestDialog();
            feel = latest != null && latest.isShowing() && latest.findViewById(R.id.feel_radio_group) != null ? latest : null;
        }
        assertNotNull("the games never reached the feel dialog", feel);
        feel.findViewById(R.id.rb_normal).performClick();

        Intent result = started(sport);
        assertEquals("com.welraria.uploading", result.getAction());
        ExerciseRecord record = new Gson().fromJson(result.getStringExtra("sport_result"), ExerciseRecord.class);
        Map<String, ExerciseRecord.ProjectRecord> sections = new HashMap<>();
        for (ExerciseRecord.ProjectRecord section : record.getSections()) {
            sections.put(section.code + section.type, section);
        }
        // Bonus points score plus, each counted: the hands touched some.
        assertTrue(sections.get("TOUCH_POINTSEXERCISE").count > 0 && record.getQualityScore() > 0);
        assertTrue(sections.containsKey("QUICK_SUMSEXERCISE") && sections.containsKey("WHACK_A_MOLEEXERCISE"));
        // A sum's answer or a mole scores plus or minus (a wrong answer, a purple mole); the stored record keeps each touch's score.
        List<ExerciseRecorder> stored = Executors.newSingleThreadExecutor().submit(() -> DaoLocator.getDao(IRecordDao.class).getAllRecord()).get();
        for (ProjectRecorder section : stored.get(stored.size() - 1).getSections()) {
            if ("EXERCISE".equals(section.getType())) {
                assertFalse(section.getCode() + " scored no touch", section.getScores().isEmpty());
            }
        }
    }
}
