package q5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of the activity_sport_result_video layout; ResultVideoBinding maps them from the inflated root.
 */
public abstract class ResultVideoBindingBase extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutResultVideo;

  @NonNull
  public final CardView cardFeelResultVideo;

  @NonNull
  public final CardView cardLikeList;

  @NonNull
  public final CardView cardSportDataResultVideo;

  @NonNull
  public final CardView cardSportItemListResultVideo;

  @NonNull
  public final ImageView ivAvatarResultVideo;

  @NonNull
  public final ImageView ivBackResultVideo;

  @NonNull
  public final ImageView ivFeelResultVideo;

  @NonNull
  public final ImageView ivLoadingErrorResultVideo;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPreVideo;

  @NonNull
  public final ImageView ivShareResultVideo;

  @NonNull
  public final AVLoadingIndicatorView loadingViewResultVideo;

  @NonNull
  public final RelativeLayout rlItemListResultVideo;

  @NonNull
  public final RelativeLayout rlLoadingResultVideo;

  @NonNull
  public final RelativeLayout rlPauseResultVideo;

  @NonNull
  public final RelativeLayout rlVideoList;

  @NonNull
  public final RecyclerView rvItemListResultVideo;

  @NonNull
  public final RecyclerView rvResultTaskLike;

  @NonNull
  public final RecyclerView rvVideoListResultVideo;

  @NonNull
  public final TextView tvActionCompletionResultVideo;

  @NonNull
  public final TextView tvDisplayResultVideo;

  @NonNull
  public final TextView tvDurationResultVideo;

  @NonNull
  public final TextView tvFeelResultVideo;

  @NonNull
  public final TextView tvFeelThisTimeResultVideo;

  @NonNull
  public final TextView tvLoadingStatus;

  @NonNull
  public final TextView tvMakeUpResultVideo;

  @NonNull
  public final TextView tvReUpload;

  @NonNull
  public final TextView tvRestTimeResultVideo;

  @NonNull
  public final TextView tvResultDuration;

  @NonNull
  public final TextView tvResultRestTime;

  @NonNull
  public final TextView tvResultRuteCalories;

  @NonNull
  public final TextView tvResultTaskLike;

  @NonNull
  public final TextView tvSkipAllTips;

  @NonNull
  public final TextView tvSportDateResultVideo;

  @NonNull
  public final TextView tvSportProjectResultVideo;

  @NonNull
  public final TextView tvSportProjectTipResultVideo;

  @NonNull
  public final TextView tvSportResultResultVideo;

  @NonNull
  public final TextView tvSportTimeResultVideo;

  @NonNull
  public final TextView tvTaskNameResultVideo;

  @NonNull
  public final TextView tvTaskSkipCountResultVideo;

  @NonNull
  public final TextView tvTitleResultVideo;

  @NonNull
  public final TextView tvUserNameResultVideo;

  @NonNull
  public final View vGrayBg;

  @NonNull
  public final View vResultVideoStatus;

  @NonNull
  public final PlayerView videoViewResultVideo;

  /** The appBarLayoutResultVideo view, under the name the screens use. */
  @NonNull
  public final AppBarLayout appBar;

  /** The tvReUpload view, under the name the screens use. */
  @NonNull
  public final TextView btnUpload;

  /** The tvTitleResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView collapsedTitle;

  /** The ivAvatarResultVideo view, under the name the screens use. */
  @NonNull
  public final ImageView ivAvatar;

  /** The ivBackResultVideo view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The ivPreVideo view, under the name the screens use. */
  @NonNull
  public final ImageView ivCover;

  /** The ivLoadingErrorResultVideo view, under the name the screens use. */
  @NonNull
  public final ImageView ivError;

  /** The ivFeelResultVideo view, under the name the screens use. */
  @NonNull
  public final ImageView ivFeel;

  /** The ivPause view, under the name the screens use. */
  @NonNull
  public final ImageView ivPlayState;

  /** The ivShareResultVideo view, under the name the screens use. */
  @NonNull
  public final ImageView ivShare;

  /** The cardLikeList view, under the name the screens use. */
  @NonNull
  public final CardView likeLayout;

  /** The rlLoadingResultVideo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout loadingMask;

  /** The loadingViewResultVideo view, under the name the screens use. */
  @NonNull
  public final AVLoadingIndicatorView loadingView;

  /** The tvMakeUpResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView planLayout;

  /** The videoViewResultVideo view, under the name the screens use. */
  @NonNull
  public final PlayerView playerView;

  /** The rvResultTaskLike view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvLike;

  /** The rvItemListResultVideo view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvProject;

  /** The rvVideoListResultVideo view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvUpload;

  /** The tvDisplayResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView shareLayout;

  /** The vResultVideoStatus view, under the name the screens use. */
  @NonNull
  public final View titleBar;

  /** The tvResultRuteCalories view, under the name the screens use. */
  @NonNull
  public final TextView tvCalorie;

  /** The tvSkipAllTips view, under the name the screens use. */
  @NonNull
  public final TextView tvEmptyVideo;

  /** The tvSportResultResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView tvExerciseTime;

  /** The tvFeelThisTimeResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView tvFeel;

  /** The tvActionCompletionResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView tvFinishRate;

  /** The tvResultDuration view, under the name the screens use. */
  @NonNull
  public final TextView tvKeepTime;

  /** The tvLoadingStatus view, under the name the screens use. */
  @NonNull
  public final TextView tvLoadTip;

  /** The tvUserNameResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView tvName;

  /** The tvTaskSkipCountResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView tvSkipCount;

  /** The tvSportDateResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView tvStartTime;

  /** The tvTaskNameResultVideo view, under the name the screens use. */
  @NonNull
  public final TextView tvTaskTitle;

  /** The rlVideoList view, under the name the screens use. */
  @NonNull
  public final RelativeLayout videoLayout;

  protected ResultVideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutResultVideo,
      CardView cardFeelResultVideo,
      CardView cardLikeList,
      CardView cardSportDataResultVideo,
      CardView cardSportItemListResultVideo,
      ImageView ivAvatarResultVideo,
      ImageView ivBackResultVideo,
      ImageView ivFeelResultVideo,
      ImageView ivLoadingErrorResultVideo,
      ImageView ivPause,
      ImageView ivPreVideo,
      ImageView ivShareResultVideo,
      AVLoadingIndicatorView loadingViewResultVideo,
      RelativeLayout rlItemListResultVideo,
      RelativeLayout rlLoadingResultVideo,
      RelativeLayout rlPauseResultVideo,
      RelativeLayout rlVideoList,
      RecyclerView rvItemListResultVideo,
      RecyclerView rvResultTaskLike,
      RecyclerView rvVideoListResultVideo,
      TextView tvActionCompletionResultVideo,
      TextView tvDisplayResultVideo,
      TextView tvDurationResultVideo,
      TextView tvFeelResultVideo,
      TextView tvFeelThisTimeResultVideo,
      TextView tvLoadingStatus,
      TextView tvMakeUpResultVideo,
      TextView tvReUpload,
      TextView tvRestTimeResultVideo,
      TextView tvResultDuration,
      TextView tvResultRestTime,
      TextView tvResultRuteCalories,
      TextView tvResultTaskLike,
      TextView tvSkipAllTips,
      TextView tvSportDateResultVideo,
      TextView tvSportProjectResultVideo,
      TextView tvSportProjectTipResultVideo,
      TextView tvSportResultResultVideo,
      TextView tvSportTimeResultVideo,
      TextView tvTaskNameResultVideo,
      TextView tvTaskSkipCountResultVideo,
      TextView tvTitleResultVideo,
      TextView tvUserNameResultVideo,
      View vGrayBg,
      View vResultVideoStatus,
      PlayerView videoViewResultVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutResultVideo = appBarLayoutResultVideo;
    this.cardFeelResultVideo = cardFeelResultVideo;
    this.cardLikeList = cardLikeList;
    this.cardSportDataResultVideo = cardSportDataResultVideo;
    this.cardSportItemListResultVideo = cardSportItemListResultVideo;
    this.ivAvatarResultVideo = ivAvatarResultVideo;
    this.ivBackResultVideo = ivBackResultVideo;
    this.ivFeelResultVideo = ivFeelResultVideo;
    this.ivLoadingErrorResultVideo = ivLoadingErrorResultVideo;
    this.ivPause = ivPause;
    this.ivPreVideo = ivPreVideo;
    this.ivShareResultVideo = ivShareResultVideo;
    this.loadingViewResultVideo = loadingViewResultVideo;
    this.rlItemListResultVideo = rlItemListResultVideo;
    this.rlLoadingResultVideo = rlLoadingResultVideo;
    this.rlPauseResultVideo = rlPauseResultVideo;
    this.rlVideoList = rlVideoList;
    this.rvItemListResultVideo = rvItemListResultVideo;
    this.rvResultTaskLike = rvResultTaskLike;
    this.rvVideoListResultVideo = rvVideoListResultVideo;
    this.tvActionCompletionResultVideo = tvActionCompletionResultVideo;
    this.tvDisplayResultVideo = tvDisplayResultVideo;
    this.tvDurationResultVideo = tvDurationResultVideo;
    this.tvFeelResultVideo = tvFeelResultVideo;
    this.tvFeelThisTimeResultVideo = tvFeelThisTimeResultVideo;
    this.tvLoadingStatus = tvLoadingStatus;
    this.tvMakeUpResultVideo = tvMakeUpResultVideo;
    this.tvReUpload = tvReUpload;
    this.tvRestTimeResultVideo = tvRestTimeResultVideo;
    this.tvResultDuration = tvResultDuration;
    this.tvResultRestTime = tvResultRestTime;
    this.tvResultRuteCalories = tvResultRuteCalories;
    this.tvResultTaskLike = tvResultTaskLike;
    this.tvSkipAllTips = tvSkipAllTips;
    this.tvSportDateResultVideo = tvSportDateResultVideo;
    this.tvSportProjectResultVideo = tvSportProjectResultVideo;
    this.tvSportProjectTipResultVideo = tvSportProjectTipResultVideo;
    this.tvSportResultResultVideo = tvSportResultResultVideo;
    this.tvSportTimeResultVideo = tvSportTimeResultVideo;
    this.tvTaskNameResultVideo = tvTaskNameResultVideo;
    this.tvTaskSkipCountResultVideo = tvTaskSkipCountResultVideo;
    this.tvTitleResultVideo = tvTitleResultVideo;
    this.tvUserNameResultVideo = tvUserNameResultVideo;
    this.vGrayBg = vGrayBg;
    this.vResultVideoStatus = vResultVideoStatus;
    this.videoViewResultVideo = videoViewResultVideo;
    this.appBar = appBarLayoutResultVideo;
    this.btnUpload = tvReUpload;
    this.collapsedTitle = tvTitleResultVideo;
    this.ivAvatar = ivAvatarResultVideo;
    this.ivBack = ivBackResultVideo;
    this.ivCover = ivPreVideo;
    this.ivError = ivLoadingErrorResultVideo;
    this.ivFeel = ivFeelResultVideo;
    this.ivPlayState = ivPause;
    this.ivShare = ivShareResultVideo;
    this.likeLayout = cardLikeList;
    this.loadingMask = rlLoadingResultVideo;
    this.loadingView = loadingViewResultVideo;
    this.planLayout = tvMakeUpResultVideo;
    this.playerView = videoViewResultVideo;
    this.rvLike = rvResultTaskLike;
    this.rvProject = rvItemListResultVideo;
    this.rvUpload = rvVideoListResultVideo;
    this.shareLayout = tvDisplayResultVideo;
    this.titleBar = vResultVideoStatus;
    this.tvCalorie = tvResultRuteCalories;
    this.tvEmptyVideo = tvSkipAllTips;
    this.tvExerciseTime = tvSportResultResultVideo;
    this.tvFeel = tvFeelThisTimeResultVideo;
    this.tvFinishRate = tvActionCompletionResultVideo;
    this.tvKeepTime = tvResultDuration;
    this.tvLoadTip = tvLoadingStatus;
    this.tvName = tvUserNameResultVideo;
    this.tvSkipCount = tvTaskSkipCountResultVideo;
    this.tvStartTime = tvSportDateResultVideo;
    this.tvTaskTitle = tvTaskNameResultVideo;
    this.videoLayout = rlVideoList;
  }

  @NonNull
  public static ResultVideoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ResultVideoBindingBase>inflateInternal(inflater, com.welraria.record.R.layout.activity_sport_result_video, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResultVideoBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ResultVideoBindingBase>inflateInternal(inflater, com.welraria.record.R.layout.activity_sport_result_video, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ResultVideoBindingBase bind(@NonNull View view) {
    return (ResultVideoBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.record.R.layout.activity_sport_result_video);
  }
}
