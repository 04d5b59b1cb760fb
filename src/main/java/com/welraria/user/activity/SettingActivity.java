/*
 * Runs the user settings screen: it inflates the data-bound layout, fills the cache size, version
 * and teenage-mode labels, and sends row taps through one onClick dispatcher to router paths, web
 * pages, confirmation dialogs or the presenter. Dialog results are handled by ClearCacheListener
 * and ExitLoginListener, which reach back into this activity's public binding field and its
 * presenter. The version row asks the presenter for a check. showUpdateDialog builds an update
 * dialog whose download, once complete, is handed to installApk. Tapping the title five times
 * opens a hidden super-user page.
 */
package com.welraria.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.welraria.ui.custome.TelPhonePopWindow;
import com.welraria.user.R;

import app.util.ClickDebouncer;
import app.util.CacheFileUtils;

import config.ClientConfig;

import app.databinding3.ActivitySettingBinding;

import presenter.SettingPresenter;

import app.device.info.DeviceInfoProvider;

import config.AppConfig;

import router.Router;

import app.core2.Services;

import app.context.AppUtils;

import com.lxj.xpopup.XPopup;

import ui.dialog.MultipleItemDialog;
import ui.dialog.VersionUpdateDialog;

import listener.SimpleDownloadListener;

import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

@Route(path = "/user/settingActivity")
public class SettingActivity extends BaseTitleBarActivity<SettingPresenter> implements View.OnClickListener {

    /**
     * Assigned in onCreate before initView runs and null until then; it is public because
     * ClearCacheListener writes the new cache size into tvCacheSize through it.
     */
    public ActivitySettingBinding binding;
    /**
     * Counts taps on the title and is reset only after the fifth tap, so taps spread over any
     * length of time add up while the activity lives.
     */
    public int superUserClickCount;

