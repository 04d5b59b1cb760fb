/*
 * Handles login by phone and verification code in two Rx flows. getVerifyCode validates the
 * number, clears stored account data and requests a code. startLogin validates the phone and code,
 * clears the data again, logs in, stores the phone and token, then downloads and saves the
 * exerciser list and reduces it to a status number. Results reach the view through SingleLiveEvent
 * fields: codeResult and the signals for the code request, accountStatus for login, and errorEvent
 * for both. The static helpers are the individual steps of these chains.
 */
package com.welraria.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import cn.welraria.login.PhoneActivity;

import com.welraria.auth.R;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.requestBody.CheckVerifyCodeBody;
import com.welraria.data.requestBody.GetCodeBody;
import com.welraria.data.resultBody.GetCodeResult;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.bean.RefreshTokenResponse;
import com.welraria.kernel.http.exception.BaseException;

import account.SessionApi;

import app.context.AppUtils;

import app.norberio.repo.NorberioRepository;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import app.core2.Services;

import app.util.LogUtils;
import app.util.StringFormatUtils;

import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import login.api.LoginApi;

import rx.RxTransformers;

import app.norberio.NorberioListApi;

import config.AppConfig;

import java.util.List;

public class CodeLoginViewModel extends BaseViewModel<NorberioRepository> {

    /**
     * Carries local validation errors, built with code -1, as well as failures reported by the
     * network chains.
     */
    public SingleLiveEvent<BaseException> errorEvent = new SingleLiveEvent<>();
    // 保存获取验证码的结果
    public SingleLiveEvent<GetCodeResult> codeResult = new SingleLiveEvent<>();
    // 保存登录结果 0 未知 1 学号 2 运动者
    public SingleLiveEvent<Integer> accountStatus = new SingleLiveEvent<>();
    // 视图事件
    public ViewSignals signals = new ViewSignals();

