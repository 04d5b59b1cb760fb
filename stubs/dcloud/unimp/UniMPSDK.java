/*
 * STAND-IN for the DCloud uni-MP runtime (the uni-app mini-program SDK), a host program that this
 * build cannot have. It keeps the members uniapp.UniAppWebHost calls: initialise, the apps' base
 * path, open a page of an app (a plain screen, UniMPPageActivity, that names the page), send an
 * event to the running page, and the page's way of calling the app's native code. It runs no
 * mini-program code.
 */
package dcloud.unimp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public final class UniMPSDK {

    /** The page is shown. */
    public static final int CODE_OPENED = 0;
    /** initialize was not called before the open. */
    public static final int CODE_NOT_INITIALIZED = 1;
    /** No page path, or a local page file that does not exist. */
    public static final int CODE_NO_PAGE = 2;

    /** Answers an open with one of the codes above. */
    public interface OpenCallback {
        void onOpen(int code);
    }

    /** What a running page sends to the app's native code. */
    public interface NativeCallback {
        void onPageEvent(String appId, String event, String data);
    }

    private static UniMPSDK instance;

    private Context context;
    private NativeCallback nativeCallback;
    private OpenCallback pendingOpen;
    private UniMPPageActivity runningPage;

    private UniMPSDK() {
    }

    public static synchronized UniMPSDK getInstance() {
        if (instance == null) {
            instance = new UniMPSDK();
        }
        return instance;
    }

    public void initialize(Context context, NativeCallback nativeCallback) {
        this.context = context.getApplicationContext();
        this.nativeCallback = nativeCallback;
    }

    public boolean isInitialized() {
        return context != null;
    }

    /** The folder under which each app keeps its files, in <appId>/www. */
    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "unimp").getAbsolutePath();
    }

    /** The id of the app whose page is open, or "" when none is. */
    public String getRunningAppId() {
        return runningPage == null ? "" : runningPage.appId;
    }

    public void openPage(Context context, String appId, String pagePath, OpenCallback callback) {
        if (!isInitialized()) {
            callback.onOpen(CODE_NOT_INITIALIZED);
            return;
        }
        if (TextUtils.isEmpty(pagePath) || (pagePath.startsWith(File.separator) && !new File(pagePath).isFile())) {
            callback.onOpen(CODE_NO_PAGE);
            return;
        }
        pendingOpen = callback;
        Intent intent = new Intent(context, UniMPPageActivity.class)
                .putExtra(UniMPPageActivity.KEY_APP_ID, appId)
                .putExtra(UniMPPageActivity.KEY_PAGE_PATH, pagePath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands the event to the running page; false when no page is open. */
    public boolean sendEvent(String event, Object data) {
        if (runningPage == null) {
            return false;
        }
        runningPage.receiveEvent(event, String.valueOf(data));
        return true;
    }

    void onPageShown(UniMPPageActivity page) {
        runningPage = page;
        if (pendingOpen != null) {
            OpenCallback callback = pendingOpen;
            pendingOpen = null;
            callback.onOpen(CODE_OPENED);
        }
    }

    void onPageClosed(UniMPPageActivity page) {
        if (runningPage == page) {
            runningPage = null;
        }
    }

    void callNative(UniMPPageActivity page, String event, String data) {
        if (nativeCallback != null) {
            nativeCallback.onPageEvent(page.appId, event, data);
        }
    }
}
