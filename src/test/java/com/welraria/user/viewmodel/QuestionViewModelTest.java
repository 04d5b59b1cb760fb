/*
 * Checks the helped or not helped vote on a question against a fresh server for each test. A vote
 * on a listed question should show no toast. A vote on an unknown question should show the
 * server's error message as a toast. The idle helper moves the main looper on in rounds so the
 * async replies can arrive.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welraria.client.TestAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

/** Common questions: the helped / did not help vote on one of them. */
@RunWith(RobolectricTestRunner.class)
public class QuestionViewModelTest {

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
     * Each round moves the main looper on by 50 ms of virtual time and sleeps 25 ms of real time.
     * For example, 20 rounds give about 1 s of looper time and 0.5 s of real time.
     */
    private static void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void voteOnAListedQuestionIsTaken() throws Exception {
        new QuestionDetailViewModel(RuntimeEnvironment.getApplication()).updateQuestionStatus("q-rope", true);
        // Success leaves nothing visible to wait for, so the test waits a fixed 20 rounds and then
        // checks that no toast appeared.
        idle(20);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteOnAnUnknownQuestionShowsTheServersMessage() throws Exception {
        new QuestionDetailViewModel(RuntimeEnvironment.getApplication()).updateQuestionStatus("q-none", false);
        // Polls one round at a time until any toast appears, up to 200 rounds.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(1);
        }
        // The expected text names the unknown question id, so the toast carries the server's
        // message unchanged.
        assertEquals("no such question: q-none", ShadowToast.getTextOfLatestToast());
    }
}
