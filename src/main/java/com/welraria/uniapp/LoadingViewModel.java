/*
 * Holds the outcome of a page load as two events, which UniLoadingActivity observes. Each
 * constructor starts a 17-second timer whose expiry posts -2 to loadError. A WebLoadEvent received
 * over RxBus cancels that timer, then posts the event's code to loadFinished or to loadError
 * according to its success flag.
 */
package com.welraria.uniapp;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;
import com.hwangjr.rxbus.annotation.Subscribe;

import com.welraria.base.mvvm.BaseViewModel;

import event.WebLoadEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import rx.RxTransformers;

import app.util.LogUtils;

public class LoadingViewModel extends BaseViewModel<ClearableViewModel> {
    public SingleLiveEvent<Integer> loadFinished = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> loadError = new SingleLiveEvent<>();
    /**
     * Kept so that receiveWebLoadEvent can cancel the timeout; both constructors assign it, so it
     * is set before this instance can be registered with RxBus.
     */
    public Disposable timerDisposable;

    public LoadingViewModel(@NonNull Application application) {
        super(application);
        subscribeTimer();
    }

    public LoadingViewModel(@NonNull Application application, ClearableViewModel clearableViewModel) {
        super(application, clearableViewModel);
        subscribeTimer();
    }

    // Reports error code -2 once 17 seconds have passed.
    public final void subscribeTimer() {
        timerDisposable = Observable.timer(17L, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aLong -> onTimerFinished(aLong));
        // The same disposable is also handed to the base class through addSubscribe.
        addSubscribe(timerDisposable);
    }

    private void onTimerFinished(Long aLong) throws Throwable {
        loadError.postValue(-2);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Registering this instance lets RxBus deliver posted WebLoadEvent objects to the
        // @Subscribe method below.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void receiveWebLoadEvent(WebLoadEvent event) {
        LogUtils.debug("TAG_UNI_APP", "receiveWebLoadEvent " + event.getCode());
        // The page answered, so the timeout must not report -2 afterwards.
        timerDisposable.dispose();
        // A successful event posts its own code to loadFinished, and a failed one posts it to
        // loadError. There, any code other than -2 picks the non-timeout message in
        // UniLoadingActivity.
        if (event.isSuccess()) {
            loadFinished.postValue(event.getCode());
        } else {
            loadError.postValue(event.getCode());
        }
    }
}
