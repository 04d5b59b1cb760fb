/*
 * Declares Retrofit endpoints that read exercise results and applause and share a record. Each
 * returns an RxJava Observable of a BaseResponse wrapper. Ids and dates go as query parameters,
 * and the share request is sent as the request body.
 */
package recordapi;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.sport.netbean.GetShareUrlIdBody;
import com.welraria.train.response.GetRecordLikeResult;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Read side of exercise records. The date is sent as a long query parameter alongside norberioId
 * and recordId.
 */
public interface RecordQueryApi {
    /**
     * 查看某个视频运动记录结果
     */
    @GET("sports-core/plan/norberio/getExerciseResultConcise")
    Observable<BaseResponse<GetSportRecordInfoResult>> getExerciseResultConcise(@Query("norberioId") String exerciserid, @Query("recordId") String recordId, @Query("date") long date);


    /**
     * 查询点赞
     */
    @GET("sports-core/manager/getExerciseApplaud")
    Observable<BaseResponse<List<GetRecordLikeResult>>> getExerciseApplaud(@Query("exerciseRecordId") String exerciseRecordId);


    /**
     * AI运动结果
     */
    @GET("sports-core/record/ExerciseResult")
    Observable<BaseResponse<GetSportRecordInfoAIResult>> getExerciseResult(@Query("norberioId") String norberioId, @Query("recordId") String recordId, @Query("date") long date);


    /**
     * Posts the share request body and returns a single string in the response data.
     */
    @POST("sports-core/norberio/record/share")
    Observable<BaseResponse<String>> shareExerciseRecord(@Body GetShareUrlIdBody shareUrlIdBody);

}
