/*
 * Declares two Retrofit POST endpoints, one writing a share log and one recording a share; each
 * sends its argument as the request body and emits a BaseResponse through an RxJava Observable.
 */
package app.share.api;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.share.bean.ShareLogBody;
import com.welraria.share.response.GetShareUrlIdBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareApi {

    /**
     * 写分享日志
     */
    @POST("sports-core/common/writeLog")
    Observable<BaseResponse<Object>>writeLog(@Body ShareLogBody logBody);

    /**
     * 分享记录
     */
    @POST("sports-core/norberio/record/share")
    Observable<BaseResponse<String>> shareRecord(@Body GetShareUrlIdBody body);
}
