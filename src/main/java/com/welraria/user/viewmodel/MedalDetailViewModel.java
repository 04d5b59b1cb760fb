/*
 * Looks up the norberio whose id is the current UserInfo2 id in the local INorberioDao and
 * delivers it through the norberio event. getCurNorberio schedules the work and
 * emitCurrentNorberio does the lookup.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import app.core2.Services;
import user.UserInfo2;
import dao.DaoLocator;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MedalDetailViewModel extends BaseViewModel<ClearableViewModel> {

    public final SingleLiveEvent<Norberio> norberio = new SingleLiveEvent<>();

    public MedalDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the current user's norberio from the local database on the io thread. It is posted to
     * norberio once.
     */
    public void getCurNorberio() {
        // Because of subscribeOn, the emitter source runs on the io thread, which keeps the
        // database read off the main thread. The result is switched back to the main thread before
        // it is posted.
        Observable.create((ObservableOnSubscribe<Norberio>) emitter -> {
            emitCurrentNorberio(emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(norberio::postValue);
    }

    public static void emitCurrentNorberio(ObservableEmitter<Norberio> emitter) throws Throwable {
        final UserInfo2 userInfo = Services.getService(UserInfo2.class);
        String norberioId = userInfo.getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(norberioId);
        // Completing after the single item ends the stream once the lookup is delivered.
        emitter.onNext(norberio);
        emitter.onComplete();
    }
}
