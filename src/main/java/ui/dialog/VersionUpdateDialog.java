/*
 * Shows an update prompt that switches to a download progress view. The caller sets title,
 * content, forceUpdate, downloadUrl and listener before first show, since onCreate runs initViews
 * once. Taps pass through SingleClickAspect by way of VersionUpdateClickClosure. The start button
 * reports downloadUrl to the listener and keeps the dialog open, while cancel notifies and
 * dismisses. During the download, beginDownload is called with the size in bytes and
 * updateProgress with the bytes received; both are converted to rounded megabytes for the bar and
 * label.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import databinding.VersionUpdateDialogBinding;

import com.welraria.ui.R;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 版本更新弹窗
 */
public class VersionUpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Built once by the static initializer and reused for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public Context context;

    /**
     * 更新说明
     */
    public String content;
    /**
     * 标题
     */
    public String title;
    /**
     * 强制更新
     */
    public boolean forceUpdate;
    /**
     * 下载地址
     */
    public String downloadUrl;

    /**
     * -1 means the progress view has not been shown yet; beginDownload replaces it with the size
     * in megabytes.
     */
    public int totalSize = -1;

    public VersionUpdateListener listener;

    public VersionUpdateDialogBinding binding;

    static {
        initJoinPoints();
    }

    /**
     * No listener is set here, so a tap before setListener only dismisses on cancel and does
     * nothing on start.
     */
    public VersionUpdateDialog(@NonNull Context context) {
        super(context, R.style.VersionUpdateDialog);
        this.context = context;
    }

    /**
     * Click handling behind the aspect's around advice.
     */
    public static final void handleClick(VersionUpdateDialog dialog, View view, JoinPoint joinPoint) {
        // Only the start and cancel buttons get this click listener, so any other id counts as
        // cancel.
        if (view.getId() == R.id.tv_update_start) {
            dialog.startUpdate();
        } else {
            dialog.cancelUpdate();
        }
    }

    public final void cancelUpdate() {
        VersionUpdateListener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
        }
        // Dismisses even when no listener is set.
        dismiss();
    }

    public final void initViews() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        // Starts from the prompt state: the info and buttons are shown and the progress is hidden.
        binding.updateInfoLayout.setVisibility(View.VISIBLE);
        binding.progressLayout.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.VISIBLE);
        // A forced update hides cancel and leaves start as the only button.
        binding.tvCancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        binding.tvUpdateStart.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    public void beginDownload(int fileTotalLength) {
        // The -1 sentinel makes the switch happen once; later calls are ignored, even with a
        // different length.
        if (totalSize == -1) {
            binding.buttonLayout.setVisibility(View.GONE);
            binding.updateInfoLayout.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.VISIBLE);
            // Once the download starts, outside taps no longer close the dialog.
            setCanceledOnTouchOutside(false);
            totalSize = toMegabytes(fileTotalLength);
            // The bar's max is in whole megabytes, the same unit updateProgress uses.
            binding.progressBar.setMax(totalSize);
        }
    }

    /**
     * Routes the click through the aspect's around advice.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // Proceeding from the advice runs handleClick with this state.
            aspect.aroundClick(new VersionUpdateClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure turns the cast into a no-op, so checked throwables pass through onClick
        // unwrapped.
        throw (T) throwable;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public final void startUpdate() {
        VersionUpdateListener listener = this.listener;
        if (listener != null) {
            // Does not dismiss, so the dialog stays up to show progress.
            listener.onUpdate(downloadUrl);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VersionUpdateDialog.java", VersionUpdateDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.ui.custome.VersionUpdateDialog",
                        "android.view.View", "v", "", "void"), 80);
    }

    public static int toMegabytes(int fileTotalLength) {
        // Divides the bytes by 1024 twice and adds 0.5 before truncating, so halves round up. For
        // example, 5,767,168 bytes is 5.5 MB and gives 6, while 5,242,879 bytes is just under 5.0
        // and gives 5.
        return (int) (fileTotalLength / 1024f / 1024f + 0.5f);
    }

    /**
     * Expects beginDownload to run first, or the label shows -1M as the total. For example,
     * 3,145,728 bytes of a 12 MB file shows "3M/12M".
     */
    public void updateProgress(int current) {
        int currentSize = toMegabytes(current);
        binding.tvProgress.setText(currentSize + "M" + "/" + totalSize + "M");
        binding.progressBar.setProgress(currentSize);
    }

    /**
     * Returns this for chaining; it only takes effect if set before initViews runs.
     */
    public VersionUpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * For String arguments this overload is chosen over Dialog's setTitle(CharSequence). It only
     * stores the text for tvTitle and does not set the window title.
     */
    public VersionUpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setListener(VersionUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.version_update_dialog_layout, null, false);
        View parent = binding.getRoot();
        setContentView(parent);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A showing forced-update dialog consumes the back key and stays open. Otherwise the back
        // key dismisses the dialog and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing() && isForceUpdate()) {
                return true;
            }
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onUpdate receives downloadUrl, which is null if setDownloadUrl was never called.
     */
    public interface VersionUpdateListener {
        void onUpdate(String url);

        void onCancel();
    }
}
