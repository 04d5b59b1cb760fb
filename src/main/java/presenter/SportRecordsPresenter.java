/*
 * Loads the sports record calendar for the signed-in user: a month summary, the records of one
 * day, the date of the first record, and the detail of an AI or video record. Most requests start
 * from an Observable that emits the current user id, read from UserInfo2 through Services, and
 * then flatMap into the network call. This means the id is read at subscription time, not when the
 * method is called. The first record date is cached per user through IFirstRecordDateDao. A stored
 * non-zero date is wrapped in a local BaseResponse; otherwise the server is asked, and a non-zero
 * answer is saved.
 */
package presenter;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.FirstRecordDate;
import com.welraria.data.db.IFirstRecordDateDao;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.user.activity.SportRecordsActivity;
import com.welraria.user.bean.resultBody.CalendarAbstract;
import com.welraria.user.bean.resultBody.CalendarRecordsOfOneDay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import user.UserInfo2;
import app.base.presenter.BasePresenter;
import app.core2.Services;
import dao.DaoLocator;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import app.util.DateUtils;
import data.api.NorberioApi;
import recordapi.RecordQueryApi;

public class SportRecordsPresenter extends BasePresenter<SportRecordsActivity> {
    /**
     * 加载运动记录月历摘要
     */
    @SuppressWarnings("unchecked")
    public void loadCalendar() {
        // handleResult unwraps the response, so the observer receives the CalendarAbstract itself.
        Observable.create(this::emitCurrentUserId)
                .flatMap(norberioId -> RetrofitManager.getInstance().createService(NorberioApi.class).getCalendarAbstract(norberioId))
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<CalendarAbstract>() {
                    @Override
                    public void onSuccess(CalendarAbstract calendarAbstract) {
                        // A null summary goes to onCalendarReady instead of onCalendarLoaded, with
                        // no error shown.
                        if (calendarAbstract == null) {
                            view.onCalendarReady();
                            return;
                        }
                        view.onCalendarLoaded(calendarAbstract);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showToast(e.message);
                    }
                });
    }

    /**
     * Emits exactly one value, the current user id, then completes, so the flatMap sends exactly
     * one request.
     */
    private void emitCurrentUserId(ObservableEmitter<String> emitter) throws Throwable {
        emitter.onNext(Services.getService(UserInfo2.class).getId());
        emitter.onComplete();
    }


    /**
     * 加载某一天的运动记录
     */
    @SuppressWarnings("unchecked")
    public void loadRecordsOfDay(long date) {
        // Unlike loadCalendar, this chain has no handleResult, so onSuccess receives the
        // BaseResponse and checks its data itself. The date is forwarded unchanged.
        Observable.create(this::emitCurrentUserId1FIdToLoadRecordsOfDay)
                .flatMap(norberio_id -> RetrofitManager.getInstance().createService(NorberioApi.class).getCalendarPayloadOfDay(norberio_id, date))
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<CalendarRecordsOfOneDay>>() {
                    @Override
                    public void onSuccess(BaseResponse<CalendarRecordsOfOneDay> baseResponse) {
                        CalendarRecordsOfOneDay result = baseResponse.getData();
                        // Null data, or a sports record list that XUtil.isNotEmpty rejects, shows
                        // the empty state instead of the day's records.
                        if (result == null || !XUtil.isNotEmpty(result.getSportsRecords())) {
                            view.showEmpty();
                            return;
                        }
                        view.showDayRecords(result);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showToast(e.message);
                        //获取当天日历错误需要刷新日历
                        loadCalendar();
                    }
                });
    }

    /**
     * Same emission as emitCurrentUserId: one user id, then completion.
     */
    private void emitCurrentUserId1FIdToLoadRecordsOfDay(ObservableEmitter<String> emitter) throws Throwable {
        emitter.onNext(Services.getService(UserInfo2.class).getId());
        emitter.onComplete();
    }

    /**
     * 加载运动记录的第一天
     */
    public void loadUserFirstRecordDate() {
        // loadFirstRecordDate picks the local or remote source, and doOnNext stores the result
        // before the observer sees it.
        Observable.just(true)
                .flatMap(this::loadFirstRecordDate)
                .doOnNext(this::saveFirstRecordDate)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<Long>>() {
                    @Override
                    public void onSuccess(BaseResponse<Long> response) {
                        // A null date falls back to DateUtils.firstDayOfMonthMillis(). A date of 0
                        // is not replaced here and reaches setCurrentDate as 0.
                        long firstDate = response.getData() == null ? DateUtils.firstDayOfMonthMillis() : response.getData();
                        view.setCurrentDate(firstDate);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showToast(e.message);
                    }
                });
    }

    private void saveFirstRecordDate(BaseResponse<Long> response) throws Throwable {
        Long firstDate = response.getData();
        // Null and zero are never written, so a zero lookup in loadFirstRecordDate keeps meaning
        // that the server must be asked.
        if (firstDate == null || firstDate == 0) {
            return;
        }
        String userId = Services.getService(UserInfo2.class).getId();
        IFirstRecordDateDao dao = DaoLocator.getDao(IFirstRecordDateDao.class);
        // The row pairs the current user id with the date. Because doOnNext sees both sources, a
        // date just read from the cache is inserted again.
        dao.insert(new FirstRecordDate(userId, firstDate));
    }

    private Observable<BaseResponse<Long>> loadFirstRecordDate(Boolean aBoolean) throws Throwable {
        String userId = Services.getService(UserInfo2.class).getId();
        IFirstRecordDateDao dao = DaoLocator.getDao(IFirstRecordDateDao.class);
        FirstRecordDate firstRecordDate = dao.getNorberioById(userId);
        // A missing row and a stored 0 both count as no cached date.
        long firstDate = firstRecordDate == null ? 0L : firstRecordDate.getFirstDate();
        // Example: a stored value such as 1000 returns a locally built response holding 1000 with
        // no network call, while a stored 0 calls getStarDate(userId, 0).
        return firstDate == 0L
                ? RetrofitManager.getInstance().createService(NorberioApi.class).getStarDate(userId, 0)
                : Observable.create(emitter -> {
            // Wraps the cached value in a BaseResponse so both branches emit the same type to the
            // shared observer.
            BaseResponse<Long> result = new BaseResponse<>();
            result.setData(firstDate);
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    /**
     * 加载AI运动记录的详情
     */
    @SuppressWarnings("unchecked")
    public void loadAiRecordInfo(String recordId, long date) {
        // handleResult unwraps the AI record detail. recordId and date are forwarded unchanged as
        // query parameters.
        Observable.create(this::emitCurrentUserId2LoadAiRecordInfo)
                .flatMap(norberioId -> RetrofitManager.getInstance().createService(RecordQueryApi.class).getExerciseResult(norberioId, recordId, date))
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetSportRecordInfoAIResult>() {
                    @Override
                    public void onSuccess(GetSportRecordInfoAIResult result) {
                        // A null detail is ignored silently: no screen opens and no message shows.
                        if (result != null) {
                            view.openChallengedResult(result);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showToast(e.message);
                    }
                });
    }

    /**
     * Emits the current user id once for the AI detail request.
     */
    private void emitCurrentUserId2LoadAiRecordInfo(ObservableEmitter<String> emitter) throws Throwable {
        emitter.onNext(Services.getService(UserInfo2.class).getId());
        emitter.onComplete();
    }

    /**
     * 加载视频运动记录的详情
     */
    @SuppressWarnings("unchecked")
    public void loadVideoRecordInfo(String recordId, long date) {
        // Same shape as loadAiRecordInfo, but calls getExerciseResultConcise and opens the video
        // result view instead.
        Observable.create(this::emitCurrentUserId3FIdToLoadVideoRecordInfo)
                .flatMap(norberioId -> RetrofitManager.getInstance().createService(RecordQueryApi.class).getExerciseResultConcise(norberioId, recordId, date))
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetSportRecordInfoResult>() {
                    @Override
                    public void onSuccess(GetSportRecordInfoResult result) {
                        if (result != null) {
                            view.openResultVideo(result);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showToast(e.message);
                    }
                });
    }

    /**
     * Emits the current user id once for the video detail request.
     */
    private void emitCurrentUserId3FIdToLoadVideoRecordInfo(ObservableEmitter<String> emitter) throws Throwable {
        emitter.onNext(Services.getService(UserInfo2.class).getId());
        emitter.onComplete();
    }
}
