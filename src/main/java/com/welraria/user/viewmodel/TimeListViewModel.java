/*
 * Loads the current user's record from the local database and uses its organization and domain ids
 * to request the students' exercise-duration ranking, which is published through exerciseDuration.
 * The record itself is then posted through norberio. getStudentsExerciseDuration can also be
 * called directly with any pair of ids.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.resultBody.StudentsExerciseDuration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core2.Services;
import app.network.RetrofitManager;
import rx.RxTransformers;
import data.api.NorberioApi;
import user.UserInfo2;
import dao.DaoLocator;

public class TimeListViewModel extends BaseViewModel<ClearableViewModel> {

    public final SingleLiveEvent<Norberio> norberio = new SingleLiveEvent<>();
    public final SingleLiveEvent<StudentsExerciseDuration> exerciseDuration = new SingleLiveEvent<>();


    public TimeListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The norberio is read from the local database on an io thread. The exercise-duration ranking
     * request for the norberio's organization and domain starts before the norberio is posted.
     */
    public void getNorberio() {
        Observable.create((ObservableEmitter<Norberio> emitter) -> loadNorberio(emitter))
                .doOnNext(norberio -> loadDuration(norberio))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(norberio::postValue);
    }

    /**
     * Static, so the emitter callback holds no reference to this view model. It emits the record
     * stored under the current user's id without calling onComplete.
     */
    public static void loadNorberio(ObservableEmitter<Norberio> emitter) throws Throwable {
        String id = Services.getService(UserInfo2.class).getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(id);
        emitter.onNext(norberio);
    }

    /**
     * Only the success value is consumed, and it is posted as delivered after handleResult. The
     * request is not tied to this view model through doOnSubscribe.
     */
    public void getStudentsExerciseDuration(String organizationId, String domainId) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .getStudentsExerciseDuration(organizationId, domainId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(exerciseDuration::postValue);
    }

    //加载运动时间排行榜数据
    private void loadDuration(Norberio norberio) throws Throwable {
        // The organization and domain ids are passed exactly as stored on the norberio.
        getStudentsExerciseDuration( norberio.getOrganizationId(), norberio.getOrganizationDomainId());
    }
}
