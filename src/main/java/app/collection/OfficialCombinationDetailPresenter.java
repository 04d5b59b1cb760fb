/*
 * Sends favorite-combination requests (add, delete and list) through a Retrofit service and
 * reports each outcome to the attached detail activity through its view callbacks. Each call
 * passes the presenter itself to doOnSubscribe and applies the shared scheduler transformer. Add
 * and delete also apply handleResult, so their observers receive the unwrapped body, while the
 * list call reads the BaseResponse itself. RxBus registration follows the lifecycle: onNewIntent
 * registers the presenter and onStop unregisters it, so these two calls must stay paired.
 */
package app.collection;

import android.os.Bundle;

import com.welraria.comb.activity.OfficialCombinationDetailActivity;
import com.welraria.comb.request.AddCollectionRequest;
import com.welraria.comb.response.AddCollectionResult;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.data.requestBody.GetCollectionListBody;
import com.welraria.data.resultBody.GetCollectionListResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;

import api.favorite.FavoriteCombinationApi;

import app.base.presenter.BasePresenter;
import app.core2.Services;
import com.hwangjr.rxbus.RxBus;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import user.UserInfo2;

import java.util.List;

public class OfficialCombinationDetailPresenter extends BasePresenter<OfficialCombinationDetailActivity> {

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onNewIntent; removing either side leaves bus
        // registration unbalanced.
        RxBus.get().unregister(this);
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        RxBus.get().register(this);
    }

    public void addCollection(AddCollectionRequest addCollectionRequest) {
        // handleResult unwraps the response here, so onSuccess receives an AddCollectionResult
        // rather than a wrapper.
        RetrofitManager.getInstance().createService(FavoriteCombinationApi.class)
                .addCollection(addCollectionRequest)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<AddCollectionResult>() {
                    @Override
                    public void onSuccess(AddCollectionResult result) {
                        // A null result after unwrapping counts as a failure, not as a success.
                        if (result != null) {
                            view.onAddCollectionSuccess(result);
                        } else {
                            view.onAddCollectionFailed();
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // Request errors send only their message to the view;
                        // onAddCollectionFailed is reached only through the null-result case.
                        view.showAddCollectMessage(e.message);
                    }
                });
    }

    public void deleteCollections(DeleteCollectionsRequest deleteRequest) {
        RetrofitManager.getInstance().createService(FavoriteCombinationApi.class)
                .deleteCollections(deleteRequest)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {
                        // Success requires a non-empty list of ids, so a null or empty list, for
                        // example when nothing was deleted, goes to onCancelCollectFailed.
                        if (result != null && result.size() != 0) {
                            view.onCancelCollectSuccess();
                        } else {
                            view.onCancelCollectFailed();
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showCancelCollectMessage(e.message);
                    }
                });
    }

    /**
     * status is never sent to the server; it is only handed back to whichever view callback fires,
     * so the caller can match the answer to its request.
     */
    public void loadCollections(int status) {
        String customerId = Services.getService(UserInfo2.class).getId();
        // Fetches page 1 with a page size of 1000 in a single call, with no further paging.
        GetCollectionListBody getCollectionListBody = new GetCollectionListBody(customerId, 1, 1000);
        // This chain has no handleResult, so onSuccess gets the raw BaseResponse and must check
        // the data itself.
        RetrofitManager.getInstance().createService(FavoriteCombinationApi.class)
                .getCollectionList(getCollectionListBody)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<GetCollectionListResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetCollectionListResult> response) {
                        GetCollectionListResult data = response.getData();
                        // Null data, null items and an empty list all go to onCollectStatusError,
                        // so an empty favorites list is reported the same way as a response
                        // without data.
                        if (data != null && data.getItems() != null && data.getItems().size() != 0) {
                            view.syncCollectionState(data.getItems(), status);
                        } else {
                            view.onCollectStatusError(status);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.onCollectRequestError(e.message, status);
                    }
                });
    }
}
