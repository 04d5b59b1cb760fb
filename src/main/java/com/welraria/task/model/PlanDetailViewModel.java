/*
 * Holds the state of one plan's detail screen and loads its data. plansOfToday must be set before
 * getRemotePlanDetail or createUploadingParam can use it. getRemotePlanDetail fetches the day's
 * exercise plan and, when the plan has a day result, also fetches that record's likes, then
 * publishes both together in planHolderData on the main thread. An RxBus upload event either
 * forwards a failed result whose from value is 2 (the value createUploadingParam sets) to
 * resultHolder, or reloads the detail and the week finish states.
 */
package com.welraria.task.model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import app.norberio.repo.NorberioRepository;
import com.hwangjr.rxbus.RxBus;
import app.livedata.SingleLiveEvent;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import app.train.api.ExerciseApi;
import app.context.AppUtils;
import rx.RxTransformers;
import recordapi.RecordQueryApi;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.event.RefreshReportResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.task.bean.TaskUploadingParam;
import com.welraria.train.R;
import com.welraria.train.response.ExerciseDayPlan;
import com.welraria.train.response.GetRecordLikeResult;
import com.welraria.train.response.GetTaskFinishStatesOfWeekResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 方案详情的viewmodel
 */
public class PlanDetailViewModel extends BaseViewModel<NorberioRepository> {
    /**
     * Source of the record id, week index and sex used by the requests and by
     * createUploadingParam. When it is empty, getRemotePlanDetail does nothing and
     * getTaskFinishStatesOfWeek sends a null id and week 0.
     */
    public final SingleLiveEvent<HomePlansOfToday> plansOfToday = new SingleLiveEvent<>();
    /**
     * 重做标记
     */
    public final SingleLiveEvent<Boolean> redo = new SingleLiveEvent<>();

    /**
     * 练习结束 在监听Produce后 发送通知
     */
    public final SingleLiveEvent<Boolean> needRefresh = new SingleLiveEvent<>();

    // 目标日期
    public final SingleLiveEvent<Long> targetDate = new SingleLiveEvent<>();

    // 计划周
    public final SingleLiveEvent<Integer> weekIndex = new SingleLiveEvent<>();

    public final SingleLiveEvent<Pair<Boolean, String>> statusPair = new SingleLiveEvent<>();

    /**
     * Changed only by a successful getTaskFinishStatesOfWeek. A failure shows a toast and leaves
     * the old value.
     */
    public final SingleLiveEvent<GetTaskFinishStatesOfWeekResult> weekFinishStates = new SingleLiveEvent<>();

    /**
     * Gets one PlanHolder per successful getRemotePlanDetail, with plan set and recordLikes set
     * only when likes came back.
     */
    public final SingleLiveEvent<PlanHolder> planHolderData = new SingleLiveEvent<>();

    /**
     * Carries the failed upload results forwarded by receiveUploadingResult. It is posted rather
     * than set, so the event may arrive on any thread.
     */
    public ReportHolder resultHolder = new ReportHolder();

