/*
 * Checks that agreeing to the teen policy and switching teen mode on are stored for the signed-in
 * account. One backend server runs for the whole class. The test calls the view model in order,
 * agreeing first and then setting the mode, and awaits each result before going on. It then asks
 * the server directly for the policy popup state, so the asserts check what the backend kept
 * rather than what the view model holds.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welraria.client.TestAccount;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.RetrofitManager;
import com.welraria.kernel.http.bean.PolicyUpdateResponse;
import app.network2.UserPolicyApi;
import rx.RxTransformers;
import server.BackendServer;

/** Teen mode: the teen policy agreed and teen mode switched on, both kept for the account. */
@RunWith(RobolectricTestRunner.class)
public class OpenTeenageModeViewModelTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestAccount.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void agreedPolicyAndTeenModeAreKept() throws Exception {
        TestAccount.signIn();
        OpenTeenageModeViewModel teen = new OpenTeenageModeViewModel(RuntimeEnvironment.getApplication());
        teen.agreeTeenPolicy();
        assertTrue(TestAccount.await(teen.policyAgreed));
        // Runs only after the policy result has been awaited, so the two requests reach the server
        // in this order.
        teen.setTeenMode(true);
        assertTrue(TestAccount.await(teen.teenModeResult));

        // blockingFirst waits for the first response, so the asserts below see the server's
        // current state.
        PolicyUpdateResponse policy = RetrofitManager.getInstance().createService(UserPolicyApi.class).getPolicyPopup()
                .compose(RxTransformers.handleResult()).blockingFirst();
        assertTrue(policy.isTeenMode());
        // With the policy agreed and teen mode on, the server is expected to ask for no popup.
        assertFalse(policy.isNeedPopup());
    }
}
