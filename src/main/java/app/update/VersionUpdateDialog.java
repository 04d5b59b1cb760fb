/*
 * Fills the update dialog from a version check result and turns its update action into a download
 * to Downloads/appupdate. Download callbacks drive the dialog's progress display. A download
 * starts only after setListener has been called, and a readable, completed file reaches the caller
 * before the dialog closes.
 */
package app.update;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.welraria.user.R;

import java.io.File;

import listener.SimpleDownloadListener;

/**
 * The version update dialog filled from a version check result, which also downloads the new
 * package: "update" downloads it into Downloads/appupdate with progress, then hands the file to
 * {@link DownloadListener#onFileReady}; closing the dialog, either way, calls
 * {@link DownloadListener#onDismiss}.
 */
public class VersionUpdateDialog extends ui.dialog.VersionUpdateDialog {

    /**
     * onFileReady fires only after a completed download. onDismiss fires on every close, so after
     * a successful download it follows onFileReady.
     */
    public interface DownloadListener {
        void onFileReady(File file);

        void onDismiss();
    }

    private DownloadListener downloadListener;

    public VersionUpdateDialog(@NonNull Context context) {
        super(context);
        // Set once here so that every way the dialog closes reaches onDismiss.
        setOnDismissListener(dialog -> {
            if (downloadListener != null) {
                downloadListener.onDismiss();
            }
        });
    }

    /**
     * data must be non-null. A blank label or an empty description leaves that text unchanged, and
     * a description of Fix A and Fix B becomes two lines.
     */
    public VersionUpdateDialog setUpdateInfo(CheckVersionUpdateResult data) {
        if (!TextUtils.isEmpty(data.getVersionLabel())) {
            setTitle(context.getString(R.string.string_new_version, data.getVersionLabel()));
        }
        if (XUtil.isNotEmpty(data.getDescription())) {
            setContent(TextUtils.join("\n", data.getDescription()));
        }
        setForceUpdate(data.isEnforce());
        setDownloadUrl(data.getPackageUrl());
        setCanceledOnTouchOutside(!data.isEnforce());
        return this;
    }

    public VersionUpdateDialog setListener(DownloadListener listener) {
        this.downloadListener = listener;
        // This calls the parent's overload, and the update action it registers is the only path
        // into download.
        setListener(new VersionUpdateListener() {
            @Override
            public void onUpdate(String url) {
                download(url);
            }

            @Override
            public void onCancel() {
            }
        });
        return this;
    }

    private void download(String url) {
        // For a URL ending in /pkg/app.apk, the file becomes Downloads/appupdate/app.apk.
        String filePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/appupdate/" + Uri.parse(url).getLastPathSegment();
        // An already completed file is not fetched again, and progress arrives at most every 30
        // ms.
        DownloadTask task = new DownloadTask.Builder(url, new File(filePath))
                .setPassIfAlreadyCompleted(true)
                .setMinIntervalMillisCallbackProcess(30)
                .build();
        task.enqueue(new SimpleDownloadListener() {
            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                super.progress(task, currentOffset, totalLength);
                // The bar's maximum is reset from the total length on each callback, before the
                // bar moves.
                beginDownload((int) totalLength);
                updateProgress((int) currentOffset);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                super.taskEnd(task, cause, realCause, model);
                // Any end other than completed shows a failure toast and leaves the dialog open.
                if (cause != EndCause.COMPLETED) {
                    XUtil.showToast("下载失败");
                    return;
                }
                File apkFile = task.getFile();
                // If any file check fails, nothing more happens and the dialog stays open.
                if (apkFile != null && apkFile.exists() && apkFile.canRead() && apkFile.isFile()) {
                    if (downloadListener != null) {
                        downloadListener.onFileReady(apkFile);
                    }
                    dismiss();
                }
            }
        });
    }
}
