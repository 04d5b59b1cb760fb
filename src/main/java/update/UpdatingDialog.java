/*
 * Shows a version-update dialog built from a CheckVersionUpdateResult. When the user confirms, it
 * downloads the package with OkDownload, shows progress in megabytes and hands the finished file
 * to a DownloadListener. setUpdateInfo must run before the dialog is shown, because onCreate binds
 * the texts and the enforce flag computed there. The download writes to a .cache file under
 * Downloads/welraria and renames it to the final name once it completes. The enforce and
 * downloading flags together decide whether the back key and outside touches can close the dialog.
 */
package update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import databinding.VersionUpdateDialogBinding;
import app.util.CacheFileUtils;
import app.util.LogUtils;
import app.util.PermissionManager;

import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.welraria.framework.ThreadUtil;
import com.welraria.ui.R;

import listener.SimpleDownloadListener;

import java.io.File;

public class UpdatingDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnDismissListener {
    public final Context context;
    public CheckVersionUpdateResult updateInfo;
    public DownloadListener listener;
    public VersionUpdateDialogBinding binding;
    public String newVersionText;
    public String description;
    /**
     * Marks a mandatory update: it hides the cancel button and blocks closing by an outside touch
     * or by the back key.
     */
    public boolean enforce;
    /**
     * Set from startDownload until taskEnd; while it is true, the back key is consumed.
     */
    public boolean downloading;
    public String packageUrl;
    /**
     * -1 means the progress layout has not been shown yet; showProgress uses this as a one-time
     * switch, after which the field holds the total size in MB.
     */
    public int totalMb = -1;

    public UpdatingDialog(@NonNull Context context) {
        super(context, R.style.VersionUpdateDialog);
        this.context = context;
    }

    public UpdatingDialog setUpdateInfo(CheckVersionUpdateResult dto) {
        this.updateInfo = dto;
        // Without a label, newVersionText stays null and the version view shows no text.
        if (!TextUtils.isEmpty(dto.getVersionLabel())) {
            this.newVersionText = context.getString(R.string.string_new_version,
                    dto.getVersionLabel());
        }

        if (XUtil.isNotEmpty(dto.getDescription())) {
            // The description lines are joined with newlines into one block.
            description = TextUtils.join("\n", dto.getDescription());
        }

        this.enforce = dto.isEnforce();
        this.packageUrl = dto.getPackageUrl();
        this.setCanceledOnTouchOutside(!dto.isEnforce());
        return this;
    }

