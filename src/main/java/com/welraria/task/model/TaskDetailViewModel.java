/*
 * Loads and refreshes the detail of one day's task in a plan, and publishes the results through
 * one-shot LiveData fields. Each detail request uses the plan's sex value, unless a record for the
 * logged-in user is stored locally, in which case that record's gender is used. Clock-in can run
 * with a detail reload afterwards or without one. Exercise results are fetched by one of two
 * endpoints, depending on the mode. getTodayHomeworkDetail sets targetDate; createUploadingParam
 * and receiveUploadingResult read targetDate and the current values of todayPlan and taskDetail.
 */
package com.welraria.task.model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.livedata.SingleLiveEvent;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.event.RefreshReportResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.task.bean.TaskUploadingParam;
import com.welraria.train.response.DailyTaskDetail;
import com.welraria.train.response.DayPlan;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;

import user.UserInfo2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.Calendar;

import app.core2.Services;
import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.train.api.ExerciseApi;
import app.http.ErrorConverter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import recordapi.RecordQueryApi;
import app.util.DateUtils;
import dao.DaoLocator;
import rx.RxTransformers;

public class TaskDetailViewModel extends BaseViewModel<NorberioRepository> {
	// region filed variable
	public final SingleLiveEvent<HomePlansOfToday> todayPlan = new SingleLiveEvent<>();
	/**
	 * first is true for a video-mode result and false for the other mode; second is the result
	 * serialised to JSON with Gson.
	 */
	public final SingleLiveEvent<Pair<Boolean, String>> sportRecordResult = new SingleLiveEvent<>();
	/**
	 * Holds the last loaded detail; createUploadingParam reads it back through getValue.
	 */
	public final SingleLiveEvent<DailyTaskDetail> taskDetail = new SingleLiveEvent<>();
	/**
	 * Receives converted load errors, the error that starts a recovery in quickFinishTask, and
	 * failures of the non-video record query.
	 */
	public final SingleLiveEvent<BaseException> errorLiveData = new SingleLiveEvent<>();
	/**
	 * Carries the date passed to quickFinishTaskNotRefresh once its clock-in reports success.
	 */
	public final SingleLiveEvent<Long> finishedTimeLiveData = new SingleLiveEvent<>();
	/**
	 * Fired with no value after a detail is published, after a successful quick finish, and when
	 * an upload result starts a reload.
	 */
	public final SingleLiveEvent<Void> refreshTrigger = new SingleLiveEvent<>();
	/**
	 * Set by getTodayHomeworkDetail and reused later, so a reload after an upload asks for the
	 * same day.
	 */
	public long targetDate;
	// endregion

	// region life cycle
	public TaskDetailViewModel(@NonNull Application application) {
		super(application);
	}
	// endregion

	// region Observable object
	public static void emitNorberioGender(HomePlansOfToday todayPlan, ObservableEmitter<Integer> emitter) throws Throwable {
		// The emitter gets exactly one value and then completes, so the flatMap in
		// getTodayHomeworkDetail makes exactly one detail request.
		int sex = todayPlan.getSex();
		UserInfo2 loginResult = Services.getService(UserInfo2.class);
		String userId = loginResult.getId();
		INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
		Norberio norberio = dao.getNorberioById(userId);
		if (norberio != null) {
			sex = norberio.getGender();
		}
		emitter.onNext(sex);
		emitter.onComplete();
	}

	public static ObservableSource<BaseResponse<DailyTaskDetail>> requestTaskDetail(HomePlansOfToday todayPlan, long date, Integer sex) throws Throwable {
		// Asks for the detail of the plan's selected record for the given sex and date.
		return RetrofitManager.getInstance().createService(ExerciseApi.class)
				.getExerciseDetailOfTask(todayPlan.getSelectedRecordId(), sex, date);
	}

	/**
	 * Runs only after fastClockIn emits. It reloads the detail with the same sex rule as
	 * emitNorberioGender.
	 */
	public static Observable<BaseResponse<DailyTaskDetail>> requestTaskDetailAfterFinish(HomePlansOfToday todayPlan, long date, BaseResponse baseResponse) throws Throwable {
		int sex = todayPlan.getSex();
		UserInfo2 loginResult = Services.getService(UserInfo2.class);
		String userId = loginResult.getId();
		INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
		Norberio norberio = dao.getNorberioById(userId);
		if (norberio != null) {
			sex = norberio.getGender();
		}
		return RetrofitManager.getInstance().createService(ExerciseApi.class)
				.getExerciseDetailOfTask(todayPlan.getSelectedRecordId(), sex, date);
	}

