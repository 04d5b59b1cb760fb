/*
 * Declares Retrofit POST endpoints that upload exercise data: a check-in screenshot, exercise
 * time, AI and video exercise records, and an activity mark. Each request object is sent as the
 * body. Every method returns a BaseResponse wrapper except uploadExerciseTime, whose reply arrives
 * as a raw OkHttp ResponseBody that is not parsed into BaseResponse.
 */
package recordapi;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.train.request.MarkActiveRequest;
import com.welraria.train.request.UploadExerciseTimeBody;
import com.welraria.train.request.UploadScreenSnapRequest;
import com.welraria.train.request.UploadSportRecordBody;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.annotation.RuntimeMarker;

public interface RecordUploadApi {
    /**
     * 打卡截图上传
     */
    @POST("sports-core/record/exerciseRecordSnap")
    Observable<BaseResponse<Boolean>> uploadScreenSnap(@Body UploadScreenSnapRequest body);


    @POST("sports-core/record/norberio/uploadExerciseTime")
    Observable<ResponseBody> uploadExerciseTime(@Body UploadExerciseTimeBody uploadExerciseTimeBody);


    /**
     * AI的运动记录上传
     */
    @RuntimeMarker

    @POST("sports-core/record/uploadExerciseDataByAI")
    Observable<BaseResponse<GetSportRecordInfoAIResult>>uploadExerciseDataByAI(@Body UploadSportRecordBody uploadSportRecordBody);


    /**
     * 视频的运动记录上传
     */
    @RuntimeMarker

    @POST("sports-core/record/uploadExerciseDataByVideo")
    Observable<BaseResponse<GetSportRecordInfoResult>>uploadExerciseDataByVideo(@Body UploadSportRecordBody uploadSportRecordBody);

    /**
     * Posts to the authorization path rather than sports-core, and returns a Boolean flag in the
     * response data.
     */
    @POST("authorization/norberio/active")
    Observable<BaseResponse<Boolean>> markNorberioActive(@Body MarkActiveRequest request);
}
