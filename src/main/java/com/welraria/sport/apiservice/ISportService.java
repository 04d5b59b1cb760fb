/*
 * Retrofit endpoint declarations for sport data: each method maps to one relative path. Each
 * returns an RxJava Observable of the shared BaseResponse wrapper, so with Retrofit's RxJava call
 * adapter no request is sent until a caller subscribes. GET methods take query parameters. POST
 * methods take an OkHttp RequestBody built by the caller, so the body's content and media type are
 * decided at the call site.
 */
package com.welraria.sport.apiservice;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.sport.netbean.CombinationResponse;
import com.welraria.sport.netbean.ExerciseByTagResponse;
import com.welraria.sport.netbean.ProjectMediaResponse;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseTag;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ISportService {

    /**
     * 获取训练素材
     */
    @GET("sports-core/exerciseProject/getProjectActionAudio")
    Observable<BaseResponse<ProjectMediaResponse>> getMediaResource(@Query("projectCodes") String projectCodes);

    /**
     * 获取训练项目简介
     */
    @GET("sports-core/exerciseProject/projectProfile")
    Observable<BaseResponse<HashMap<String, String>>> getProjectProfileUrl(@Query("code") String code);

    /**
     * 获取训练组合列表
     */
    @POST("sports-core/combination/listExerciseCombinations")
    Observable<BaseResponse<CombinationResponse>> getExerciseCombinations(@Body RequestBody requestBody);

    /**
     * 批量获取训练项目简介
     */
    @POST("sports-core/exerciseProject/batchGetProjectProfile")
    Observable<BaseResponse<HashMap<String, String>>> getProjectProfileUrl(@Body RequestBody requestBody);
    /**
     * 获取可用的健身项目列表
     */
    @GET("sports-core/freeExercise/listAllProjectToFreeExercise")
    Observable<BaseResponse<List<ExerciseProject>>> getAllExerciseProject();

    /**
     * 获取所有标签列表
     */
    @GET("sports-core/freeExercise/listAllExerciseProjectTags")
    Observable<BaseResponse<List<ExerciseTag>>> getAllExerciseProjectTags();

    /**
     * 根据标签搜索健身项目
     */
    @POST("sports-core/freeExercise/listExerciseProjectWithPage")
    Observable<BaseResponse<ExerciseByTagResponse>> getExerciseByTag(@Body RequestBody requestBody);
}
