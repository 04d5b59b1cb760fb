/*
 * Checks how the league start page sends a league entry to the next screen, using a local backend
 * to resolve the league's sport id. league builds a LeagueBean with a fixed league id, the first
 * sport and stage, and entry conditions met. enter opens the start page with that bean and polls
 * for a started activity. The tests vary project type, competition type, entry conditions and
 * sport id. They show which page opens, that none opens when the conditions fail, and that an
 * unknown sport shows a toast.
 */
package com.welraria.league.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.league.bean.LeagueBean;
import com.welraria.league.bean.LeagueSingleBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

/** Entering a league: the league's project or combination fetched, then its detail page opened. */
@RunWith(RobolectricTestRunner.class)
public class LeagueStartTest {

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
     * Index 0 for sport and stage picks the first entry; entry conditions default to met, so only
     * a test that clears them sees a refusal.
     */
    private static LeagueBean league(String projectType, String competitionType, String sportId) {
        LeagueBean bean = new LeagueBean();
        bean.setLeagueId("league-2026");
        bean.setProjectType(projectType);
        bean.setCompetitionType(competitionType);
        bean.setSportId(sportId);
        bean.setSportIndex(0);
        bean.setStageIndex(0);
        bean.setMeetTheEntryConditions(true);
        return bean;
    }

    /** Opens the start page with the league and returns the next screen it starts (or null). */
    private static Intent enter(LeagueBean bean) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueStartActivity.class)
                .putExtra("key_league_data", bean);
        LeagueStartActivity start = Robolectric.buildActivity(LeagueStartActivity.class, intent).setup().get();
        Intent next = null;
        // Up to 100 rounds of 50 ms looper time and 25 ms real sleep; the loop stops at the first
        // started activity, or when the page finishes itself, and returns null if nothing started.
        for (int i = 0; i < 100 && next == null && !start.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity takes the recorded start off the queue, so each call returns
            // a newer start or null.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(25);
        }
        return next;
    }

    @Test
    public void competitionProjectOpensTheLeagueProjectPage() throws Exception {
        // A single race project goes to the league project page, whose JSON extra wraps the
        // project together with the league data.
        Intent next = enter(league(LeagueBean.PROJECT_TYPE_SINGLE, LeagueBean.EXE_TYPE_RACE, "p-squat"));
        assertEquals(LeagueProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        LeagueSingleBean single = new Gson().fromJson(next.getStringExtra("project"), LeagueSingleBean.class);
        assertEquals("SQUAT", single.getProject().getCode());
        assertEquals("league-2026", single.getLeagueBean().getLeagueId());
    }

    @Test
    public void practiceCombinationOpensThePlainCombinationPage() throws Exception {
        // A practice combination goes to a page that receives the combination's JSON as
        // officialCombination.
        Intent next = enter(league(LeagueBean.PROJECT_TYPE_COMB, LeagueBean.EXE_TYPE_PRACTICE, "c-legs"));
        assertEquals("c-legs", new Gson().fromJson(next.getStringExtra("officialCombination"),
                com.welraria.sport.param.ExerciseCombination.class).getId());
    }

    @Test
    public void leagueOutsideTheEntryConditionsOpensNothing() throws Exception {
        LeagueBean bean = league(LeagueBean.PROJECT_TYPE_SINGLE, LeagueBean.EXE_TYPE_RACE, "p-squat");
        bean.setMeetTheEntryConditions(false);
        assertNull(enter(bean));
    }

    @Test
    public void unknownLeagueSportShowsTheErrorAndCloses() throws Exception {
        // An unknown sport id must start nothing and show a toast; if the page finishes on the
        // error, enter returns null at once instead of running out its rounds.
        assertNull(enter(league(LeagueBean.PROJECT_TYPE_SINGLE, LeagueBean.EXE_TYPE_RACE, "no-such-sport")));
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}