	private ObservableSource<BaseResponse<DailyTaskDetail>> recoverTaskDetail(HomePlansOfToday todayPlan, long date, Throwable throwable) throws Throwable {
		// The failure is reported first. The stream then continues with a fresh detail request, so
		// publishTaskDetail still runs after a failed clock-in.
		errorLiveData.postValue(ErrorConverter.convert(throwable));
		int sex = todayPlan.getSex();
		UserInfo2 loginResult = Services.getService(UserInfo2.class);
		String userId = loginResult.getId();
		INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
		Norberio norberio = dao.getNorberioById(userId);
		if (norberio != null) {
			sex = norberio.getGender();
		}
		return RetrofitManager.getInstance().createService(ExerciseApi.class)
				.getExerciseDetailOfTask(todayPlan.getSelectedRecordId(), sex, date);
	}

	private void publishTaskDetail(DailyTaskDetail dailyTaskDetail) throws Throwable {
		// The trigger fires before the new detail is posted.
		refreshTrigger.call();
		taskDetail.postValue(dailyTaskDetail);
	}

	private void onQuickFinishResult(long finishedTime, Boolean isSuccess) throws Throwable {
		// isSuccess is the value emitted by fastClockIn. On failure only a toast is shown and no
		// LiveData changes.
		if (isSuccess) {
			refreshTrigger.call();
			finishedTimeLiveData.postValue(finishedTime);
		} else {
			XUtil.showToast("快速打卡失败，请稍后重试");
		}
	}

	/**
	 * Plan, task and day fields are copied only when both the plan and the detail are present. The
	 * flavor is always set.
	 */
	public TaskUploadingParam createUploadingParam(String mode) {
		TaskUploadingParam.Builder builder = new TaskUploadingParam.Builder();
		HomePlansOfToday todayPlan = this.todayPlan.getValue();
		DailyTaskDetail todayDetailTask = taskDetail.getValue();
		if (todayPlan != null && todayDetailTask != null) {
			builder.setSelectedPlanRecordId(todayPlan.getSelectedRecordId())
					.setTaskId(todayDetailTask.getTaskId())
					.setFrom(2);;
			DayPlan dayPlan = taskDetail.getValue().getPlanDetailOfDay();
			if (dayPlan!=null)
			{
				builder.setTaskSix(dayPlan.getTaskSex());
				builder.setWeekIndex(dayPlan.getWeek());
			}

			DayOfExercisePlanResult dayOfExercisePlanResult = todayDetailTask.getDayOfExercisePlanResult();
			if (dayOfExercisePlanResult != null) {
				builder.setPlanName(dayOfExercisePlanResult.getDayOfPlanName())
						.setExerciseRecordId(dayOfExercisePlanResult.getExerciseRecordId())
						.setDayOfPlanName(dayOfExercisePlanResult.getDayOfPlanName());
			}

			// A target date is put in the parameter only when it is not today; for today it stays
			// unset.
			long currentDate = Calendar.getInstance().getTimeInMillis();
			if (!DateUtils.isSameDay(currentDate, targetDate)) {
				builder.setTargetDate(targetDate);
			}
		}
		// For example, mode "VIDEOMODE" gives flavor 1, and any other mode, null included, gives
		// 5.
		builder.setFlavor(TextUtils.equals(mode, "VIDEOMODE")? 1: 5);
		return builder.builder();
	}

