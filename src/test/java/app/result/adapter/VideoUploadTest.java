/*
 * Checks how VideoUploadAdapter uploads local project videos against a local BackendServer. Each
 * test uploads a record, then builds VideoProjectDetail items that point at temporary mp4 files
 * and hands them to the adapter with setItems. It then idles the looper until the watched item
 * reaches upload state 2 or -1. A 4-second project stays at state 0 and a 5-second one reaches 2.
 * With the server stopped, the item ends at -1.
 */
package app.result.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.welraria.client.SportSession;
import com.welraria.client.TestAccount;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.data.bean.Norberio;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.ProjectFinishDetail;
import com.welraria.train.response.VideoProjectDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.BackendServer;

/** The video result page's upload of a record's local project videos: long enough ones are sent, short ones kept back. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    private BackendServer server;
    private Norberio child;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        child = TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A record put on the server by the uploading screen, whose videos the page then sends. */
    private static GetSportRecordInfoAIResult uploadedRecord() throws InterruptedException {
        return new Gson().fromJson(SportSession.result(SportSession.upload(SportSession.record(80, "SQUAT"),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder())), GetSportRecordInfoAIResult.class);
    }

    /** A project of the record's result with its local video, as SportResultVideoPresenter.buildProjectDetails makes it. */
    private VideoProjectDetail project(GetSportRecordInfoAIResult record, int number, int seconds) throws Exception {
        // The JSON sets exerciseTime in seconds and the video's project code and number. The
        // number tells apart two projects of the same record.
        ProjectFinishDetail finish = new Gson().fromJson("{\"name\":\"SQUAT\",\"exerciseTime\":" + seconds
                + ",\"exerciseProjectVideo\":{\"projectCode\":\"SQUAT\",\"number\":" + number + "}}", ProjectFinishDetail.class);
        VideoProjectDetail detail = new VideoProjectDetail(finish);
        File video = File.createTempFile("squat", ".mp4");
        // A few bytes are written so the file exists and is not empty.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        detail.setLocalVideoUrl(video.getPath());
        detail.setNorberioId(child.getId());
        detail.setExerciseRecordId(record.getExerciseRecordId());
        return detail;
    }

    @Test
    public void localVideosOfFiveSecondsOrMoreAreUploaded() throws Exception {
        GetSportRecordInfoAIResult record = uploadedRecord();
        VideoProjectDetail longEnough = project(record, 1, 5);
        // The 5 and 4 seconds sit on either side of the cut-off: 5 is sent, 4 is kept back.
        VideoProjectDetail tooShort = project(record, 2, 4);
        // The callback is left empty because the test reads each item's upload state directly.
        VideoUploadAdapter adapter = new VideoUploadAdapter(d -> { });
        adapter.setItems(List.of(longEnough, tooShort));
        // Only longEnough is waited on. tooShort is checked afterwards and is expected to still be
        // at 0.
        for (int i = 0; i < 200 && longEnough.getUploadState() != 2 && longEnough.getUploadState() != -1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(2, longEnough.getUploadState());
        assertEquals(0, tooShort.getUploadState());
    }

    @Test
    public void uploadThatCannotReachTheServerIsMarkedFailed() throws Exception {
        GetSportRecordInfoAIResult record = uploadedRecord();
        VideoProjectDetail other = project(record, 1, 30);
        // The server is stopped before setItems, so the upload cannot connect and must end in the
        // failed state.
        server.stop();
        VideoUploadAdapter adapter = new VideoUploadAdapter(d -> { });
        adapter.setItems(List.of(other));
        for (int i = 0; i < 200 && other.getUploadState() != 2 && other.getUploadState() != -1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(-1, other.getUploadState());
        // Restarting puts a running server back in the field for stopServer to stop after the
        // test.
        server = TestAccount.startServer();
    }
}
