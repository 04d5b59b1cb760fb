package q5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the activity_sport_result layout; SportResultBinding maps them from the inflated root.
 */
public abstract class SportResultBindingBase extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarSportResult;

  @NonNull
  public final CardView cardLikeList;

  @NonNull
  public final CardView cardResultRank;

  @NonNull
  public final CardView cardSingleDetail;

  @NonNull
  public final CardView cardSportDataResult;

  @NonNull
  public final ImageView ivFeelResult;

  @NonNull
  public final ImageView ivResultAvatar;

  @NonNull
  public final ImageView ivResultBack;

  @NonNull
  public final ImageView ivResultMedal;

  @NonNull
  public final ImageView ivResultScopeClassesPointer;

  @NonNull
  public final ImageView ivResultScopeSchoolPointer;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llResultScopeClasses;

  @NonNull
  public final LinearLayout llResultScopeSchool;

  @NonNull
  public final RelativeLayout rlUserAvatar;

  @NonNull
  public final RecyclerView rvResultSingleDetail;

  @NonNull
  public final RecyclerView rvResultTaskLike;

  @NonNull
  public final Toolbar toolBarSportResult;

  @NonNull
  public final TextView tvActionCompletionResult;

  @NonNull
  public final TextView tvDurationResult;

  @NonNull
  public final TextView tvFeelResult;

  @NonNull
  public final TextView tvFeelThisTimeResult;

  @NonNull
  public final TextView tvMakeUpResult;

  @NonNull
  public final TextView tvRestTimeResult;

  @NonNull
  public final TextView tvResultDuration;

  @NonNull
  public final TextView tvResultMyRank;

  @NonNull
  public final TextView tvResultRankPercent;

  @NonNull
  public final TextView tvResultRankScope;

  @NonNull
  public final TextView tvResultRankScopeName;

  @NonNull
  public final TextView tvResultRankStudentCount;

  @NonNull
  public final TextView tvResultRuteCalories;

  @NonNull
  public final TextView tvResultScopeClasses;

  @NonNull
  public final TextView tvResultScopeSchool;

  @NonNull
  public final TextView tvResultSingleDetail;

  @NonNull
  public final TextView tvResultSingleRankRange;

  @NonNull
  public final TextView tvResultSportTime;

  @NonNull
  public final TextView tvResultTaskLike;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultUserName;

  @NonNull
  public final TextView tvSportResultResult;

  @NonNull
  public final TextView tvSportTimeResult;

  @NonNull
  public final TextView tvTaskNameResult;

  @NonNull
  public final TextView tvTaskSkipCount;

  @NonNull
  public final TextView tvUserDate;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserScore;

  @NonNull
  public final TextView tvUserScoreUnit;

  /** The appBarSportResult view, under the name the screens use. */
  @NonNull
  public final AppBarLayout appBar;

  /** The ivResultScopeClassesPointer view, under the name the screens use. */
  @NonNull
  public final ImageView firstTabIndicator;

  /** The llResultScopeClasses view, under the name the screens use. */
  @NonNull
  public final LinearLayout firstTabLayout;

  /** The ivUserAvatar view, under the name the screens use. */
  @NonNull
  public final ImageView ivAvatar;

  /** The ivResultBack view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The ivFeelResult view, under the name the screens use. */
  @NonNull
  public final ImageView ivFeel;

  /** The ivResultMedal view, under the name the screens use. */
  @NonNull
  public final ImageView ivScoreMedal;

  /** The ivResultAvatar view, under the name the screens use. */
  @NonNull
  public final ImageView ivTitleAvatar;

  /** The cardLikeList view, under the name the screens use. */
  @NonNull
  public final CardView likeLayout;

  /** The tvMakeUpResult view, under the name the screens use. */
  @NonNull
  public final TextView planTargetLayout;

  /** The rvResultTaskLike view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvLike;

  /** The rvResultSingleDetail view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvStatistic;

  /** The ivResultScopeSchoolPointer view, under the name the screens use. */
  @NonNull
  public final ImageView secondTabIndicator;

  /** The llResultScopeSchool view, under the name the screens use. */
  @NonNull
  public final LinearLayout secondTabLayout;

  /** The cardSingleDetail view, under the name the screens use. */
  @NonNull
  public final CardView statisticContent;

  /** The cardResultRank view, under the name the screens use. */
  @NonNull
  public final CardView statisticHeader;

  /** The toolBarSportResult view, under the name the screens use. */
  @NonNull
  public final Toolbar titleBar;

  /** The tvResultRuteCalories view, under the name the screens use. */
  @NonNull
  public final TextView tvCalorie;

  /** The tvResultSportTime view, under the name the screens use. */
  @NonNull
  public final TextView tvExerciseTime;

  /** The tvFeelThisTimeResult view, under the name the screens use. */
  @NonNull
  public final TextView tvFeel;

  /** The tvResultSingleDetail view, under the name the screens use. */
  @NonNull
  public final TextView tvFieldName;

  /** The tvResultScopeClasses view, under the name the screens use. */
  @NonNull
  public final TextView tvFirstTab;

  /** The tvResultDuration view, under the name the screens use. */
  @NonNull
  public final TextView tvKeepTime;

  /** The tvUserName view, under the name the screens use. */
  @NonNull
  public final TextView tvName;

  /** The tvResultRankPercent view, under the name the screens use. */
  @NonNull
  public final TextView tvOverRange;

  /** The tvActionCompletionResult view, under the name the screens use. */
  @NonNull
  public final TextView tvPassedRate;

  /** The tvResultSingleRankRange view, under the name the screens use. */
  @NonNull
  public final TextView tvRankRange;

  /** The tvUserScore view, under the name the screens use. */
  @NonNull
  public final TextView tvScore;

  /** The tvUserLevel view, under the name the screens use. */
  @NonNull
  public final TextView tvScoreLevel;

  /** The tvResultScopeSchool view, under the name the screens use. */
  @NonNull
  public final TextView tvSecondTab;

  /** The tvTaskSkipCount view, under the name the screens use. */
  @NonNull
  public final TextView tvSkipItem;

  /** The tvUserDate view, under the name the screens use. */
  @NonNull
  public final TextView tvStartTime;

  /** The tvTaskNameResult view, under the name the screens use. */
  @NonNull
  public final TextView tvTaskName;

  /** The tvResultTitle view, under the name the screens use. */
  @NonNull
  public final TextView tvTaskType;

  /** The tvResultMyRank view, under the name the screens use. */
  @NonNull
  public final TextView tvTitle;

  /** The tvResultUserName view, under the name the screens use. */
  @NonNull
  public final TextView tvTitleName;

  /** The tvResultRankStudentCount view, under the name the screens use. */
  @NonNull
  public final TextView tvTotalPeople;

  protected SportResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarSportResult,
      CardView cardLikeList,
      CardView cardResultRank,
      CardView cardSingleDetail,
      CardView cardSportDataResult,
      ImageView ivFeelResult,
      ImageView ivResultAvatar,
      ImageView ivResultBack,
      ImageView ivResultMedal,
      ImageView ivResultScopeClassesPointer,
      ImageView ivResultScopeSchoolPointer,
      ImageView ivUserAvatar,
      LinearLayout llResultScopeClasses,
      LinearLayout llResultScopeSchool,
      RelativeLayout rlUserAvatar,
      RecyclerView rvResultSingleDetail,
      RecyclerView rvResultTaskLike,
      Toolbar toolBarSportResult,
      TextView tvActionCompletionResult,
      TextView tvDurationResult,
      TextView tvFeelResult,
      TextView tvFeelThisTimeResult,
      TextView tvMakeUpResult,
      TextView tvRestTimeResult,
      TextView tvResultDuration,
      TextView tvResultMyRank,
      TextView tvResultRankPercent,
      TextView tvResultRankScope,
      TextView tvResultRankScopeName,
      TextView tvResultRankStudentCount,
      TextView tvResultRuteCalories,
      TextView tvResultScopeClasses,
      TextView tvResultScopeSchool,
      TextView tvResultSingleDetail,
      TextView tvResultSingleRankRange,
      TextView tvResultSportTime,
      TextView tvResultTaskLike,
      TextView tvResultTitle,
      TextView tvResultUserName,
      TextView tvSportResultResult,
      TextView tvSportTimeResult,
      TextView tvTaskNameResult,
      TextView tvTaskSkipCount,
      TextView tvUserDate,
      TextView tvUserLevel,
      TextView tvUserName,
      TextView tvUserScore,
      TextView tvUserScoreUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarSportResult = appBarSportResult;
    this.cardLikeList = cardLikeList;
    this.cardResultRank = cardResultRank;
    this.cardSingleDetail = cardSingleDetail;
    this.cardSportDataResult = cardSportDataResult;
    this.ivFeelResult = ivFeelResult;
    this.ivResultAvatar = ivResultAvatar;
    this.ivResultBack = ivResultBack;
    this.ivResultMedal = ivResultMedal;
    this.ivResultScopeClassesPointer = ivResultScopeClassesPointer;
    this.ivResultScopeSchoolPointer = ivResultScopeSchoolPointer;
    this.ivUserAvatar = ivUserAvatar;
    this.llResultScopeClasses = llResultScopeClasses;
    this.llResultScopeSchool = llResultScopeSchool;
    this.rlUserAvatar = rlUserAvatar;
    this.rvResultSingleDetail = rvResultSingleDetail;
    this.rvResultTaskLike = rvResultTaskLike;
    this.toolBarSportResult = toolBarSportResult;
    this.tvActionCompletionResult = tvActionCompletionResult;
    this.tvDurationResult = tvDurationResult;
    this.tvFeelResult = tvFeelResult;
    this.tvFeelThisTimeResult = tvFeelThisTimeResult;
    this.tvMakeUpResult = tvMakeUpResult;
    this.tvRestTimeResult = tvRestTimeResult;
    this.tvResultDuration = tvResultDuration;
    this.tvResultMyRank = tvResultMyRank;
    this.tvResultRankPercent = tvResultRankPercent;
    this.tvResultRankScope = tvResultRankScope;
    this.tvResultRankScopeName = tvResultRankScopeName;
    this.tvResultRankStudentCount = tvResultRankStudentCount;
    this.tvResultRuteCalories = tvResultRuteCalories;
    this.tvResultScopeClasses = tvResultScopeClasses;
    this.tvResultScopeSchool = tvResultScopeSchool;
    this.tvResultSingleDetail = tvResultSingleDetail;
    this.tvResultSingleRankRange = tvResultSingleRankRange;
    this.tvResultSportTime = tvResultSportTime;
    this.tvResultTaskLike = tvResultTaskLike;
    this.tvResultTitle = tvResultTitle;
    this.tvResultUserName = tvResultUserName;
    this.tvSportResultResult = tvSportResultResult;
    this.tvSportTimeResult = tvSportTimeResult;
    this.tvTaskNameResult = tvTaskNameResult;
    this.tvTaskSkipCount = tvTaskSkipCount;
    this.tvUserDate = tvUserDate;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.tvUserScore = tvUserScore;
    this.tvUserScoreUnit = tvUserScoreUnit;
    this.appBar = appBarSportResult;
    this.firstTabIndicator = ivResultScopeClassesPointer;
    this.firstTabLayout = llResultScopeClasses;
    this.ivAvatar = ivUserAvatar;
    this.ivBack = ivResultBack;
    this.ivFeel = ivFeelResult;
    this.ivScoreMedal = ivResultMedal;
    this.ivTitleAvatar = ivResultAvatar;
    this.likeLayout = cardLikeList;
    this.planTargetLayout = tvMakeUpResult;
    this.rvLike = rvResultTaskLike;
    this.rvStatistic = rvResultSingleDetail;
    this.secondTabIndicator = ivResultScopeSchoolPointer;
    this.secondTabLayout = llResultScopeSchool;
    this.statisticContent = cardSingleDetail;
    this.statisticHeader = cardResultRank;
    this.titleBar = toolBarSportResult;
    this.tvCalorie = tvResultRuteCalories;
    this.tvExerciseTime = tvResultSportTime;
    this.tvFeel = tvFeelThisTimeResult;
    this.tvFieldName = tvResultSingleDetail;
    this.tvFirstTab = tvResultScopeClasses;
    this.tvKeepTime = tvResultDuration;
    this.tvName = tvUserName;
    this.tvOverRange = tvResultRankPercent;
    this.tvPassedRate = tvActionCompletionResult;
    this.tvRankRange = tvResultSingleRankRange;
    this.tvScore = tvUserScore;
    this.tvScoreLevel = tvUserLevel;
    this.tvSecondTab = tvResultScopeSchool;
    this.tvSkipItem = tvTaskSkipCount;
    this.tvStartTime = tvUserDate;
    this.tvTaskName = tvTaskNameResult;
    this.tvTaskType = tvResultTitle;
    this.tvTitle = tvResultMyRank;
    this.tvTitleName = tvResultUserName;
    this.tvTotalPeople = tvResultRankStudentCount;
  }

  @NonNull
  public static SportResultBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SportResultBindingBase>inflateInternal(inflater, com.welraria.record.R.layout.activity_sport_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SportResultBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SportResultBindingBase>inflateInternal(inflater, com.welraria.record.R.layout.activity_sport_result, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static SportResultBindingBase bind(@NonNull View view) {
    return (SportResultBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.record.R.layout.activity_sport_result);
  }
}
