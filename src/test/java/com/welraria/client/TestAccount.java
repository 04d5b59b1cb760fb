package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.viewmodel.RollBindViewModel;
import com.welraria.auth.viewmodel.RollRequireViewModel;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.login.viewmodel.PwdLoginViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import app.norberio.repo.NorberioRepository;
import dao.DaoLocator;
import server.BackendServer;
import server.Store;

/**
 * The seed's parent account signed in through the login and school-roll screens' view models:
 * password login, then the roll of its child found and bound to a new exerciser, which the app stores and
 * makes current. Test classes start the backend replacement in @BeforeClass and call signIn().
 */
public final class TestAccount {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "demo123456";
    public static final String CHILD = "\u674e\u660e";
    public static final String CHILD_ROLL = "G310115201503010011";

    private TestAccount() {
    }

    public static BackendServer startServer() throws Exception {
        return BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    /**
     * Starts on the seed as edited, e.g. to put a dated seed entry around today so that a test
     * does not depend on the day it runs.
     */
    public static BackendServer startServer(Consumer<JsonObject> edit) throws Exception {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(Store.SEED_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        return BackendServer.start(BackendServer.DEFAULT_PORT, file);
    }

    /**
     * ARouter initialises once per JVM and keeps the first test's Application to start screens
     * with; points it at the current test's one.
     */
    public static void routeFromThisApplication() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the value is set (the app posts from its io threads). */
    public static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return data.getValue();
    }

    /** Signs in, binds the child's roll, and returns the stored exerciser, now the current one. */
    public static Norberio signIn() throws Exception {
        PwdLoginViewModel login = new PwdLoginViewModel(RuntimeEnvironment.getApplication());
        login.loginByPwd(PHONE, PASSWORD);
        assertNotNull("password login failed: " + login.errorEvent.getValue(), await(login.loginResult));

        RollRequireViewModel roll = new RollRequireViewModel(RuntimeEnvironment.getApplication());
        NaviBean navi = new NaviBean();
        roll.startRequire(navi, CHILD, CHILD_ROLL);
        NaviBean found = await(roll.rollDetailEvent);
        assertNotNull("roll not found: " + roll.errorEvent.getValue(), found);
        RollBindViewModel bind = new RollBindViewModel(RuntimeEnvironment.getApplication());
        bind.bindNorberio(false, found, found.getRollDetailBeans().get(0));
        assertNotNull("roll not bound: " + bind.errorData.getValue(), await(bind.bindResult));

        List<Norberio> stored = DaoLocator.getDao(INorberioDao.class).getAllExercisers();
        assertEquals(1, stored.size());
        new NorberioRepository().setCurrentUserId(stored.get(0).getId());
        return stored.get(0);
    }
}
