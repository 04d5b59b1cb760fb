package app.version;

import com.welraria.data.requestBody.PostLogRequest;
import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.welraria.kernel.http.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the app version check and the remote event log. postLog and postRemoteLog
 * write to the same log endpoint as app.share.api.ShareApi.writeLog ({message, params}).
 */
public interface VersionApi {

    /**
     * 检查新版本
     *
     * @param platform the device type (1 = android)
     * @param version  the installed version code
     */
    @GET("sports-core/appVersion/checkVersion")
    Observable<BaseResponse<CheckVersionUpdateResult>> checkVersion(@Query("platform") int platform, @Query("version") int version);

    /**
     * 上报事件日志
     */
    @POST("sports-core/common/writeLog")
    Observable<BaseResponse<Object>> postLog(@Body PostLogRequest request);

    /**
     * 上报运营弹窗日志
     */
    @POST("sports-core/common/writeLog")
    Observable<BaseResponse<Object>> postRemoteLog(@Body PostLogRequest request);
}
