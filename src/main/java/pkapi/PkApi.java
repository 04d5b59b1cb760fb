package pkapi;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.pk.bean.PkPrepareResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service that prepares a pk: the challenger's record and the data to compete against.
 * The paths sit beside the pk lists of app.api.ExerciseApi.
 */
public interface PkApi {

    /**
     * 发起挑战: the data of the record the user challenges
     *
     * @param norberioId   the current exerciser
     * @param challengerId the exerciser being challenged
     */
    @GET("sports-core/pk/getChallengeData")
    Observable<BaseResponse<PkPrepareResult>> getChallengeData(@Query("norberioId") String norberioId,
                                                               @Query("challengerId") String challengerId);

    /**
     * 发起班级作业pk: a record picked from the class or rank lists. Every caller (through
     * ChallengedDetailActivity) passes the recipient's id, that recipient's record id and its
     * exercise date, then the current exerciser's id.
     */
    @GET("sports-core/pk/getClassesChallengeData")
    Observable<BaseResponse<PkPrepareResult>> getClassesChallengeData(@Query("recipientId") String recipientId,
                                                                      @Query("recipientRecordId") String recipientRecordId,
                                                                      @Query("recipientExerciseDate") long recipientExerciseDate,
                                                                      @Query("norberioId") String norberioId);
}
