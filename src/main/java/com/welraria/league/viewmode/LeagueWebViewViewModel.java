/*
 * Forwards rank and reload bus events to LiveData, and it loads the norberio and token.
 * getNorberio reads the stored norberio for the current id on an io thread. refreshToken emits the
 * current id, requests a token from ExerciseApi and then posts the access token held by UserInfo2.
 * If the response carries a norberio, it also posts that. Both norberio paths write to the same
 * norberioLiveData, so observers cannot tell a database value from a server value. Bus handlers
 * only receive events between registerRxBus and removeRxBus.
 */
package com.welraria.league.viewmode;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.event.GoToRankPageEvent;
import com.welraria.data.event.ReloadWebEvent;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core2.Services;
import dao.DaoLocator;
import app.network.ApiObserver;
import api.ExerciseApi;
import app.network.RetrofitManager;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import user.UserInfo2;

/**
 * Model for the league web page. It forwards bus events to LiveData and supplies the current
 * norberio and token.
 */
public class LeagueWebViewViewModel extends BaseViewModel<ClearableViewModel> {


    public SingleLiveEvent<GoToRankPageEvent> goToRankEvent;

    public SingleLiveEvent<ReloadWebEvent> reloadEvent;

    public SingleLiveEvent<Norberio> norberioLiveData;

    public SingleLiveEvent<String> tokenLiveData;

    public LeagueWebViewViewModel(@NonNull Application application) {
        super(application);
        goToRankEvent = new SingleLiveEvent<>();
        reloadEvent = new SingleLiveEvent<>();
        norberioLiveData = new SingleLiveEvent<>();
        tokenLiveData = new SingleLiveEvent<>();
    }

    @Subscribe
    public void receiveGoToRankPageEvent(GoToRankPageEvent event) {
        // The event object is forwarded unchanged for the view to act on.
        goToRankEvent.postValue(event);
    }

    @Subscribe
    public void receiveReloadWebEvent(ReloadWebEvent event) {
        reloadEvent.postValue(event);
    }

    public void getNorberio() {
        // observeOn(io) moves loadNorberio onto an io thread, which keeps the database read off
        // the caller's thread. The result is delivered with postValue.
        Observable.just(Boolean.TRUE)
                .observeOn(Schedulers.io())
                .doOnNext(this::loadNorberio)
                .subscribe();
    }

    private void loadNorberio(Boolean aBoolean) throws Throwable {
        String id = Services.getService(UserInfo2.class).getId();
        INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
        Norberio norberio = dao.getNorberioById(id);
        // Whatever the DAO returns for this id, including null, is posted.
        norberioLiveData.postValue(norberio);
    }

    public void refreshToken() {
        // emitUserId emits one id and completes, so flatMap issues exactly one token request.
        Observable.create(LeagueWebViewViewModel::emitUserId)
                .flatMap(LeagueWebViewViewModel::requestToken)
                .doOnNext(response -> postRefreshedToken(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Norberio>>() {
                    @Override
                    public void onSuccess(BaseResponse<Norberio> data) {
                        Norberio norberio = data.getData();
                        // With null data, norberioLiveData is left unchanged, although the token
                        // was already posted above.
                        if (norberio != null) {
                            norberioLiveData.postValue(norberio);
                        }
                    }

                    @Override
                    public void onFiled(BaseException exception) {

                    }
                });
    }

    /**
     * Reads the id when subscribed, so a later change of user is picked up on the next refresh.
     */
    public static void emitUserId(ObservableEmitter<String> emitter) throws Throwable {
        emitter.onNext(Services.getService(UserInfo2.class).getId());
        emitter.onComplete();
    }

    public static ObservableSource<BaseResponse<Norberio>> requestToken(String id) throws Throwable {
        return RetrofitManager.getInstance().
                createService(ExerciseApi.class)
                .getToken(id);
    }

    private void postRefreshedToken(BaseResponse<Norberio> response) throws Throwable {
        // The response parameter is not read; the value always comes from UserInfo2 at that
        // moment.
        tokenLiveData.postValue(Services.getService(UserInfo2.class).getAccessToken());
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Both @Subscribe handlers depend on this registration, and removeRxBus undoes it.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxBus.get().unregister(this);
    }

}
