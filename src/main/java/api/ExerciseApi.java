package api;

import com.welraria.data.bean.Norberio;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.league.request.LeagueRecordRequest;
import com.welraria.league.resopnse.LeagueUploadResult;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the league (cloud competition): the sport of a league, the league record
 * and its videos, and the token the league web page needs. uploadRecord and uploadVideo declare
 * the payload without the envelope, which converter.CustomConverterFactory unwraps.
 */
public interface ExerciseApi {

    /**
     * 联赛的单项运动
     */
    @GET("sports-core/league/getExerciseProject")
    Observable<BaseResponse<ExerciseProject>> getExerciseProject(@Query("sportId") String sportId);

    /**
     * 联赛的组合运动
     */
    @GET("sports-core/league/getExerciseCombination")
    Observable<BaseResponse<ExerciseCombination>> getExerciseCombination(@Query("sportId") String sportId);

    /**
     * Reads the exerciser's info; sending it refreshes an expired token first, which the caller
     * then reads from UserInfo2.
     */
    @GET("authorization/norberio/getNorberioInfo")
    Observable<BaseResponse<Norberio>> getToken(@Query("norberioId") String norberioId);

    /**
     * 联赛运动记录上传
     */
    @POST("sports-core/league/record/uploadExerciseData")
    Observable<LeagueUploadResult> uploadRecord(@Body LeagueRecordRequest body);

    /**
     * 联赛视频上传 (multipart form built by LeagueUploadVideoRequest.createParts); true when stored.
     */
    @Headers("isUploadFile: true")
    @POST("league/record/uploadExerciseVideo")
    Observable<Boolean> uploadVideo(@Body RequestBody formBody);
}
