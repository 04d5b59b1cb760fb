/*
 * Feeds a SportResultActivity with the signed-in user's locally stored Norberio and with the like
 * list of one exercise record. loadNorberio reads the user id and the DAO row on the io scheduler
 * through emitNorberioById and delivers the row to the view on the main thread. loadRecordLikes
 * asks RecordQueryApi for the applauds of an exercise id. It leaves threading to
 * RxTransformers.applySchedulers and routes the result through an ApiObserver's success and
 * failure callbacks.
 */
package presenter2;

import android.text.TextUtils;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.record.activity.SportResultActivity;
import com.welraria.train.response.GetRecordLikeResult;

import app.base.presenter.BasePresenter;
import app.core2.Services;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import user.UserInfo2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import dao.DaoLocator;
import rx.RxTransformers;
import recordapi.RecordQueryApi;

import java.util.List;

public class SportResultPresenter extends BasePresenter<SportResultActivity> {

    /**
     * Reads the norberio from the local DAO on the io thread and passes it to the view on the
     * main thread.
     */
    public void loadNorberio() {
        // Only a success consumer is given, so an error thrown by the id or DAO lookup goes to
        // RxJava's global error handler, not to the view.
        Observable.create(SportResultPresenter::emitNorberioById)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNorberio);
    }

    private void showNorberio(Norberio norberio) throws Throwable {
        view.showUserInfo(norberio);
    }

    public static void emitNorberioById(ObservableEmitter<Norberio> emitter) throws Throwable {
        String userId = Services.<UserInfo2>getService(UserInfo2.class).getId();
        // A null or empty id emits nothing and never completes, so the view keeps its current
        // state.
        if (!TextUtils.isEmpty(userId)) {
            Norberio norberio = DaoLocator.getDao(INorberioDao.class)
                    .getNorberioById(userId);
            // If the DAO finds no row and returns null, RxJava3 turns this onNext into a
            // NullPointerException error.
            emitter.onNext(norberio);
            emitter.onComplete();
        }
    }

    public void loadRecordLikes(String exerciseId) {
        RetrofitManager.getInstance()
                .createService(RecordQueryApi.class)
                .getExerciseApplaud(exerciseId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<List<GetRecordLikeResult>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GetRecordLikeResult>> response) {
                        // The list goes to the view as is, with no null or empty check.
                        List<GetRecordLikeResult> list = response.getData();
                        view.showLikeList(list);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        // A failure only shows a toast; the view gets no callback.
                        XUtil.showToast(exception.getMessage());
                    }
                });
    }
}
