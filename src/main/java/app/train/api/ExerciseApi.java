/*
 * Declares Retrofit endpoints for training plans, tasks and clock-ins. Each is a GET with query
 * parameters whose reply is wrapped in BaseResponse and delivered as an RxJava 3 Observable. No
 * request is sent until a caller subscribes. Dates are sent as long values and record ids as
 * strings. getExerciseDetailOfPlan takes nullable Integer week and sex, which Retrofit leaves out
 * of the query when they are null. The other calls take primitive int values, which are always
 * sent.
 */
package app.train.api;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.task.bean.PlanInfo;
import com.welraria.train.response.DailyTaskDetail;
import com.welraria.train.response.ExerciseDayPlan;
import com.welraria.train.response.GetDayCustomPlanResult;
import com.welraria.train.response.GetTaskCompleteCountResult;
import com.welraria.train.response.GetTaskFinishStatesOfWeekResult;
import com.welraria.train.response.GetTaskRecordResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the path of the configured base
 * URL. Most sit under sports-core, while getTaskSum uses an authorization prefix. A null String
 * argument drops that query parameter from the request.
 */
public interface ExerciseApi {

    /**
     * Counts completed tasks for one norberioId within one selected plan record. Both values go
     * into the query string as given.
     */
    @GET("sports-core/v2/domainTask/norberio/getTaskCompleteCount")
    Observable<BaseResponse<GetTaskCompleteCountResult>> getTaskCompleteCount(@Query("norberioId") String norberioId,
                                                                              @Query("norberioSelectedPlanRecordId") String norberioSelectedPlanRecordId);

    /**
     * 根据自定义计划id获取计划详情
     */
    @GET("sports-core/custom/plan/customPlanDetail")
    Observable<BaseResponse<PlanInfo>> getCustomPlanDetail(@Query("customPlanId") String customPlanId);

    /**
     * 获取某一天的计划的内容
     *
     * @param norberioId 练习者id
     * @param date        日期
     */
    @GET("sports-core/custom/plan/dayCustomPlan")
    Observable<BaseResponse<GetDayCustomPlanResult>> getDayCustomPlan(@Query("norberioId") String norberioId, @Query("date") long date);

    /**
     * 一键完成任务
     *
     * @param norberioSelectedPlanRecordId 选择的计划记录id
     * @param date                          任务对应的日期时间戳
     * @return BaseResponse<Boolean>
     */
    @GET("sports-core/record/fastClockIn")
    Observable<BaseResponse<Boolean>> fastClockIn(@Query("norberioSelectedPlanRecordId") String norberioSelectedPlanRecordId,
                                                  @Query("date") long date);


    /**
     * 获取任务的运动详情
     *
     * @param norberioSelectedPlanRecordId 选择的计划记录id
     * @param date                          任务对应的日期时间戳
     * @return BaseResponse<DailyTaskDetail>
     */
    @GET("sports-core/task/getExerciseDetailOfTask")
    Observable<BaseResponse<DailyTaskDetail>> getExerciseDetailOfTask(@Query("norberioSelectedPlanRecordId") String norberioSelectedPlanRecordId,
                                                                      @Query("sex") int sex, @Query("date") long date);


    /**
     * 获取任务记录
     */
    @GET("sports-core/domainTask/norberio/taskRecord")
    Observable<BaseResponse<GetTaskRecordResult>> getTaskRecord(@Query("norberioSelectedPlanRecordId") String norberioSelectedPlanRecordId);

    /**
     * 获取计划某一天的运动内容
     */
    @GET("sports-core/plan/norberio/getExerciseDetailOfPlan")
    Observable<BaseResponse<ExerciseDayPlan>> getExerciseDetailOfPlan(@Query("date") long date,
                                                                      @Query("norberioSelectedPlanRecordId") String norberioSelectedPlanRecordId,
                                                                      @Query("week") Integer week,
                                                                      @Query("sex") Integer sex);

    /**
     * 删除自定义计划
     */
    @GET("sports-core/custom/plan/delete")
    Observable<BaseResponse<Boolean>> deleteCustomPlan(@Query("customPlanId") String customPlanId);

    /**
     * 获取任务的总数
     *
     * @param norberioId 练习者id
     */
    @GET("authorization/domain/task/getTaskSum")
    Observable<BaseResponse<Integer>> getTaskSum(@Query("norberioId") String norberioId);

    /**
     * 获取一周任务完成状态
     *
     * @param planRecordId 计划记录id
     */
    @GET("sports-core/planRecord/getTaskFinishStatesOfWeek")
    Observable<BaseResponse<GetTaskFinishStatesOfWeekResult>> getTaskFinishStatesOfWeek(@Query("planRecordId") String planRecordId, @Query("week") int week);


}
