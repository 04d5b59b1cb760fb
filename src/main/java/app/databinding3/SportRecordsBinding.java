package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Views of the activity_sport_records layout; SportRecordsBindingImpl maps them from the inflated root.
 */
public abstract class SportRecordsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecordsReloadCalendar;

  @NonNull
  public final CalendarLayout calendarLayoutRecords;

  @NonNull
  public final CalendarView calendarViewRecords;

  @NonNull
  public final ImageView ivRecordsBack;

  @NonNull
  public final ImageView ivRecordsEmpty;

  @NonNull
  public final ImageView ivRecordsNetWorkError;

  @NonNull
  public final ImageView ivRecordsSwitch;

  @NonNull
  public final RelativeLayout rlRecordsContent;

  @NonNull
  public final RelativeLayout rlRecordsEmpty;

  @NonNull
  public final RelativeLayout rlRecordsNetworkError;

  @NonNull
  public final RelativeLayout rlRecordsSuccess;

  @NonNull
  public final RelativeLayout rlRecordsSwitch;

  @NonNull
  public final RelativeLayout rlRecordsTitle;

  @NonNull
  public final RecyclerView rvSportRecords;

  @NonNull
  public final TextView tvBackToToday;

  @NonNull
  public final TextView tvCurYearAndMonth;

  @NonNull
  public final TextView tvMySport;

  @NonNull
  public final TextView tvRecordsNetworkErrorTip;

  /** The tvBackToToday view, under the name the screens use. */
  @NonNull
  public final TextView backToToday;

  /** The btnRecordsReloadCalendar view, under the name the screens use. */
  @NonNull
  public final Button btnRetry;

  /** The calendarLayoutRecords view, under the name the screens use. */
  @NonNull
  public final CalendarLayout calendarLayout;

  /** The calendarViewRecords view, under the name the screens use. */
  @NonNull
  public final CalendarView calendarView;

  /** The ivRecordsBack view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The ivRecordsSwitch view, under the name the screens use. */
  @NonNull
  public final ImageView ivExpand;

  /** The rlRecordsSuccess view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutContent;

  /** The rlRecordsEmpty view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutEmpty;

  /** The rlRecordsNetworkError view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutError;

  /** The rvSportRecords view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvRecords;

  /** The tvMySport view, under the name the screens use. */
  @NonNull
  public final TextView tvCollection;

  /** The tvCurYearAndMonth view, under the name the screens use. */
  @NonNull
  public final TextView tvMonth;

  protected SportRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecordsReloadCalendar,
      CalendarLayout calendarLayoutRecords,
      CalendarView calendarViewRecords,
      ImageView ivRecordsBack,
      ImageView ivRecordsEmpty,
      ImageView ivRecordsNetWorkError,
      ImageView ivRecordsSwitch,
      RelativeLayout rlRecordsContent,
      RelativeLayout rlRecordsEmpty,
      RelativeLayout rlRecordsNetworkError,
      RelativeLayout rlRecordsSuccess,
      RelativeLayout rlRecordsSwitch,
      RelativeLayout rlRecordsTitle,
      RecyclerView rvSportRecords,
      TextView tvBackToToday,
      TextView tvCurYearAndMonth,
      TextView tvMySport,
      TextView tvRecordsNetworkErrorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecordsReloadCalendar = btnRecordsReloadCalendar;
    this.calendarLayoutRecords = calendarLayoutRecords;
    this.calendarViewRecords = calendarViewRecords;
    this.ivRecordsBack = ivRecordsBack;
    this.ivRecordsEmpty = ivRecordsEmpty;
    this.ivRecordsNetWorkError = ivRecordsNetWorkError;
    this.ivRecordsSwitch = ivRecordsSwitch;
    this.rlRecordsContent = rlRecordsContent;
    this.rlRecordsEmpty = rlRecordsEmpty;
    this.rlRecordsNetworkError = rlRecordsNetworkError;
    this.rlRecordsSuccess = rlRecordsSuccess;
    this.rlRecordsSwitch = rlRecordsSwitch;
    this.rlRecordsTitle = rlRecordsTitle;
    this.rvSportRecords = rvSportRecords;
    this.tvBackToToday = tvBackToToday;
    this.tvCurYearAndMonth = tvCurYearAndMonth;
    this.tvMySport = tvMySport;
    this.tvRecordsNetworkErrorTip = tvRecordsNetworkErrorTip;
    this.backToToday = tvBackToToday;
    this.btnRetry = btnRecordsReloadCalendar;
    this.calendarLayout = calendarLayoutRecords;
    this.calendarView = calendarViewRecords;
    this.ivBack = ivRecordsBack;
    this.ivExpand = ivRecordsSwitch;
    this.layoutContent = rlRecordsSuccess;
    this.layoutEmpty = rlRecordsEmpty;
    this.layoutError = rlRecordsNetworkError;
    this.rvRecords = rvSportRecords;
    this.tvCollection = tvMySport;
    this.tvMonth = tvCurYearAndMonth;
  }

  @NonNull
  public static SportRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SportRecordsBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_sport_records, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SportRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SportRecordsBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_sport_records, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static SportRecordsBinding bind(@NonNull View view) {
    return (SportRecordsBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_sport_records);
  }
}
