/*
 * Checks the honor screen's view model against a single local backend shared by the whole class.
 * After signing in, it fetches the medal details, expects exactly two leagues, and collects every
 * medal by id. The first and rope medals must carry a date, and the week medal must not.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.welraria.client.TestAccount;
import com.welraria.data.resultBody.GetNorberioMedalDetailsResult;
import com.welraria.data.resultBody.NorberioLeagueMedalDetailsListDTO;
import com.welraria.data.resultBody.NorberioMedalDetailsDTO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

/** The honour screen: the medals of every league, dated where the child's roll has earned them. */
@RunWith(RobolectricTestRunner.class)
public class MyHonorViewModelTest {

    /**
     * Static, because the class-level setup and teardown that start and stop it are static.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestAccount.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void medalsOfTheLeagueShowWhichAreEarned() throws Exception {
        TestAccount.signIn();
        MyHonorViewModel honor = new MyHonorViewModel(RuntimeEnvironment.getApplication());
        honor.getNorberioMedalDetails();
        GetNorberioMedalDetailsResult result = TestAccount.await(honor.medalDetails);
        assertEquals(2, result.getNorberioLeagueMedalDetailsList().size());
        // Medals from all leagues go into one map by id, so an id repeated across leagues keeps
        // its last entry.
        Map<String, NorberioMedalDetailsDTO> medals = new HashMap<>();
        for (NorberioLeagueMedalDetailsListDTO league : result.getNorberioLeagueMedalDetailsList()) {
            for (NorberioMedalDetailsDTO m : league.getNorberioMedalDetails()) {
                medals.put(m.getMedalId(), m);
            }
        }
        assertNotNull(medals.get("medal-first").getDate());
        assertNotNull(medals.get("medal-rope").getDate());
        // A medal not yet earned has no date.
        assertNull(medals.get("medal-week").getDate());
    }
}
