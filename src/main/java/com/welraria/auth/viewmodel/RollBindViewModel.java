/*
 * Binds or transfers a school record for a norberio and keeps the local exerciser list in step
 * with the server. initData loads the NaviBean from the navigation bundle into naviBean;
 * rollDetail is never set in this class, so a caller must post it before startBinding or
 * startTransSchoolRoll, which both check for both values. After a bind or transfer, the returned
 * norberio's id is written to UserInfo2, the full list is fetched again and replaces the local
 * cache, UniAppHost is flagged for reload, and bindResult reports whether the list is non-empty.
 * Failures become BaseExceptions on errorData.
 */
package com.welraria.auth.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.auth.R;
import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.bean.RollBindRequest;
import com.welraria.auth.bean.RollDetailBean;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.exception.BaseException;

import app.context.AppUtils;
import app.core2.Services;
import app.norberio.repo.NorberioRepository;
import app.http.ErrorConverter;
import app.network.RetrofitManager;
import rx.RxTransformers;
import user.UserInfo2;
import dao.DaoLocator;
import api.ExerciserApi;
import uniapp.UniAppHost;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class RollBindViewModel extends BaseViewModel<NorberioRepository> {
    /**
     * Filled by initData through postValue, which sets the value later on the main thread, so a
     * getValue made right after initData can still return null.
     */
    public SingleLiveEvent<NaviBean> naviBean = new SingleLiveEvent<>();
    public SingleLiveEvent<BaseException> errorData = new SingleLiveEvent<>();
    public SingleLiveEvent<NaviBean> bindResult = new SingleLiveEvent<>();
    public SingleLiveEvent<RollDetailBean> rollDetail = new SingleLiveEvent<>();
    /**
     * Receives the local record count when it equals 5, in place of a bind.
     */
    public SingleLiveEvent<Integer> statusCode = new SingleLiveEvent<>();

    public RollBindViewModel(@NonNull Application application) {
        super(application);
    }

    public RollBindViewModel(@NonNull Application application, NorberioRepository model) {
        super(application, model);
    }

    /**
     * When the bundle or the key is missing, an empty NaviBean is still posted so that observers
     * have a bean to render, followed by an error with code -1.
     */
    public void initData(Bundle bundle) {
        if (bundle != null && bundle.containsKey("bingingNvi")) {
            NaviBean naviBean = (NaviBean) bundle.getSerializable("bingingNvi");
            this.naviBean.postValue(naviBean);
        } else {
            this.naviBean.postValue(new NaviBean());
            errorData.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_data_error), -1));
        }
    }

    /**
     * 绑定一个学校档案并返回绑定结果
     */
    public void startBinding(boolean agree) {
        // Both values are read from LiveData; if either is null, a local error with code -1 is
        // posted and no request is sent.
        NaviBean naviBean = this.naviBean.getValue();
        RollDetailBean rollDetail = this.rollDetail.getValue();
        if (naviBean == null) {
            errorData.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_data_error), -1));
            return;
        }
        if (rollDetail == null) {
            errorData.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_roll_error), -1));
            return;
        }
        // Agreeing binds to the existing norberio; otherwise the number of local exercisers
        // decides what happens.
        if (agree) {
            bindNorberio(true, naviBean, rollDetail);
        } else {
            // The local count is read on the io scheduler because it runs a DAO query. No
            // observeOn follows, so handleBindStatus runs on that same thread, which is why its
            // results are sent through postValue.
            addSubscribe(Observable.just(true)
                    .observeOn(Schedulers.io())
                    .map((t) -> {
                        // 获取本地学员档案
                        List<Norberio> list = getExercisers();
                        return list.size();
                    })
                    .subscribe((size) -> {
                        handleBindStatus(naviBean, rollDetail, size);
                    }));
        }
    }

    /**
     * Example: a status of 5 posts 5 to statusCode and skips binding, while a status of 0 or 4
     * calls bindNorberio with combine false.
     */
    private void handleBindStatus(NaviBean naviBean, RollDetailBean rollDetail, Integer status) throws Throwable {
        if (status == 5) {
            statusCode.postValue(status);
        } else {
            bindNorberio(false, naviBean, rollDetail);
        }
    }

    /**
     * Runs a database query, so it is called only from the io-scheduled map step in startBinding.
     */
    private List<Norberio> getExercisers() {
        INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
        return dao.getAllExercisers();
    }

    /**
     * 调用修改绑定接口，转入一个学校档案
     */
    public void startTransSchoolRoll() {
        NaviBean naviBean = this.naviBean.getValue();
        RollDetailBean rollDetail = this.rollDetail.getValue();
        if (naviBean == null) {
            errorData.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_data_error), -1));
            return;
        }
        if (rollDetail == null) {
            errorData.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_roll_error), -1));
            return;
        }
        transSchoolRoll(naviBean, rollDetail);
    }

    /**
     * When combine is false, an empty string is sent as the norberio id instead of
     * naviBean.norberioId.
     */
    public final void bindNorberio(boolean combine, @NonNull NaviBean naviBean, @NonNull RollDetailBean rollDetailBean) {
        RollBindRequest rollBindRequest = new RollBindRequest();
        rollBindRequest.setNorberioId(combine ? naviBean.norberioId : "");
        rollBindRequest.setSchoolRollId(rollDetailBean.getSchoolRollId());
        // The order matters. The returned norberio is removed from user info by id, then the list
        // is refetched, the cache is replaced, and a reload is flagged before the result is
        // posted. A failure at any step skips the rest and goes to onBindError.
        addSubscribe(RetrofitManager.getInstance().createService(ExerciserApi.class).bind(rollBindRequest)
                .doOnSubscribe(this)
                .observeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollBindViewModel::removeRemoteNorberio)
                // 拉取剩余学员列表
                .flatMap(RollBindViewModel::fetchExercisersAfterBind)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollBindViewModel::cacheExercisers)
                .doOnNext(RollBindViewModel::syncUserInfo)
                .subscribe((data) -> onBindSuccess(naviBean, data),
                        RollBindViewModel.this::onBindError));
    }

    public final void transSchoolRoll(@NonNull NaviBean naviBean, @NonNull RollDetailBean rollDetailBean) {
        RollBindRequest rollBindRequest = new RollBindRequest();
        // Transfer always sends the current norberio id, unlike bindNorberio.
        rollBindRequest.setNorberioId(naviBean.norberioId);
        rollBindRequest.setSchoolRollId(rollDetailBean.getSchoolRollId());
        // Same steps as bindNorberio, but it calls transfer instead of bind. Failures go to
        // onTransferError.
        addSubscribe(RetrofitManager.getInstance().createService(ExerciserApi.class).transfer(rollBindRequest)
                .doOnSubscribe(this)
                .observeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollBindViewModel::removeRemoteNorberioAfterTransfer)
                // 拉取剩余学员列表
                .flatMap(RollBindViewModel::fetchExercisers)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollBindViewModel::cacheExercisersAfterBind)
                .doOnNext(RollBindViewModel::syncUserInfoAfterTransfer)
                .subscribe((data) -> onTransferSuccess(naviBean, data),
                        RollBindViewModel.this::onTransferError));
    }

    private void onBindSuccess(NaviBean naviBean, List<Norberio> exercisers) throws Throwable {
        // setSuccess returns the bean, so the same NaviBean is posted with its flag set. For
        // example, an empty refetched list posts it with success false, and one record posts it
        // with success true.
        bindResult.postValue(naviBean.setSuccess(XUtil.isNotEmpty(exercisers)));
    }

    private void onTransferSuccess(NaviBean naviBean, List<Norberio> exercisers) throws Throwable {
        bindResult.postValue(naviBean.setSuccess(XUtil.isNotEmpty(exercisers)));
    }

    private void onBindError(Throwable throwable) throws Throwable {
        // ErrorConverter turns any failure in the chain, whether network, cache or reload, into a
        // BaseException for errorData.
        errorData.postValue(ErrorConverter.convert(throwable));
    }

    private void onTransferError(Throwable throwable) throws Throwable {
        errorData.postValue(ErrorConverter.convert(throwable));
    }

    /**
     * The bound norberio is ignored; it only triggers the request for the whole list.
     */
    private static ObservableSource<List<Norberio>> fetchExercisersAfterBind(Norberio ignore) throws Throwable {
        return RetrofitManager.getInstance()
                .createService(ExerciserApi.class)
                .getExercisers();
    }

    private static ObservableSource<List<Norberio>> fetchExercisers(Norberio ignore) throws Throwable {
        return RetrofitManager.getInstance()
                .createService(ExerciserApi.class)
                .getExercisers();
    }

    /**
     * Clearing before inserting makes the server list the entire local content, so records that
     * are gone on the server also disappear locally.
     */
    private static void cacheExercisers(List<Norberio> exercisers) throws Throwable {
        INorberioDao norberioDao = DaoLocator.getDao(INorberioDao.class);
        norberioDao.clear();
        norberioDao.insert(exercisers);
    }

    private static void cacheExercisersAfterBind(List<Norberio> exercisers) throws Throwable {
        INorberioDao norberioDao = DaoLocator.getDao(INorberioDao.class);
        norberioDao.clear();
        norberioDao.insert(exercisers);
    }

    /**
     * The list is not used; this step only marks UniAppHost, obtained through LZ.apiNonNull, as
     * needing a reload.
     */
    private static void syncUserInfo(List<Norberio> exercisers) throws Throwable {
        LZ.apiNonNull(UniAppHost.class).needReload();
    }

    private static void syncUserInfoAfterTransfer(List<Norberio> exercisers) throws Throwable {
        LZ.apiNonNull(UniAppHost.class).needReload();
    }

    /**
     * Writes the id of the norberio returned by the server into the UserInfo2 service; it deletes
     * nothing.
     */
    private static void removeRemoteNorberio(Norberio exercisers) throws Throwable {
        Services.getService(UserInfo2.class).setId(exercisers.getId());
    }

    private static void removeRemoteNorberioAfterTransfer(Norberio exercisers) throws Throwable {
        Services.getService(UserInfo2.class).setId(exercisers.getId());
    }
}
