/*
 * Drives the phone-based account screens: sending a verification code, checking a code against the
 * current account, changing the bound phone number, and resetting the password. Each action first
 * validates its input locally. When a check fails it posts a BaseException with code -1 to
 * errorEvent and makes no network call. Otherwise it builds a request body, calls LoginApi through
 * RetrofitManager, and reports the outcome through one-shot SingleLiveEvent fields that the screen
 * observes. The three calls that return a RefreshTokenResponse store the phone in UserInfo2 and
 * pass the token to SessionApi before posting their success event. resetPassword reads its code
 * from verifyCode, so that event must be set before the call.
 */
package com.welraria.login.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleLiveEvent;

import cn.welraria.login.PhoneActivity;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.requestBody.CheckVerifyCodeBody;
import com.welraria.data.requestBody.GetCodeBody;
import com.welraria.data.requestBody.ModifyPhoneRequest;
import com.welraria.data.requestBody.ModifyPwdRequest;
import com.welraria.data.resultBody.GetCodeResult;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.bean.RefreshTokenResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.login.R;

import account.SessionApi;

import app.context.AppUtils;

import app.core2.Services;

import app.norberio.repo.NorberioRepository;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import app.util.LogUtils;
import app.util.StringFormatUtils;

import user.UserInfo2;

import login.api.LoginApi;

import rx.RxTransformers;

import config.AppConfig;

public class ResetViewModel extends BaseViewModel<NorberioRepository> {
    /**
     * Holds the code type read from the launching Intent by initData; it is -1 when the extra
     * exists but cannot be read as an int.
     */
    public MutableLiveData<Integer> codeType = new MutableLiveData<>();
    public SingleLiveEvent<GetCodeResult> codeResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> verifyPassed = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> phoneModified = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> passwordReset = new SingleLiveEvent<>();
    /**
     * resetPassword reads the current value here rather than only observing it, and sends that
     * value as the validate code, so it must be set first.
     */
    public SingleLiveEvent<String> verifyCode = new SingleLiveEvent<>();
    /**
     * One channel for every failure: local validation errors, which carry code -1, and errors
     * delivered by the network observers.
     */
    public SingleLiveEvent<BaseException> errorEvent = new SingleLiveEvent<>();
    /**
     * Payload-free signals; loadingFinished fires on failures and on completed modify calls so the
     * screen can leave its progress state.
     */
    public ResetEvents events = new ResetEvents();

    public ResetViewModel(@NonNull Application application) {
        super(application);
    }

    public ResetViewModel(@NonNull Application application, NorberioRepository repository) {
        super(application, repository);
    }

