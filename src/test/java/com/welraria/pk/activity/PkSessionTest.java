/*
 * Plays a PK from ChallengedDetailActivity through SportAiModeActivity to the upload intent, with
 * a BackendServer and a signed-in child set up for each test. signInWithAPoseSample writes a
 * trimmed pose sample to a temp file and points the welraria.pose.sample property at it, so the
 * session reads a set sequence of poses. stopServer clears the property again. The test uploads a
 * two-project record with score curves, starts the session from the challenge page's start button,
 * and checks the scores on the PK feel page and the record and upload param handed on.
 */
package com.welraria.pk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.welraria.client.Screens;
import com.welraria.client.SportScreens;
import com.welraria.client.SportSession;
import com.welraria.client.TestAccount;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.data.bean.Norberio;
import com.welraria.pk.bean.PkUploadingParam;
import com.welraria.sport.R;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.param.ScoreChange;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/**
 * A PK from the challenge page a share link opens: the challenged record's score curves replayed
 * against the challenger's session, which the pose sample drives, to the PK result and the upload intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PkSessionTest {

    private Norberio child;
    private BackendServer server;

    @Before
    public void signInWithAPoseSample() throws Exception {
        server = TestAccount.startServer();
        child = TestAccount.signIn();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Camera and storage permissions are granted up front, so no runtime permission request is
        // pending when the activities start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One full squat (score 93, 5 points), then standing: each project's session counts it once.
        List<String> lines = Files.readAllLines(Paths.get("stubs/cn/welraria/ai/pose_sample.txt"));
        List<String> sample = new ArrayList<>(lines.subList(0, 3 + 18));
        for (int i = 0; i < 200; i++) {
            sample.add(lines.get(3));
        }
        Path file = Files.createTempFile("pose", ".txt");
        Files.write(file, sample);
        System.setProperty("welraria.pose.sample", file.toString());
    }

    @After
    public void stopServer() {
        System.clearProperty("welraria.pose.sample");
        server.stop();
    }

    /**
     * Attaches a score curve to a section: its score, comma-separated points, a 500 ms interval
     * and a 4000 ms total.
     */
    private static ExerciseRecord.ProjectRecord curve(ExerciseRecord.ProjectRecord section, double score, String points) {
        ScoreChange change = new ScoreChange();
        change.setScore(score);
        change.setContent(points);
        change.setIntervalTimeInMils(500);
        change.setTotalTimeInMils(4000);
        section.setScoreChange(change);
        return section;
    }

    @Test
    public void sessionAgainstTheChallengedCurvesEndsInAWin() throws Exception {
        // The challenged record: squat origin score 6 (x met 5 = 30), jumping jack 4 (x met 8 = 32).
        ExerciseRecord challenged = SportSession.record(62, "SQUAT", "JUMPING_JACK");
        curve(challenged.getSections().get(0), 6, "1,3,5,6");
        curve(challenged.getSections().get(1), 4, "1,2,4");
        // The challenged record is uploaded with flavor 6; its record id is kept to check the PK's
        // recipient at the end.
        GetSportRecordInfoAIResult kept = new Gson().fromJson(SportSession.result(SportSession.upload(challenged,
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).setPlanName("Legs").builder())), GetSportRecordInfoAIResult.class);

        // The share link hands the challenged exerciser's id to the challenge page.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), ChallengedDetailActivity.class)
                .putExtra("KEY_PK_SHARE_ID", child.getId());
        ChallengedDetailActivity page = Robolectric.buildActivity(ChallengedDetailActivity.class, link).setup().get();
        // Waits up to 20 rounds until the start button has a listener, which means the page has
        // its data bound.
        SportScreens.runUntil("the start button", 20, page.binding.startButton::hasOnClickListeners);
        Screens.tap(page.binding.startButton);
        // The session is built from the intent the page started, so it carries what the challenge
        // page set up.
        SportAiModeActivity sport = Robolectric.buildActivity(SportAiModeActivity.class, SportScreens.openedBy(page)).setup().get();

        // Both projects (one squat each: 5 x 5 + 5 x 8 = 65) against the curves' 62, to the PK feel page.
        SportScreens.runUntil("the PK feel page", 150, () -> sport.findViewById(R.id.lottie_result_bg) != null);
        View feel = sport.findViewById(R.id.container);
        // 5 x 5 + 5 x 8 = 65 for the challenger against 62 from the curves, so the challenger's
        // score is the higher.
        assertEquals("65", ((TextView) feel.findViewById(R.id.tv_my_score)).getText().toString());
        assertEquals("62", ((TextView) feel.findViewById(R.id.tv_other_score)).getText().toString());

        // A win ends with the confetti, then the record goes to the uploading screen.
        LottieAnimationView confetti = feel.findViewById(R.id.lottie_confetti);
        Intent result = SportScreens.openedBy(sport);
        assertNotNull(confetti.getComposition());
        assertEquals("com.welraria.uploading", result.getAction());
        ExerciseRecord record = new Gson().fromJson(result.getStringExtra("sport_result"), ExerciseRecord.class);
        // The record handed to uploading carries the session's 65 as its quality score.
        assertEquals(65, record.getQualityScore(), 0);
        // Its own curve, for the next challenger: the squat's 5 points.
        assertEquals("SQUAT", record.getSections().get(0).getCode());
        assertEquals(5, record.getSections().get(0).getScoreChange().getScore(), 0);
        Map<?, ?> custom = new Gson().fromJson(result.getStringExtra("sport_custom_data"), Map.class);
        PkUploadingParam upload = new Gson().fromJson((String) custom.get("key_upload_param"), PkUploadingParam.class);
        // The PK upload param carries flavor 2, unlike the 6 the challenged record was uploaded
        // with.
        assertEquals(2, upload.getFlavor());
        // The recipient record id ties this PK to the challenged record uploaded above.
        assertEquals(kept.getExerciseRecordId(), upload.getRecipient().getRecipientRecordId());
    }
}
