/*
 * Checks that the hidden log upload sends the zipped logs and then deletes them. One server runs
 * for the class and the test signs in first. It writes a small file where the log zips are kept,
 * starts the upload, and drives the main looper until the success toast appears. It then checks
 * both the toast and that the file is gone.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.welraria.client.TestAccount;
import com.welraria.user.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.BackendServer;
import storage.AppPathProvider;

/** Other settings' hidden log upload: the zipped logs are uploaded and then removed. */
@RunWith(RobolectricTestRunner.class)
public class OtherViewModelTest {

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
    public void zippedLogsAreUploadedAndRemoved() throws Exception {
        TestAccount.signIn();
        Context context = RuntimeEnvironment.getApplication();
        // The file goes in the directory that AppPathProvider gives for log zips, which is where
        // prepareUploadLogFile is expected to find it.
        File zip = new File(AppPathProvider.getLogZipDir(context), "RELEASE_20260101_01_00_00.zip");
        // Creates the log zip directory first, since Files.write fails if the parent directory
        // does not exist.
        zip.getParentFile().mkdirs();
        // Writes only the four-byte ZIP local-header signature, so the file exists and starts like
        // a zip archive.
        Files.write(zip.toPath(), new byte[]{'P', 'K', 3, 4});
        new OtherViewModel(RuntimeEnvironment.getApplication()).prepareUploadLogFile(context);
        String done = context.getString(R.string.string_upload_log_success);
        // Each round moves the main looper on by 50 ms and sleeps 25 ms of real time so background
        // work can post its toast. The loop stops early once the success text shows, and gives up
        // after 200 rounds, about 5 s of real time.
        for (int i = 0; i < 200 && !done.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Asserted after the loop because the loop ends quietly on timeout, and this line is where
        // a missing toast fails the test.
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertFalse(zip.exists());
    }
}
