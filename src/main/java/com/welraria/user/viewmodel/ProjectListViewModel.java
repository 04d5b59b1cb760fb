/*
 * Loads the exercise project list from the sport service, and loads the current user's record from
 * the local database to request single-project rankings for that record's organization and domain.
 * Each result goes out through its own single-shot event. While registered, it listens on RxBus
 * for a successful upload result from source 1 or 5 and then reloads both projects and rankings.
 * registerRxBus and removeRxBus must be called as a pair, or the bus keeps this view model
 * registered.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.event.RefreshReportResult;
import com.welraria.data.resultBody.SingleProjectListRankings;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.apiservice.ISportService;
import com.welraria.sport.param.ExerciseProject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core2.Services;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import data.api.NorberioApi;
import user.UserInfo2;
import dao.DaoLocator;

public class ProjectListViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * When the request fails this gets an empty list, never null, so observers can render the
     * value directly.
     */
    public final SingleLiveEvent<List<ExerciseProject>> projects = new SingleLiveEvent<>();
    public final SingleLiveEvent<Norberio> norberio = new SingleLiveEvent<>();
    public final SingleLiveEvent<Map<String, List<SingleProjectListRankings>>> rankings = new SingleLiveEvent<>();


    public ProjectListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Called directly, and also from getNorberio through loadRankingsForNorberio with the stored
     * record's organization and domain ids. Only the success value is consumed, and it is posted
     * as delivered after handleResult.
     */
    public final void loadRankings(String organizationId, String domainId) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .getDomainSingleRankings(organizationId, domainId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(rankings::postValue);
    }

    public void getAllProjects() {
        RetrofitManager.getInstance().createService(ISportService.class).getAllExerciseProject()
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<ExerciseProject>>() {
                    @Override
                    public void onSuccess(List<ExerciseProject> exerciseProjects) {
                        projects.setValue(exerciseProjects);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        //获取失败，暂时置空列表
                        projects.setValue(Collections.emptyList());
                    }
                });
    }

    public void getNorberio() {
        // The norberio is read from the local database on an io thread. Its rankings request
        // starts before the norberio itself is posted.
        Observable.create((ObservableEmitter<Norberio> emitter) -> loadNorberio(emitter))
                .doOnNext(norberio -> loadRankingsForNorberio(norberio))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(norberio::postValue);
    }

    /**
     * Static, so it holds no reference to this view model. It emits the record stored under the
     * current user's id and does not call onComplete.
     */
    public static void loadNorberio(ObservableEmitter<Norberio> emitter) throws Throwable {
        String id = Services.getService(UserInfo2.class).getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(id);
        emitter.onNext(norberio);
    }

    /**
     * Runs inside doOnNext on the io thread before the record moves to the main thread, so the
     * rankings request is issued from there.
     */
    private void loadRankingsForNorberio(Norberio norberio) throws Throwable {
        loadRankings(norberio.getOrganizationId(), norberio.getOrganizationDomainId());
    }

    /**
     * Receives bus events only while registerRxBus is in effect. A null event, an unsuccessful
     * one, or any source other than 1 or 5 is ignored.
     */
    @Subscribe
    public void receiveUploadingResult(RefreshReportResult event) {
        //真正上传进展结果回调刷新数据
        if (event != null
                && event.isSuccess()
                && (event.getFrom() == 1
                || event.getFrom() == 5)) {
            //刷新项目及排名信息
            getAllProjects();
            // Reloading the record also requests the rankings again for its organization and
            // domain.
            getNorberio();
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Besides the base bus, this also registers with RxBus. removeRxBus undoes
        // both, so the two overrides must stay paired.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // The base removal runs first, then the RxBus registration made in registerRxBus is
        // dropped.
        RxBus.get().unregister(this);
    }
}
