/*
 * Routes an incoming intent by the query parameters of its data URI to PkShareService and keeps a
 * lazily created map of extras. On sync it reloads the current user's norberio on an IO thread for
 * the main navigator. handleIntent returns whether it consumed the link, so callers can fall back
 * when it returns false.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.framework.LZ;

import app.core2.Services;

import service.PkShareService;
import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import l2.ForceMainProvider;

import navigator.MainActivityNavigator;

public class DeepLinkRouter implements ForceMainProvider {

    /**
     * Created on the first putExtra or getExtra call; a repeated key replaces the earlier value.
     */
    public HashMap<String, Object> extras;

    /**
     * The Boolean argument is ignored. This reloads the current user's norberio by id and hands
     * it to the main navigator.
     */
    public static void syncNorberio(Boolean b1) throws Throwable {
        UserInfo2 service = Services.getService(UserInfo2.class);
        String id = service.getId();
        // The record is looked up by the current user's id and passed to gotoAuthenticate as
        // returned, with no check of the result here.
        Norberio exer = DaoLocator.getDao(INorberioDao.class).getNorberioById(id);
        MainActivityNavigator navigator = LZ.apiNonNull(MainActivityNavigator.class);
        navigator.gotoAuthenticate(exer);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        String deepLink = intent.getDataString();
        if (XUtil.isNotEmpty(deepLink)) {
            Uri contentUri = Uri.parse(deepLink);
            // TextUtils.equals accepts null, so a link without a type parameter matches neither
            // branch and the method returns false.
            String type = contentUri.getQueryParameter("type");

            // 跳转到活动
            if (TextUtils.equals(type, "ACTIVITY")) {
                String activityId = contentUri.getQueryParameter("activityId");
                // A matching type without its id parameter also falls through to false, e.g.
                // type=ACTIVITY with no activityId.
                if (XUtil.isNotEmpty(activityId)) {
                    Services.getService(PkShareService.class).openActivity(activityId);
                    return true;
                }
            }
            // 跳转到AIPK
            else if (TextUtils.equals(type, "AIPK")) {
                String shareId = contentUri.getQueryParameter("shareId");
                if (XUtil.isNotEmpty(shareId)) {
                    // For a query with type=AIPK and shareId=abc this passes abc to PkShareService
                    // and returns true; getPkShareId later asks that service for the id.
                    Services.getService(PkShareService.class).setShareId(shareId);
                    return true;
                }
            }

        }

        return false;
    }

    @Override
    public String getPkShareId() {
        return Services.getService(PkShareService.class).getShareId();
    }

    @Override
    public void putExtra(String key, Object val) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, val);
    }

    @Override
    public Object getExtra(String key) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        // When XUtil.isNotEmpty rejects the key, null is returned without a map lookup.
        if (XUtil.isNotEmpty(key)) {
            return extras.get(key);
        }
        return null;
    }

    @Override
    public void sync() {
        // Emits one value, switches to an IO thread and runs syncNorberio there; subscribe has no
        // error consumer, so a failure goes to RxJavaPlugins.onError.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .doOnNext(DeepLinkRouter::syncNorberio)
                .subscribe();
    }

}
