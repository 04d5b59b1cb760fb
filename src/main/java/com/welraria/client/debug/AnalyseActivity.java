/*
 * Builds a diagnostics menu as a list of strings, and each tap is routed by its row position to
 * one action. The actions are toggling a floating log view, zipping log files, opening a web-view
 * screen, or turning on console logging. The floating log view is shown only after both an
 * overlay-permission check and an app-op check pass. If either check fails, a dialog points the
 * user to the system overlay settings instead. The list has a fourth row only outside the "market"
 * flavor, and that row lands in the default branch of the position switch.
 */
package com.welraria.client.debug;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.client.R;
import com.welraria.client.presenter.SuperUserViewModel;

import adapters.PropListAdapter;

import config.AppConfig;

import app.context.AppUtils;

import app.ui.binding2.TitleRecyclerBindingD;

import app.device.info.SystemServices;

import router.Router;

import app.util.LogUtils;
import app.util.OverlayCompat;
import app.util.PermissionManager;

import dialog.AlertDialogBuilder;
import widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/superAppAnalyse")
public class AnalyseActivity extends BaseActivity<TitleRecyclerBindingD, SuperUserViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_super_user;
    }

    @Override
    public int initVariableId() {
        return 4;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        ((TextView) binding.titleBar.findViewById(R.id.tv_title)).setText(R.string.lz_su_app_diagnose);
        binding.titleBar.findViewById(R.id.tv_back).setOnClickListener(view -> finish());

        // The order of these entries must match the case numbers in onItemClicked, because taps
        // are dispatched by index and not by text.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.lz_su_show_debug_log));
        data.add(getString(R.string.lz_su_create_log_file));
        data.add(getString(R.string.lz_su_x5_web));

        // Non-market builds get this fourth row at position 3, and it is handled by the default
        // case in onItemClicked.
        if(!"market".equals(AppConfig.getFlavor())) {
            data.add(getString(R.string.lz_su_log_2_console));
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new PropListAdapter(data));
        // The listener reports the adapter position of the tapped row, and that position is the
        // only input onItemClicked uses to pick an action.
        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onItemClicked(position);
                    }
                }));
    }

    /**
     * The log view is toggled: if it is showing it is dismissed, and it is shown only when both
     * permission checks pass. Every other path opens the settings prompt.
     */
    private void showOrDismissLogDialog() {
        if (LogDebugView.isShowing()) {
            LogDebugView.dismiss();
        } else if ((OverlayCompat.requiresOverlayPermission() && !Settings.canDrawOverlays(this))) {
            checkPermissionDialog();
        } else if (isSysAlertWindowEnabled()) {
            LogDebugView.show(this);
        } else {
            checkPermissionDialog();
        }
    }

    // True when the given app-op is allowed for this app (or cannot be checked)
    private static boolean check(String op) {
        // If the AppOpsManager cannot be obtained, the op is reported as allowed, so the user is
        // not prompted.
        AppOpsManager manager = SystemServices.getAppOpsManager();
        if (manager == null) {
            return true;
        }

        ApplicationInfo info = AppUtils.getContext().getApplicationInfo();
        String pkg = AppUtils.getContext().getApplicationContext().getPackageName();
        // checkOpNoThrow returns a mode instead of throwing. Every mode other than MODE_ALLOWED,
        // such as ignored, errored or default, makes this method return false.
        int mode = manager.checkOpNoThrow(op, info.uid, pkg);

        return mode == AppOpsManager.MODE_ALLOWED;
    }

    // Whether drawing over other apps is allowed; the app-op is only checked where the platform needs it
    public static boolean isSysAlertWindowEnabled() {
        // When needsOpsCheck is false, this returns true without querying app ops.
        return !OverlayCompat.needsOpsCheck() || check("android:system_alert_window");

    }

    //弹出提示框
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermissionDialog() {
        final AlertDialogBuilder builder = AlertDialogBuilder.create(this);
        TextView messageV = builder.getMessageView();
        messageV.setText(R.string.lz_su_show_ops_dialog);
        builder.setPositiveButton(getString(R.string.lz_su_conform), view -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A package URI for this app's own name tells the overlay settings screen which app to
            // show.
            Uri packageUri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(packageUri);
            startActivity(intent);
        });
        builder.setNegativeButton(getString(R.string.lz_su_cancel), view -> {
            builder.dismiss();
        });
        builder.show();
    }

    private void onItemClicked(int position) {
        switch (position) {
            case 0:
                showOrDismissLogDialog();
                break;
            case 1:
                // The zip is made only when the storage permission check returns true; otherwise
                // the tap does nothing further here.
                if (PermissionManager.checkWriteStoragePermission(this)) {
                    viewModel.pull2ZipLogFile(this);
                }
                break;
            case 2:
                Router.getInstance().build("/x5/X5WebViewActivity").navigation();
                break;
            default:
                // This branch is reached for position 3 and any higher index, and it enables
                // logging without any further check.
                LogUtils.setEnabled(true);
                XUtil.showToast("initLogConsole true");
                break;
        }
    }
}
