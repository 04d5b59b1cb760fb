/*
 * Loads exercise statistics for a user: a summary for one period, and histogram data for charts,
 * both the first page and later pages. The public field firstRecordDate is shared state.
 * loadHistogramWithFirstDate sets it from the local cache or the server before fetching, and both
 * histogram handlers drop entries whose end time is before it. loadHistogramList reads that field
 * without setting it, so loadHistogramWithFirstDate must have set it first. Exercise times are
 * rounded after dividing by 60 before they reach the view, and time unit type 3 is never
 * requested.
 */
package presenter;

import com.welraria.data.bean.FirstRecordDate;
import com.welraria.data.db.IFirstRecordDateDao;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.activity.SportStatisticsActivity;
import com.welraria.user.bean.resultBody.HistogramData;
import com.welraria.user.bean.resultBody.PersonalStatisticAbstractResult;
import com.welraria.user.bean.resultBody.PersonalStatisticsResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import app.base.presenter.BasePresenter;
import dao.DaoLocator;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import app.util.DateUtils;
import data.api.NorberioApi;

public class SportStatisticsPresenter extends BasePresenter<SportStatisticsActivity> {
    /**
     * Lower bound for histogram bars, compared directly with HistogramData end times. It is null
     * until loadFirstRecordDate runs, and falls back to DateUtils.firstDayOfMonthMillis() when the
     * server has no date.
     */
    public Long firstRecordDate;

