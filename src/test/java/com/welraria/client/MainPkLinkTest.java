/*
 * The test opens MainActivity through the launcher with a VIEW link of type AIPK and share id
 * "share-7". It closes the version dialog, guide and operation popup, then expects
 * ChallengedDetailActivity to receive that share id.
 */
package com.welraria.client;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.welraria.client.activity.MainActivity;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A PK share link reaches the challenge page through the Home tab's popup chain. */
@RunWith(RobolectricTestRunner.class)
public class MainPkLinkTest {

    @Rule
    public final ExternalResource signedIn = MainScreen.signedIn();

    @Test
    public void pkShareLinkReachesTheChallenge() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welraria://open?type=AIPK&shareId=share-7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        MainActivity main = MainScreen.openMain(link).get();
        MainScreen.drainStartedActivities();
        // The challenge screen is awaited only after the popup chain has been closed.
        MainScreen.runChainPastPopup(main);
        Intent challenge = MainScreen.awaitStarted("ChallengedDetailActivity");
        assertEquals("share-7", challenge.getStringExtra("KEY_PK_SHARE_ID"));
    }
}
