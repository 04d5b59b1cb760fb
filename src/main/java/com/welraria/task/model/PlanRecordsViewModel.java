/*
 * Loads a task plan's training records and the result of one chosen record. getTaskRecord posts
 * the plan's record list to taskRecordResult, or null when there is no plan id or no finish
 * status. gotoDetailPage picks the AI or the video result request from an item's mode and posts a
 * non-null answer to aiRecordInfo or videoRecordInfo. Failures show a toast. Each request hands
 * its disposable to this view model through doOnSubscribe(this), and values are posted, so they
 * may come from a background thread.
 */
package com.welraria.task.model;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.train.api.ExerciseApi;
import recordapi.RecordQueryApi;
import rx.RxTransformers;
import app.core2.Services;
import user.UserInfo2;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.train.response.GetTaskRecordResult;

public class PlanRecordsViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * A null value means there is nothing to list: no plan id, or an empty finish status list.
     */
    public SingleLiveEvent<GetTaskRecordResult> taskRecordResult = new SingleLiveEvent<>();
    public SingleLiveEvent<GetSportRecordInfoAIResult> aiRecordInfo = new SingleLiveEvent<>();
    public SingleLiveEvent<GetSportRecordInfoResult> videoRecordInfo = new SingleLiveEvent<>();


    public PlanRecordsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取任务的训练记录
     * @param planOfToday 课程方案
     */
    public void getTaskRecord(HomePlansOfToday planOfToday) {
        // 如果方案id为空或者空的话 取消下个请求
        if (null == planOfToday || XUtil.isEmpty(planOfToday.getSelectedRecordId())) {
            // Posting null tells observers there is no record list, and no request is made.
            taskRecordResult.postValue(null);
            return;
        }

        // doOnSubscribe(this) hands the disposable to this view model. applySchedulers and
        // handleResult set the threads and unwrap the data, and errors reach showError as a toast.
        RetrofitManager.getInstance().createService(ExerciseApi.class).getTaskRecord(planOfToday.getSelectedRecordId())
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(getTaskRecordResult -> handleTaskRecord(getTaskRecordResult), PlanRecordsViewModel::showError);

    }


    /**
     * 处理当前的任务训练
     * @param getTaskRecordResult 数据
     */
    private void handleTaskRecord(GetTaskRecordResult getTaskRecordResult) throws Throwable {
        // A null result posts nothing, so observers keep their previous value.
        if (null == getTaskRecordResult) {
            return;
        }
        // A result with an empty finish status list is posted as null, the same as having no plan
        // id.
        if (XUtil.isNotEmpty(getTaskRecordResult.getDayOfSemesterTaskFinishStatuses())) {
            taskRecordResult.postValue(getTaskRecordResult);
        } else {
            taskRecordResult.postValue(null);
        }
    }

    /**
     * 获取当前的AI训练结果
     * @param userId id
     * @param norberioId 练习ID
     * @param currentTimeMillis 时间戳
     */
    public void getSportRecordInfoByAI(String userId, String norberioId, long currentTimeMillis) {
        RetrofitManager.getInstance().createService(RecordQueryApi.class).getExerciseResult(userId, norberioId, currentTimeMillis)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetSportRecordInfoAIResult>() {
                    @Override
                    public void onSuccess(GetSportRecordInfoAIResult getSportRecordInfoAIResult) {
                        // A null result is dropped rather than posted, so aiRecordInfo only
                        // receives non-null values from here.
                        if (null != getSportRecordInfoAIResult) {
                            aiRecordInfo.postValue(getSportRecordInfoAIResult);
                        }
                    }

                    @Override
                    public void onFiled(BaseException ex) {
                        // A failure only shows a toast and leaves aiRecordInfo unchanged.
                        XUtil.showToast(ex.message);
                    }
                });
    }

    /**
     * 获取当前的视频训练结果
     * @param userId id
     * @param norberioId 练习ID
     * @param currentTimeMillis 时间戳
     */
    public void getSportRecordInfoByVideo(String userId, String norberioId, long currentTimeMillis) {
        RetrofitManager.getInstance().createService(RecordQueryApi.class).getExerciseResultConcise(userId, norberioId, currentTimeMillis)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetSportRecordInfoResult>() {
                    @Override
                    public void onSuccess(GetSportRecordInfoResult getSportRecordInfoResult) {
                        // As with the AI result, a null answer is not posted and a failure only
                        // shows a toast.
                        if (null != getSportRecordInfoResult) {
                            videoRecordInfo.postValue(getSportRecordInfoResult);
                        }
                    }

                    @Override
                    public void onFiled(BaseException ex) {
                        XUtil.showToast(ex.message);
                    }
                });
    }

    public static void showError(Throwable throwable) throws Throwable {
        XUtil.showToast(throwable.getMessage());
    }

    /**
     * Only a mode exactly equal to "AIMODE" uses the AI result request. Any other mode, including
     * null, uses the concise video request. Both receive the user id from the UserInfo2 service
     * and the item's exercise date as the timestamp.
     */
    public void gotoDetailPage(GetTaskRecordResult.TaskFinishStatus item) {
        String userId = Services.getService(UserInfo2.class).getId();
        String currentNorberioId = item.getExerciseRecordId();
        boolean isForAIMode = "AIMODE".equals(item.getMode());
        if (isForAIMode) {
            getSportRecordInfoByAI(userId, currentNorberioId, item.getExerciseDate());
        } else {
            getSportRecordInfoByVideo(userId, currentNorberioId, item.getExerciseDate());
        }
    }
}
