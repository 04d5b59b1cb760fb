/*
 * Unbinds a norberio on the server, deletes it from the local database on success, and then posts
 * the server's Boolean on unbindResult; failures are converted and posted on errorData.
 */
package com.welraria.auth.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.viewModel.AccountViewModel;
import com.welraria.kernel.http.exception.BaseException;

import app.norberio.repo.NorberioRepository;
import app.http.ErrorConverter;
import app.network.RetrofitManager;
import rx.RxTransformers;
import dao.DaoLocator;
import api.ExerciserApi;

public class RollManagerModel extends AccountViewModel {
    public final SingleLiveEvent<Boolean> unbindResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<BaseException> errorData = new SingleLiveEvent<>();


    public RollManagerModel(@NonNull Application application) {
        super(application);
        // The single-argument constructor assigns a new NorberioRepository to model after the
        // superclass is set up.
        this.model = new NorberioRepository();
    }

    public RollManagerModel(@NonNull Application application, NorberioRepository model) {
        super(application, model);
    }

    public void unBindingNorberio(Norberio norberio) {
        addSubscribe(RetrofitManager.getInstance()
                .createService(ExerciserApi.class)
                .unbind(norberio.getId())
                .compose(RxTransformers.applySchedulers())
                .doOnNext((data) -> deleteNorberio(norberio, data))
                .subscribe(unbindResult::postValue, RollManagerModel.this::onUnbindError));
    }

    /**
     * The server's Boolean is ignored, so the local record is deleted even when the result is
     * false.
     */
    private static void deleteNorberio(Norberio norberio, Boolean ignore) throws Throwable {
        DaoLocator.getDao(INorberioDao.class).delete(norberio);
    }

    private void onUnbindError(Throwable throwable) throws Throwable {
        errorData.postValue(ErrorConverter.convert(throwable));
    }
}