    public CodeLoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 发送手机验证码
     */
    public void getVerifyCode(String phoneNumber) {
        // An invalid number is reported through errorEvent; nothing is cleared and no request is
        // made.
        if (!StringFormatUtils.isPhoneNumber(phoneNumber)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.login_string_toast_not_allowed_phone), -1));
            return;
        }
        GetCodeBody getCodeBody = new GetCodeBody();
        getCodeBody.setType(0);
        getCodeBody.setMobile(phoneNumber);
        // The body carries type 0 and a signature computed from the phone, the configured sign
        // key, an empty string and 0.
        getCodeBody.setSign(PhoneActivity.createSign(phoneNumber, AppConfig.getSignKey(), "", 0));
        // Stored account data is cleared before the request goes out, so it stays cleared even if
        // the request fails. doOnSubscribe passes the Disposable to this ViewModel, and
        // handleResult turns BaseResponse<GetCodeResult> into the GetCodeResult the observer
        // receives.
        Observable.just(getCodeBody)
                .doOnNext(CodeLoginViewModel::clearAccountOnGetCode)
                .flatMap(body -> requestVerifyCode(getCodeBody, body))
                .doOnSubscribe(CodeLoginViewModel.this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetCodeResult>() {
                    @Override
                    public void onSuccess(GetCodeResult result) {
                        codeResult.postValue(result);
                        // codeResult is posted in both cases; a result with isSuccess false also
                        // fires failureSignal.
                        if (result.isSuccess()) {
                            signals.successSignal.call();
                        } else {
                            signals.failureSignal.call();
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.logException(e);
                        signals.failureSignal.call();
                        errorEvent.postValue(e);
                    }
                });
    }

    /**
     * 登录
     */
    public void startLogin(String phoneNumber, String verifyCode) {
        //校验手机号
        if (!StringFormatUtils.isPhoneNumber(phoneNumber)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.login_string_toast_not_allowed_phone), -1));
            return;
        }
        //验证码校验
        if (verifyCode.length() < 4) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_verify_code_length_err), -1));
            return;
        }
        CheckVerifyCodeBody checkVerifyCodeBody = new CheckVerifyCodeBody(verifyCode, phoneNumber, 0);
        // The chain runs on the io scheduler and moves to the main thread only for the final
        // callbacks. Steps in order: clear data, log in, unwrap the token, save phone and token,
        // fetch exercisers, unwrap, insert them, then map to 0, 1 or 2. An error at any step skips
        // all later steps.
        Observable.just(checkVerifyCodeBody)
                .subscribeOn(Schedulers.io())
                .doOnNext(CodeLoginViewModel::clearAccountOnVerify)
                .flatMap(CodeLoginViewModel::requestLogin)
                .doOnSubscribe(this)
                .compose(RxTransformers.handleResult())
                .doOnNext(refreshTokenResponse -> saveAccount(phoneNumber, refreshTokenResponse))
                .flatMap(CodeLoginViewModel::fetchExercisers)
                .compose(RxTransformers.handleResult())
                .doOnNext(CodeLoginViewModel::saveExercisers)
                .map(CodeLoginViewModel::checkSchoolRoll)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer schoolRollState) {
                        signals.failureSignal.call();
                        accountStatus.postValue(schoolRollState);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        signals.failureSignal.call();
                        errorEvent.postValue(e);
                    }
                });
    }

    /**
     * Wipes all repository data before login; the parameter exists only to fit doOnNext.
     */
    public static void clearAccountOnVerify(CheckVerifyCodeBody checkVerifyCodeBody) throws Throwable {
        LogUtils.debug("TAG_DB", "clearAccountInfo in getVerifyCode");
        NorberioRepository.clearAllData();
    }

    /**
     * Same wipe, run before a code request.
     */
    public static void clearAccountOnGetCode(GetCodeBody getCodeBody) throws Throwable {
        LogUtils.debug("TAG_DB", "clearAccountInfo in getVerifyCode");
        NorberioRepository.clearAllData();
    }

    /**
     * Runs after handleResult, so it receives the unwrapped token. The stored phone is the one the
     * user entered.
     */
    public static void saveAccount(String phoneNumber, RefreshTokenResponse refreshTokenResponse) throws Throwable {
        UserInfo2 userInfo = Services.getService(UserInfo2.class);
        userInfo.setPhone(phoneNumber);
        SessionApi sessionApi = LZ.apiNonNull(SessionApi.class);
        sessionApi.updateToken(refreshTokenResponse);
    }

    /**
     * Only the first argument is sent; the second is the same object as emitted by
     * Observable.just.
     */
    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<GetCodeResult>> requestVerifyCode(GetCodeBody getCodeBody, GetCodeBody body) throws Throwable {
        return RetrofitManager.getInstance().createService(LoginApi.class).getMobileCodeNoToken(getCodeBody);
    }

    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<RefreshTokenResponse>> requestLogin(CheckVerifyCodeBody body) throws Throwable {
        return RetrofitManager.getInstance().createService(LoginApi.class).loginNoToken(body);
    }

    /**
     * The token argument is not used; the request is ordered after saveAccount has handed the
     * token to SessionApi.
     */
    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<List<Norberio>>> fetchExercisers(RefreshTokenResponse refreshTokenResponse) throws Throwable {
        return RetrofitManager.getInstance().createService(NorberioListApi.class).getExercisers();
    }

    /**
     * Returns 0 for an empty list, 1 as soon as any exerciser has a non-empty school roll id, and
     * 2 otherwise. Example: ids [empty, "A1"] give 1, and [empty, empty] give 2.
     */
    public static Integer checkSchoolRoll(List exercisers) throws Throwable {
        if (XUtil.isNotEmpty(exercisers)) {
            for (Norberio norberio : (List<Norberio>) exercisers) {
                if (XUtil.isNotEmpty(norberio.getSchoolRollId())) {
                    return 1;
                }
            }
            return 2;
        }
        return 0;
    }

    /**
     * Inserts the list as received, in one DAO call.
     */
    public static void saveExercisers(List exercisers) throws Throwable {
        INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
        dao.insert(exercisers);
    }

    /**
     * Passes a repository to BaseViewModel; the flows here still call NorberioRepository's static
     * clearAllData.
     */
    public CodeLoginViewModel(@NonNull Application application, NorberioRepository repository) {
        super(application, repository);
    }

    /**
     * Payload-free events for the view. successSignal fires only when a code request returns
     * isSuccess true; failureSignal is also called from startLogin.
     */
    public static final class ViewSignals {
        public final SingleLiveEvent<Void> successSignal = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> failureSignal = new SingleLiveEvent<>();
    }
}
