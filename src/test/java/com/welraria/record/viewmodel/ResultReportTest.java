package com.welraria.record.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welraria.client.Screens;
import com.welraria.client.SportSession;
import com.welraria.client.TestAccount;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.record.activity.SportChallengeMvvmActivity;
import com.welraria.record.activity.SportResultActivity;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/** The result screen of an uploaded record and its "Report" button: the concise report fetched and shown with score and level. */
@RunWith(RobolectricTestRunner.class)
// ARouter starts activities from the application of the first test of the JVM, so the test that
// follows a navigation runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResultReportTest {

    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The result JSON the uploading screen hands to the result screen, for a record of that score out of 100. */
    private static String uploaded(double score) throws InterruptedException {
        ExerciseRecord record = SportSession.record(score, "SQUAT");
        record.getSections().get(0).setFinishRate(1);
        record.setFeedBack("SO_SO"); // the session's closing Feel page
        return SportSession.result(SportSession.upload(record,
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder()));
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** Opens the record's result screen and taps Report; returns the report page it opens. */
    private static SportResultActivity report(String resultJson) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SportChallengeMvvmActivity.class)
                .putExtra("sportResultInfoStr", resultJson);
        SportChallengeMvvmActivity result = Robolectric.buildActivity(SportChallengeMvvmActivity.class, open).setup().get();
        for (int i = 0; i < 200 && !result.binding.btnReport.hasOnClickListeners(); i++) {
            idle(1); // the button is wired once the result is bound
        }
        Screens.tap(result.binding.btnReport);
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle(1);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no report opened", next);
        assertEquals(SportResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SportResultActivity.class, next).setup().get();
    }

    @Test
    public void byTheReportButtonTheUploadedScoreAndLevelAreShown() throws Exception {
        String json = uploaded(85);
        assertEquals(85.0, new Gson().fromJson(json, GetSportRecordInfoAIResult.class).getQualityScore(), 0.001);

        SportResultActivity report = report(json);
        assertEquals("85", report.binding.tvScore.getText().toString());
        assertEquals("S", report.binding.tvScoreLevel.getText().toString());
        // The session's Feel of SO_SO shows as suitable, with its own icon.
        assertEquals(report.getString(com.welraria.record.R.string.string_suitable), report.binding.tvFeel.getText().toString());
        assertEquals(com.welraria.record.R.mipmap.icon_sport_feel_normal, shadowOf(report.binding.ivFeel.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void levelOfEightyOfAHundredIsA() throws Exception {
        // The report page opened as the router opens it (see the class note on ARouter).
        GetSportRecordInfoAIResult result = new Gson().fromJson(uploaded(80), GetSportRecordInfoAIResult.class);
        SportChallengeViewModel model = new SportChallengeViewModel(RuntimeEnvironment.getApplication());
        model.getExerciseResultConcise(result.getNorberioId(), result.getExerciseRecordId(), result.getExerciseDate());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SportResultActivity.class)
                .putExtra("sportResultInfoStr", new Gson().toJson(TestAccount.await(model.sportRecordInfo)));
        SportResultActivity report = Robolectric.buildActivity(SportResultActivity.class, open).setup().get();
        assertEquals("80", report.binding.tvScore.getText().toString());
        assertEquals("A", report.binding.tvScoreLevel.getText().toString());
    }

    @Test
    public void recordRatedAShowsTheAStyle() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SportChallengeMvvmActivity.class)
                .putExtra("sportResultInfoStr", uploaded(85));
        SportChallengeMvvmActivity result = Robolectric.buildActivity(SportChallengeMvvmActivity.class, open).setup().get();
        for (int i = 0; i < 200 && result.binding.tvRating.getText().length() == 0; i++) {
            idle(1);
        }
        assertEquals("A", result.binding.tvRating.getText().toString());
        assertEquals(result.getResources().getColor(com.welraria.record.R.color.color_text_score_level_a),
                result.binding.tvRating.getCurrentTextColor());
    }
}