    public PlanDetailViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Builds the parameter from whichever live values are set and skips each group whose source is
     * null. For example, with no planHolderData the plan name and exercise record id stay at the
     * builder's defaults.
     */
    public TaskUploadingParam createUploadingParam(String mode) {
        TaskUploadingParam.Builder param = new TaskUploadingParam.Builder();
        if (plansOfToday.getValue() != null) {
            param.setSelectedPlanRecordId(plansOfToday.getValue().getSelectedRecordId())
                    .setTaskSix(plansOfToday.getValue().getSex())
                    .setTaskId(plansOfToday.getValue().getDomainTaskId())
                    .setWeekIndex(plansOfToday.getValue().getCurrentWeekIndex())
                    .setFrom(2);
        }
        // planOf and getPlan read the same field. The day result supplies both the plan name and
        // the day name.
        if (planHolderData.getValue() != null && PlanHolder.planOf(planHolderData.getValue()) != null && PlanHolder.planOf(planHolderData.getValue()).getDayOfExercisePlanResult() != null) {
            DayOfExercisePlanResult result = planHolderData.getValue().getPlan().getDayOfExercisePlanResult();
            param.setPlanName(result.getDayOfPlanName())
                    .setExerciseRecordId(result.getExerciseRecordId())
                    .setDayOfPlanName(result.getDayOfPlanName());
        }
        if (redo.getValue() != null) {
            param.setRedo(redo.getValue());
        }
        // The target date is sent only when a week index is known and nonzero. With weekIndex 0
        // and a date set, no target date is added.
        if (weekIndex.getValue() != null && targetDate.getValue() != null) {
            if (weekIndex.getValue() != 0) {
                param.setTargetDate(targetDate.getValue());
            }
        }


        // TextUtils.equals accepts null, so a null mode gives flavor 5, the same as any mode other
        // than "VIDEOMODE".
        param.setFlavor(TextUtils.equals(mode, "VIDEOMODE") ? 1 : 5);

        return param.builder();
    }

    /**
     * 获取方案的详情
     * @param currentTimeMillis 时间戳
     */
    public void getRemotePlanDetail(long currentTimeMillis) {
        // With no plan of today nothing is requested and no error is shown.
        @Nullable HomePlansOfToday planOfToday = plansOfToday.getValue();
        if (null == planOfToday) {
            return;
        }
        // A fresh holder is made per call and filled inside loadDayPlanWithLikes, so a holder
        // already published is not changed by a later load.
        PlanHolder planHolder = new PlanHolder();
        // The request runs on the io scheduler and handleResult unwraps the response. The holder
        // is set on the main thread, which is where setValue is allowed. Any error goes to
        // showError as a toast, including the empty record id error.
        addSubscribe(RetrofitManager.getInstance()
                .createService(ExerciseApi.class)
                .getExerciseDetailOfPlan(currentTimeMillis, planOfToday.getSelectedRecordId(), planOfToday.getCurrentWeekIndex(), planOfToday.getSex())
                .subscribeOn(Schedulers.io())
                .compose(RxTransformers.handleResult())
                .flatMap(plan -> loadDayPlanWithLikes(planHolder, plan))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(planHolderData::setValue, PlanDetailViewModel::showError));

    }