    public UpdatingDialog setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and set as content; bindViews reads binding, so
        // it has to run after this step.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.version_update_dialog_layout, null, false);
        setContentView(binding.getRoot());
        bindViews();
    }

    public final void bindViews() {
        binding.tvVersion.setText(newVersionText);
        binding.tvDescription.setText(description);

        binding.layoutButtons.setVisibility(View.VISIBLE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.layoutInfo.setVisibility(View.VISIBLE);
        // For mandatory updates the cancel button is hidden, leaving only the start button.
        binding.tvCancel.setVisibility(enforce ? View.GONE : View.VISIBLE);

        binding.layoutButtons.setVisibility(View.VISIBLE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.layoutInfo.setVisibility(View.VISIBLE);
        binding.tvCancel.setVisibility(enforce ? View.GONE : View.VISIBLE);
        binding.tvUpdateStart.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while downloading or while a mandatory dialog is showing; otherwise the
        // dialog is dismissed and the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (downloading) return true;
            if (isShowing() && enforce) return true;
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Clicks are routed through an AspectJ around advice woven at build time.
    @Override
    public void onClick(View v) {
        // Start first checks the write-storage permission; if it is not granted, nothing starts
        // here.
        if (v.getId() == R.id.tv_update_start) {
            if (PermissionManager.checkWriteStoragePermission(context)) {
                startDownload();
            }

        } else {
            // Any other clicked view with this listener, which is the cancel button, closes the
            // dialog.
            this.dismiss();
        }
    }

    public final void startDownload() {
        // From here on, an outside touch cannot close the dialog, and the downloading flag blocks
        // the back key.
        setCanceledOnTouchOutside(false);
        downloading = true;
        String cacheEachDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        // The file name is the last segment of the package URL; for example .../app-v2.apk is
        // downloaded as Downloads/welraria/app-v2.apk.cache and then becomes app-v2.apk.
        String filename = Uri.parse(packageUrl).getLastPathSegment();
        String tempName = cacheEachDir + "/welraria/" + filename + ".cache";
        String finalName = cacheEachDir + "/welraria/" + filename;
        File tempFile = new File(tempName);
        File finalFile = new File(finalName);
        // An already completed file is passed through without downloading it again, and progress
        // callbacks come at most every 30 ms.
        new com.liulishuo.okdownload.DownloadTask.Builder(packageUrl, tempFile)
                .setPassIfAlreadyCompleted(true)
                .setMinIntervalMillisCallbackProcess(30)
                .build()
                .enqueue(new SimpleDownloadListener() {
                    @Override
                    public void progress(@NonNull com.liulishuo.okdownload.DownloadTask task, long currentOffset,
                                         long totalLength) {
                        super.progress(task, currentOffset, totalLength);
                        // Lengths are narrowed to int before the MB conversion; showProgress acts
                        // only on the first call.
                        showProgress((int) totalLength);
                        updateProgress((int) currentOffset);
                    }

                    @Override
                    public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask task,
                                        @NonNull EndCause cause, @Nullable Exception realCause,
                                        @NonNull com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model model) {
                        super.taskEnd(task, cause, realCause, model);
                        // Success needs both a COMPLETED cause and a successful rename of the
                        // .cache file; otherwise the partial file is deleted and a retry toast is
                        // posted on the UI thread.
                        if (cause == EndCause.COMPLETED && task.getFile() != null
                                && task.getFile().renameTo(finalFile)) {
                            listener.onFileReady(finalFile);
                        } else {
                            if (realCause != null) {
                                LogUtils.debug("TAG_DOWN_UPLOAD",
                                        "taskEnd: " + task.getFilename() + " Exception: "
                                                + realCause.getMessage());
                            }
                            CacheFileUtils.deleteFile(task.getFile());
                            ThreadUtil.execInUiThread(UpdatingDialog::showRetryToast);
                        }
                        // The dialog closes on every outcome, which also triggers the listener's
                        // onDismiss through the dismiss listener set in bindViews.
                        dismiss();
                        downloading = false;
                    }
                });
    }

    private static void showRetryToast() {
        XUtil.showToast("下载失败, 请重试");
    }

    public final void showProgress(int totalLength) {
        // Runs once: it swaps the info and button layouts for the progress layout and sets the bar
        // maximum in MB.
        if (this.totalMb == -1) {
            binding.layoutInfo.setVisibility(View.GONE);
            binding.layoutButtons.setVisibility(View.GONE);
            binding.layoutProgress.setVisibility(View.VISIBLE);
            this.setCanceledOnTouchOutside(false);
            this.totalMb = toMegabytes(totalLength);
            binding.progressBar.setMax(totalMb);
        }
    }

    public final void updateProgress(int offset) {
        int mb = toMegabytes(offset);
        // Shows text such as 3M/12M, with the bar moved to the same MB value.
        binding.tvProgress.setText(mb + "M/" + totalMb + "M");
        binding.progressBar.setProgress(mb);
    }

    public static int toMegabytes(int bytes) {
        // Rounds to the nearest MB: 1,572,864 bytes is 1.5, plus 0.5 gives 2.0, which truncates to
        // 2, while 500,000 bytes gives about 0.98, which truncates to 0.
        return (int) (bytes / 1024.0f / 1024.0f + 0.5f);
    }

    /**
     * Receives the renamed file on a successful download and a call on every dismissal, including
     * the one after a download ends.
     */
    public interface DownloadListener {
        void onFileReady(File downloadFile);
        void onDismiss();
    }

}
