package app.pkapi;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.pk.request.CreatePkDataRequest;
import com.welraria.train.response.PkRecordResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that stores the outcome of a pk once its record is uploaded.
 */
public interface PkDataApi {

    /**
     * 保存pk数据
     */
    @POST("sports-core/pk/createPkData")
    Observable<BaseResponse<PkRecordResult>> createPkData(@Body CreatePkDataRequest request);
}
