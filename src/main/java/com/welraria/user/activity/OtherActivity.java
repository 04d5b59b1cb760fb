/*
 * Settings screen whose rows each open another screen or SDK activity. Its subtitle also acts as a
 * hidden trigger that asks the view model to zip log files, but only when the write-storage
 * permission check passes.
 */
package com.welraria.user.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.user.R;
import com.welraria.user.viewmodel.OtherViewModel;

import app.util.PermissionManager;

import app.databinding3.LayoutBaseBinding;

import com.welraria.sport.BR;

@Route(path = "/user/OtherSettingActivity")
public class OtherActivity extends BaseActivity<LayoutBaseBinding, OtherViewModel> {
    /**
     * Counts taps on the subtitle so far. It is reset to zero each time the log trigger fires.
     */
    private int uploadLogCount = 0;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_other;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.iconBack.setOnClickListener(v -> finish());
        binding.layoutFourth.setOnClickListener(v -> ARouter.getInstance().build("/x5/X5InstallActivity").navigation());
        // Every fifth tap on the subtitle packs the log files into a zip.
        binding.textSubtitle.setOnClickListener(v -> {
            // The post-increment compares the old value, so taps with counts 0 to 3 fall through
            // and the tap that sees 4 passes. The count resets even when the permission check
            // fails, so another five taps are needed.
            if (uploadLogCount++ > 3) {
                uploadLogCount = 0;
                if (PermissionManager.checkWriteStoragePermission(this)) {
                    viewModel.pull2ZipLogFile(this);
                }
            }
        });
        binding.layoutSecond.setOnClickListener(v -> SportSdk.getInstance().startDemoModelActivity(this));
        binding.layoutTop.setOnClickListener(v -> ARouter.getInstance().build("/bluetooth/blt_debug_main").navigation());
    }
}
