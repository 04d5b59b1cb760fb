/*
 * Adds logout handling and event-bus hooks to the account view model. initLocalSource keeps the
 * inherited LiveData wiring and adds a one-shot repository read whose empty result or error ends
 * in forceLogout, which clears stored data and opens the login screen. Between registerRxBus and
 * removeRxBus, the bus delivers logout, current-norberio and summary-refresh events to the
 * annotated methods.
 */
package com.welraria.data.viewModel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.event.ChangeCurNorberioEvent;
import com.welraria.data.event.ForceLogoutEvent;
import com.welraria.data.event.RefreshExerciseSummary;

import app.norberio.repo.NorberioRepository;
import com.hwangjr.rxbus.RxBus;
import app.http.ErrorConverter;
import com.hwangjr.rxbus.annotation.Subscribe;
import app.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import rx.RxTransformers;
import router.Router;

public class MainContainerViewModel extends AccountViewModel {
    public final static class RefreshSummaryHolder {
        public final MutableLiveData<RefreshExerciseSummary> summaryLiveData = new MutableLiveData<>();
    }

    public MainContainerViewModel.RefreshSummaryHolder summaryHolder = new MainContainerViewModel.RefreshSummaryHolder();

    public MainContainerViewModel(@NonNull Application application) {
        super(application);
        this.model = new NorberioRepository();
    }

    public MainContainerViewModel(@NonNull Application application, NorberioRepository model) {
        super(application, model);
    }

    /**
     * Reads the list synchronously; it runs inside map on the io scheduler, so anything it throws
     * is routed to handleLoadError.
     */
    private List<Norberio> loadExercisers(LifecycleOwner owner) throws Throwable {
       return model.getAllExercisers2();
    }

    @Override
    public void initLocalSource(LifecycleOwner owner) {
        super.initLocalSource(owner);
        // This one-shot check runs beside the LiveData source: an empty norberio list or a failed
        // read forces logout. Both callbacks run on the io thread, because nothing switches back.
        addSubscribe(Observable.just(owner)
                .observeOn(Schedulers.io())
                .map(this::loadExercisers)
                .subscribe(this::forceLogoutIfEmpty, this::handleLoadError));
    }

    public void addNorberio(Norberio norberio) {
        model.insertAsync(norberio);
    }

    /**
     * Like addNorberio, this only writes through the repository. currentNorberioLiveData changes
     * only when the observed norberio list emits again.
     */
    public void modifyCurrentNorberio(Norberio norberio) {
        model.insertAsync(norberio);
    }

    /**
     * The converted error code is only logged in forceLogout, so every failure leads to the same
     * logout.
     */
    private void handleLoadError(Throwable throwable) throws Throwable {
        ForceLogoutEvent event = new ForceLogoutEvent(ErrorConverter.convert(throwable).errorCode);
        forceLogout(event);
    }

    /**
     * A non-empty list does nothing. A null from loadExercisers never gets here, because RxJava's
     * map turns it into a NullPointerException that goes to handleLoadError.
     */
    private void forceLogoutIfEmpty(List exercisers) throws Throwable {
        if (XUtil.isEmpty(exercisers)) {
            forceLogout(new ForceLogoutEvent(-1));
        }
    }

    /**
     * Called directly by the checks above and by the bus; the event's code only feeds the log, and
     * every call clears data and navigates.
     */
    @Subscribe
    public void forceLogout(ForceLogoutEvent e) {
        LogUtils.debug("TAG_FOCUS_LOG", "forceLogout:  " + e.getCode());
        logoutAndNavigateToLogin();
    }

    // 登出处理、本地数据清除
    public final void logoutAndNavigateToLogin() {
        // 清除本地数据
        io.reactivex.rxjava3.core.Observable.just(true).doOnNext(MainContainerViewModel::clearAccountInfo)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(MainContainerViewModel::navigateToLogin)
                .subscribe();
    }

    /**
     * The Boolean argument is ignored and exists to fit doOnNext. NEW_TASK with CLEAR_TASK removes
     * the existing task, so back cannot return to screens of the logged-out account.
     */
    public static void navigateToLogin(Boolean x) throws Throwable {
        Router.getInstance().build("/login/AuthHostActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    /**
     * Runs earlier in the same chain than navigateToLogin, so stored data is cleared before the
     * login screen is opened.
     */
    public static void clearAccountInfo(Boolean x) throws Throwable {
        LogUtils.debug("TAG_DB", "clearAccountInfo in refreshTokenExpire");
        NorberioRepository.clearAllData();
    }


    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Registering lets the @Subscribe methods below receive events until removeRxBus
        // unregisters this instance.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxBus.get().unregister(this);
    }

    /**
     * A null event, or an event without an norberio, is ignored.
     */
    @Subscribe
    public void setCurrentNorberio(ChangeCurNorberioEvent event) {
        if (event != null && event.getNorberio() != null) {
            // Resolves to the inherited Norberio overload, which stores the id through the
            // repository and then publishes the value.
            setCurrentNorberio(event.getNorberio());
        }
    }

    @Subscribe
    public void updateExerciseSummary(RefreshExerciseSummary event) {
        // postValue may be called from any thread; if several events post before the main thread
        // runs, observers get only the last one.
        summaryHolder.summaryLiveData.postValue(event);
    }
}
