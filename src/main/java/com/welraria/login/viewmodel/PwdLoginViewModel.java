/*
 * Handles login by phone and password along the same steps as code login. It validates the input,
 * clears stored data and logs in. It then stores the phone, password and token, fetches and saves
 * the exerciser list, and posts 0, 1 or 2 to loginResult. Validation and network errors both go to
 * errorEvent. The observer callbacks run on the io scheduler, which is why results are sent with
 * postValue.
 */
package com.welraria.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.bean.RefreshTokenResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.login.R;
import com.welraria.login.bean.LoginBean;

import account.SessionApi;

import app.context.AppUtils;

import app.core2.ServiceLookup;

import app.norberio.repo.NorberioRepository;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import app.util.LogUtils;
import app.util.StringFormatUtils;

import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import login.api.LoginApi;

import rx.RxTransformers;

import app.norberio.NorberioListApi;

import java.util.List;

public class PwdLoginViewModel extends BaseViewModel<NorberioRepository> {

    public SingleLiveEvent<BaseException> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> loginResult = new SingleLiveEvent<>();

    public PwdLoginViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * 登录
     */
    public void loginByPwd(String phoneNumber, String password) {
        //校验手机号
        if (!StringFormatUtils.isPhoneNumber(phoneNumber)) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.login_string_toast_not_allowed_phone), -1));
            return;
        }
        //密码校验
        if (password.length() < 6) {
            errorEvent.postValue(new BaseException(AppUtils.getString(R.string.string_pwd_length_err), -1));
            return;
        }
        LoginBean loginBean = new LoginBean();
        loginBean.setPwd(password);
        loginBean.setUsername(phoneNumber);
        Observable.just(loginBean)
                .observeOn(Schedulers.io())
                .doOnNext(PwdLoginViewModel::clearAccountOnPwdLogin)
                .flatMap(PwdLoginViewModel::requestPwdLogin)
                .compose(RxTransformers.handleResult())
                .doOnNext(refreshTokenResponse -> saveCredentials(phoneNumber, password, refreshTokenResponse))
                .flatMap(PwdLoginViewModel::fetchExercisers)
                .compose(RxTransformers.handleResult())
                .doOnNext(PwdLoginViewModel::saveExercisers)
                .map(PwdLoginViewModel::checkSchoolRoll)
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer schoolRollState) {
                        loginResult.postValue(schoolRollState);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        errorEvent.postValue(e);
                    }
                });
    }

    /**
     * Runs before the login request, so stored data is cleared even when the login then fails.
     */
    public static void clearAccountOnPwdLogin(LoginBean loginBean) throws Throwable {
        LogUtils.debug("TAG_DB", "clearAccountInfo in loginByPwd");
        NorberioRepository.clearAllData();
    }

    public static void saveCredentials(String phoneNumber, String password, RefreshTokenResponse refreshTokenResponse) throws Throwable {
        // Reaches UserInfo2 through ServiceLookup, not through Services as the code login does.
        UserInfo2 userInfo = LZ.apiNonNull(ServiceLookup.class).getService(UserInfo2.class);
        userInfo.setPhone(phoneNumber);
        userInfo.setPassword(password);
        SessionApi sessionApi = LZ.apiNonNull(SessionApi.class);
        sessionApi.updateToken(refreshTokenResponse);
    }

    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<RefreshTokenResponse>> requestPwdLogin(LoginBean loginBean) throws Throwable {
        return RetrofitManager.getInstance().createService(LoginApi.class).loginByPassword(loginBean);
    }

    /**
     * The token parameter is unused; it only orders this request after saveCredentials.
     */
    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<List<Norberio>>> fetchExercisers(RefreshTokenResponse refreshTokenResponse) throws Throwable {
        return RetrofitManager.getInstance().createService(NorberioListApi.class).getExercisers();
    }

    /**
     * Same mapping as code login: 0 for an empty list, 1 if any school roll id is non-empty, else
     * 2.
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
     * The whole list goes to the DAO in one insert call.
     */
    public static void saveExercisers(List exercisers) throws Throwable {
        INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
        dao.insert(exercisers);
    }

    public PwdLoginViewModel(@NonNull Application application, NorberioRepository repository) {
        super(application, repository);
    }
}
