/*
 * Fetches the user's collection list through listCollections for three cases (first load, next
 * page and refresh) and deletes collections. The three loaders send the caller's body unchanged,
 * so paging and sorting are decided entirely by the caller. They differ only in which view
 * callbacks they reach. Each loader receives the whole BaseResponse and unwraps getData itself.
 * Deletion instead composes handleResult and receives the list of strings directly.
 */
package presenter;

import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.data.requestBody.GetCollectionListBody;
import com.welraria.data.resultBody.GetCollectionListResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.activity.MyCollectionActivity;

import java.util.List;

import app.base.presenter.BasePresenter;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import data.api.NorberioApi;

public class MyCollectionPresenter extends BasePresenter<MyCollectionActivity> {

    /**
     * 加载收藏的列表
     */
    public void loadCollectionList(GetCollectionListBody body) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .listCollections(body)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<GetCollectionListResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetCollectionListResult> baseResponse) {

                        GetCollectionListResult data = baseResponse.getData();
                        // Null data, a null item list and a zero-size list all map to onEmpty, so
                        // onCollectionLoaded always gets a non-empty list.
                        if ((data == null || data.getItems() == null) || data.getItems().size() == 0) {
                            view.onEmpty();
                            return;
                        }
                        view.onCollectionLoaded(data.getItems());
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showMessage(e.message);
                    }
                });
    }

    /**
     * 加载下一页的数据
     */
    public void loadCollectionListPage(GetCollectionListBody body) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .listCollections(body)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<GetCollectionListResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetCollectionListResult> baseResponse) {

                        GetCollectionListResult data = baseResponse.getData();
                        // For a next-page request an empty result means the end of the list, so it
                        // is reported through onNoMoreData rather than as an error.
                        if ((data == null || data.getItems() == null) || data.getItems().size() == 0) {
                            view.onNoMoreData();
                            return;
                        }
                        view.onLoadMoreSuccess(data.getItems());
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // A failed page load goes to onLoadMoreFailure with the message, unlike
                        // the first load, which only calls showMessage.
                        view.onLoadMoreFailure(e.message);
                    }
                });
    }

    /**
     * 刷新收藏的列表
     */
    public void loadCollectionListSorted(GetCollectionListBody body) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .listCollections(body)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<GetCollectionListResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetCollectionListResult> baseResponse) {

                        GetCollectionListResult data = baseResponse.getData();
                        // On refresh, the same three empty cases go to onRefreshEmpty, and any
                        // non-empty list replaces the shown data through onRefreshSuccess.
                        if ((data == null || data.getItems() == null) || data.getItems().size() == 0) {
                            view.onRefreshEmpty();
                            return;
                        }
                        view.onRefreshSuccess(data.getItems());
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.onRefreshFailure(e.message);
                    }
                });
    }


    /**
     * 删除收藏
     */
    public void deleteCollections(DeleteCollectionsRequest request) {
        // This is passed through handleResult, so onSuccess gets the unwrapped list of strings
        // rather than a BaseResponse.
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .deleteCollections(request)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> items) {
                        // A null or empty list counts as a failed deletion even though the call
                        // succeeded. Only a non-empty list reaches onDeleteSuccess.
                        if (items == null || items.size() == 0) {
                            view.onDeleteFailure();
                            return;
                        }

                        view.onDeleteSuccess(items);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // On error the view gets both the message and onDeleteFailure, so its
                        // failure state matches the empty-result case.
                        view.showMessage(e.message);
                        view.onDeleteFailure();
                    }
                });
    }
}
