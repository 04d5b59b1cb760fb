/*
 * Each test builds a record with SportSession, passes it with an upload parameter to
 * UploadingViewModel.parse, and reads what the model publishes on events.resultData or
 * events.errorCode. It then checks the upload caches that SportSession.uploadCaches reports. A
 * fresh backend and signed-in child are set up before every test and the backend is stopped after
 * it. Flavor 6 with one project is sent as SINGLE, and flavor 4 with two projects is sent as MIX.
 * Flavor 9 and a record without sections end in local error codes, and an unreachable backend
 * leaves a cache entry for retry.
 */
package app.train.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welraria.client.SportSession;
import com.welraria.client.TestAccount;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.data.bean.Norberio;
import com.welraria.report.UploadingViewModel;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import server.BackendServer;

/** The upload of a finished free-training record from the uploading screen, and what is kept of it. */
@RunWith(RobolectricTestRunner.class)
public class RecordUploadTest {

    private BackendServer server;
    /**
     * The signed-in account; a successful upload must come back carrying its id.
     */
    private Norberio child;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        child = TestAccount.signIn();
    }

    @After
    public void stopServer() {
        // failedUploadIsKeptForRetry stops the backend itself and starts a new one at its end, so
        // there is always a running server to stop here.
        server.stop();
    }

    @Test
    public void singleProjectRecordIsUploadedAndItsResultShown() throws Exception {
        UploadingViewModel model = new UploadingViewModel(RuntimeEnvironment.getApplication());
        model.parse(SportSession.end(SportSession.record(80, "SQUAT"),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).setPlanName("Squat").builder()));

        // A null result fails the test, and the message then shows the error code the model
        // published instead.
        String json = TestAccount.await(model.events.resultData);
        assertNotNull("upload failed: " + model.events.errorCode.getValue(), json);
        GetSportRecordInfoAIResult result = new Gson().fromJson(json, GetSportRecordInfoAIResult.class);
        assertNotNull(result.getExerciseRecordId());
        assertEquals(child.getId(), result.getNorberioId());
        // The 80 given to SportSession.record comes back as the quality score 80.0, compared
        // within 0.001.
        assertEquals(80.0, result.getQualityScore(), 0.001);
        assertEquals("SQUAT", result.getProjects().get(0).getCode());

        // One successful upload leaves exactly one cache entry, with state code 1; its body is the
        // request JSON that was sent.
        List<SportUploadingCache> kept = SportSession.uploadCaches();
        assertEquals(1, kept.size());
        assertEquals(1, kept.get(0).getStateCode());
        assertTrue(kept.get(0).getBodyString().contains("\"exerciseTypeEnum\":\"SINGLE\""));
    }

    @Test
    public void combinationRecordIsSentAsMixWithTheOfficialCombination() throws Exception {
        UploadingViewModel model = new UploadingViewModel(RuntimeEnvironment.getApplication());
        // Two projects and an official collection id; the body must carry the official id
        // "c-morning" as combinationId, not the favourite id "fav-1".
        model.parse(SportSession.end(SportSession.record(80, "JUMPING_JACK", "SQUAT"), new CombUploadingParam.Builder().setFlavor(4).setFrom(3)
                .setOfficialCollectionId("c-morning").setCollectionId("fav-1").setPlanName("Morning warm-up").builder()));

        // Each of the two projects in the record comes back as a project in the result.
        assertEquals(2, new Gson().fromJson(TestAccount.await(model.events.resultData),
                GetSportRecordInfoAIResult.class).getProjects().size());
        String body = SportSession.uploadCaches().get(0).getBodyString();
        assertTrue(body, body.contains("\"exerciseTypeEnum\":\"MIX\""));
        assertTrue(body, body.contains("\"combinationId\":\"c-morning\""));
    }

    @Test
    public void recordWithoutSectionsIsRefusedBeforeSending() throws Exception {
        ExerciseRecord empty = SportSession.record(80, "SQUAT");
        // Emptying the sections makes the model refuse the record before any request.
        empty.setSections(Collections.emptyList());
        UploadingViewModel model = new UploadingViewModel(RuntimeEnvironment.getApplication());
        model.parse(SportSession.end(empty, new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder()));

        // Refusal gives error code -3 and leaves no cache entry, so nothing is queued for retry.
        assertEquals(Integer.valueOf(-3), TestAccount.await(model.events.errorCode));
        assertTrue(SportSession.uploadCaches().isEmpty());
    }

    @Test
    public void unknownFlavorIsALocalError() throws Exception {
        UploadingViewModel model = new UploadingViewModel(RuntimeEnvironment.getApplication());
        model.parse(SportSession.end(SportSession.record(80, "SQUAT"), new CombUploadingParam.Builder().setFlavor(9).setFrom(1).builder()));

        // An unsupported flavor (9 here) gives error code -1.
        assertEquals(Integer.valueOf(-1), TestAccount.await(model.events.errorCode));
    }

    @Test
    public void failedUploadIsKeptForRetry() throws Exception {
        // With the backend stopped before parse, the upload cannot reach it.
        server.stop();
        UploadingViewModel model = new UploadingViewModel(RuntimeEnvironment.getApplication());
        model.parse(SportSession.end(SportSession.record(80, "SQUAT"), new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder()));

        assertNotNull(TestAccount.await(model.events.errorCode));
        assertNull(model.events.resultData.getValue());
        SportUploadingCache kept = SportSession.uploadCaches().get(0);
        // The failed entry's state is neither 0 nor 1; 1 is the state a successful upload leaves.
        assertTrue(kept.getStateCode() != 0 && kept.getStateCode() != 1);
        // One failed attempt counts as one retry.
        assertEquals(1, (long) kept.getRetryCount());
        // The @After method stops this new server.
        server = TestAccount.startServer();
    }
}
