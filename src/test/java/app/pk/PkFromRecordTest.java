/*
 * Tests the PK flow against a local BackendServer with a signed-in child. pkAgainstOwnRecord
 * uploads a SQUAT record scored 70 and prepares a PK against it. It then uploads a record scored
 * 90 whose PkUploadingParam names the prepared recipient, and polls until the server lists the
 * challenge. The tests read that challenge through the view model, the record's result screen and
 * the challenge record page. Others check that a slow device is refused, and inspect the upload
 * body kept in SportUploadingCache to see how task info sets the exercise type.
 */
package app.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welraria.client.SportSession;
import com.welraria.client.TestAccount;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.data.bean.Norberio;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.pk.bean.PkPrepareResult;
import com.welraria.pk.bean.PkUploadingParam;
import com.welraria.pk.bean.TaskInfoForPk;
import com.welraria.pk.model.ChallengedDetailViewModel;
import com.welraria.record.activity.ChallengeRecordActivity;
import com.welraria.record.activity.SportChallengeMvvmActivity;
import com.welraria.record.viewmodel.SportChallengeViewModel;
import com.welraria.report.UploadingViewModel;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.response.GetChallengedMySelfListResult;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import server.BackendServer;

/** A PK against an uploaded record: prepared from that record, the challenger's record uploaded and the PK stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class PkFromRecordTest {

    private BackendServer server;
    /**
     * The signed-in child whose id the slow-device test passes to getPkPrepareData.
     */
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

    /**
     * SportSession.result yields the upload's result as JSON, which is parsed into the record type
     * that the PK calls take.
     */
    private static GetSportRecordInfoAIResult uploaded(UploadingViewModel model) throws InterruptedException {
        return new Gson().fromJson(SportSession.result(model), GetSportRecordInfoAIResult.class);
    }

    /** The body of the last upload, as kept in the upload cache. */
    private static String keptBody() throws InterruptedException {
        List<SportUploadingCache> all = SportSession.uploadCaches();
        // The last cache entry is the most recent upload. The call throws if no upload has been
        // cached.
        return all.get(all.size() - 1).getBodyString();
    }

    /** The prepare step the PK page takes for a record picked from the class or rank lists, on a fast device. */
    private static PkPrepareResult prepareAgainst(GetSportRecordInfoAIResult recipient) throws Throwable {
        // blockingFirst waits for the first emission, and an error from the request is thrown out
        // of the test.
        return Observable.wrap(ChallengedDetailViewModel.requestClassesChallenge(recipient.getNorberioId(),
                recipient.getExerciseRecordId(), recipient.getExerciseDate(), false)).blockingFirst();
    }

    /** The challenged list of a record, as its result screen loads it. */
    private static GetChallengedMySelfListResult challengersOf(GetSportRecordInfoAIResult record) throws InterruptedException {
        SportChallengeViewModel result = new SportChallengeViewModel(RuntimeEnvironment.getApplication());
        result.getChallengedMyselfList(record.getNorberioId(), record.getExerciseRecordId());
        return TestAccount.await(result.challengedMyselfList);
    }

    /** A record of score 70, then a PK of score 90 against it; returns the challenged record once the PK is stored. */
    private static GetSportRecordInfoAIResult pkAgainstOwnRecord() throws Throwable {
        // An ordinary upload through CombUploadingParam, so this record can later be the PK's
        // recipient.
        GetSportRecordInfoAIResult first = uploaded(SportSession.upload(SportSession.record(70, "SQUAT"),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).setPlanName("Squat").builder()));

        PkPrepareResult prepared = prepareAgainst(first);
        // The prepare result must point at that record, and its first component must be the SQUAT
        // project.
        assertEquals(first.getExerciseRecordId(), prepared.getRecipient().getRecipientRecordId());
        assertEquals("SQUAT", prepared.getComponents().get(0).getProject().getCode());

        // The challenger's upload carries the prepared recipient, which is how the server ties the
        // PK to the first record.
        uploaded(SportSession.upload(SportSession.record(90, "SQUAT"), new PkUploadingParam.Builder().setRecipient(prepared.getRecipient())
                .setPlanName("Squat").setFrom(5).setFlavor(2).builder()));
        // The PK data is sent after the record's result is shown; wait until it is kept.
        for (int i = 0; i < 20 && challengersOf(first).getExercisePKRecordInfos().isEmpty(); i++) {
            // Waits up to 20 × 100 ms, about 2 s. If the list stays empty it does not fail here;
            // the caller's assertions report it.
            Thread.sleep(100);
        }
        return first;
    }

    /**
     * Each round advances the main looper by 50 ms, so 30 rounds give the page 1.5 s of looper
     * time to load.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void pkAgainstARecordIsStoredForTheChallengedRecord() throws Throwable {
        GetSportRecordInfoAIResult first = pkAgainstOwnRecord();
        // Exactly one entry, so the single challenger upload is stored once for the challenged
        // record.
        assertEquals(1, challengersOf(first).getExercisePKRecordInfos().size());
    }

    @Test
    public void resultScreenOfTheChallengedRecordCountsItsChallengers() throws Throwable {
        GetSportRecordInfoAIResult first = pkAgainstOwnRecord();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportChallengeMvvmActivity.class)
                .putExtra("sportResultInfoStr", new Gson().toJson(first));
        SportChallengeMvvmActivity screen = Robolectric.buildActivity(SportChallengeMvvmActivity.class, intent).setup().get();
        idle(30);
        // The screen shows the challenged record's own score, 70, not the challenger's 90.
        assertEquals("70", screen.binding.tvQualityScore.getText().toString());
        assertEquals("Total challenged times: 1", screen.binding.tvTotalChallenged.getText().toString());
    }

    @Test
    public void challengeRecordPageListsThePkAsAWin() throws Throwable {
        pkAgainstOwnRecord();
        ChallengeRecordActivity page = Robolectric.buildActivity(ChallengeRecordActivity.class).setup().get();
        idle(30);
        assertEquals(1, page.recordAdapter.records.size());
        // The pattern accepts any wording whose only digits are two separate 1s, such as "1
        // challenge, 1 win". The text itself is the failure message.
        assertTrue(page.binding.tvChallengeSummary.getText().toString(),
                page.binding.tvChallengeSummary.getText().toString().matches("\\D*1\\D*1\\D*"));
    }

    @Test
    public void slowDeviceRefusesThePkBeforeAskingTheServer() throws Exception {
        // The pose engine stand-in's speed test runs at its sample file's pace: a file played at 5 fps.
        Path slow = Files.createTempFile("pose", ".txt");
        Files.write(slow, Files.readString(Paths.get("stubs/cn/welraria/ai/pose_sample.txt")).replace("fps 20", "fps 5").getBytes());
        System.setProperty("welraria.pose.sample", slow.toString());
        try {
            ChallengedDetailViewModel model = new ChallengedDetailViewModel(RuntimeEnvironment.getApplication());
            model.getPkPrepareData(RuntimeEnvironment.getApplication(), child.getId());
            BaseException refused = TestAccount.await(model.errorResult);
            // The refusal arrives on errorResult rather than as a thrown exception, and carries
            // code -10.
            assertEquals(-10, refused.errorCode);
        } finally {
            // Clearing the property in finally means later tests use the normal sample again, even
            // if the assertion fails.
            System.clearProperty("welraria.pose.sample");
        }
    }

    @Test
    public void pkBeatingTheTasksLastScoreCountsAsTheTaskRedone() throws Throwable {
        GetSportRecordInfoAIResult first = uploaded(SportSession.upload(SportSession.record(70, "SQUAT"),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder()));
        // Here lastScore 75 is below the PK's 90, so the kept body must mark a TASK redo for
        // task-6-2.
        TaskInfoForPk task = new Gson().fromJson("{\"taskId\":\"task-6-2\",\"lastScore\":75,\"week\":3}", TaskInfoForPk.class);
        uploaded(SportSession.upload(SportSession.record(90, "SQUAT"), new PkUploadingParam.Builder().setRecipient(prepareAgainst(first).getRecipient())
                .setTaskInfoForPk(task).setFrom(5).setFlavor(2).builder()));

        String body = keptBody();
        assertTrue(body, body.contains("\"exerciseTypeEnum\":\"TASK\""));
        assertTrue(body, body.contains("\"taskId\":\"task-6-2\""));
        assertTrue(body, body.contains("\"redo\":true"));
    }

    @Test
    public void pkBelowTheTasksLastScoreIsAPlainRecord() throws Throwable {
        GetSportRecordInfoAIResult first = uploaded(SportSession.upload(SportSession.record(70, "SQUAT"),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder()));
        // Here lastScore 95 is above the PK's 90, so the upload stays a SINGLE record.
        TaskInfoForPk task = new Gson().fromJson("{\"taskId\":\"task-6-2\",\"lastScore\":95}", TaskInfoForPk.class);
        uploaded(SportSession.upload(SportSession.record(90, "SQUAT"), new PkUploadingParam.Builder().setRecipient(prepareAgainst(first).getRecipient())
                .setTaskInfoForPk(task).setFrom(5).setFlavor(2).builder()));

        String body = keptBody();
        assertTrue(body, body.contains("\"exerciseTypeEnum\":\"SINGLE\""));
    }
}
