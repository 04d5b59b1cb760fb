/*
 * Shows a user's sport records day by day: a calendar limited to the range currentDate to
 * selectedDate, with days that have records marked, above a list of the chosen day's records.
 * initData asks SportRecordsPresenter for the first record date. setCurrentDate fixes the range
 * start and requests the calendar, onCalendarLoaded builds and scrolls it, and each newly selected
 * day triggers loadRecordsOfDay, answered through showDayRecords, showEmpty or showError. Tapping
 * a record requests its detail, and openResultVideo or openChallengedResult routes on with the
 * result as JSON.
 */
package com.welraria.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.user.R;
import com.welraria.user.bean.resultBody.CalendarAbstract;
import com.welraria.user.bean.resultBody.CalendarRecordsOfOneDay;
import com.welraria.user.bean.resultBody.SportsRecords;
import com.welraria.user.custome.CalendarMonthView;
import com.welraria.user.custome.CalendarWeekView;

import app.util.DateUtils;

import java.util.HashMap;
import java.util.List;

import adapter.SportsRecordAdapter;

import app.databinding3.SportRecordsBinding;

import presenter.SportRecordsPresenter;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.lambda.bridge.SportRecordsFinishAction;
import app.lambda.bridge.SportRecordsOpenCollectionAction;
import app.lambda.bridge.SportRecordsRefreshAction;

/**
 * 运动记录
 */
