/*
 * Seeds the signed-in child's records on a local BackendServer with a two-project video-mode
 * record, and uploads a video for its first project through ExerciseApi. The test then walks the
 * app: the fourth tab, its records entry, the first day row and the video result screen. The
 * server is started inside the test and stopped in stopServer.
 */
package com.welraria.record.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.record.request.UploadExecVideoRequest;
import com.welraria.task.TaskFlow;
import com.welraria.user.R;
import com.welraria.user.RecordUploads;
import com.welraria.user.activity.SportRecordsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.api.ExerciseApi;
import app.network.RetrofitManager;
import server.BackendServer;

/** A video-mode record of two projects, opened from the Me tab's records, shows one row per project. */
@RunWith(RobolectricTestRunner.class)
public class VideoResultScreenTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void videoResultListsEachProject() throws Exception {
        server = TestAccount.startServer();
        String child = TestAccount.signIn().getId();
        // The record id comes from the record summary the server returned for the two-project
        // upload.
        String recordId = RecordUploads.twoByVideo(child, System.currentTimeMillis(), "SQUAT", "JUMPING_JACK")
                .getRecordSumary().getRecordId();
        File video = File.createTempFile("squat", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        UploadExecVideoRequest upload = new UploadExecVideoRequest(video);
        upload.setNorberioId(child);
        upload.setExerciseRecordId(recordId);
        // Project number 0 attaches the video to the first project, the squat.
        upload.setProjectNumber(0);
        // blockingFirst waits for the server's reply, so the video is stored before any screen
        // opens.
        RetrofitManager.getInstance().createService(ExerciseApi.class).uploadExerciseVideo(upload.createParts()).blockingFirst();

        MainActivity main = Screens.main();
        Screens.tap(main.findViewById(com.welraria.client.R.id.fourth));
        SportRecordsActivity records = Screens.clickOpens(main, R.id.rl_user_options_records, SportRecordsActivity.class);
        RecyclerView days = records.findViewById(R.id.rv_sport_records);
        // The day list fills asynchronously, so rows are awaited before the first one is clicked.
        TaskFlow.idleUntil(() -> days.getChildCount() > 0);
        SportResultVideoActivity result = Screens.clickOpens(days.getChildAt(0), SportResultVideoActivity.class);
        RecyclerView projects = result.findViewById(R.id.rv_item_list_result_video);
        TaskFlow.idleUntil(() -> projects.getChildCount() == 2);
        // Flushes bindings still queued after both rows were laid out, before their texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, projects.getAdapter().getItemCount());
        // Rows keep the record's project order and are numbered from 1: "1. SQUAT", then "2.
        // JUMPING_JACK".
        assertEquals("1. SQUAT", ((TextView) projects.getChildAt(0).findViewById(R.id.tv_name_video_list_item_result)).getText().toString());
        assertEquals("2. JUMPING_JACK", ((TextView) projects.getChildAt(1).findViewById(R.id.tv_name_video_list_item_result)).getText().toString());
    }
}
