package app.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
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
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.train.db.ISportUploadCacheDao;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import dao.DaoLocator;
import io.reactivex.rxjava3.core.Observable;
import server.BackendServer;

/** A PK against an uploaded record: prepared from that record, the challenger's record uploaded and the PK stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class PkFromRecordTest {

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

    /** A finished single-project session of the given score, as the sport session hands it on. */
    private static ExerciseRecord record(double score) {
        long end = System.currentTimeMillis();
        ExerciseRecord.ProjectRecord section = new ExerciseRecord.ProjectRecord();
        section.setCode("SQUAT");
        section.setName("SQUAT");
        section.setCount(20);
        section.setQualityScore(score);
        section.setTime(60);
        section.setStartTime(end - 60_000L);
        section.setEndTime(end);
        ExerciseRecord record = new ExerciseRecord();
        record.setSections(new ArrayList<>(List.of(section)));
        record.setProjects(new ArrayList<>(List.of("SQUAT")));
        record.setStartTime(end - 60_000L);
        record.setEndTime(end);
        record.setExerciseTime(60);
        record.setQualityScore(score);
        record.setMode("AIMODE");
        return record;
    }

    /** Runs the uploading screen's view model on the intent the session fires at its end. */
    private static UploadingViewModel upload(ExerciseRecord record, Object param) {
        UploadingViewModel model = new UploadingViewModel(RuntimeEnvironment.getApplication());
        model.parse(new Intent("com.welraria.uploading")
                .putExtra("sport_result", new Gson().toJson(record))
                .putExtra("sport_custom_data", new Gson().toJson(
                        Collections.singletonMap("key_upload_param", new Gson().toJson(param)))));
        return model;
    }

    private static GetSportRecordInfoAIResult uploaded(UploadingViewModel model) throws InterruptedException {
        String json = TestAccount.await(model.events.resultData);
        assertNotNull("upload failed: " + model.events.errorCode.getValue(), json);
        return new Gson().fromJson(json, GetSportRecordInfoAIResult.class);
    }

    /** The body of the last upload, as kept in the upload cache. */
    private static String keptBody() throws InterruptedException {
        AtomicReference<String> body = new AtomicReference<>();
        Thread query = new Thread(() -> {
            List<SportUploadingCache> all = DaoLocator.getDao(ISportUploadCacheDao.class).queryAllUploadingCache();
            body.set(all.get(all.size() - 1).getBodyString());
        });
        query.start();
        query.join();
        return body.get();
    }

    /** The prepare step the PK page takes for a record picked from the class or rank lists, on a fast device. */
    private static PkPrepareResult prepareAgainst(GetSportRecordInfoAIResult recipient) throws Throwable {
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
        GetSportRecordInfoAIResult first = uploaded(upload(record(70),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).setPlanName("Squat").builder()));

        PkPrepareResult prepared = prepareAgainst(first);
        assertEquals(first.getExerciseRecordId(), prepared.getRecipient().getRecipientRecordId());
        assertEquals("SQUAT", prepared.getComponents().get(0).getProject().getCode());

        uploaded(upload(record(90), new PkUploadingParam.Builder().setRecipient(prepared.getRecipient())
                .setPlanName("Squat").setFrom(5).setFlavor(2).builder()));
        // The PK data is sent after the record's result is shown; wait until it is kept.
        for (int i = 0; i < 20 && challengersOf(first).getExercisePKRecordInfos().isEmpty(); i++) {
            Thread.sleep(100);
        }
        return first;
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void pkAgainstARecordIsStoredForTheChallengedRecord() throws Throwable {
        GetSportRecordInfoAIResult first = pkAgainstOwnRecord();
        assertEquals(1, challengersOf(first).getExercisePKRecordInfos().size());
    }

    @Test
    public void resultScreenOfTheChallengedRecordCountsItsChallengers() throws Throwable {
        GetSportRecordInfoAIResult first = pkAgainstOwnRecord();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportChallengeMvvmActivity.class)
                .putExtra("sportResultInfoStr", new Gson().toJson(first));
        SportChallengeMvvmActivity screen = Robolectric.buildActivity(SportChallengeMvvmActivity.class, intent).setup().get();
        idle(30);
        assertEquals("70", screen.binding.tvQualityScore.getText().toString());
        assertEquals("Total challenged times: 1", screen.binding.tvTotalChallenged.getText().toString());
    }

    @Test
    public void challengeRecordPageListsThePkAsAWin() throws Throwable {
        pkAgainstOwnRecord();
        ChallengeRecordActivity page = Robolectric.buildActivity(ChallengeRecordActivity.class).setup().get();
        idle(30);
        assertEquals(1, page.recordAdapter.records.size());
        assertTrue(page.binding.tvChallengeSummary.getText().toString(),
                page.binding.tvChallengeSummary.getText().toString().matches("\\D*1\\D*1\\D*"));
    }

    @Test
    public void slowDeviceRefusesThePkBeforeAskingTheServer() throws Exception {
        ChallengedDetailViewModel model = new ChallengedDetailViewModel(RuntimeEnvironment.getApplication());
        model.getPkPrepareData(RuntimeEnvironment.getApplication(), child.getId());
        BaseException refused = TestAccount.await(model.errorResult);
        assertEquals(-10, refused.errorCode);
    }

    @Test
    public void pkBeatingTheTasksLastScoreCountsAsTheTaskRedone() throws Throwable {
        GetSportRecordInfoAIResult first = uploaded(upload(record(70),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder()));
        TaskInfoForPk task = new Gson().fromJson("{\"taskId\":\"task-6-2\",\"lastScore\":75,\"week\":3}", TaskInfoForPk.class);
        uploaded(upload(record(90), new PkUploadingParam.Builder().setRecipient(prepareAgainst(first).getRecipient())
                .setTaskInfoForPk(task).setFrom(5).setFlavor(2).builder()));

        String body = keptBody();
        assertTrue(body, body.contains("\"exerciseTypeEnum\":\"TASK\""));
        assertTrue(body, body.contains("\"taskId\":\"task-6-2\""));
        assertTrue(body, body.contains("\"redo\":true"));
    }

    @Test
    public void pkBelowTheTasksLastScoreIsAPlainRecord() throws Throwable {
        GetSportRecordInfoAIResult first = uploaded(upload(record(70),
                new CombUploadingParam.Builder().setFlavor(6).setFrom(1).builder()));
        TaskInfoForPk task = new Gson().fromJson("{\"taskId\":\"task-6-2\",\"lastScore\":95}", TaskInfoForPk.class);
        uploaded(upload(record(90), new PkUploadingParam.Builder().setRecipient(prepareAgainst(first).getRecipient())
                .setTaskInfoForPk(task).setFrom(5).setFlavor(2).builder()));

        String body = keptBody();
        assertTrue(body, body.contains("\"exerciseTypeEnum\":\"SINGLE\""));
    }
}
