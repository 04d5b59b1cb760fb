/*
 * Builds the intent a finished league squat arrives with, runs LeagueUploadingActivity on it
 * against a BackendServer, and captures the LeagueRankDialog intent the screen starts.
 * finishedLeagueSquat and uploadAndOpenRank are public and static, and the league WebView and
 * detail tests reuse them. Both rely on the caller having started a server and signed in. This
 * class's own tests check the rank in the intent's result JSON and what the dialog shows,
 * including after a lower retry.
 */
package com.welraria.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welraria.client.TestAccount;
import com.welraria.league.R;
import com.welraria.league.activity.LeagueRankDialog;
import com.welraria.league.bean.LeagueUploadingParam;
import com.welraria.league.resopnse.LeagueRank;
import com.welraria.league.resopnse.LeagueUploadResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

/** A finished league exercise uploaded by the league uploading screen, then its rank shown. */
@RunWith(RobolectricTestRunner.class)
public class LeagueUploadingTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        TestAccount.routeFromThisApplication();
        server = TestAccount.startServer();
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The intent the sport SDK fires when a league project started from LeagueProjectDetailActivity
     * ends: the param that page builds, and a one-project squat record of the given score.
     */
    public static Intent finishedLeagueSquat(double score) {
        // The record ends now and starts 60 000 ms earlier, matching its exerciseTime of 60.
        long end = System.currentTimeMillis();
        JsonObject section = new JsonObject();
        section.addProperty("type", "EXERCISE");
        section.addProperty("code", "SQUAT");
        section.addProperty("name", "深蹲");
        section.addProperty("countType", "COUNT");
        section.addProperty("actualNumber", 20);
        // The score is out of a fullScore of 100, set alike on the section and on the record.
        section.addProperty("qualityScore", score);
        section.addProperty("fullScore", 100.0);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonArray projects = new JsonArray();
        projects.add("SQUAT");
        JsonObject record = new JsonObject();
        record.addProperty("startTime", end - 60_000);
        record.addProperty("endTime", end);
        record.addProperty("exerciseTime", 60);
        record.addProperty("calorie", 5);
        record.addProperty("qualityScore", score);
        record.addProperty("fullScore", 100.0);
        record.addProperty("mode", "AIMODE");
        record.add("projects", projects);
        record.add("sections", sections);
        // League id, sport index and stage index are the values the WebView test later finds in
        // the gotoRankPage message.
        LeagueUploadingParam param = new LeagueUploadingParam.Builder()
                .setFrom(1)
                .setFlavor(3)
                .setLeagueId("league-2026")
                .setSportIndex(0)
                .setStageIndex(0)
                .setDayOfPlanName("深蹲")
                .builder();
        Map<String, String> custom = new HashMap<>();
        // The param is stored as a JSON string inside the JSON map, so readers must parse it
        // twice.
        custom.put("key_upload_param", new Gson().toJson(param));
        return new Intent("com.welraria.league.uploading")
                .putExtra("sport_result", record.toString())
                .putExtra("sport_custom_data", new Gson().toJson(custom));
    }

    /** Runs the uploading screen on the finished exercise and returns the rank screen it opens. */
    public static Intent uploadAndOpenRank(Intent finished) throws InterruptedException {
        // Setting the class makes the intent explicit, so it reaches LeagueUploadingActivity
        // whatever its action is.
        finished.setClass(RuntimeEnvironment.getApplication(), LeagueUploadingActivity.class);
        Robolectric.buildActivity(LeagueUploadingActivity.class, finished).setup();
        Intent rank = null;
        // Polls up to 200 rounds, 50 ms of looper time and 25 ms of real sleep each, and returns
        // null if no rank screen opened.
        for (int i = 0; i < 200 && rank == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity consumes each intent, so activities other than the rank
            // dialog are dropped here.
            if (next != null && LeagueRankDialog.class.getName().equals(next.getComponent().getClassName())) {
                rank = next;
            }
            Thread.sleep(25);
        }
        return rank;
    }

    @Test
    public void leagueExerciseIsRankedAndTheRankScreenShowsIt() throws Exception {
        Intent rankIntent = uploadAndOpenRank(finishedLeagueSquat(80));
        assertNotNull("no rank screen opened", rankIntent);
        LeagueRank rank = new Gson().fromJson(rankIntent.getStringExtra("key_league_report_result"),
                LeagueUploadResult.class).getLeagueRank();
        assertEquals("league-2026", rank.getLeagueId());
        // The first upload under the league ranks first, with 1 as the rank.
        assertEquals(Integer.valueOf(1), rank.getRank());

        LeagueRankDialog screen = Robolectric.buildActivity(LeagueRankDialog.class, rankIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_rank)).getText().toString());
        // The dialog shows the first high score as an integer, so 80.0 is expected as "80".
        assertEquals(String.valueOf(rank.getFirstHighScore().intValue()),
                ((TextView) screen.findViewById(R.id.tv_first_score)).getText().toString());
    }

    @Test
    public void lowerRetryShowsTheBestBesideTheHistoryScore() throws Exception {
        // A score of 90 goes up first, so the later 50 is a lower retry.
        uploadAndOpenRank(finishedLeagueSquat(90));
        Intent rankIntent = uploadAndOpenRank(finishedLeagueSquat(50));

        LeagueRankDialog screen = Robolectric.buildActivity(LeagueRankDialog.class, rankIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After a lower retry, the second score's label reads as the history score.
        assertEquals(screen.getString(R.string.league_rank_dialog_history_score),
                ((TextView) screen.findViewById(R.id.tv_second_score_label)).getText().toString());
        // Both score fields show the best, 90, not the latest, 50.
        assertEquals("90", ((TextView) screen.findViewById(R.id.tv_first_score)).getText().toString());
        assertEquals("90", ((TextView) screen.findViewById(R.id.tv_second_score)).getText().toString());
    }
}
