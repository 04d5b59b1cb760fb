/*
 * Declares the Retrofit service calls that the app makes for accounts, school rolls, statistics,
 * calendars, medals, favourite combinations, common questions, feedback and log upload. Each
 * method maps to one relative path under prefixes such as sports-core, authorization or oam. Each
 * returns an RxJava Observable of BaseResponse wrapping the typed result, so callers subscribe and
 * unwrap the response themselves. Requests are built from @Query values, a JSON @Body, a multipart
 * form or a raw RequestBody, and no request is sent until the Observable is subscribed.
 */
package data.api;

import com.welraria.auth.bean.RollDetailBean;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.NorberioSummery;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.data.requestBody.GetCollectionListBody;
import com.welraria.data.requestBody.ModifyUserRequest;
import com.welraria.data.requestBody.SendInfoToEmailRequest;
import com.welraria.data.requestBody.UpdateQuestionStatusRequest;
import com.welraria.data.resultBody.ClassmatesStatus;
import com.welraria.data.resultBody.GetCollectionListResult;
import com.welraria.data.resultBody.GetNorberioMedalAbstractResult;
import com.welraria.data.resultBody.GetNorberioMedalDetailsResult;
import com.welraria.data.resultBody.SingleProjectListRankings;
import com.welraria.data.resultBody.StudentsExerciseDuration;
import com.welraria.data.resultBody.TaskFinishStatus;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.user.bean.resultBody.AuthRoles;
import com.welraria.user.bean.resultBody.CalendarAbstract;
import com.welraria.user.bean.resultBody.CalendarRecordsOfOneDay;
import com.welraria.user.bean.resultBody.NormalQuestionResult;
import com.welraria.user.bean.resultBody.PersonalStatisticAbstractResult;
import com.welraria.user.bean.resultBody.PersonalStatisticsResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface NorberioApi {
    //删除收藏组合
    @POST("sports-core/norberioFavoriteCombination/delete")
    Observable<BaseResponse<List<String>>> deleteCollections(@Body DeleteCollectionsRequest request);

    //查询收藏列表
    @POST("sports-core/norberioFavoriteCombination/list")
    Observable<BaseResponse<GetCollectionListResult>> listCollections(@Body GetCollectionListBody request);

    //符合姓名和学籍号的学生
    @GET("authorization/norberio/getSchoolRollByNameAndNumber")
    Observable<BaseResponse<List<RollDetailBean>>> getSchoolRoll(@Query("name") String name, @Query("studentNumber") String studentNumber);

    //查询用户名下的所有角色
    @GET("authorization/getAuthInfo")
    Observable<BaseResponse<AuthRoles>> getAuthInfo();

    /**
     * Returns the records of one day, selected by norberio id and the date value.
     */
    @GET("sports-core/norberio/calendar/payloadOfDay")
    Observable<BaseResponse<CalendarRecordsOfOneDay>> getCalendarPayloadOfDay(@Query("norberioId") String norberioId, @Query("date") long date);

    /**
     * Sends a fixed noNeedToken header on this call only.
     */
    @GET("sports-core/commonQuestion/getAllQuestion")
    @Headers("noNeedToken: noNeedToken")
    Observable<BaseResponse<List<NormalQuestionResult>>> getAllQuestions();

    /**
     * The response wraps the updated Norberio.
     */
    @POST("authorization/norberio/modifyNorberioBasicInfo")
    Observable<BaseResponse<Norberio>> modifyBasicInfo(@Body ModifyUserRequest modifyUserRequest);

    @POST("authorization/user/logoff")
    Observable<BaseResponse<Boolean>> logoff();

    /**
     * Query parameters are added in declaration order: norberioId, startTime, type, endTime.
     */
    @GET("sports-core/statistic/norberio/personalStatistic")
    Observable<BaseResponse<PersonalStatisticsResult>> getPersonalStatistic(@Query("norberioId") String norberioId, @Query("startTime") long startTime,
                                                                            @Query("type") int type, @Query("endTime") long endTime);

    @GET("sports-core/norberio/calendar/abstract")
    Observable<BaseResponse<CalendarAbstract>> getCalendarAbstract(@Query("norberioId") String norberioId);

    /**
     * Returns a NorberioSummery for the given norberio id.
     */
    @GET("sports-core/record/norberio/getAllExerciseDaysAndTimes")
    Observable<BaseResponse<NorberioSummery>> getExerciseDaysAndTimes(@Query("norberioId") String norberioId);

    @GET("sports-core/appHome/task")
    Observable<BaseResponse<TaskFinishStatus>> getTaskFinishStatus(@Query("norberioId") String norberioId);

    /**
     * Paged: size and page go straight through as query values alongside the type.
     */
    @GET("sports-core/statistic/norberio/personalStatisticAbstract")
    Observable<BaseResponse<PersonalStatisticAbstractResult>> getPersonalStatisticAbstract(@Query("norberioId") String norberioId, @Query("type") int type, @Query("size") int size, @Query("page") int page);

    @GET("sports-core/domain/studentsExerciseDuration")
    Observable<BaseResponse<StudentsExerciseDuration>> getStudentsExerciseDuration(@Query("organizationId") String organizationId, @Query("domainId") String domainId);

    /**
     * The result is a map from string keys to ranking lists.
     */
    @GET("sports-core/domain/domainSingleRankings")
    Observable<BaseResponse<Map<String, List<SingleProjectListRankings>>>> getDomainSingleRankings(@Query("organizationId") String organizationId, @Query("domainId") String domainId);


    /**
     * The request object is serialized by the converter configured on the Retrofit instance.
     */
    @POST("authorization/user/sendInfoToEmail")
    Observable<BaseResponse<Boolean>> sendInfoToEmail(@Body SendInfoToEmailRequest request);

    @GET("sports-core/medal/norberio/getNorberioMedalDetails")
    Observable<BaseResponse<GetNorberioMedalDetailsResult>> getMedalDetails(@Query("norberioId")String norberioId);

    @POST("sports-core/commonQuestion/updateQuestionStatus")
    Observable<BaseResponse<Boolean>> updateQuestionStatus(@Body UpdateQuestionStatusRequest request);

    /**
     * Returns a Long inside the wrapper, selected by norberio id and type.
     */
    @GET("sports-core/statistic/norberio/getStarDate")
    Observable<BaseResponse<Long>> getStarDate(@Query("norberioId")String norberioId,@Query("type")int type);


    @GET("sports-core/domain/studentExerciseDynamics")
    Observable<BaseResponse<ClassmatesStatus>>getClassmatesStatus(@Query("domainId")String domainId);

    @Multipart
    @POST("sports-core/problem/addFeedback")
    Observable<BaseResponse<Boolean>> addFeedback(
            @PartMap Map<String, RequestBody> parts,
            @Part List<MultipartBody.Part> files
    );

    /**
     * Returns a String inside the wrapper.
     */
    @GET("authorization/norberio/getXMReportUrl")
    Observable<BaseResponse<String>> getReportUrl(@Query("norberioId")String norberioId);

    /**
     * num is sent as a plain query value next to the norberio id.
     */
    @GET("sports-core/medal/norberio/getNorberioMedalAbstract")
    Observable<BaseResponse<GetNorberioMedalAbstractResult>>getMedalAbstract(@Query("norberioId")String norberioId,@Query("num")int num);

    /**
     * A RequestBody parameter bypasses the converter, so the caller's bytes and content type are
     * sent as they are.
     */
    @POST("oam/log/file/upload")
    Observable<BaseResponse<Boolean>>uploadLog(@Body RequestBody body);
}
