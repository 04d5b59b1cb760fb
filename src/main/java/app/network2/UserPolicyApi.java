/*
 * Declares Retrofit calls for the user's teen mode, policy agreement, policy popup and token
 * refresh. The first three return RxJava Observables of BaseResponse, while refreshToken returns a
 * Call that the caller must execute or enqueue itself.
 */
package app.network2;

import app.annotation.RuntimeMarker;

import com.welraria.kernel.http.bean.AgreePolicyRequest;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.bean.PolicyUpdateResponse;
import com.welraria.kernel.http.bean.RefreshTokenRequest;
import com.welraria.kernel.http.bean.RefreshTokenResponse;
import com.welraria.kernel.http.bean.TeenModeRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserPolicyApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than relative
     * to the base URL path, unlike the paths that have none.
     */
    @POST("/authorization/user/teen-mode")
    Observable<BaseResponse<Boolean>> updateTeenMode(@Body TeenModeRequest teenModeRequest);

    @POST("/authorization/user/agree-policy")
    Observable<BaseResponse<Boolean>> agreePolicy(@Body AgreePolicyRequest agreePolicyRequest);
    @GET("authorization/user/policy-popup")
    Observable<BaseResponse<PolicyUpdateResponse>> getPolicyPopup();

    /**
     * This is the only call here carrying the fixed noNeedToken header.
     */
    @RuntimeMarker
    @Headers("noNeedToken: noNeedToken")
    @POST("authorization/user/refreshToken")
    Call<BaseResponse<RefreshTokenResponse>> refreshToken(@Body RefreshTokenRequest request);
}
