package login.api;

import com.welraria.data.requestBody.CheckVerifyCodeBody;
import com.welraria.data.requestBody.GetCodeBody;
import com.welraria.data.requestBody.ModifyPhoneRequest;
import com.welraria.data.requestBody.ModifyPwdRequest;
import com.welraria.data.resultBody.GetCodeResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.bean.RefreshTokenResponse;
import com.welraria.login.bean.LoginBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for login, verification codes and account changes. The *NoToken calls and
 * loginByPassword run before any token exists, so they carry the noNeedToken header; the others
 * need the signed-in user's token. Every login-type call answers with the token set.
 */
public interface LoginApi {

    /**
     * 获取登录验证码 (type 0)
     */
    @Headers("noNeedToken: noNeedToken")
    @POST("authorization/login/getMobileCode")
    Observable<BaseResponse<GetCodeResult>> getMobileCodeNoToken(@Body GetCodeBody body);

    /**
     * 验证码登录
     */
    @Headers("noNeedToken: noNeedToken")
    @POST("authorization/login/mobile")
    Observable<BaseResponse<RefreshTokenResponse>> loginNoToken(@Body CheckVerifyCodeBody body);

    /**
     * 密码登录
     */
    @Headers("noNeedToken: noNeedToken")
    @POST("authorization/login/password")
    Observable<BaseResponse<RefreshTokenResponse>> loginByPassword(@Body LoginBean loginBean);

    /**
     * 获取验证码 for the signed-in user (change phone or password)
     */
    @POST("authorization/user/getMobileCode")
    Observable<BaseResponse<GetCodeResult>> getMobileCode(@Body GetCodeBody body);

    /**
     * 校验当前手机号的验证码
     */
    @POST("authorization/user/checkMobileCode")
    Observable<BaseResponse<RefreshTokenResponse>> login(@Body CheckVerifyCodeBody body);

    /**
     * 修改手机号
     */
    @POST("authorization/user/modifyPhone")
    Observable<BaseResponse<RefreshTokenResponse>> modifyPhone(@Body ModifyPhoneRequest request);

    /**
     * 修改密码
     */
    @POST("authorization/user/modifyPassword")
    Observable<BaseResponse<RefreshTokenResponse>> modifyPassword(@Body ModifyPwdRequest request);
}
