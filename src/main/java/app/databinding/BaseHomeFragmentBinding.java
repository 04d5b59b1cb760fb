package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welraria.home.viewmodel.HomeViewModel;
import com.welraria.ui.custome.LinearGradientRoundProgress;
import com.welraria.ui.widget.LooperPagerViewLayout;

/**
 * Views of the fragment_home layout; HomeFragmentBinding maps them from the inflated root.
 */
public abstract class BaseHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardProgress;

  @NonNull
  public final CardView cardSpecialTraining;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivRecordImg;

  @NonNull
  public final LinearLayout planSection;

  @NonNull
  public final LinearLayout llTrainCurDay;

  @NonNull
  public final LooperPagerViewLayout looperView;

  @NonNull
  public final LinearGradientRoundProgress progress;

  @NonNull
  public final TwinklingRefreshLayout refreshLayoutHome;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlSpecialTraining;

  @NonNull
  public final RelativeLayout rlSport;

  @NonNull
  public final RelativeLayout rlTodaySport;

  @NonNull
  public final RelativeLayout rlTrain;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RecyclerView rvSport;

  @NonNull
  public final RecyclerView rvTrain;

  @NonNull
  public final LooperPagerViewLayout taskLooperView;

  @NonNull
  public final View teachingRemind;

  @NonNull
  public final TextView tvCaloriesUtil;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvCombSeeMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProjectSeeMore;

  @NonNull
  public final TextView tvRecordSub;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSportTitle;

  @NonNull
  public final TextView tvTimeUtil;

  @NonNull
  public final TextView tvTodayTotalCalories;

  @NonNull
  public final TextView tvTodayTotalTime;

  @NonNull
  public final TextView tvTrainProgress;

  @NonNull
  public final TextView tvTrainStatus;

  @NonNull
  public final TextView tvTrainTitle;

  /** The cardSpecialTraining view, under the name the screens use. */
  @NonNull
  public final CardView abstractLayout;

  /** The ivIndicator view, under the name the screens use. */
  @NonNull
  public final ImageView allIndicator;

  /** The tvProjectSeeMore view, under the name the screens use. */
  @NonNull
  public final TextView allProjectsButton;

  /** The looperView view, under the name the screens use. */
  @NonNull
  public final LooperPagerViewLayout bannerLooper;

  /** The tvTodayTotalCalories view, under the name the screens use. */
  @NonNull
  public final TextView calorieText;

  /** The rvTrain view, under the name the screens use. */
  @NonNull
  public final RecyclerView combinationsList;

  /** The rlTrain view, under the name the screens use. */
  @NonNull
  public final RelativeLayout combinationsTitle;

  /** The llTrainCurDay view, under the name the screens use. */
  @NonNull
  public final LinearLayout dayIndicator;

  /** The tvTodayTotalTime view, under the name the screens use. */
  @NonNull
  public final TextView exerciseMinutesText;

  /** The tvClass view, under the name the screens use. */
  @NonNull
  public final TextView gradeClassText;

  /** The cardProgress view, under the name the screens use. */
  @NonNull
  public final CardView indicatorRow;

  /** The tvCombSeeMore view, under the name the screens use. */
  @NonNull
  public final TextView moreCombinationsButton;

  /** The tvSchool view, under the name the screens use. */
  @NonNull
  public final TextView organizationText;

  /** The taskLooperView view, under the name the screens use. */
  @NonNull
  public final LooperPagerViewLayout planLooper;

  /** The progress view, under the name the screens use. */
  @NonNull
  public final LinearGradientRoundProgress progressBar;

  /** The tvTrainProgress view, under the name the screens use. */
  @NonNull
  public final TextView progressText;

  /** The rvSport view, under the name the screens use. */
  @NonNull
  public final RecyclerView projectsList;

  /** The rlSport view, under the name the screens use. */
  @NonNull
  public final RelativeLayout projectsTitle;

  /** The refreshLayoutHome view, under the name the screens use. */
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /** The rlRecord view, under the name the screens use. */
  @NonNull
  public final RelativeLayout reportButton;

  /** The tvTrainStatus view, under the name the screens use. */
  @NonNull
  public final TextView statusText;

  /** The teachingRemind view, under the name the screens use. */
  @NonNull
  public final View teacherRemindLayout;

  /** The tvName view, under the name the screens use. */
  @NonNull
  public final TextView titleText;

  @Nullable
  protected HomeViewModel viewModel;

  protected BaseHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardProgress,
      CardView cardSpecialTraining,
      ImageView ivIndicator,
      ImageView ivRecordImg,
      LinearLayout planSection,
      LinearLayout llTrainCurDay,
      LooperPagerViewLayout looperView,
      LinearGradientRoundProgress progress,
      TwinklingRefreshLayout refreshLayoutHome,
      RelativeLayout rlRecord,
      RelativeLayout rlSpecialTraining,
      RelativeLayout rlSport,
      RelativeLayout rlTodaySport,
      RelativeLayout rlTrain,
      RelativeLayout rlUserInfo,
      RecyclerView rvSport,
      RecyclerView rvTrain,
      LooperPagerViewLayout taskLooperView,
      View teachingRemind,
      TextView tvCaloriesUtil,
      TextView tvClass,
      TextView tvCombSeeMore,
      TextView tvName,
      TextView tvProjectSeeMore,
      TextView tvRecordSub,
      TextView tvRecordTitle,
      TextView tvSchool,
      TextView tvSportTitle,
      TextView tvTimeUtil,
      TextView tvTodayTotalCalories,
      TextView tvTodayTotalTime,
      TextView tvTrainProgress,
      TextView tvTrainStatus,
      TextView tvTrainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardProgress = cardProgress;
    this.cardSpecialTraining = cardSpecialTraining;
    this.ivIndicator = ivIndicator;
    this.ivRecordImg = ivRecordImg;
    this.planSection = planSection;
    this.llTrainCurDay = llTrainCurDay;
    this.looperView = looperView;
    this.progress = progress;
    this.refreshLayoutHome = refreshLayoutHome;
    this.rlRecord = rlRecord;
    this.rlSpecialTraining = rlSpecialTraining;
    this.rlSport = rlSport;
    this.rlTodaySport = rlTodaySport;
    this.rlTrain = rlTrain;
    this.rlUserInfo = rlUserInfo;
    this.rvSport = rvSport;
    this.rvTrain = rvTrain;
    this.taskLooperView = taskLooperView;
    this.teachingRemind = teachingRemind;
    this.tvCaloriesUtil = tvCaloriesUtil;
    this.tvClass = tvClass;
    this.tvCombSeeMore = tvCombSeeMore;
    this.tvName = tvName;
    this.tvProjectSeeMore = tvProjectSeeMore;
    this.tvRecordSub = tvRecordSub;
    this.tvRecordTitle = tvRecordTitle;
    this.tvSchool = tvSchool;
    this.tvSportTitle = tvSportTitle;
    this.tvTimeUtil = tvTimeUtil;
    this.tvTodayTotalCalories = tvTodayTotalCalories;
    this.tvTodayTotalTime = tvTodayTotalTime;
    this.tvTrainProgress = tvTrainProgress;
    this.tvTrainStatus = tvTrainStatus;
    this.tvTrainTitle = tvTrainTitle;
    this.abstractLayout = cardSpecialTraining;
    this.allIndicator = ivIndicator;
    this.allProjectsButton = tvProjectSeeMore;
    this.bannerLooper = looperView;
    this.calorieText = tvTodayTotalCalories;
    this.combinationsList = rvTrain;
    this.combinationsTitle = rlTrain;
    this.dayIndicator = llTrainCurDay;
    this.exerciseMinutesText = tvTodayTotalTime;
    this.gradeClassText = tvClass;
    this.indicatorRow = cardProgress;
    this.moreCombinationsButton = tvCombSeeMore;
    this.organizationText = tvSchool;
    this.planLooper = taskLooperView;
    this.progressBar = progress;
    this.progressText = tvTrainProgress;
    this.projectsList = rvSport;
    this.projectsTitle = rlSport;
    this.refreshLayout = refreshLayoutHome;
    this.reportButton = rlRecord;
    this.statusText = tvTrainStatus;
    this.teacherRemindLayout = teachingRemind;
    this.titleText = tvName;
  }

  @NonNull
  public static BaseHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BaseHomeFragmentBinding>inflateInternal(inflater, com.welraria.home.R.layout.fragment_home, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BaseHomeFragmentBinding>inflateInternal(inflater, com.welraria.home.R.layout.fragment_home, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static BaseHomeFragmentBinding bind(@NonNull View view) {
    return (BaseHomeFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.home.R.layout.fragment_home);
  }
}
