/*
 * Tests ModifyViewModel against a fresh local backend for each test. open() builds the view model
 * on a resumed lifecycle and waits for the current exerciser, and every test starts from that
 * state. Edits go up either through autoUpload with the built request, which signals uploadDone,
 * or through the cached name and gender and forceUploadCache, which signals saveDone. Failures
 * arrive on error. The results are read back from both the server's exerciser list and the local
 * INorberioDao table.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.viewmodel.RollRequireViewModel;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.requestBody.ModifyUserRequest;
import com.welraria.kernel.http.exception.BaseException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import app.network.RetrofitManager;
import app.norberio.NorberioListApi;
import dao.DaoLocator;
import rx.RxTransformers;
import server.BackendServer;

/** Profile edit: birthday, BMI, name and gender saved on the server and in the local table, and the rules on them. */
@RunWith(RobolectricTestRunner.class)
public class ModifyViewModelTest {

    private BackendServer server;
    private ModifyViewModel model;

    /** A fresh server per test: each sign-in binds the roll to one more exerciser. */
    @Before
    public void openScreen() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        open();
    }

    /** The view model as the edit screen sets it up on the current exerciser. */
    private void open() throws Exception {
        model = new ModifyViewModel(RuntimeEnvironment.getApplication());
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        model.initLocalSource(owner);
        assertNotNull(TestAccount.await(model.getCurrentNorberio()));
        model.resetNorberio(model.getCurrentNorberio().getValue());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Blocks on the server's exerciser list and picks the one with this id; get() fails the test
     * if the id is absent.
     */
    private static Norberio onServer(String id) {
        List<Norberio> all = RetrofitManager.getInstance().createService(NorberioListApi.class).getExercisers()
                .compose(RxTransformers.handleResult()).blockingFirst();
        return all.stream().filter(n -> n.getId().equals(id)).findFirst().get();
    }

    @Test
    public void birthdayAndBmiAreSavedAndReadBack() throws Exception {
        String id = model.getCurrentNorberio().getValue().getId();
        model.resetBirthDay("2015-03-01");
        model.resetBmi(142.0, 36.5);
        model.autoUpload(model.getModifyUserRequest());
        // The error value in the message shows the reason when uploadDone never comes.
        assertNotNull("save failed: " + model.error.getValue(), TestAccount.await(model.statusHolder.uploadDone));

        Norberio stored = DaoLocator.getDao(INorberioDao.class).getNorberioById(id);
        assertEquals("2015-03-01", stored.getBirthDate());
        // The height of 142 is checked in the local row, and the weight of 36.5 on the server.
        assertEquals(142.0, stored.getHeight(), 0.001);
        Norberio remote = onServer(id);
        assertEquals("2015-03-01", remote.getBirthDate());
        assertEquals(36.5, remote.getWeight(), 0.001);
    }

    @Test
    public void rollUserNameIsNotSentByAutoUpload() throws Exception {
        Norberio child = model.getCurrentNorberio().getValue();
        model.resetBmi(140.0, 35.0);
        ModifyUserRequest request = model.getModifyUserRequest();
        // The name is changed on the request itself rather than through the cache, and the server
        // must keep the old name.
        request.setRealName("Renamed");
        model.autoUpload(request);
        assertNotNull(TestAccount.await(model.statusHolder.uploadDone));
        assertEquals(child.getRealName(), onServer(child.getId()).getRealName());
    }

    @Test
    public void emptyNameFailsLocally() throws Exception {
        model.setUserNameInCache("");
        model.forceUploadCache();
        BaseException error = TestAccount.await(model.error);
        // An empty name is rejected with code -1, and saveDone stays unset.
        assertEquals(-1, error.errorCode);
        assertNull(model.statusHolder.saveDone.getValue());
    }

    @Test
    public void birthdayInTheFutureIsRefused() throws Exception {
        // Two days after today is always a future date, whatever day the test runs.
        model.resetBirthDay(LocalDate.now().plusDays(2).toString());
        model.autoUpload(model.getModifyUserRequest());
        assertNotNull(TestAccount.await(model.error));
        assertNull(model.statusHolder.uploadDone.getValue());
    }

    @Test
    public void visitorNameAndGenderAreSavedBySave() throws Exception {
        RollRequireViewModel roll = new RollRequireViewModel(RuntimeEnvironment.getApplication());
        roll.bindVisitor(new NaviBean());
        assertNotNull("visitor not added: " + roll.errorEvent.getValue(), TestAccount.await(roll.successEvent));
        // open() is called again so the view model follows the newly bound visitor, which has no
        // school roll id.
        open();
        String id = model.getCurrentNorberio().getValue().getId();
        assertNull(model.getCurrentNorberio().getValue().getSchoolRollId());

        model.setUserNameInCache("Xiaohong");
        model.setGenderInCache(2);
        // Setting the cached name and gender makes checkHasCache report pending changes.
        assertTrue(model.checkHasCache());
        model.forceUploadCache();
        assertNotNull("save failed: " + model.error.getValue(), TestAccount.await(model.statusHolder.saveDone));
        assertEquals("Xiaohong", DaoLocator.getDao(INorberioDao.class).getNorberioById(id).getRealName());
        Norberio remote = onServer(id);
        assertEquals("Xiaohong", remote.getRealName());
        assertEquals(2, remote.getGender());
    }
}
