/*
 * Decides where the start page goes and navigates there. onJumpLoginActivity builds a Postcard off
 * the main thread in buildTargetPostcard. On the main thread it then navigates and fires the
 * finish event, so the start page closes. Failures are only logged, so the page stays open. The
 * target is chosen in a fixed order: missing privacy consent first, then no stored exercisers,
 * then the main page, with the task cleared when the intent forces it.
 */
package com.welraria.client.presenter;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.db.INorberioDao;
import com.welraria.framework.LZ;

import app.util.LogUtils;

import config.ClientConfig;

import dao.DaoLocator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core2.Services;

import l2.ForceMainProvider;

import router.Router;

public class StartPageViewModel extends BaseViewModel {

    public final SingleLiveEvent<Void> navigateEvent = new SingleLiveEvent<>();

    public StartPageViewModel(@NonNull Application application) {
        super(application);
    }

    public StartPageViewModel(@NonNull Application application, ClearableViewModel uc) {
        super(application, uc);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 启动页跳转到目标页面
     */
    public void onJumpLoginActivity(Intent intent) {
        LogUtils.debug("TAG_FOCUS_LOG", "onJumpLoginActivity");
        // The just value and the captured parameter are the same Intent, so buildTargetPostcard
        // receives it twice; addSubscribe registers the subscription with the base view model.
        addSubscribe(Observable
                .just(intent)
                .subscribeOn(Schedulers.io())
                .map(in -> buildTargetPostcard(intent, in))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(targetActivity -> navigateTo(targetActivity),
                        StartPageViewModel::logJumpError));
    }

    public static void logJumpError(Throwable e) throws Throwable {
        LogUtils.debug("TAG_FOCUS_LOG", "onJumpLoginActivity failed " + e.getMessage());
    }

    private Postcard buildTargetPostcard(Intent intent, Intent in) throws Throwable {
        // force2Main is evaluated on every path, even when a later check returns before its result
        // is used.
        boolean isForce2Main = force2Main(intent);
        ClientConfig clientConfig = Services.getService(ClientConfig.class);

        // Order matters: consent is checked before the exerciser table, so a fresh install without
        // consent goes to the agreement page rather than login.
        if (!clientConfig.getPrivacyState()) {
            return Router.getInstance().build("/main/userAgreement");
        }
        // With consent given but no stored exercisers, the user is sent to login instead of the
        // main page.
        if (XUtil.isEmpty(DaoLocator.getDao(INorberioDao.class).getAllExercisers())) {
            return Router.getInstance().build("/login/AuthHostActivity");
        }
        if (isForce2Main) {
            // 跳主页，同时设置 FLAG_ACTIVITY_CLEAR_TASK ，清空整个任务栈。
            return Router.getInstance().build("/app/mainActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return Router.getInstance().build("/app/mainActivity");
    }

    private void navigateTo(Postcard postcard) throws Throwable {
        // Navigation is requested before the finish event; if navigation throws, the finish event
        // is skipped and logJumpError logs the failure instead.
        postcard.navigation();
        getUC().getFinishEvent().call();
    }

    public boolean force2Main(Intent intent) {
        // Delegates to the ForceMainProvider API obtained through LZ.apiNonNull; its result only
        // decides whether the clear-task flag is added.
        return LZ.apiNonNull(ForceMainProvider.class).handleIntent(intent);
    }
}
