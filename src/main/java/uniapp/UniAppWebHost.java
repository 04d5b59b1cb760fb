/*
 * Implements UniAppHost over the UniMPSDK singleton. Opening a page shows a loading screen, asks
 * the SDK to open the page and posts each result code as a WebLoadEvent on RxBus. The subscription
 * for the latest open is kept in disposable; release disposes it, so each new open ends the
 * previous one. refresh and needReload send a reloadPage event to the running app, and prepare
 * initializes the SDK with a share handler.
 */
package uniapp;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welraria.base.utils.XUtil;
import com.welraria.share.ShareProxyActivity;
import com.welraria.share.bean.ShareUniDataBean;

import dcloud.unimp.UniMPSDK;
import event.WebLoadEvent;

import app.context.AppUtils;
import app.util.CacheFileUtils;
import app.util.LogUtils;

import router.Router;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import org.json.JSONObject;

/**
 *
 * uniapp 应用生命周期管理
 */
public class UniAppWebHost implements UniAppHost {

    /**
     * Subscription of the most recent openPageAt; null until the first open.
     */
    public Disposable disposable;


    @Override
    public void release() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void ensureWwwDir(@NonNull String appId, String retainCode) {
        File tmpWebDir = new File(retainCode);
        File appWww = new File(getBasePath(AppUtils.getContext())
                + File.separator + "__UNI__PLACEHOLDER" + File.separator + "www");
        // Deletes only when the folder exists and lists at least one entry.
        if (appWww.exists() && XUtil.isNotEmpty(appWww.list())) {
            CacheFileUtils.deleteFile(appWww);
        }
        // Leaves www present afterwards; mkdirs also creates any missing parent folders.
        if (!appWww.exists()) {
            appWww.mkdirs();
        }
    }

    @Override
    public void openPage(@NonNull Context context, String pagePath) {
        // This overload uses the fixed __UNI__PLACEHOLDER app id and the caller's context; the
        // other uses the given app id and AppUtils' context.
        openPageAt(context, "__UNI__PLACEHOLDER", pagePath);
    }

    @Override
    public void openPage(String appId, String pagePath) {
        openPageAt(AppUtils.getContext(), appId, pagePath);
    }

    @Override
    public void refresh() {
        // Same reloadPage event as needReload; the open page reloads its data.
        needReload();
    }

    @Override
    public boolean needReload() {
        // Returns what sendEvent reports; refresh ignores this value.
        return fireEvent("reloadPage");
    }

    @Override
    public String getBasePath(Context context) {
        return UniMPSDK.getInstance().getAppBasePath(context);
    }

    public boolean fireEvent(String eventName) {
        return dispatchEvent(eventName, new JSONObject());
    }

    @Override
    public String getAppId() {
        return UniMPSDK.getInstance().getRunningAppId();
    }

    public void openPageAt(@NonNull Context context, @NonNull String appId, String pagePath) {
        LogUtils.debug("TAG_UNI_APP", "openPageAt " + appId + " " + pagePath);
        // The loading screen is launched before the SDK is asked to open the page.
        Router.getInstance().build("/uniapp/UniLoadingActivity").navigation(context);
        // Disposes the previous open's subscription before replacing it.
        release();
        // The loading screen waits for the page's answer on the RxBus.
        disposable = Observable.<Integer>create(emitter -> UniMPSDK.getInstance().openPage(context, appId, pagePath, emitter::onNext))
                .subscribe(code -> RxBus.get().post(new WebLoadEvent(code)));
    }

    public boolean dispatchEvent(String eventName, Object jsonObj) {
        // jsonObj is passed to the SDK as given; fireEvent always sends an empty JSONObject.
        return UniMPSDK.getInstance().sendEvent(eventName, jsonObj);
    }

    /**
     * Called by UniAppComponent on each accepted privacy change; the context is captured by the
     * event handler.
     */
    public static void prepare(Context context) {
        // A page's share request goes to ShareProxyActivity.
        UniMPSDK.getInstance().initialize(context, (appId, event, data) -> {
            // Only share events are handled; others are ignored. data is parsed by Gson into a
            // ShareUniDataBean.
            if ("share".equals(event)) {
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity.
                context.startActivity(new Intent(context, ShareProxyActivity.class)
                        .putExtra("key_share_bean", new Gson().fromJson(data, ShareUniDataBean.class))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
