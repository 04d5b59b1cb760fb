/*
 * Drives the favourite toggle of the self-selected detail page against a local backend, and checks
 * that the server keeps the state. Each test starts a server and signs in first, and stops the
 * server afterwards. open builds the page from a Gson-serialised selection, then idles so the
 * page's favourite query can answer. idleUntil polls a condition while it lets background work and
 * the main looper advance. The test adds the favourite, reopens the same selection to see it
 * recognised with the same id, removes it, and opens the selection once more to see it gone.
 */
package com.welraria.comb.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.comb.activity.SelfSelectedDetailActivity;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.param.ExerciseProject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** A self-selected set of projects is added to the favourites, recognised there when reopened, and removed. */
@RunWith(RobolectricTestRunner.class)
public class SelfSelectedFavouriteTest {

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

    /**
     * Alternates a 50 ms advance of the main looper's clock with a 25 ms real sleep, so callbacks
     * posted from network threads can land. It stops early once done holds, or after rounds tries,
     * and never fails itself, so the caller's assertion reports the timeout; 200 rounds is at most
     * about 5 s of real time.
     */
    private static void idleUntil(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The page as the project picker opens it with its selection. */
    private static SelfSelectedDetailActivity open(List<ExerciseProject> selection) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfSelectedDetailActivity.class)
                .putExtra("componentsList", new Gson().toJson(selection));
        SelfSelectedDetailActivity page = Robolectric.buildActivity(SelfSelectedDetailActivity.class, intent).setup().get();
        // A condition that never holds runs all 30 rounds, a fixed wait of about 750 ms real time
        // and 1.5 s of looper time.
        idleUntil(() -> false, 30); // lets the favourite list answer
        return page;
    }

    @Test
    public void favouriteToggleIsKeptOnTheServer() throws Exception {
        List<ExerciseProject> all = TestAccount.await(new SelectProjectViewModel(RuntimeEnvironment.getApplication()).projects);
        // The first two projects; every open gets this same list, so the server can match the
        // reopened selection to the stored favourite.
        List<ExerciseProject> selection = all.subList(0, 2);

        SelfSelectedDetailActivity page = open(selection);
        assertFalse(page.collected);
        page.updateCollection();
        idleUntil(() -> page.collected, 200);
        assertTrue(page.collected);

        SelfSelectedDetailActivity reopened = open(selection);
        assertTrue(reopened.collected);
        // Matching collection ids show that the reopened page found the stored favourite and did
        // not make a new one.
        assertEquals(page.collectionId, reopened.collectionId);
        reopened.updateCollection();
        idleUntil(() -> !reopened.collected, 200);
        assertFalse(reopened.collected);

        // A third, fresh page shows that the removal reached the server, not just the collected
        // field of the reopened page.
        assertFalse(open(selection).collected);
    }
}
