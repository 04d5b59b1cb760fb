/*
 * Checks the league bean passed in a Bundle and publishes it. On request it loads the league's
 * exercise data from ExerciseApi. Combination leagues fetch a combination and other leagues fetch
 * a single project, both by sport id. The fetched data is wrapped together with the league bean.
 * Every failure lands in errorLiveData.
 */
package com.welraria.league.viewmode;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.league.bean.LeagueBean;
import com.welraria.league.bean.LeagueCombBean;
import com.welraria.league.bean.LeagueSingleBean;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;

import app.network.RetrofitManager;
import api.ExerciseApi;
import rx.RxTransformers;
import app.http.ErrorConverter;

public class LeagueViewModel extends BaseViewModel<ClearableViewModel> {

    public SingleLiveEvent<LeagueBean> beanLiveData;

    public SingleLiveEvent<BaseException> errorLiveData;

    public SingleLiveEvent<LeagueSingleBean> singleLiveData;

    public SingleLiveEvent<com.welraria.league.bean.LeagueCombBean> combLiveData;

    public LeagueViewModel(@NonNull Application application) {
        // All four events are created before any method can post to them.
        super(application);
        beanLiveData = new SingleLiveEvent<>();
        errorLiveData = new SingleLiveEvent<>();
        singleLiveData = new SingleLiveEvent<>();
        combLiveData = new SingleLiveEvent<>();
    }

    public void initData(Bundle bundle) {
        // A missing bundle or key gives the same version error as an invalid bean below, with code
        // -1.
        if (bundle == null || !bundle.containsKey("key_league_data")) {
            errorLiveData.postValue(new BaseException("当前版本不支持", -1));
            return;
        }

        LeagueBean leagueBean = (LeagueBean) bundle.getSerializable("key_league_data");
        // Beans that fail isIllegal are rejected the same way as missing ones, so beanLiveData
        // only ever receives valid beans.
        if (leagueBean == null || leagueBean.isIllegal()) {
            errorLiveData.postValue(new BaseException("当前版本不支持", -1));
            return;
        }

        beanLiveData.postValue(leagueBean);
    }

    public void requireRemoteData(LeagueBean bean) {
        // isCombLeague alone picks the endpoint, and both endpoints are keyed by getSportId.
        if (bean.isCombLeague()) {
            requireRemoteComb(bean);
        } else {
            requireRemoteProject(bean);
        }
    }

    public void requireRemoteProject(LeagueBean bean) {
        // addSubscribe hands the request to the base model. On success postSingle pairs the
        // project with the league bean.
        addSubscribe(RetrofitManager
                .getInstance()
                .createService(ExerciseApi.class)
                .getExerciseProject(bean.getSportId())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(data -> postSingle(bean, data), this::postRequestError));
    }

    public void requireRemoteComb(LeagueBean bean) {
        // Same as the project request, but the combination is paired through postComb and errors
        // go through postError.
        addSubscribe(RetrofitManager
                .getInstance()
                .createService(ExerciseApi.class)
                .getExerciseCombination(bean.getSportId())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(data -> postComb(bean, data), this::postError));
    }

    private void postSingle(LeagueBean bean, ExerciseProject project) throws Throwable {
        // Wrapping keeps the league metadata with the fetched project so the view gets both in one
        // value.
        singleLiveData.postValue(new LeagueSingleBean(bean, project));
    }

    private void postComb(LeagueBean bean, ExerciseCombination combination) throws Throwable {
        combLiveData.postValue(new LeagueCombBean(bean, combination));
    }

    private void postRequestError(Throwable throwable) throws Throwable {
        // Errors are converted by ErrorConverter into BaseException before posting; postError does
        // the same.
        errorLiveData.postValue(ErrorConverter.convert(throwable));
    }

    private void postError(Throwable throwable) throws Throwable {
        errorLiveData.postValue(ErrorConverter.convert(throwable));
    }


}
