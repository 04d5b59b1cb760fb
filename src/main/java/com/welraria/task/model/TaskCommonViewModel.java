/*
 * Shared task state. initData fills the plan of today and the empty-plan placeholder from JSON
 * intent extras. loadTaskCounts fetches the user's total task count and the completed count for a
 * plan, and zip combines them once both have answered. The merged result goes to completeCount,
 * and a failure goes to errorEvent. getTotallyTaskCount repeats the load with the current
 * planOfToday value.
 */
package com.welraria.task.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleLiveEvent;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.bean.NullPlanOfToday;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.train.response.GetTaskCompleteCountResult;

import app.util.LogUtils;

import user.UserInfo2;

import io.reactivex.rxjava3.core.Observable;

import app.core2.Services;
import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.train.api.ExerciseApi;
import rx.RxTransformers;
import com.hwangjr.rxbus.RxBus;

public class TaskCommonViewModel extends BaseViewModel<NorberioRepository> {
    /**
     * Filled from the plan_param extra and read by getTotallyTaskCount.
     */
    public final MutableLiveData<HomePlansOfToday> planOfToday = new MutableLiveData<>();

    public final MutableLiveData<NullPlanOfToday> nullPlanOfToday = new MutableLiveData<>();

    public final MutableLiveData<GetTaskCompleteCountResult> completeCount = new MutableLiveData<>();

    /**
     * Receives request failures from loadTaskCounts so the screen can handle them.
     */
    public final SingleLiveEvent<BaseException> errorEvent = new SingleLiveEvent<>();

    public TaskCommonViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载任务总数与完成数
     */
    public final void loadTaskCounts(@Nullable HomePlansOfToday planOfToday) {
        // The same user id is used for both requests.
        String id = Services.getService(UserInfo2.class).getId();
        Observable<Integer> taskSumObservable = RetrofitManager.getInstance()
                .createService(ExerciseApi.class)
                .getTaskSum(
                        id
                )
                .compose(RxTransformers.handleResult());

        Observable<GetTaskCompleteCountResult> completeCountObservable = RetrofitManager.getInstance()
                .createService(ExerciseApi.class)
                .getTaskCompleteCount(
                        id,
                        planOfToday == null ? "" : planOfToday.getSelectedRecordId()
                )
                .compose(RxTransformers.handleResult());

        // zip emits once per pair. For example, a total of 10 and a completed result with count 4
        // yield that result with its all exercise day count set to 10. An error from either
        // request ends the chain.
        Observable.zip(taskSumObservable, completeCountObservable, TaskCommonViewModel::mergeExerciseDayCount)
                .doOnSubscribe(TaskCommonViewModel.this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<GetTaskCompleteCountResult>() {
                    @Override
                    public void onSuccess(GetTaskCompleteCountResult result) {
                        LogUtils.debug("TAG_NET", "getTotallyTaskCount: " + result.getCompleteCount());
                        completeCount.postValue(result);
                    }

                    @Override
                    public void onFiled(BaseException ex) {
                        // Failures are passed on to observers and are not toasted here.
                        errorEvent.postValue(ex);
                    }
                });
    }



    /**
     * Each extra is optional and parsed on its own, and a missing extra leaves its live value
     * untouched. setValue requires calling this on the main thread.
     */
    public void initData(Intent intent) {
        if (null != intent) {
            if (intent.hasExtra("null_plan_param")) {
                String data = intent.getStringExtra("null_plan_param");
                NullPlanOfToday item = new Gson().fromJson(data, NullPlanOfToday.class);
                nullPlanOfToday.setValue(item);
            }
            if (intent.hasExtra("plan_param")) {
                String data = intent.getStringExtra("plan_param");
                HomePlansOfToday  plans = new Gson().fromJson(data, HomePlansOfToday.class);
                planOfToday.setValue(plans);
            }
        }
    }

    /**
     * 注册RxBus
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        RxBus.get().register(this);
    }

    /**
     * 取消注册RxBus
     */
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxBus.get().unregister(this);
    }

    /**
     * Whatever setAllExerciseDayCount returns becomes the zipped value passed to completeCount.
     */
    public static GetTaskCompleteCountResult mergeExerciseDayCount(Integer integerGetTaskTotalCountResult, GetTaskCompleteCountResult getTaskCompleteCountResult) throws Throwable {
        return getTaskCompleteCountResult.setAllExerciseDayCount(integerGetTaskTotalCountResult);
    }

    /**
     * Uses the plan currently held, which may be null, in which case the empty record id is sent.
     */
    public void getTotallyTaskCount() {
        loadTaskCounts(planOfToday.getValue());
    }
}