	public void getSportRecordInfo(String exerciseRecordId, String id, long taskId, String mode) {
		// Video mode queries the concise result and shows a toast on failure. The other mode
		// queries the full result, posts failures to errorLiveData, and ignores a null result.
		if (TextUtils.equals(mode, "VIDEOMODE")) {
			// doOnSubscribe receives this view model as the Consumer of the Disposable.
			RetrofitManager.getInstance().createService(RecordQueryApi.class)
					.getExerciseResultConcise(exerciseRecordId, id, taskId)
					.doOnSubscribe(this)
					.compose(RxTransformers.applySchedulers())
					.compose(RxTransformers.exceptionTransformer())
					.subscribe(new ApiObserver<GetSportRecordInfoResult>() {
						@Override
						public void onSuccess(GetSportRecordInfoResult result) {
							sportRecordResult.setValue(Pair.create(true, new Gson().toJson(result)));
						}

						@Override
						public void onFiled(BaseException e) {
							XUtil.showToast(e.getMessage());
						}
					});
		} else {
			RetrofitManager.getInstance().createService(RecordQueryApi.class)
					.getExerciseResult(exerciseRecordId, id, taskId)
					.doOnSubscribe(this)
					.compose(RxTransformers.applySchedulers())
					.compose(RxTransformers.exceptionTransformer())
					.subscribe(new ApiObserver<GetSportRecordInfoAIResult>() {
						@Override
						public void onSuccess(GetSportRecordInfoAIResult result) {
							if (result != null) {
								sportRecordResult.setValue(Pair.create(false, new Gson().toJson(result)));
							}
						}

						@Override
						public void onFiled(BaseException e) {
							errorLiveData.postValue(e);
						}
					});
		}
	}

	public void getTodayHomeworkDetail(HomePlansOfToday todayPlan, long date) {
		// targetDate is stored before the request, so later reloads and upload parameters use this
		// date.
		targetDate = date;
		// Resolves sex, requests the detail, posts success to taskDetail, and routes errors
		// through postError.
		addSubscribe(Observable.<Integer>create(emitter -> emitNorberioGender(todayPlan, emitter))
				.flatMap(sex -> requestTaskDetail(todayPlan, date, sex))
				.compose(RxTransformers.exceptionTransformer())
				.compose(RxTransformers.applySchedulers())
				.subscribe(taskDetail::postValue, this::postError));
	}

	public void quickFinishTask(HomePlansOfToday todayPlan, long date) {
		// onErrorResumeNext covers errors from both the clock-in and the reload. Either error goes
		// to recoverTaskDetail, which reports it and requests the detail once more.
		addSubscribe(RetrofitManager.getInstance().createService(ExerciseApi.class)
				.fastClockIn(todayPlan.getSelectedRecordId(), date)
				.flatMap(response -> requestTaskDetailAfterFinish(todayPlan, date, response))
				.onErrorResumeNext(throwable -> recoverTaskDetail(todayPlan, date, throwable))
				.compose(RxTransformers.exceptionTransformer())
				.compose(RxTransformers.applySchedulers())
				.subscribe(this::publishTaskDetail));
	}

	public void quickFinishTaskNotRefresh(HomePlansOfToday todayPlan, long date) {
		// Only clocks in and never reloads the detail. The date goes with the result to
		// onQuickFinishResult, and errors show their message as a toast.
		addSubscribe(RetrofitManager.getInstance().createService(ExerciseApi.class)
				.fastClockIn(todayPlan.getSelectedRecordId(), date)
				.compose(RxTransformers.exceptionTransformer())
				.compose(RxTransformers.applySchedulers())
				.subscribe(val -> onQuickFinishResult(date, val), TaskDetailViewModel::showErrorToast));
	}

	/**
	 * Receives RxBus events only between registerRxBus and removeRxBus.
	 */
	@Subscribe
	public void receiveUploadingResult(RefreshReportResult message) {
		if (message == null) {
			return;
		}
		// Only successful results with from equal to 2 act; 2 is the same value
		// createUploadingParam sets with setFrom.
		if (message.isSuccess() && message.getFrom() == 2) {
			HomePlansOfToday plansOfToday = todayPlan.getValue();
			if (plansOfToday != null) {
				getTodayHomeworkDetail(plansOfToday, targetDate);
				// The trigger fires right away, before the reload started above has finished.
				refreshTrigger.call();
			}
		}
	}
	// endregion

	// region skeleton methods
	@Override
	public void registerRxBus() {
		super.registerRxBus();
		// Registration must be undone by removeRxBus, or this view model keeps receiving events.
		RxBus.get().register(this);
	}

	@Override
	public void removeRxBus() {
		super.removeRxBus();
		RxBus.get().unregister(this);
	}
	// endregion

	// region private methods
	private void postError(Throwable throwable) throws Throwable {
		errorLiveData.postValue(ErrorConverter.convert(throwable));
	}
	// endregion

	public static void showErrorToast(Throwable err) throws Throwable {
		// Static, so it can be used as a method reference for the error callback in
		// quickFinishTaskNotRefresh.
		XUtil.showToast(err.getMessage());
	}
}
