/*
 * Exercises AddFeedbackViewModel against a local backend that is started and signed in before each
 * test and stopped after it. Feedback text with one attached file must produce a true
 * submitResult. Empty text with no files must show a toast other than the success text and leave
 * submitResult unset.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import server.BackendServer;

/** Feedback: text and a picture sent as the feedback form, an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class AddFeedbackViewModelTest {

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

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // Three bytes are enough for an attachment; the content is not a valid PNG.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        AddFeedbackViewModel feedback = new AddFeedbackViewModel(RuntimeEnvironment.getApplication());
        feedback.addFeedback("The rope does not connect", Collections.singletonList(picture));
        assertTrue(TestAccount.await(feedback.submitResult));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        AddFeedbackViewModel feedback = new AddFeedbackViewModel(RuntimeEnvironment.getApplication());
        feedback.addFeedback("", Collections.emptyList());
        // Polls up to 200 times, each time advancing the looper 50 ms and sleeping 25 ms, until
        // any toast has been shown.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The server's refusal, not the success toast "提交成功".
        assertNotEquals("\u63d0\u4ea4\u6210\u529f", ShadowToast.getTextOfLatestToast());
        // A refused submission never sets submitResult.
        assertNull(feedback.submitResult.getValue());
    }
}
