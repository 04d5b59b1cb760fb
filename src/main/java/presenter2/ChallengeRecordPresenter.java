/*
 * Loads the signed-in user's PK record list and hands the outcome to a ChallengeRecordActivity
 * view. requestPkRecordList chains two static steps: emitCurrentUserId reads the id from the
 * UserInfo2 service, and queryPkRecords turns that id into an ExerciseApi request. The work runs
 * on the io scheduler and the response is handled on the Android main thread. The view then
 * receives the records, an empty state or an error message.
 */
package presenter2;

import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.record.activity.ChallengeRecordActivity;
import com.welraria.train.response.GetPkRecordListResult;

import app.api.ExerciseApi;
import app.base.presenter.BasePresenter;
import app.core2.Services;
import app.network.RetrofitManager;
import user.UserInfo2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChallengeRecordPresenter extends BasePresenter<ChallengeRecordActivity> {

    public void requestPkRecordList() {
        // emitCurrentUserId never calls onComplete, but flatMap still subscribes to the request
        // for the single id it emits.
        Observable.create(ChallengeRecordPresenter::emitCurrentUserId)
                .flatMap(ChallengeRecordPresenter::queryPkRecords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<GetPkRecordListResult>>() {
                    @Override
                    public void accept(BaseResponse<GetPkRecordListResult> response) throws Throwable {
                        if (response.isSuccess()) {
                            GetPkRecordListResult result = response.getData();
                            // A successful response whose data is null updates the view with
                            // nothing at all: no records, no empty state and no error.
                            if (result != null) {
                                if (XUtil.isNotEmpty(result.getExercisePKRecordInfos())) {
                                    view.showPkRecords(result);
                                } else {
                                    view.showEmpty();
                                }
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        // Errors from anywhere in the chain arrive here, including one raised by
                        // the id lookup or by the request itself.
                        view.showError(e.getMessage());
                    }
                });
    }

    /**
     * If getId returns null, RxJava3 does not emit it and reports a NullPointerException instead,
     * which reaches the error consumer above.
     */
    public static void emitCurrentUserId(ObservableEmitter<String> emitter) throws Throwable {
        String userId = Services.<UserInfo2>getService(UserInfo2.class).getId();
        emitter.onNext(userId);
    }

    /**
     * Static with a String parameter so it fits the flatMap method reference; createService is
     * called again on every invocation.
     */
    public static Observable<BaseResponse<GetPkRecordListResult>> queryPkRecords(String s) throws Throwable {
        return RetrofitManager.getInstance().createService(ExerciseApi.class)
                .getPkRecordList(s);
    }
}
