/*
 * Validates a mobile number and a new password, posting the first failing check to errorEvent with
 * code -1, and then copies both into a LoginBean.
 */
package com.welraria.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.login.R;
import com.welraria.login.bean.LoginBean;

import app.context.AppUtils;

import app.norberio.repo.NorberioRepository;

import app.util.StringFormatUtils;

public class ResetPwdViewModel extends BaseViewModel<NorberioRepository> {
    public SingleLiveEvent<BaseException> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> statusResult = new SingleLiveEvent<>();

    public ResetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 修改密码
     */
    public void changePwd(String mobile, String password) {
        //校验手机号
        if (!StringFormatUtils.isPhoneNumber(mobile)) {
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
        // The mobile is stored as the bean's username.
        loginBean.setUsername(mobile);

    }

    public ResetPwdViewModel(@NonNull Application application, NorberioRepository repository) {
        super(application, repository);
    }
}
