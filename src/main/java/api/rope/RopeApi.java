package api.rope;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.rope.bean.GetRopeHistoryRequestBody;
import com.welraria.rope.bean.GetRopeHistoryResponse;
import com.welraria.rope.bean.GetRopeTaskStatusResponse;
import com.welraria.rope.bean.RopeSportSummary;
import com.welraria.rope.bean.UploadRopeRecordBody;
import com.welraria.rope.bean.UploadRopeRecordByUserBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for rope skipping: records from the rope device or typed in by the user, the
 * paged history and the statistics. The dates are epoch milliseconds.
 */
public interface RopeApi {

    /**
     * 上传跳绳设备的记录
     */
    @POST("sports-core/rope/record/upload")
    Observable<BaseResponse<Boolean>> uploadRecord(@Body UploadRopeRecordBody body);

    /**
     * 手动录入跳绳记录
     */
    @POST("sports-core/rope/record/uploadByUser")
    Observable<BaseResponse<Boolean>> uploadManualRecord(@Body UploadRopeRecordByUserBody body);

    /**
     * 跳绳运动记录(分页)
     */
    @POST("sports-core/rope/record/list")
    Observable<BaseResponse<GetRopeHistoryResponse>> getRecordList(@Body GetRopeHistoryRequestBody body);

    /**
     * 跳绳数据总结
     */
    @GET("sports-core/rope/statistic/all")
    Observable<BaseResponse<RopeSportSummary>> getAllStatistic(@Query("norberioId") String norberioId);

    /**
     * 某一天的跳绳统计
     */
    @GET("sports-core/rope/statistic/day")
    Observable<BaseResponse<RopeSportSummary>> getDayStatistic(@Query("norberioId") String norberioId, @Query("date") long date);

    /**
     * 某一天的跳绳任务完成情况
     */
    @GET("sports-core/rope/task/completionProgress")
    Observable<BaseResponse<GetRopeTaskStatusResponse>> getCompletionProgress(@Query("norberioId") String norberioId, @Query("date") long date);
}
