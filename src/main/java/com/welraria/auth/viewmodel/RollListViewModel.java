/*
 * Confirms on the server that remote binding is finished, then fetches the exerciser list again,
 * replaces the local cache with it, and posts on successData whether the list is non-empty. The
 * Boolean from getRemoteExercisers only triggers the second request, and the cache is written
 * before the observer receives the list.
 */
package com.welraria.auth.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.viewModel.AccountViewModel;
import com.welraria.kernel.http.exception.BaseException;

import rx.RxTransformers;
import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import dao.DaoLocator;
import api.ExerciserApi;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class RollListViewModel extends AccountViewModel {
    public SingleLiveEvent<Boolean> successData = new SingleLiveEvent<>();
    public SingleLiveEvent<BaseException> errorData = new SingleLiveEvent<>();

    public RollListViewModel(@NonNull Application application) {
        super(application);
    }

    public RollListViewModel(@NonNull Application application, NorberioRepository model) {
        super(application, model);
    }

    /**
     * Example: a refetch that returns three records leaves those three in the cache and posts
     * true; an empty list empties the cache and posts false.
     */
    public void markRemoteBindingFinish() {
        RetrofitManager.getInstance()
                .createService(ExerciserApi.class)
                .getRemoteExercisers()
                .doOnSubscribe(this)
                .observeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                // 获取本地的档案列表
                .flatMap(RollListViewModel::fetchExercisers)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollListViewModel::cacheExercisers)
                .subscribe(new ApiObserver<List<Norberio>>() {
                    @Override
                    public void onSuccess(List<Norberio> exercisers) {
                        successData.postValue(XUtil.isNotEmpty(exercisers));
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        errorData.postValue(exception);
                    }
                });
    }

    private static ObservableSource<List<Norberio>> fetchExercisers(Boolean ignore) throws Throwable {
        return RetrofitManager.getInstance()
                .createService(ExerciserApi.class)
                .getExercisers();
    }

    /**
     * Clearing first makes the cache match the server list exactly, with no leftover local
     * records.
     */
    private static void cacheExercisers(List<Norberio> exercisers) throws Throwable {
        INorberioDao norberioDao = DaoLocator.getDao(INorberioDao.class);
        norberioDao.clear();
        norberioDao.insert(exercisers);
    }
}