    /**
     * 加载本期的运动统计
     */
    public void loadPersonalStatistics(String norberioId, long startTime, int type, long endTime) {
        // The type is passed back to showStatistics with the data, which is not checked and may be
        // null.
        RetrofitManager.getInstance().createService(NorberioApi.class).getPersonalStatistic(norberioId, startTime, type, endTime)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<PersonalStatisticsResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<PersonalStatisticsResult> personalStatisticsResultBaseResponse) {
                        PersonalStatisticsResult data = personalStatisticsResultBaseResponse.getData();
                        view.showStatistics(data, type);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showMessage(e.message);
                    }
                });
    }


    /**
     * 加载指标图表的数据
     */
    @SuppressWarnings("unchecked")
    public void loadHistogramWithFirstDate(String norberioId, int timeUnitType, int year, int month) {
        //年数据不加载
        if (timeUnitType == 3) {
            // The return happens before any subscription, so the view gets no callback at all for
            // type 3.
            return;
        }
        // Runs in order: read or fetch the first record date, then settle and cache
        // firstRecordDate, then request the statistics abstract for the given year and month.
        Observable.just(true)
                .flatMap(o -> loadFirstRecordDate(norberioId, o))
                .flatMap(o -> fetchStatisticsAfterFirstDate(norberioId, timeUnitType, year, month, o))
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<PersonalStatisticAbstractResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<PersonalStatisticAbstractResult> result) {
                        // A missing response or payload resets the chart rather than keeping old
                        // bars.
                        if (result == null || result.getData() == null) {
                            view.resetHistogramData();
                            return;
                        }
                        List<HistogramData> histogramData = new ArrayList<>();
                        if (result.getData().getList() != null && result.getData().getList().size() != 0) {
                            for (HistogramData data : result.getData().getList()) {
                                // Bars ending before the first record date are skipped, so the
                                // chart starts at the first recorded activity.
                                if (data.getEndTime() < firstRecordDate) {
                                    continue;
                                }
                                // Divides by 60 and rounds half up by adding 0.5 before
                                // truncating. For example, 89 becomes (int)(1.483 + 0.5) = 1, and
                                // 90 becomes (int)(1.5 + 0.5) = 2. The item is changed in place.
                                data.setExerciseTime((int) (data.getExerciseTime() / 60.0f + 0.5));
                                histogramData.add(data);
                            }
                        }

                        // A list left empty after filtering is treated like no data and resets the
                        // chart.
                        if (histogramData.size() == 0) {
                            view.resetHistogramData();
                        } else {
                            view.setHistogramData(histogramData);
                        }

                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showMessage(e.message);
                    }
                });
    }

    private Observable<BaseResponse<Long>> loadFirstRecordDate(String norberioId, Boolean aBoolean) throws Throwable {
        IFirstRecordDateDao dao = DaoLocator.getDao(IFirstRecordDateDao.class);
        FirstRecordDate firstRecordDate1 = dao.getNorberioById(norberioId);
        // A missing row or a stored 0 selects the server call getStarDate(norberioId, 0).
        firstRecordDate = firstRecordDate1 == null ? 0L : firstRecordDate1.getFirstDate();
        return firstRecordDate == 0L
                ? RetrofitManager.getInstance().createService(NorberioApi.class).getStarDate(norberioId, 0)
                : Observable.create(emitter -> {
            BaseResponse<Long> result = new BaseResponse<>();
            result.setData(firstRecordDate);
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    private ObservableSource<BaseResponse<PersonalStatisticAbstractResult>> fetchStatisticsAfterFirstDate(String norberioId, int timeUnitType, int year, int month, BaseResponse<Long> response) throws Throwable {
        // The field is overwritten with the response value, which may be null when it comes from
        // the server.
        firstRecordDate = response.getData();
        if (firstRecordDate == null || firstRecordDate == 0) {
            // Without a server date, the field falls back to firstDayOfMonthMillis and nothing is
            // cached, so the next call asks the server again.
            firstRecordDate = DateUtils.firstDayOfMonthMillis();
        } else {
            IFirstRecordDateDao dao = DaoLocator.getDao(IFirstRecordDateDao.class);
            // A non-zero date is saved for this user id, including one that was just read from the
            // cache.
            dao.insert(new FirstRecordDate(norberioId, firstRecordDate));
        }
        // year and month go straight to the abstract request. The first date only affects
        // filtering in onSuccess.
        return RetrofitManager.getInstance().createService(NorberioApi.class).getPersonalStatisticAbstract(norberioId, timeUnitType, year, month);
    }

    /**
     * 加载指标图表第多页的数据
     *
     * @param norberioId    用户id
     * @param timeUnitType   时间类型
     * @param query_time     查询时间
     * @param lastGroup_time 最后一个对象时间
     */
    public void loadHistogramList(String norberioId, int timeUnitType, int query_time, int lastGroup_time) {
        //年数据不加载
        if (timeUnitType == 3) {
            return;
        }
        // Uses the same endpoint as the first page, with query_time and lastGroup_time in the
        // positions that loadHistogramWithFirstDate fills with year and month.
        RetrofitManager.getInstance().createService(NorberioApi.class).getPersonalStatisticAbstract(norberioId, timeUnitType, query_time, lastGroup_time)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<PersonalStatisticAbstractResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<PersonalStatisticAbstractResult> result) {
                        // A missing payload is read as the end of the list rather than as an
                        // error.
                        if (result == null || result.getData() == null) {
                            view.showNoMoreData();
                            return;
                        }
                        List<HistogramData> list = new ArrayList<>();
                        if (result.getData().getList() != null && result.getData().getList().size() != 0) {
                            for (HistogramData data : result.getData().getList()) {
                                // Filters against firstRecordDate as left by
                                // loadHistogramWithFirstDate. This method never sets the field, so
                                // it must not be null here.
                                if (data.getEndTime() < firstRecordDate) {
                                    continue;
                                }
                                data.setExerciseTime((int) (data.getExerciseTime() / 60.0f + 0.5));
                                list.add(data);
                            }
                        }
                        // A page with no bars left after filtering reports no more data, even if
                        // the server returned entries dated before the first record.
                        if (list.size() == 0) {
                            view.showNoMoreData();
                        } else {
                            view.appendHistogramData(list);
                        }

                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showMessage(e.message);
                    }
                });
    }
}
