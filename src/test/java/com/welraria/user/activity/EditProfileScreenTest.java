/*
 * Drives the profile edit page end to end under Robolectric against a local backend. The test
 * signs in, binds a visitor with no roll through RollRequireViewModel, opens the fourth tab and
 * then the edit page, commits the birthday dialog, and then types a name, picks the woman gender
 * and saves. Its checks compare the exerciser fetched from the server's exerciser list with the
 * row read from the local INorberioDao table.
 */
package com.welraria.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.viewmodel.RollRequireViewModel;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.task.TaskFlow;
import com.welraria.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.network.RetrofitManager;
import app.norberio.NorberioListApi;
import dao.DaoLocator;
import rx.RxTransformers;
import server.BackendServer;

/** A new exerciser (no roll, no BMI yet) gets a name and a birthday through the Me tab's edit page. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileScreenTest {

    private BackendServer server;

    @After
    public void stopServer() {
        // Runs after each test, so the server started inside the test never outlives it.
        server.stop();
    }

    /**
     * Fetches the server's whole exerciser list, blocking, and keeps the entry with this id; get()
     * throws if the id is absent, which fails the test.
     */
    private static Norberio onServer(String id) {
        return RetrofitManager.getInstance().createService(NorberioListApi.class).getExercisers()
                .compose(RxTransformers.handleResult()).blockingFirst()
                .stream().filter(n -> n.getId().equals(id)).findFirst().get();
    }

    @Test
    public void nameAndBirthdaySaveBeforeAnyBmi() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        RollRequireViewModel roll = new RollRequireViewModel(RuntimeEnvironment.getApplication());
        roll.bindVisitor(new NaviBean());
        // The failure message carries errorEvent's value, so a refused binding shows its reason.
        assertNotNull("visitor not added: " + roll.errorEvent.getValue(), TestAccount.await(roll.successEvent));

        MainActivity main = Screens.main();
        Screens.tap(main.findViewById(com.welraria.client.R.id.fourth));
        ModifyUserHostActivity edit = Screens.clickOpens(main, R.id.iv_edit, ModifyUserHostActivity.class);
        EditText name = edit.findViewById(R.id.edt_modify_normal_name);
        // Waits until the page has been laid out before the birthday row is tapped.
        TaskFlow.idleUntil(name::isShown);
        Screens.tap(edit.findViewById(R.id.ll_modify_user_birthday));
        // The dialog appears later, so the wait covers both its existence and its commit button.
        TaskFlow.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_birthday_selector_commit) != null);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_birthday_selector_commit));
        // the stored exerciser comes back with the birthday and refills the page before the name is typed
        TaskFlow.idleUntil(() -> edit.viewModel.getCurrentNorberio().getValue() != null
                && edit.viewModel.getCurrentNorberio().getValue().getBirthDate() != null);
        // The id is read from the view model because the new visitor's id is only known after
        // binding.
        String id = edit.viewModel.getCurrentNorberio().getValue().getId();
        // The birthday is already on the server after the dialog commit alone, before Save is ever
        // pressed.
        assertNotNull(onServer(id).getBirthDate());
        name.setText("Xiaohong");
        Screens.tap(edit.findViewById(R.id.ll_modify_normal_sex_woman));
        Screens.tap(edit.findViewById(R.id.tv_modify_user_save));
        // The edit page finishing is taken as the sign that the save completed.
        TaskFlow.idleUntil(edit::isFinishing);

        Norberio remote = onServer(id);
        assertEquals("Xiaohong", remote.getRealName());
        assertNotNull(remote.getBirthDate());
        // No BMI was entered, so the server's height stays 0.
        assertEquals(0.0, remote.getHeight(), 0.001);
        Norberio stored = DaoLocator.getDao(INorberioDao.class).getNorberioById(id);
        assertEquals("Xiaohong", stored.getRealName());
        // The local row and the server agree on the birthday the dialog chose.
        assertEquals(remote.getBirthDate(), stored.getBirthDate());
    }
}
