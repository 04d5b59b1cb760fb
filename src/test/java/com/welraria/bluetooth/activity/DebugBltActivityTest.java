package com.welraria.bluetooth.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.bluetooth.R;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.util.LogUtils;

import static com.welraria.rope.RopeUser.nextScreen;
import static com.welraria.rope.RopeUser.runUntil;

/** The watch debug screens: scan finds the watch, connect, send a command, the watch's answer reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugBltActivityTest {

    @Test
    public void scanConnectAndACommandIsAnswered() throws Exception {
        // The user's yes to the Bluetooth and location permissions the screens ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestAccount.routeFromThisApplication();
        ARouter.getInstance().build("/bluetooth/blt_debug_main").navigation();
        DebugBltActivity debug = nextScreen(DebugBltActivity.class);
        // The app's debug switch that writes its log lines to logcat, where the answer's line is read.
        LogUtils.setEnabled(true);

        Screens.tap(debug.findViewById(R.id.tv_filter));
        BltScanActivity scan = nextScreen(BltScanActivity.class);
        RecyclerView found = scan.findViewById(R.id.rv_local_list);
        runUntil(() -> found.getChildCount() > 0);
        Screens.tap(found.getChildAt(0));
        TextView state = debug.findViewById(R.id.tv_has_bind_title);
        runUntil(() -> scan.isFinishing() && "连接成功".contentEquals(state.getText()));

        RecyclerView commands = debug.findViewById(R.id.rv_has_bind_list);
        Screens.tap(commands.getChildAt(0).findViewById(R.id.button_cmd));
        runUntil(() -> ShadowLog.getLogsForTag("TAG_APP_STATE").stream()
                .anyMatch(line -> line.msg.startsWith("cmdResultCMD_Get_SleepData")));
    }
}
