/*
 * Retrofit service for exercise video and PK record endpoints; every method returns an RxJava 3
 * Observable, and the request is sent only when it is subscribed. Uploads take a caller-built
 * RequestBody and yield the raw ResponseBody, while lookups yield results wrapped in BaseResponse.
 */
package app.api;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.train.response.GetChallengedMySelfListResult;
import com.welraria.train.response.GetPkRecordListResult;
import com.welraria.train.response.GetRemoteVideoUrlResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExerciseApi {
  /**
   * Both upload methods carry the isUploadFile header; the lookup methods do not.
   */
  @Headers("isUploadFile: true")
  @POST("norberio/record/uploadExerciseVideo")
  Observable<ResponseBody> uploadExerciseVideo(
    @Body RequestBody formBody);

  @Headers("isUploadFile: true")
  @POST("norberio/record/uploadVideoFrames")
  Observable<ResponseBody> uploadVideoFrames(
    @Body RequestBody formBody);

  /**
   * Retrofit leaves out a query parameter whose value is null, whereas the int projectNumber is
   * always sent.
   */
  @GET("sports-core/norberio/record/getExerciseVideoUrl")
  Observable<BaseResponse<GetRemoteVideoUrlResult>> getExerciseVideoUrl(
    @Query("norberioId") String norberioId,
    @Query("exerciseRecordId") String exerciseRecordId,
    @Query("projectNumber") int projectNumber);

  @GET("sports-core/pk/getChallengedMySelfList")
  Observable<BaseResponse<GetChallengedMySelfListResult>> getChallengedMySelfList(
    @Query("norberioId") String norberioId,
    @Query("recordId") String recordId);

  @GET("sports-core/pk/getPkRecordList")
  Observable<BaseResponse<GetPkRecordListResult>> getPkRecordList(
    @Query("norberioId") String norberioId);
}
