/*
 * Fetches one page of exercise combinations from the sport service and publishes them through
 * combinations. Each constructor starts the first request, which asks for page 1 with 20 items. On
 * success, the server's paging numbers and items replace those in pageState, and that same list
 * object is emitted. On failure the exception is only logged and nothing is emitted.
 */
package com.welraria.comb.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.apiservice.ISportService;
import com.welraria.sport.netbean.CombinationRequest;
import com.welraria.sport.netbean.CombinationResponse;
import com.welraria.sport.param.ExerciseCombination;

import app.util.LogUtils;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import app.train.upload.UploadingStore;

public class CombinationViewModel extends BaseViewModel<UploadingStore> {

    public SingleLiveEvent<List<ExerciseCombination>> combinations = new SingleLiveEvent<>();

    public final PageState pageState = new PageState();

    /**
     * Each request sends whatever pageNum and pageSize the previous response left in pageState;
     * nothing here moves on to the next page.
     */
    public void loadData() {
        CombinationRequest request = new CombinationRequest();
        request.setSize(pageState.pageSize);
        request.setPage(pageState.pageNum);
        RetrofitManager.getInstance().createService(ISportService.class)
                .getExerciseCombinations(request.create())
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<CombinationResponse>() {
                    @Override
                    public void onSuccess(CombinationResponse response) {
                        pageState.update(response);
                        // The emitted list is pageState.items itself, so a later update clears and
                        // refills the very list an observer already holds.
                        combinations.setValue(pageState.items);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        LogUtils.logException(exception);
                    }
                });
    }

    public CombinationViewModel(@NonNull Application application) {
        super(application);
        // Field initializers run before this body, so pageState and combinations already exist
        // when loadData reads and writes them.
        loadData();
    }

    public CombinationViewModel(@NonNull Application application, UploadingStore repo) {
        super(application, repo);
        loadData();
    }

    public static final class PageState {
        public int pageNum = 1;
        public int pageSize = 20;
        public int total;
        public final List<ExerciseCombination> items = new ArrayList<>();

        public void update(CombinationResponse response) {
            this.pageNum = response.getPageNum();
            this.pageSize = response.getPageSize();
            this.total = response.getTotal();
            items.clear();
            items.addAll(response.getItems());
        }
    }
}
