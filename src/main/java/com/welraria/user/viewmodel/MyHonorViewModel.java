/*
 * getNorberioMedalDetails emits the local norberio through emitNorberio and flatMaps it into
 * requestMedalDetails. It then unwraps the response with handleResult before the ApiObserver posts
 * the result to medalDetails.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import app.core2.Services;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import data.api.NorberioApi;
import user.UserInfo2;
import dao.DaoLocator;
import rx.RxTransformers;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.resultBody.GetNorberioMedalDetailsResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * Looks up the local norberio and requests its medal details by id.
 */
public class MyHonorViewModel extends BaseViewModel<ClearableViewModel> {
    /**
     * Holds the latest details, or null after a failed request, so observers can tell the two
     * outcomes apart.
     */
    public final SingleLiveEvent<GetNorberioMedalDetailsResult> medalDetails = new SingleLiveEvent<>();

    public MyHonorViewModel(@NonNull Application application) {
        super(application);
    }

    public void getNorberioMedalDetails() {
        Observable.create((ObservableOnSubscribe<Norberio>) emitter -> {
                    emitNorberio(emitter);
                })
                .flatMap(MyHonorViewModel::requestMedalDetails)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetNorberioMedalDetailsResult>() {
                    @Override
                    public void onFiled(BaseException exception) {
                        XUtil.showToast(exception.message);
                        medalDetails.postValue(null);
                    }

                    @Override
                    public void onSuccess(GetNorberioMedalDetailsResult result) {
                        medalDetails.postValue(result);
                    }
                });
    }

    /**
     * Emits one norberio without completing, so the chain does not complete after its single
     * request finishes.
     */
    public static void emitNorberio(ObservableEmitter<Norberio> emitter) throws Throwable {
        final UserInfo2 userInfo = Services.getService(UserInfo2.class);
        String norberioId = userInfo.getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(norberioId);
        emitter.onNext(norberio);
    }

    public static ObservableSource<BaseResponse<GetNorberioMedalDetailsResult>> requestMedalDetails(Norberio norberio) throws Throwable {
        // Only the norberio's id is sent, and the request is made for whatever norberio the local
        // lookup returned.
        return RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .getMedalDetails(norberio.getId());
    }
}
