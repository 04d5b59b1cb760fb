package com.welraria.base.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * View model of the MVVM screens. The host adds it as an observer of its lifecycle, so onCreate()
 * runs when the host is created. Subscriptions passed to addSubscribe (or to doOnSubscribe(this))
 * are disposed when the view model is cleared, together with the model.
 */
public class BaseViewModel<M extends ClearableViewModel> extends AndroidViewModel
        implements LifecycleEventObserver, Consumer<Disposable> {

    public M model;

    private UIChangeLiveData uc;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Adds a subscription that is disposed in onCleared.
     */
    public void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Lets the view model be passed to doOnSubscribe, so each subscription is tracked.
     */
    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    /**
     * UI events the host observes: a finish event closes the host activity.
     */
    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate();
        }
    }

    /**
     * Called when the host lifecycle is created.
     */
    public void onCreate() {
    }

    /**
     * Registers the view model with the event bus; called by the host after its observers are set.
     */
    public void registerRxBus() {
    }

    /**
     * Undoes registerRxBus; called by the host when it is destroyed.
     */
    public void removeRxBus() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
        compositeDisposable.clear();
    }

    public static final class UIChangeLiveData {
        private SingleLiveEvent<Void> finishEvent;

        /**
         * Calling it finishes the host activity.
         */
        public SingleLiveEvent<Void> getFinishEvent() {
            if (finishEvent == null) {
                finishEvent = new SingleLiveEvent<>();
            }
            return finishEvent;
        }

        /**
         * The same event as getFinishEvent(), under the name some view models use.
         */
        public SingleLiveEvent<Void> getFinishActivityEvent() {
            return getFinishEvent();
        }
    }
}