    @Nullable
    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which reaches every view through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the label follows changes made on other screens, such as
        // returning from the open-teenage-mode page; the exit text shows while teenage mode is on.
        binding.tvTeenageMode.setText(Services.getService(ClientConfig.class).isTeenageMode() ? getString(R.string.user_string_exit_teenage_mode) : getString(R.string.user_string_teenage_mode));
    }

    /**
     * Called once from onCreate; it sets the initial labels and registers this activity as the
     * click listener for each settings row, so onClick can dispatch by view id.
     */
    public final void initView() {
        binding.tvCacheSize.setText(CacheFileUtils.getCacheSizeText(this));
        int minVersionCode = DeviceInfoProvider.getClientInfo(this).versionMin;
        String channel = AppConfig.getChannel();
        // The market channel shows only the version name; any other channel appends the client's
        // versionMin, e.g. version 2.1.0, channel beta and versionMin 15 give V2.1.0 -15.
        // getChannel must return non-null here because equals is called on it.
        binding.tvVersion.setText("V" + AppConfig.getVersionName() + (channel.equals("market") ? "" : " -" + minVersionCode));
        binding.rlSettingAccountSetting.setOnClickListener(this);
        binding.rlSettingClearCache.setOnClickListener(this);
        binding.rlSettingCheckVision.setOnClickListener(this);
        binding.rlSettingUserAgreement.setOnClickListener(this);
        binding.rlSettingUserAgreementChild.setOnClickListener(this);
        binding.rlSettingPrivacyPolicy.setOnClickListener(this);
        binding.rlSettingPersonalInfoList.setOnClickListener(this);
        binding.rlSettingThirdInfoList.setOnClickListener(this);
        binding.rlSettingTeenageMode.setOnClickListener(this);
        binding.tvSettingExitLogin.setOnClickListener(this);
        binding.ivSettingBack.setOnClickListener(this);
        binding.rlSettingRoleManager.setOnClickListener(this);
        binding.rlSettingCallService.setOnClickListener(this);
        binding.rlSettingOther.setOnClickListener(this);
        binding.rlSettingSportsSetting.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(view -> {
            //点击5次跳转到隐藏页面
            if (superUserClickCount++ > 3) {
                superUserClickCount = 0;
                Router.getInstance().build("/main/superUser").navigation();
            }
        });
    }

    /**
     * Dispatches on view id. The branches from account setting to teenage mode pass their own id
     * to ClickDebouncer.isRepeatClick and return early on a repeat; the clear-cache, role, sports,
     * version, exit, back, service and other branches act on every tap.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_setting_account_setting) {
            if (ClickDebouncer.isRepeatClick(R.id.rl_setting_account_setting)) {
                return;
            }
            Router.getInstance().build("/user/accountActivity").navigation();
        } else if (view.getId() == R.id.rl_setting_user_agreement) {
            if (ClickDebouncer.isRepeatClick(R.id.rl_setting_user_agreement)) {
                return;
            }
            Router.getInstance().build("/login/webActivity").withString("webTitle", "用户协议")
                    .withString("webUrl", "https://policy.example/app/v2/userArgeement.html").navigation();
        } else if (view.getId() == R.id.rl_setting_user_agreement_child) {
            if (ClickDebouncer.isRepeatClick(R.id.rl_setting_user_agreement_child)) {
                return;
            }
            Router.getInstance().build("/login/webActivity").withString("webTitle", getString(R.string.user_string_agreement_child))
                    .withString("webUrl", "https://policy.example/app/v2/childrenProtect.html").navigation();
        } else if (view.getId() == R.id.rl_setting_privacy_policy) {
            if (ClickDebouncer.isRepeatClick(R.id.rl_setting_privacy_policy)) {
                return;
            }
            Router.getInstance().build("/login/webActivity").withString("webTitle", "隐私政策")
                    .withString("webUrl", "https://policy.example/app/v2/PrivacyPolicy.html").navigation();
        } else if (view.getId() == R.id.rl_setting_personal_info_list) {
            if (ClickDebouncer.isRepeatClick(R.id.rl_setting_personal_info_list)) {
                return;
            }
            Router.getInstance().build("/user/personalInfoActivity").navigation();
        } else if (view.getId() == R.id.rl_setting_third_info_list) {
            if (ClickDebouncer.isRepeatClick(R.id.rl_setting_third_info_list)) {
                return;
            }
            Router.getInstance().build("/login/webActivity").withString("webTitle", "第三方信息共享清单")
                    .withString("webUrl", "https://policy.example/PolicyProgram/SDKPolicy.html").navigation();
        } else if (view.getId() == R.id.rl_setting_teenage_mode) {
            if (ClickDebouncer.isRepeatClick(R.id.rl_setting_teenage_mode)) {
                return;
            }
            // isGuardianOpen is captured before refresh() is called, so the branch below follows
            // the value held before that call.
            boolean isGuardianOpen = Services.getService(ClientConfig.class).isTeenageMode();
            Services.getService(ClientConfig.class).refresh();
            // When teenage mode is on it is switched off right here and the label is updated at
            // once; when it is off, the open screen takes over and onResume relabels the row on
            // return.
            if(isGuardianOpen){
                Services.getService(ClientConfig.class).setTeenMode(!isGuardianOpen);
                XUtil.showToast(getString(R.string.string_exit_teenage_mode));
                binding.tvTeenageMode.setText(getString(R.string.user_string_teenage_mode));
            }else {
                Router.getInstance().build("/user/OpenTeenageModeActivity").navigation();
            }
        } else if (view.getId() == R.id.rl_setting_clear_cache) {
            // ClearCacheListener receives the outcome; its submit path clears the cache first and
            // only then measures it, so the label shows the emptied size.
            new MultipleItemDialog(this, new ClearCacheListener(this))
                    .withSubmitText(getString(R.string.user_string_cancel))
                    .withCancelText(getString(R.string.user_string_clear))
                    .withTitle(getString(R.string.user_string_clear_cache_title))
                    .show();
        } else if (view.getId() == R.id.rl_setting_role_manager) {
            Router.getInstance().build("/auth/RollManagerActivity").navigation();
        } else if (view.getId() == R.id.rl_setting_sports_setting) {
            Router.getInstance().build("/user/sportSetting").navigation();
        } else if (view.getId() == R.id.rl_setting_check_vision) {
            // Passes the client's versionMin, the same value appended to the version label outside
            // the market channel.
            getPresenter().requestVersionCheck(1, DeviceInfoProvider.getClientInfo(this).versionMin);
        } else if (view.getId() == R.id.tv_setting_exit_login) {
            // ExitLoginListener receives the outcome; its submit path calls the presenter's
            // clearCacheInBackground before dismissing.
            new MultipleItemDialog(this, new ExitLoginListener(this))
                    .withTitle(getString(R.string.user_string_exit_login_title))
                    .withCancelText(getString(R.string.user_string_exit_login))
                    .withSubmitText(getString(R.string.user_string_cancel))
                    .show();
        } else if (view.getId() == R.id.iv_setting_back) {
            finish();
        } else if (view.getId() == R.id.rl_setting_call_service) {
            showServicePhone();
        } else if (view.getId() == R.id.rl_setting_other) {
            Router.getInstance().build("/user/OtherSettingActivity").navigation();
        }
    }
    /**
     * 显示客服电话
     */
    public final void showServicePhone() {
        // These XPopup setters are static, so the 350 ms animation and the shadow colour, black at
        // alpha 0xbf (about 75 percent opacity), also apply to popups shown later.
        XPopup.setAnimationDuration(350);
        XPopup.setShadowBgColor(0xbf000000);

        new XPopup.Builder(this)
                .asCustom(new TelPhonePopWindow(this, "400 000 0000"))
                .show();
    }

    public void showNotNeedUpdateToast() {
        XUtil.showToast(getString(R.string.user_string_not_need_update));
    }

    public void showUpdateDialog(CheckVersionUpdateResult data) {
        final VersionUpdateDialog updateDialog = new VersionUpdateDialog(this);
        // setTitle is called only for a non-empty version label, which is formatted into the
        // new-version string.
        if (!TextUtils.isEmpty(data.getVersionLabel())) {
            updateDialog.setTitle(getString(R.string.string_new_version, data.getVersionLabel()));
        }
        if (XUtil.isNotEmpty(data.getDescription())) {
            StringBuilder content = new StringBuilder();
            // Description lines are appended with no separator, so the lines Fixes. and Faster.
            // become Fixes.Faster.
            for (String de : data.getDescription()) {
                content.append(de);
            }
            updateDialog.setContent(content.toString());
        }
        updateDialog.setForceUpdate(data.isEnforce());
        updateDialog.setDownloadUrl(data.getPackageUrl());
        // Both the force flag and the outside-touch flag follow isEnforce, so an enforced update
        // dialog cannot be dismissed by tapping outside it.
        updateDialog.setCanceledOnTouchOutside(!data.isEnforce());
        updateDialog.setListener(new VersionUpdateDialog.VersionUpdateListener() {
            @Override
            public void onUpdate(String url) {
                // Saves into an appupdate folder under the public Downloads directory, named by
                // the URL's last path segment, so a URL ending in /app.apk gives
                // Download/appupdate/app.apk.
                String filePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/appupdate/" + Uri.parse(url).getLastPathSegment();
                // setPassIfAlreadyCompleted lets a file already fully downloaded to this path end
                // as completed without fetching it again, and progress callbacks arrive at most
                // once every 30 ms.
                DownloadTask task = new DownloadTask.Builder(url, new File(filePath))
                        .setPassIfAlreadyCompleted(true)
                        .setMinIntervalMillisCallbackProcess(30)
                        .build();
                task.enqueue(new SimpleDownloadListener() {
                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                        super.progress(task, currentOffset, totalLength);
                        // beginDownload gets the total on every callback, before the offset is
                        // pushed; both longs are cast to int, so the values stay exact only up to
                        // 2,147,483,647 bytes.
                        updateDialog.beginDownload((int) totalLength);
                        updateDialog.updateProgress((int) currentOffset);
                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                        super.taskEnd(task, cause, realCause, model);
                        // Any end cause other than COMPLETED, such as an error or a cancel, shows
                        // a failure toast and leaves the update dialog open.
                        if (cause != EndCause.COMPLETED) {
                            XUtil.showToast("下载失败");
                            return;
                        }
                        File apkFile = task.getFile();
                        // The installer starts only for an existing, readable regular file; if any
                        // check fails, nothing happens and the dialog stays up.
                        if (apkFile.exists() && apkFile.canRead() && apkFile.isFile()) {
                            installApk(apkFile);
                            updateDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        updateDialog.show();
    }

    public void showToast(String message) {
        XUtil.showToast(message);
    }

    public final void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7 (API 24) a file URI cannot be shared with another app, so the APK is
        // exposed as a FileProvider content URI with read permission granted to the installer; the
        // authority packageName.fileprovider must match a provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppUtils.getContext(), getPackageName() + ".fileprovider", apkFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Below API 24 a plain file URI is passed and no URI permission grant is needed.
            uri = Uri.parse("file://" + apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The APK MIME type lets the system route this view intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public void openAuthHost() {
        Router.getInstance().build("/login/AuthHostActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }
}
