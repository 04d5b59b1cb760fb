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
 * Views of the activity_sport_challenge layout; SportChallengeBinding maps them from the inflated root.
 */
public abstract class ActivitySportChallengeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarSportChallenge;

  @NonNull
  public final CardView cardChallengedMyselfChallenge;

  @NonNull
  public final CardView cardSportDataChallenge;

  @NonNull
  public final ImageView ivChallengeBack;

  @NonNull
  public final ImageView ivChallengeShare;

  @NonNull
  public final ImageView ivChallengerAvatar;

  @NonNull
  public final ImageView ivChallengerEmpty;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final RelativeLayout rlChallengerEmpty;

  @NonNull
  public final RelativeLayout rlChallengesItem;

  @NonNull
  public final RelativeLayout rlProjectItem;

  @NonNull
  public final RelativeLayout rlUserAvatar;

  @NonNull
  public final RecyclerView rvChallengesItem;

  @NonNull
  public final RecyclerView rvProjectItem;

  @NonNull
  public final Toolbar toolBarSportChallenge;

  @NonNull
  public final TextView tvChallengeCount;

  @NonNull
  public final TextView tvChallengeRecords;

  @NonNull
  public final TextView tvChallengeRuteCalories;

  @NonNull
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvChallengedCardTitle;

  @NonNull
  public final TextView tvChallengedTimes;

  @NonNull
  public final TextView tvChallengerEmptyTip;

  @NonNull
  public final TextView tvChallengerEmptyTitle;

  @NonNull
  public final TextView tvChallengerName;

  @NonNull
  public final TextView tvDurationChallenged;

  @NonNull
  public final TextView tvInviteChallenge;

  @NonNull
  public final TextView tvLoadAll;

  @NonNull
  public final TextView tvProjectCountChallenge;

  @NonNull
  public final TextView tvRuteCaloriesChallenge;

  @NonNull
  public final TextView tvSportCardTitle;

  @NonNull
  public final TextView tvSportReport;

  @NonNull
  public final TextView tvSportTimeChallenge;

  @NonNull
  public final TextView tvUserDate;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserScore;

  @NonNull
  public final TextView tvUserScoreUnit;

  @NonNull
  public final View vLineProject;

  /** The appBarSportChallenge view, under the name the screens use. */
  @NonNull
  public final AppBarLayout appBar;

  /** The tvChallengeRecords view, under the name the screens use. */
  @NonNull
  public final TextView btnChallengeRecord;

  /** The tvSportReport view, under the name the screens use. */
  @NonNull
  public final TextView btnReport;

  /** The ivChallengeShare view, under the name the screens use. */
  @NonNull
  public final ImageView btnShare;

  /** The rlChallengerEmpty view, under the name the screens use. */
  @NonNull
  public final RelativeLayout emptyChallengers;

  /** The ivChallengerAvatar view, under the name the screens use. */
  @NonNull
  public final ImageView ivAvatar;

  /** The ivChallengeBack view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The rvChallengesItem view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvChallengers;

  /** The rvProjectItem view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvProjects;

  /** The toolBarSportChallenge view, under the name the screens use. */
  @NonNull
  public final Toolbar toolbar;

  /** The tvRuteCaloriesChallenge view, under the name the screens use. */
  @NonNull
  public final TextView tvCalorie;

  /** The tvUserDate view, under the name the screens use. */
  @NonNull
  public final TextView tvExerciseDate;

  /** The tvLoadAll view, under the name the screens use. */
  @NonNull
  public final TextView tvExpand;

  /** The tvSportTimeChallenge view, under the name the screens use. */
  @NonNull
  public final TextView tvKeepTime;

  /** The tvChallengerName view, under the name the screens use. */
  @NonNull
  public final TextView tvNorberioName;

  /** The tvProjectCountChallenge view, under the name the screens use. */
  @NonNull
  public final TextView tvProjectCount;

  /** The tvUserScore view, under the name the screens use. */
  @NonNull
  public final TextView tvQualityScore;

  /** The tvUserLevel view, under the name the screens use. */
  @NonNull
  public final TextView tvRating;

  /** The tvInviteChallenge view, under the name the screens use. */
  @NonNull
  public final TextView tvShare;

  /** The tvChallengedTimes view, under the name the screens use. */
  @NonNull
  public final TextView tvTotalChallenged;

  /** The vLineProject view, under the name the screens use. */
  @NonNull
  public final View vExpandDivider;

  protected ActivitySportChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarSportChallenge,
      CardView cardChallengedMyselfChallenge,
      CardView cardSportDataChallenge,
      ImageView ivChallengeBack,
      ImageView ivChallengeShare,
      ImageView ivChallengerAvatar,
      ImageView ivChallengerEmpty,
      LinearLayout llBottomBtn,
      RelativeLayout rlChallengerEmpty,
      RelativeLayout rlChallengesItem,
      RelativeLayout rlProjectItem,
      RelativeLayout rlUserAvatar,
      RecyclerView rvChallengesItem,
      RecyclerView rvProjectItem,
      Toolbar toolBarSportChallenge,
      TextView tvChallengeCount,
      TextView tvChallengeRecords,
      TextView tvChallengeRuteCalories,
      TextView tvChallengeTitle,
      TextView tvChallengedCardTitle,
      TextView tvChallengedTimes,
      TextView tvChallengerEmptyTip,
      TextView tvChallengerEmptyTitle,
      TextView tvChallengerName,
      TextView tvDurationChallenged,
      TextView tvInviteChallenge,
      TextView tvLoadAll,
      TextView tvProjectCountChallenge,
      TextView tvRuteCaloriesChallenge,
      TextView tvSportCardTitle,
      TextView tvSportReport,
      TextView tvSportTimeChallenge,
      TextView tvUserDate,
      TextView tvUserLevel,
      TextView tvUserScore,
      TextView tvUserScoreUnit,
      View vLineProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarSportChallenge = appBarSportChallenge;
    this.cardChallengedMyselfChallenge = cardChallengedMyselfChallenge;
    this.cardSportDataChallenge = cardSportDataChallenge;
    this.ivChallengeBack = ivChallengeBack;
    this.ivChallengeShare = ivChallengeShare;
    this.ivChallengerAvatar = ivChallengerAvatar;
    this.ivChallengerEmpty = ivChallengerEmpty;
    this.llBottomBtn = llBottomBtn;
    this.rlChallengerEmpty = rlChallengerEmpty;
    this.rlChallengesItem = rlChallengesItem;
    this.rlProjectItem = rlProjectItem;
    this.rlUserAvatar = rlUserAvatar;
    this.rvChallengesItem = rvChallengesItem;
    this.rvProjectItem = rvProjectItem;
    this.toolBarSportChallenge = toolBarSportChallenge;
    this.tvChallengeCount = tvChallengeCount;
    this.tvChallengeRecords = tvChallengeRecords;
    this.tvChallengeRuteCalories = tvChallengeRuteCalories;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvChallengedCardTitle = tvChallengedCardTitle;
    this.tvChallengedTimes = tvChallengedTimes;
    this.tvChallengerEmptyTip = tvChallengerEmptyTip;
    this.tvChallengerEmptyTitle = tvChallengerEmptyTitle;
    this.tvChallengerName = tvChallengerName;
    this.tvDurationChallenged = tvDurationChallenged;
    this.tvInviteChallenge = tvInviteChallenge;
    this.tvLoadAll = tvLoadAll;
    this.tvProjectCountChallenge = tvProjectCountChallenge;
    this.tvRuteCaloriesChallenge = tvRuteCaloriesChallenge;
    this.tvSportCardTitle = tvSportCardTitle;
    this.tvSportReport = tvSportReport;
    this.tvSportTimeChallenge = tvSportTimeChallenge;
    this.tvUserDate = tvUserDate;
    this.tvUserLevel = tvUserLevel;
    this.tvUserScore = tvUserScore;
    this.tvUserScoreUnit = tvUserScoreUnit;
    this.vLineProject = vLineProject;
    this.appBar = appBarSportChallenge;
    this.btnChallengeRecord = tvChallengeRecords;
    this.btnReport = tvSportReport;
    this.btnShare = ivChallengeShare;
    this.emptyChallengers = rlChallengerEmpty;
    this.ivAvatar = ivChallengerAvatar;
    this.ivBack = ivChallengeBack;
    this.rvChallengers = rvChallengesItem;
    this.rvProjects = rvProjectItem;
    this.toolbar = toolBarSportChallenge;
    this.tvCalorie = tvRuteCaloriesChallenge;
    this.tvExerciseDate = tvUserDate;
    this.tvExpand = tvLoadAll;
    this.tvKeepTime = tvSportTimeChallenge;
    this.tvNorberioName = tvChallengerName;
    this.tvProjectCount = tvProjectCountChallenge;
    this.tvQualityScore = tvUserScore;
    this.tvRating = tvUserLevel;
    this.tvShare = tvInviteChallenge;
    this.tvTotalChallenged = tvChallengedTimes;
    this.vExpandDivider = vLineProject;
  }

  @NonNull
  public static ActivitySportChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySportChallengeBinding>inflateInternal(inflater, com.welraria.record.R.layout.activity_sport_challenge, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySportChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySportChallengeBinding>inflateInternal(inflater, com.welraria.record.R.layout.activity_sport_challenge, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySportChallengeBinding bind(@NonNull View view) {
    return (ActivitySportChallengeBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.record.R.layout.activity_sport_challenge);
  }
}