@Route(path = "/user/sportRecords")
public class SportRecordsActivity extends BaseTitleBarActivity<SportRecordsPresenter> implements CalendarView.OnCalendarSelectListener {
    /**
     * AspectJ static parts for the retry, back and collection handlers; the static block fills
     * them through ajc$preClinit before any listener can fire.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }


    public enum Status {
        SUCCESS,
        EMPTY,
        ERROR
    }

    /**
     * Range start in epoch milliseconds; stays 0 until setCurrentDate runs.
     */
    public long currentDate = 0L;
    /**
     * Range end, and the day the back-to-today button treats as today; taken from the calendar
     * abstract, or the current time when that reports 0.
     */
    public long selectedDate;
    /**
     * Day-truncated timestamp last requested from the presenter; retry reloads it and selectDate
     * compares against it.
     */
    public long loadedDate;
    public SportsRecordAdapter recordsAdapter;
    public SportRecordsBinding viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_sport_records);
        initData();
        initView();
    }

    public final void initData() {
        ARouter.getInstance().inject(this);
        getPresenter().loadUserFirstRecordDate();
    }

    /**
     * currentDate must be set before loadCalendar is called, because setupCalendar reads it as the
     * range start. Passing 0 falls back to the first day of the current year, and a null argument
     * throws on unboxing.
     */
    public void setCurrentDate(Long currentDate) {
        if (currentDate.longValue() == 0L) {
            this.currentDate = DateUtils.firstDayOfYearMillis(Long.valueOf(System.currentTimeMillis()));
        } else {
            this.currentDate = currentDate.longValue();
        }
        getPresenter().loadCalendar();
    }

    public final void initView() {
        viewBinding.ivExpand.setOnClickListener(v -> toggleCalendar(v));
        viewBinding.backToToday.setOnClickListener(v -> resetToToday(v));

        viewBinding.calendarView.setOnCalendarSelectListener(this);
        viewBinding.calendarView.setOnViewChangeListener(this::updateExpandIcon);
        // Scrolls before any data exists; onCalendarLoaded later sets the range and scrolls to
        // selectedDate.
        viewBinding.calendarView.scrollToCurrent();

        viewBinding.btnRetry.setOnClickListener(v -> {
            try {
                // The click reaches refreshRecords only through SingleClickAspect.aroundClick,
                // which receives a closure over this, the view and a join point built from its
                // static part; any Throwable is rethrown unchanged by rethrow$.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SportRecordsRefreshAction(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        viewBinding.ivBack.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SportRecordsFinishAction(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        viewBinding.rvRecords.setLayoutManager(new LinearLayoutManager(this));
        recordsAdapter = new SportsRecordAdapter();
        // A tapped record reports its id and whether it is an AI record; requestSportRecords adds
        // the selected day.
        recordsAdapter.setOnItemCheckedListener(this::requestSportRecords);
        viewBinding.rvRecords.setAdapter(recordsAdapter);

        viewBinding.tvCollection.setOnClickListener(v -> {
            try {
                // openCollection is static, so this join point has null this and target and the
                // closure holds only the view and join point.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, null, null, v);
                Object[] args = {v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SportRecordsOpenCollectionAction(args).linkClosureAndJoinPoint(65536));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    // 展开或收起日历
    private void toggleCalendar(View v) {
        if (viewBinding.calendarLayout.isExpand()) {
            viewBinding.ivExpand.setImageResource(R.mipmap.icon_open_up_gray);
            viewBinding.calendarLayout.shrink(300);
        } else {
            viewBinding.ivExpand.setImageResource(R.mipmap.icon_pack_up_gray);
            viewBinding.calendarLayout.expand(300);
        }
    }

    private void updateExpandIcon(boolean isExpanded) {
        viewBinding.ivExpand.setImageResource(isExpanded ? R.mipmap.icon_pack_up_gray : R.mipmap.icon_open_up_gray);
    }

    private void refreshRecords(View v) {
        getPresenter().loadRecordsOfDay(loadedDate);
    }

    private void finishActivity(View v) {
        this.finish();
    }

    public void onCalendarLoaded(CalendarAbstract calendarAbstract) {
        // Order matters: the range and highlight are set, the record days are marked, and only
        // then is the view scrolled to selectedDate, the last day of that range. With
        // getCurrentDate() of 0, the range ends on the current time and the view lands there.
        List<Long> datesWithData = calendarAbstract.getDates();
        selectedDate = calendarAbstract.getCurrentDate() == 0 ?
             System.currentTimeMillis() : calendarAbstract.getCurrentDate();
        int[] date = DateUtils.toYmdArray(selectedDate);

        setupCalendar(date[0], date[1], date[2]);
        markRecordDates(datesWithData);
        viewBinding.calendarView.scrollToCalendar(date[0], date[1], date[2]);
    }

    public final void setupCalendar(int year, int month, int day) {
        // The highlight range is stored on the view classes rather than on instances, so every
        // month and week page the calendar creates from them shares it.
        CalendarMonthView.setHighlightRange(currentDate, selectedDate);
        CalendarWeekView.setHighlightRange(currentDate, selectedDate);
        viewBinding.calendarView.setMonthView(CalendarMonthView.class);
        viewBinding.calendarView.setWeekView(CalendarWeekView.class);
        int[] currentDate = DateUtils.toYmdArray(this.currentDate);
        viewBinding.calendarView.setRange(
             currentDate[0], currentDate[1], currentDate[2],
             year, month, day
        );
    }

    public final void markRecordDates(List<Long> dates) {
        // Each record day becomes one entry keyed by the string form of a white-coloured Calendar
        // and holding a black-coloured one labelled 运动日. The grey text colours and setSchemeDate
        // run inside the loop, once per date, so an empty list never calls them.
        HashMap<String, Calendar> schemeMap = new HashMap<>();
        for (Long t : dates) {
            int[] date = DateUtils.toYmdArray(t);
            schemeMap.put(
                  createScheme(
                       date[0], date[1], date[2],
                       getResources().getColor(R.color.color_text_white),
                       "运动日"
                  ).toString(),
                  createScheme(
                       date[0], date[1], date[2],
                       getResources().getColor(R.color.color_text_black),
                       "运动日"
                  )
            );

            viewBinding.calendarView.setTextColor(
                 getResources().getColor(R.color.color_text_gray_e1),
                 getResources().getColor(R.color.color_text_gray_e1),
                 getResources().getColor(R.color.color_text_gray_e1),
                 getResources().getColor(R.color.color_text_gray_e1),
                 getResources().getColor(R.color.color_text_gray_e1)
            );

            viewBinding.calendarView.setSchemeDate(schemeMap);
        }
    }

    public final Calendar createScheme(int year, int month, int day, int color, String text) {
        final Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // isClick is ignored, so the month title, record load and button state follow
        // scroll-driven selections as well as taps.
        String text = calendar.getYear() + "年" + calendar.getMonth() + "月";
        viewBinding.tvMonth.setText(text);
        selectDate(DateUtils.truncateToDay(calendar.getTimeInMillis()));
        updateTodayButton(calendar);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    public final void selectDate(long date) {
        // Selecting the same day again sends no request; truncation in onCalendarSelect makes any
        // two instants of one day compare equal.
        if (date != loadedDate) {
            loadedDate = date;
            getPresenter().loadRecordsOfDay(date);
        }
    }

    public final void updateTodayButton(Calendar calendar) {
        // Today here means selectedDate, not the system clock; the button shows only when the
        // viewed day differs from it.
        boolean isToday = DateUtils.isSameDay(calendar.getTimeInMillis(), selectedDate);
        viewBinding.backToToday.setVisibility(isToday ? View.GONE : View.VISIBLE);
    }

    private void resetToToday(View v) {
        int[] date = DateUtils.toYmdArray(selectedDate);
        viewBinding.calendarView.scrollToCalendar(date[0], date[1], date[2]);
        viewBinding.backToToday.setVisibility(View.GONE);
    }

    private void requestSportRecords(String id, boolean isAI) {
        // The request date is the calendar's selected day, converted by
        // DateUtils.toTimestampString and parsed as a long, which throws NumberFormatException if
        // that string is not numeric.
        Calendar selected = viewBinding.calendarView.getSelectedCalendar();
        int year = selected.getYear();
        int month = selected.getMonth();
        int day = selected.getDay();

        if (isAI) {
            getPresenter().loadAiRecordInfo(id, Long.parseLong(DateUtils.toTimestampString(year, month, day)));
        } else {
            getPresenter().loadVideoRecordInfo(id, Long.parseLong(DateUtils.toTimestampString(year, month, day)));
        }
    }

    public void showDayRecords(CalendarRecordsOfOneDay dayRecords) {
        // SUCCESS goes first so the content layout shows, then EMPTY replaces it for a null or
        // empty list. A null dayRecords keeps the content layout with the adapter's previous
        // items, and an empty list does not clear the adapter either.
        showStatus(Status.SUCCESS);
        if (dayRecords != null) {
            List<SportsRecords> records = dayRecords.getSportsRecords();
            if (records == null || records.size() == 0) {
                showStatus(Status.EMPTY);
            } else {
                recordsAdapter.setRecords(records);
            }
        }
    }

    public final void showStatus(Status status) {
        viewBinding.layoutContent.setVisibility(status == Status.SUCCESS ? View.VISIBLE : View.GONE);
        viewBinding.layoutEmpty.setVisibility(status == Status.EMPTY ? View.VISIBLE : View.GONE);
        viewBinding.layoutError.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
    }

    public void showEmpty() {
        showStatus(Status.EMPTY);
    }

    public void showError() {
        showStatus(Status.ERROR);
    }

    public void showToast(String message) {
        XUtil.showToast(message);
    }

    public void openResultVideo(GetSportRecordInfoResult result) {
        // The result travels as a Gson JSON string in the sportResultInfoStr extra;
        // openChallengedResult uses the same key on another route.
        String jsonResult = new Gson().toJson(result);
        ARouter.getInstance().build("/record/resultVideo")
             .withString("sportResultInfoStr", jsonResult)
             .navigation();
    }

    public void openChallengedResult(GetSportRecordInfoAIResult result) {
        String jsonResult = new Gson().toJson(result);
        ARouter.getInstance().build("/record/challengedResult")
             .withString("sportResultInfoStr", jsonResult)
             .navigation();
    }

    @Override
    @Nullable
    public SportRecordsPresenter createPresenter() {
        return new SportRecordsPresenter();
    }

    public void onCalendarReady() {

    }

    private static void openCollection(View v) {
        // 打开收藏页面
        ARouter.getInstance().build("/user/collection")
                .navigation();
    }

    /**
     * Static forms of the three click handlers, each taking the instance, the view and an unused
     * join point and forwarding to the private method of the same name.
     */
    public static final void refreshRecords(SportRecordsActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.refreshRecords(v);
    }

    public static final void finishActivity(SportRecordsActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.finishActivity(v);
    }

    public static final void openCollection(View v, JoinPoint joinPoint) {
        openCollection(v);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SportRecordsActivity.java", SportRecordsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "refreshRecords", "com.welraria.user.activity.SportRecordsActivity",
                "android.view.View", "v", "", "void"), 102);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "finishActivity", "com.welraria.user.activity.SportRecordsActivity",
                "android.view.View", "v", "", "void"), 103);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "openCollection", "com.welraria.user.activity.SportRecordsActivity",
                "android.view.View", "v", "", "void"), 110);
    }

    /**
     * Rethrows any Throwable without wrapping: the cast to T is erased, so checked exceptions pass
     * unchecked, and the RuntimeException return type only lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