    /**
     * Signs the request with AppConfig's key through PhoneActivity.createSign, using an empty
     * string as its third argument, then asks the server to send a code. On a delivered result,
     * codeResult is posted whether or not the result reports success.
     */
    public void getVerifyCode(String phone, int type) {
        if (!StringFormatUtils.isPhoneNumber(phone)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.login_string_toast_not_allowed_phone), -1));
            return;
        }
        GetCodeBody getCodeBody = new GetCodeBody();
        getCodeBody.setType(type);
        getCodeBody.setMobile(phone);
        getCodeBody.setSign(
                PhoneActivity.createSign(phone, AppConfig.getSignKey(), "", type));
        // doOnSubscribe(this) hands the Disposable to the view model itself, which the Consumer
        // signature requires it to accept.
        RetrofitManager.getInstance()
                .createService(LoginApi.class)
                .getMobileCode(getCodeBody)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetCodeResult>() {
                    @Override
                    public void onSuccess(GetCodeResult result) {
                        codeResult.postValue(result);
                        // A delivered result that reports failure only ends loading;
                        // codeSentSignal fires only when isSuccess is true.
                        if (result.isSuccess())
                            events.codeSentSignal.call();
                        else
                            events.loadingFinished.call();
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.logException(e);
                        events.loadingFinished.call();
                        errorEvent.postValue(e);
                    }
                });
    }

    /**
     * Without an intent, or without the getCodeType extra, codeType stays unset and an error is
     * posted instead.
     */
    public void initData(Intent intent) {
        if (intent != null && intent.hasExtra("getCodeType"))
            codeType.postValue(intent.getIntExtra("getCodeType", -1));
        else
            errorEvent.postValue(new BaseException("errorDate", -1));
    }

    public void modifyPhone(String phone, String code, int type) {
        if (!StringFormatUtils.isPhoneNumber(phone)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.login_string_toast_not_allowed_phone), -1));
            return;
        }
        // A number equal to the one stored in UserInfo2 is rejected here, so changing to the same
        // phone never reaches the server.
        if (TextUtils.equals(Services.getService(UserInfo2.class).getPhone(), phone)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_same_phone_warning), -1));
            return;
        }
        ModifyPhoneRequest request = new ModifyPhoneRequest();
        request.setPhone(phone);
        request.setVerifyCode(code);
        request.setType(1);
        // handleResult comes before doOnNext, so saveModifiedPhone only sees results that
        // transformer passes on. If the save throws, the stream ends with an error instead of a
        // success, and phoneModified is not posted.
        RetrofitManager.getInstance().createService(LoginApi.class)
                .modifyPhone(request)
                .compose(RxTransformers.handleResult())
                .doOnNext(result -> saveModifiedPhone(phone, result))
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        new ApiObserver<RefreshTokenResponse>() {

                            @Override
                            public void onSuccess(RefreshTokenResponse result) {
                                events.loadingFinished.call();
                                phoneModified.postValue(true);
                            }

                            @Override
                            public void onFiled(BaseException e) {
                                events.loadingFinished.call();
                                errorEvent.postValue(e);
                            }
                        }
                );
    }


    /**
     * The checks run in order and stop at the first failure: valid format, equal to the stored
     * phone, a password of at least 6 characters, then a non-empty code in verifyCode. For
     * example, a 5-character password posts the length error even when no code has been set yet.
     */
    public void resetPassword(String phone, String pwd) {
        if (!StringFormatUtils.isPhoneNumber(phone)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.login_string_toast_not_allowed_phone), -1));
            return;
        }
        if (!TextUtils.equals(Services.getService(UserInfo2.class).getPhone(), phone)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_input_current_phone), -1));
            return;
        }
        if (pwd.length() < 6) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_pwd_length_err), -1));
            return;
        }
        String code = verifyCode.getValue();
        if (XUtil.isEmpty(code)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_verify_code_length_err), -1));
            return;
        }
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.setPwd(pwd);
        request.setMobile(phone);
        request.setValidateCode(code);
        // On success the phone is written back into UserInfo2 and the session token is replaced
        // before passwordReset is posted.
        RetrofitManager.getInstance().createService(LoginApi.class)
                .modifyPassword(request)
                .compose(RxTransformers.handleResult())
                .doOnNext(result -> savePasswordReset(phone, result))
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        new ApiObserver<RefreshTokenResponse>() {

                            @Override
                            public void onSuccess(RefreshTokenResponse result) {
                                events.loadingFinished.call();
                                passwordReset.postValue(true);
                            }

                            @Override
                            public void onFiled(BaseException e) {
                                events.loadingFinished.call();
                                errorEvent.postValue(e);
                            }
                        }
                );
    }


    /**
     * Verifies a code for the currently stored phone through LoginApi.login. The code needs at
     * least 4 characters, so "123" is rejected locally and "1234" is sent. Unlike the modify
     * calls, neither outcome fires loadingFinished.
     */
    public void startAuth(String phone, String code, int type) {
        if (!StringFormatUtils.isPhoneNumber(phone)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.login_string_toast_not_allowed_phone), -1));
            return;
        }
        if (!TextUtils.equals(
                Services.getService(UserInfo2.class).getPhone(), phone)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_input_current_phone), -1));
            return;
        }
        if (code.length() < 4) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_verify_code_length_err), -1));
            return;
        }

        CheckVerifyCodeBody checkCode = new CheckVerifyCodeBody(code, phone, type);
        RetrofitManager.getInstance()
                .createService(LoginApi.class)
                .login(checkCode)
                .doOnSubscribe(this)
                .compose(RxTransformers.handleResult())
                .doOnNext(result -> saveAuthedPhone(phone, result))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<RefreshTokenResponse>() {

                    @Override
                    public void onSuccess(RefreshTokenResponse bean) {
                        verifyPassed.postValue(true);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        errorEvent.postValue(e);
                    }

                });
    }

    /**
     * Runs inside doOnNext. It stores the phone in UserInfo2, then updates the session token
     * through the SessionApi returned by LZ.apiNonNull.
     */
    public static void saveModifiedPhone(String phone, RefreshTokenResponse result) throws Throwable {
        Services.getService(UserInfo2.class).setPhone(phone);
        LZ.apiNonNull(SessionApi.class).updateToken(result);
    }

    /**
     * Performs the same two steps as saveModifiedPhone, after a password reset.
     */
    public static void savePasswordReset(String phone, RefreshTokenResponse result) throws Throwable {
        Services.getService(UserInfo2.class).setPhone(phone);
        LZ.apiNonNull(SessionApi.class).updateToken(result);
    }

    /**
     * Performs the same two steps as saveModifiedPhone, after a code check passes.
     */
    public static void saveAuthedPhone(String phone, RefreshTokenResponse result) throws Throwable {
        Services.getService(UserInfo2.class).setPhone(phone);
        LZ.apiNonNull(SessionApi.class).updateToken(result);
    }



    public static final class ResetEvents {
        public final SingleLiveEvent<Void> codeSentSignal = new SingleLiveEvent<Void>();
        public final SingleLiveEvent<Void> loadingFinished = new SingleLiveEvent<Void>();
    }
}