    /**
     * Emits the holder once: right away when the plan has no day result, otherwise after the likes
     * request for its exercise record id answers. A day result with an empty record id fails with
     * code 40020 and makes no request. Only onNext or onError is called.
     */
    private ObservableSource<PlanHolder> loadDayPlanWithLikes(PlanHolder planHolder, ExerciseDayPlan plan) throws Throwable {
        return Observable.create(new ObservableOnSubscribe<PlanHolder>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PlanHolder> emitter) {

                planHolder.setPlan(plan);

                if (plan.getDayOfExercisePlanResult() == null) {
                    emitter.onNext(planHolder);
                } else {
                    if (TextUtils.isEmpty(plan.getDayOfExercisePlanResult().getExerciseRecordId())) {
                        emitter.onError(new BaseException(AppUtils.getString(R.string.string_err_null_norberio_id), 40020));
                        return;
                    }
                    // The likes request is subscribed here, inside the outer flatMap, so its
                    // answer drives the outer emission.
                    RetrofitManager.getInstance().createService(RecordQueryApi.class).getExerciseApplaud(plan.getDayOfExercisePlanResult().getExerciseRecordId())
                            .subscribe(new ApiObserver<BaseResponse<List<GetRecordLikeResult>>>() {
                                @Override
                                public void onSuccess(BaseResponse<List<GetRecordLikeResult>> result) {
                                    List<GetRecordLikeResult> likeResultList = result.getData();
                                    // Likes are stored only when XUtil.isNotEmpty accepts the
                                    // list. Otherwise recordLikes stays null in this fresh holder,
                                    // and the holder is still emitted.
                                    if (XUtil.isNotEmpty(likeResultList)) {
                                        planHolder.setRecordLikes(likeResultList);
                                    }
                                    emitter.onNext(planHolder);
                                }

                                @Override
                                public void onFiled(BaseException ex) {
                                    // A failed likes request fails the whole load, so the plan
                                    // that was already fetched is not published.
                                    emitter.onError(ex);
                                }
                            });

                }
            }
        });
    }

    /**
     * Error consumer used by getRemotePlanDetail: it only shows the throwable's message as a
     * toast.
     */
    public static void showError(Throwable throwable) throws Throwable {
        XUtil.showToast(throwable.getMessage());
    }

    /**
     * Fetches the finish states for the plan's current week. applySchedulers sets the threads
     * before handleResult unwraps the result.
     */
    public void getTaskFinishStatesOfWeek() {

        String selectedPlanRecordId = null;
        int currentWeekIndex = 0;
        if (plansOfToday.getValue() != null) {
            selectedPlanRecordId = plansOfToday.getValue().getSelectedRecordId();
            currentWeekIndex = plansOfToday.getValue().getCurrentWeekIndex();
        }
        RetrofitManager.getInstance()
                .createService(ExerciseApi.class)
                .getTaskFinishStatesOfWeek(selectedPlanRecordId, currentWeekIndex)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetTaskFinishStatesOfWeekResult>() {
                    @Override
                    public void onSuccess(GetTaskFinishStatesOfWeekResult result) {
                        weekFinishStates.setValue(result);
                    }

                    @Override
                    public void onFiled(BaseException ex) {
                        XUtil.showToast(ex.getMessage());
                    }
                });
    }

    /**
     * 练习结束回调
     * @param refreshReportResult result
     */
    @Subscribe
    public void receiveUploadingResult(RefreshReportResult refreshReportResult) {
        // A failed result whose from value is 2 goes to resultHolder. Anything else, including a
        // null event or a success, reloads the detail and the week states, but only once a target
        // date is known.
        if (refreshReportResult != null && !refreshReportResult.isSuccess() && refreshReportResult.getFrom() == 2) {
            resultHolder.results.postValue(refreshReportResult);
        } else {
            if (targetDate.getValue() != null) {
                // needRefresh is raised before the reloads start, not after they finish.
                needRefresh.setValue(true);
                // The target date is also used as the timestamp argument of the detail request.
                getRemotePlanDetail(targetDate.getValue());
                getTaskFinishStatesOfWeek();
            }
        }
    }

    /**
     * 注册RxBus
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Registering after the base class lets receiveUploadingResult get RefreshReportResult
        // events. It must be paired with removeRxBus.
        RxBus.get().register(this);
    }

    /**
     * 取消注册RxBus
     */
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // After this call, RxBus delivers no further events to receiveUploadingResult.
        RxBus.get().unregister(this);
    }

    /**
     * Pairs a day plan with its likes so that both reach observers in one emission.
     */
    public static class PlanHolder {
        public ExerciseDayPlan plan;
        public List<GetRecordLikeResult> recordLikes;

        public PlanHolder() {
        }

        /**
         * Static accessor for the same field getPlan returns. It throws on a null holder, so
         * callers check the holder first.
         */
        public static ExerciseDayPlan planOf(PlanHolder holder) {
            return holder.plan;
        }

        public ExerciseDayPlan getPlan() {
            return plan;
        }

        public void setPlan(ExerciseDayPlan plan) {
            this.plan = plan;
        }

        public void setRecordLikes(List<GetRecordLikeResult> likeResultList) {
            this.recordLikes = likeResultList;
        }
    }

    /**
     * Groups the upload-failure event so observers reach it through resultHolder.results.
     */
    public final static class ReportHolder {
        public SingleLiveEvent<RefreshReportResult> results = new SingleLiveEvent<>();
    }
}
