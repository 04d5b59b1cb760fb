/*
 * Tests LeagueDetailViewModel against a local BackendServer with a signed-in child. Opening a
 * single project resends failed league video uploads from the Room upload cache, but only those of
 * the signed-in child, and the warning shows only until it is marked read. failedVideo first
 * uploads a finished league squat through UploadingViewModel to get a real exercise record id,
 * then stores a failed cache row for a small temp video. failedNow reads the failed rows back.
 * Each DAO call goes through offMain, and idle advances the main looper while real time passes for
 * background work.
 */
package com.welraria.league.viewmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.league.bean.LeagueBean;
import com.welraria.league.bean.LeagueSingleBean;
import com.welraria.league.bean.LeagueUploadVideoRequest;
import com.welraria.league.resopnse.LeagueUploadResult;
import com.welraria.report.LeagueUploadingTest;
import com.welraria.report.UploadingViewModel;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.train.db.FileUploadingCache;
import com.welraria.train.db.ISportUploadCacheDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import dao.DaoLocator;
import server.BackendServer;

/** The league project page: its one-time warning, and the retry of league videos that failed to upload. */
@RunWith(RobolectricTestRunner.class)
public class LeagueDetailTest {

    private BackendServer server;
    private String childId;

    @Before
    public void startServer() throws Exception {
        server = TestAccount.startServer();
        childId = TestAccount.signIn().getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Room refuses the main thread. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // get() blocks the test thread until the DAO call ends, and rethrows any failure as an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static Intent projectPage() {
        // The league id matches the one finishedLeagueSquat uploads under, so the page and the
        // cached video belong to one league.
        LeagueBean bean = new LeagueBean();
        bean.setLeagueId("league-2026");
        bean.setProjectType(LeagueBean.PROJECT_TYPE_SINGLE);
        bean.setCompetitionType(LeagueBean.EXE_TYPE_RACE);
        bean.setSportId("p-squat");
        // The page reads its project as Gson JSON of a LeagueSingleBean under the "project" extra,
        // in the form parseSingle is given it.
        return new Intent().putExtra("project", new Gson().toJson(new LeagueSingleBean(bean, new ExerciseProject())));
    }

    /** A failed video cache entry of this child's uploaded league record, as LeagueVideoUploader keeps it. */
    private FileUploadingCache<?, ?> failedVideo(String norberioId) throws Exception {
        UploadingViewModel uploading = new UploadingViewModel(RuntimeEnvironment.getApplication());
        uploading.parse(LeagueUploadingTest.finishedLeagueSquat(80));
        // The exercise record id comes from the server's upload result, so the resend targets a
        // record the server has.
        LeagueUploadResult result = new Gson().fromJson(TestAccount.await(uploading.events.resultData), LeagueUploadResult.class);
        // The first test checks that this temp file is deleted once the resend succeeds.
        File video = File.createTempFile("league", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LeagueUploadVideoRequest request = new LeagueUploadVideoRequest();
        request.setLeagueId("league-2026");
        request.setNorberioId(norberioId);
        request.setExerciseRecordId(result.getExerciseRecordId());
        request.setProjectNumber(1);
        request.setVideoPath(video.getPath());
        FileUploadingCache<Object, LeagueUploadVideoRequest> cache = new FileUploadingCache<>();
        cache.setTimeStamp(System.currentTimeMillis());
        cache.setBody(request);
        cache.setBodyString(new Gson().toJson(request));
        // With this state code and retry count, queryFileUploadFailedCache returns the row: the
        // second test finds exactly one failed row.
        cache.setStateCode(1002);
        cache.setRetryCount(1);
        offMain(() -> {
            DaoLocator.getDao(ISportUploadCacheDao.class).insertUploadingFileCache(cache);
            return null;
        });
        return cache;
    }

    private static List<FileUploadingCache> failedNow() throws Exception {
        return offMain(() -> DaoLocator.getDao(ISportUploadCacheDao.class).queryFileUploadFailedCache());
    }

    /**
     * Each round advances 50 ms of looper time and sleeps 25 ms of real time.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void openingTheProjectPageSendsTheFailedVideoAgain() throws Exception {
        FileUploadingCache<?, ?> cache = failedVideo(childId);
        File video = new File(((LeagueUploadVideoRequest) cache.getBody()).getVideoPath());
        LeagueDetailViewModel detail = new LeagueDetailViewModel(RuntimeEnvironment.getApplication());
        detail.parseSingle(projectPage());
        // Waiting for the project result first ensures parseSingle has run before the cache is
        // polled.
        assertNotNull(TestAccount.await(detail.singleResultLiveData));
        // Polls for up to 100 rounds while any failed row remains.
        for (int i = 0; i < 100 && !failedNow().isEmpty(); i++) {
            idle(1);
        }
        assertTrue(failedNow().isEmpty());
        // A successful resend both clears the failed row and removes the local video file.
        assertFalse(video.exists());
    }

    @Test
    public void anotherExercisersFailedVideoIsLeftAlone() throws Exception {
        failedVideo("someone-else");
        LeagueDetailViewModel detail = new LeagueDetailViewModel(RuntimeEnvironment.getApplication());
        detail.parseSingle(projectPage());
        // Forty rounds give about 2 s of looper time for a resend that must not happen.
        idle(40);
        assertEquals(1, failedNow().size());
    }

    @Test
    public void warningIsShownUntilReadForThatExerciser() throws Exception {
        LeagueDetailViewModel detail = new LeagueDetailViewModel(RuntimeEnvironment.getApplication());
        detail.checkWarningState();
        assertTrue(detail.warningEvent.pending.get());
        detail.setHasReadWaring();
        // A fresh view model that no longer raises the warning shows the read mark outlives the
        // instance that set it.
        LeagueDetailViewModel again = new LeagueDetailViewModel(RuntimeEnvironment.getApplication());
        again.checkWarningState();
        assertFalse(again.warningEvent.pending.get());
    }
}
