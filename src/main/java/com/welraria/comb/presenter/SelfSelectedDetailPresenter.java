/*
 * Runs the favourite-combination requests for SelfSelectedDetailActivity (add, delete and list),
 * each built from RetrofitManager's FavoriteCombinationApi service, and reports the results
 * through the view's callbacks. Every request passes the presenter to doOnSubscribe and uses
 * RxTransformers.applySchedulers. Add and delete also apply handleResult, so their observers
 * receive the payload type, while the list call receives the BaseResponse and unwraps it itself.
 * Each observer has three outcomes: a usable result, a null or empty one, and a BaseException
 * whose message goes to an error callback. The presenter also listens on RxBus from onNewIntent
 * until onStop.
 */
package com.welraria.comb.presenter;

import android.os.Bundle;

import api.favorite.FavoriteCombinationApi;

import com.welraria.comb.activity.SelfSelectedDetailActivity;
import com.welraria.comb.request.AddCollectionRequest;
import com.welraria.comb.response.AddCollectionResult;
import com.welraria.data.event.RefreshReportResult;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.data.requestBody.GetCollectionListBody;
import com.welraria.data.resultBody.GetCollectionListResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;

import com.hwangjr.rxbus.RxBus;

import java.util.List;

import app.base.presenter.BasePresenter;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import com.hwangjr.rxbus.annotation.Subscribe;

import app.core2.Services;

import rx.RxTransformers;

import user.UserInfo2;

public class SelfSelectedDetailPresenter extends BasePresenter<SelfSelectedDetailActivity> {

    /**
     * A non-null AddCollectionResult counts as success. A null result goes to
     * onAddCollectionFailed, not to the error callback.
     */
    public void addCollection(AddCollectionRequest addCollectionBody) {
        // The presenter itself is handed to doOnSubscribe, so it is invoked when the request is
        // subscribed.
        RetrofitManager.getInstance().createService(FavoriteCombinationApi.class)
                .addCollection(addCollectionBody)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<AddCollectionResult>() {
                    @Override
                    public void onSuccess(AddCollectionResult result) {
                        if (result != null) {
                            view.onAddCollectionSuccess(result);
                        } else {
                            view.onAddCollectionFailed();
                        }
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        // Failures arrive as a BaseException; only its message string is passed to
                        // the view.
                        view.onAddCollectionError(exception.message);
                    }
                });
    }

    /**
     * The returned strings decide the outcome: one or more means success, while null or an empty
     * list such as [] reports onCancelCollectionFailed.
     */
    public void deleteCollections(DeleteCollectionsRequest deleteCollectionsBody) {
        RetrofitManager.getInstance().createService(FavoriteCombinationApi.class)
                .deleteCollections(deleteCollectionsBody)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {
                        if (result != null && result.size() != 0) {
                            view.onCancelCollectionSuccess();
                        } else {
                            view.onCancelCollectionFailed();
                        }
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        view.onCancelCollectionError(exception.message);
                    }
                });
    }


    public void loadCollectionList() {
        // The user id is read from the UserInfo2 service each time this is called, so every load
        // uses whichever id is current then.
        String userId = Services.getService(UserInfo2.class).getId();
        GetCollectionListBody getCollectionListBody = new GetCollectionListBody(userId, 1, 1000);
        RetrofitManager.getInstance().createService(FavoriteCombinationApi.class)
                .getCollectionList(getCollectionListBody)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<GetCollectionListResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetCollectionListResult> result) {
                        GetCollectionListResult items = result.getData();
                        // All three checks must pass to reach onCollectionsLoaded. A null data
                        // object, a null item list or an empty item list each lead to
                        // onCollectionNotFound.
                        if (items != null && items.getItems() != null && items.getItems().size() != 0) {
                            view.onCollectionsLoaded(items.getItems());
                        } else {
                            view.onCollectionNotFound();
                        }
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        view.onCollectionFailed(exception.message);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration with RxBus happens only in onNewIntent, but unregistering runs
        // on every onStop.
        RxBus.get().unregister(this);
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        // Registering here lets RxBus deliver RefreshReportResult to the @Subscribe method below;
        // each onNewIntent registers again.
        RxBus.get().register(this);
    }

    //订阅数据
    @Subscribe
    public void receiveUploadingResult(RefreshReportResult element) {
        if (element != null && !element.isSuccess()) {
            element.getFrom();
        }
    }
}
