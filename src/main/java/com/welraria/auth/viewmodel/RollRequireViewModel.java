/*
 * Drives a school-roll binding screen. It checks a name and a 19-character roll id, queries
 * matching roll details, and binds the chosen detail to the norberio held in naviData. It also
 * binds or logs in as a visitor and loads signup info. Each request goes through ExerciserApi from
 * RetrofitManager, and results reach the UI only through the LiveData fields, with failures turned
 * into BaseException by ErrorConverter. Both binding chains set the UserInfo2 id from the returned
 * norberio, refetch the exerciser list, replace the local INorberioDao rows with it, then post a
 * NaviBean carrying a success flag.
 */
package com.welraria.auth.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.livedata.OneShotLiveData;
import app.livedata.SingleLiveEvent;

import com.welraria.auth.R;
import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.bean.RollBindRequest;
import com.welraria.auth.bean.RollDetailBean;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.SignupInfo;
import com.welraria.data.db.INorberioDao;
import com.welraria.kernel.http.exception.BaseException;

import app.context.AppUtils;
import app.core2.Services;
import app.norberio.repo.NorberioRepository;
import app.http.ErrorConverter;
import app.network.RetrofitManager;

import user.UserInfo2;
import dao.DaoLocator;
import rx.RxTransformers;
import api.ExerciserApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class RollRequireViewModel extends BaseViewModel<NorberioRepository> {

    /**
     * Receives every failure: local validation errors built with code -1 and network errors
     * converted by ErrorConverter.
     */
    public SingleLiveEvent<BaseException> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Norberio> norberioEvent = new SingleLiveEvent<>();
    /**
     * Plain MutableLiveData rather than an event, so the no-argument startBinding can read the
     * current NaviBean back after initData posts it.
     */
    public MutableLiveData<NaviBean> naviData = new MutableLiveData<>();
    public SingleLiveEvent<NaviBean> rollDetailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NaviBean> successEvent = new SingleLiveEvent<>();
    /**
     * Read by the no-argument startBinding, but nothing in this class assigns it, so the chosen
     * detail must be set from outside before that call.
     */
    public SingleLiveEvent<RollDetailBean> rollDetail = new SingleLiveEvent<>();
    public OneShotLiveData<SignupInfo> signupInfo = new OneShotLiveData<>();

    /**
     * Binds the current user as a visitor and reports on naviBean through successEvent, or through
     * errorEvent when any step of the chain fails.
     */
    public void bindVisitor(@NonNull NaviBean naviBean) {
        // Order matters: the UserInfo2 id is set from the returned norberio before the list is
        // fetched, and the local rows are replaced before onVisitorLoaded posts, so successEvent
        // observers find the database already updated.
        addSubscribe(RetrofitManager.getInstance().createService(ExerciserApi.class).bindVisitor()
                .doOnSubscribe(this)
                .observeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollRequireViewModel::removeNorberioById)
                .flatMap(RollRequireViewModel::fetchExercisersAfterSave)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollRequireViewModel::replaceLocalNorberioList)
                .subscribe(norberioInfo -> onVisitorLoaded(naviBean, norberioInfo),
                        this::onVisitorError));
    }

    /**
     * Loads signup info and hands it to onGongGaInfoLoaded, which stores it in signupInfo.
     */
    public void getGongGaInfo() {
        RetrofitManager.getInstance().createService(ExerciserApi.class).getSignupInfo()
                .doOnSubscribe(this)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onGongGaInfoLoaded);
    }

    /**
     * The Norberio argument is ignored; it is there only so the method fits flatMap after a
     * stream of Norberio.
     */
    public static ObservableSource<List<Norberio>> fetchExercisers(Norberio norberio) throws Throwable {
        return RetrofitManager.getInstance().createService(ExerciserApi.class).getExercisers();
    }

    /**
     * Same getExercisers request as fetchExercisers, with the argument likewise unused;
     * bindVisitor's chain flatMaps into it.
     */
    public static ObservableSource<List<Norberio>> fetchExercisersAfterSave(Norberio norberio) throws Throwable {
        return RetrofitManager.getInstance().createService(ExerciserApi.class).getExercisers();
    }

    /**
     * Sets the UserInfo2 id to the id of the norberio returned by bindRoll; startBinding runs it
     * before refetching exercisers.
     */
    public static void removeBoundNorberio(Norberio norberio) throws Throwable {
        Services.getService(UserInfo2.class).setId(norberio.getId());
    }

    /**
     * Same id update as removeBoundNorberio, applied by bindVisitor to the norberio returned by
     * the visitor bind.
     */
    public static void removeNorberioById(Norberio norberio) throws Throwable {
        Services.getService(UserInfo2.class).setId(norberio.getId());
    }

    /**
     * Clears the table before inserting, so afterwards it holds exactly dataList; an empty list
     * leaves the table empty.
     */
    public static void replaceLocalExercisers(List dataList) throws Throwable {
        DaoLocator.getDao(INorberioDao.class).clear();
        DaoLocator.getDao(INorberioDao.class).insert(dataList);
    }

    /**
     * Same clear-then-insert as replaceLocalExercisers, used by the bindVisitor chain.
     */
    public static void replaceLocalNorberioList(List norberioListData) throws Throwable {
        DaoLocator.getDao(INorberioDao.class).clear();
        DaoLocator.getDao(INorberioDao.class).insert(norberioListData);
    }

    /**
     * The NaviBean is taken under the key "bingingNvi" as it stands, so a key that maps to null
     * posts null.
     */
    public void initData(Bundle bundle) {
        if (bundle != null && bundle.containsKey("bingingNvi")) {
            NaviBean naviBean = (NaviBean) bundle.getSerializable("bingingNvi");
            naviData.postValue(naviBean);
        } else {
            // Without the key, a blank NaviBean is still posted so naviData holds a value, and the
            // local-data error is reported.
            naviData.postValue(new NaviBean());
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_data_error), -1));
        }
    }

    /**
     * Saves the returned norberio locally without clearing other rows, then posts it to
     * norberioEvent; failures go to errorEvent.
     */
    public void loginAsVisitor() {
        addSubscribe(RetrofitManager.getInstance().createService(ExerciserApi.class).loginAsVisitor()
                .observeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollRequireViewModel::saveNorberio)
                .subscribe(this::onNorberioLoaded, this::onLoginError));
    }

    /**
     * A missing NaviBean is reported before a missing detail, each with its own message. Since
     * initData uses postValue, naviData reads back only once that post has run on the main thread.
     */
    public void startBinding() {
        NaviBean naviBean = naviData.getValue();
        RollDetailBean detailBean = rollDetail.getValue();
        if (naviBean == null) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_data_error), -1));
            return;
        }
        if (detailBean == null) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_local_roll_error), -1));
            return;
        }
        startBinding(naviBean, detailBean);
    }

    /**
     * Validates input, writes name and rollId into naviData1, then queries roll details; results
     * arrive on rollDetailEvent as the NaviBean returned by setRollDetailBeans.
     */
    public void startRequire(NaviBean naviData1, String name, String rollId) {
        if (XUtil.isEmpty(name)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_name_error), -1));
            return;
        }
        // The id must be exactly 19 characters. For example, an 18- or 20-character id posts
        // auth_roll_id_error and sends no request.
        if (XUtil.isEmpty(rollId) || rollId.length() != 19) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.auth_roll_id_error), -1));
            return;
        }
        // These are set on the caller's bean before the request, so they stay set even when the
        // query fails.
        naviData1.setInputRollId(rollId);
        naviData1.setNorberioName(name);


        addSubscribe(RetrofitManager.getInstance().createService(ExerciserApi.class).queryRollDetails(name, rollId)
                        .doOnSubscribe(this)
                        .compose(RxTransformers.applySchedulers())
                        .compose(RxTransformers.handleResult())
                        .subscribe(rollDetailBeans -> onRollDetailsLoaded(naviData1, rollDetailBeans),
                                this::onRequireError)
        );
    }

    /**
     * The norberio id comes from the NaviBean and the school roll id from the chosen detail.
     */
    public void startBinding(@NonNull NaviBean naviBean, @NonNull RollDetailBean detailBean) {
        RollBindRequest bindRequest = new RollBindRequest();
        bindRequest.setNorberioId(naviBean.norberioId);
        bindRequest.setSchoolRollId(detailBean.getSchoolRollId());
        // Same chain shape as bindVisitor: set the UserInfo2 id from the bound norberio, refetch
        // exercisers, replace local rows, then report.
        addSubscribe(RetrofitManager.getInstance().createService(ExerciserApi.class).bindRoll(bindRequest)
                .doOnSubscribe(this)
                .observeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollRequireViewModel::removeBoundNorberio)
                .flatMap(RollRequireViewModel::fetchExercisers)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(RollRequireViewModel::replaceLocalExercisers)
                .subscribe(norberioInfo -> onBindSuccess(naviBean, norberioInfo),
                        this::onBindError));
    }

    /**
     * Success is true only when the refetched list is non-empty, so a bind whose list comes back
     * empty is posted as not successful.
     */
    private void onBindSuccess(NaviBean naviData, List dataList) throws Throwable {
        successEvent.postValue(naviData.setSuccess(XUtil.isNotEmpty(dataList)));
    }

    private void onRollDetailsLoaded(NaviBean naviData, List dataList) throws Throwable {
        rollDetailEvent.postValue(naviData.setRollDetailBeans(dataList));
    }

    private void onBindError(Throwable e) throws Throwable {
        errorEvent.postValue(ErrorConverter.convert(e));
    }

    /**
     * Same non-empty rule as onBindSuccess, for the visitor chain.
     */
    private void onVisitorLoaded(NaviBean naviData, List dataList) throws Throwable {
        successEvent.postValue(naviData.setSuccess(XUtil.isNotEmpty(dataList)));
    }

    private void onVisitorError(Throwable e) throws Throwable {
        errorEvent.postValue(ErrorConverter.convert(e));
    }

    private void onGongGaInfoLoaded(SignupInfo data) throws Throwable {
        signupInfo.setValue(data);
    }

    private void onRequireError(Throwable e) throws Throwable {
        errorEvent.postValue(ErrorConverter.convert(e));
    }

    /**
     * Inserts the one norberio from visitor login without clearing the existing rows.
     */
    public static void saveNorberio(Norberio exercisers) throws Throwable {
        //保存信息
        DaoLocator.getDao(INorberioDao.class).insert(exercisers);
    }

    private void onNorberioLoaded(Norberio exercisers) throws Throwable {
        norberioEvent.postValue(exercisers);
    }

    private void onLoginError(Throwable e) throws Throwable {
        errorEvent.postValue(ErrorConverter.convert(e));
    }


    public RollRequireViewModel(@NonNull Application application) {
        super(application);
    }

    public RollRequireViewModel(@NonNull Application application, NorberioRepository norberioRepository) {
        super(application, norberioRepository);
    }
}
