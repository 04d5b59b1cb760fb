/*
 * Checks the media check run before a session, against the local server and only for the squat
 * project. Each test starts a server, signs in, finds squat among the server's projects and gets
 * the media manager through a bare activity. check() asks for squat's media and pumps the main
 * looper until Outcome records a finish, an error or a size warning. The tests cover a first
 * download followed by a check that finds the files already present, a warning-only result when
 * warnings are not ignored, and an error when the server is down.
 */
package com.welraria.sport.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.welraria.client.TestAccount;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.param.IResourceCallBack;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** The media check before a session: a project's video and audios downloaded from the server and found in the media DB. */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadTest {

    private BackendServer server;
    private ExerciseMediaResManager manager;
    private ExerciseProject squat;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        for (ExerciseProject p : TestAccount.await(new SelectProjectViewModel(RuntimeEnvironment.getApplication()).projects)) {
            // squat stays null if the server lists no SQUAT project.
            if ("SQUAT".equals(p.getCode())) {
                squat = p;
            }
        }
        // Android creates the okdownload AAR's provider (it hands OkDownload the context) at start;
        // Robolectric creates no provider by itself.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        manager = SportSdk.getInstance().getExerciseMediaManager(screen);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records the callbacks, the way the start buttons of the comb screens use them. */
    static final class Outcome implements IResourceCallBack {
        ResourceCollection finished;
        Throwable error;
        Long warning;
        Long toDownload;

        @Override
        public void onFinish(ResourceCollection collection) {
            finished = collection;
        }

        @Override
        public void onProcess(long done, long total) {
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onWarning(long bytes) {
            warning = bytes;
        }

        @Override
        public void onStartDownload(long bytes) {
            toDownload = bytes;
        }

        boolean ended() {
            return finished != null || error != null || warning != null;
        }
    }

    private Outcome check(boolean ignoreWarn) throws InterruptedException {
        MediaResParam param = new MediaResParam();
        List<ExerciseProject> projects = new ArrayList<>();
        projects.add(squat);
        param.setExerciseProjects(projects);
        param.setMediaType(511);
        param.setIgnoreWarn(ignoreWarn);
        Outcome outcome = new Outcome();
        manager.checkMediaRes(param, outcome);
        // Up to 300 rounds of 50 ms virtual and 25 ms real time.
        for (int i = 0; i < 300 && !outcome.ended(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return outcome;
    }

    @Test
    public void projectMediaIsDownloadedThenFoundOnDisk() throws Exception {
        Outcome first = check(true);
        // The message carries the error text, so a failure shows its cause.
        assertNull(String.valueOf(first.error), first.error);
        // A reported download size shows the files were fetched, not found on disk.
        assertNotNull(first.toDownload);
        IMediaRes video = first.finished.getTeachingVideo("SQUAT");
        assertNotNull(video);
        File file = new File(video.getLocalUrl());
        assertTrue(file.exists());
        // A file length equal to the size the server reported shows the download completed.
        assertEquals(video.getMediaResSize(), file.length());
        assertTrue(first.finished.getProjectDemonstrationAudios("SQUAT").size() > 0);

        // With the files present, even a check that does not ignore warnings finishes without a
        // size warning or a download.
        Outcome again = check(false);
        assertNull(again.toDownload);
        assertNull(again.warning);
        assertEquals(video.getLocalUrl(), again.finished.getTeachingVideo("SQUAT").getLocalUrl());
    }

    @Test
    public void withoutIgnoreWarnOnlyTheSizeIsReported() throws Exception {
        Outcome outcome = check(false);
        assertNotNull(outcome.warning);
        // The warning and onStartDownload report the same byte count, and the check stops without
        // finishing.
        assertEquals(outcome.toDownload, outcome.warning);
        assertNull(outcome.finished);
    }

    @Test
    public void serverDownEndsInError() throws Exception {
        // Stopped before the check, so the download requests cannot reach it.
        server.stop();
        Outcome outcome = check(true);
        assertNotNull(outcome.error);
        assertNull(outcome.finished);
        // A new server goes in the field, so the @After stop acts on a running one.
        server = TestAccount.startServer();
    }
}
