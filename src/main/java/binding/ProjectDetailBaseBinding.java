package binding;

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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wang.avi.AVLoadingIndicatorView;
import com.welraria.magicplayer.MyAndExoPlayerView;
import com.welraria.ui.custome.RoundProgress;

/**
 * Views of the activity_project_detail layout; ProjectDetailBinding maps them from the inflated root.
 */
public abstract class ProjectDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardPlayer;

  @NonNull
  public final CardView cardStartSport;

  @NonNull
  public final ImageView ivBackProjectDetail;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final NestedScrollView nestScrollProjectDetail;

  @NonNull
  public final MyAndExoPlayerView playerView;

  @NonNull
  public final RelativeLayout rlAndStartSportProjectDetail;

  @NonNull
  public final RelativeLayout rlContainerVideo;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlScoreDescriptionProjectDetail;

  @NonNull
  public final RelativeLayout rlSportDescriptionProjectDetail;

  @NonNull
  public final RelativeLayout rlSportEquipment;

  @NonNull
  public final RelativeLayout rlTitleProjectDetail;

  @NonNull
  public final RelativeLayout rlWaring;

  @NonNull
  public final RoundProgress roundProgressProject;

  @NonNull
  public final TextView tvActionExplanationContent;

  @NonNull
  public final TextView tvActionExplanationProjectDetail;

  @NonNull
  public final TextView tvContinuePlay;

  @NonNull
  public final TextView tvCurDownloadSizeProject;

  @NonNull
  public final TextView tvProjectDetailProjectDetail;

  @NonNull
  public final TextView tvRiskCheckListProject;

  @NonNull
  public final TextView tvSportCalorie;

  @NonNull
  public final TextView tvSportMet;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvSportsEquipment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaring;

  @NonNull
  public final View vReferenceProject;

  /** The ivBackProjectDetail view, under the name the screens use. */
  @NonNull
  public final ImageView btnClose;

  /** The cardStartSport view, under the name the screens use. */
  @NonNull
  public final CardView btnStart;

  /** The ivBackProjectDetail view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The rlScoreDescriptionProjectDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutDescription;

  /** The rlSportEquipment view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutEquipment;

  /** The rlWaring view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutIntercept;

  /** The rlWaring view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutIntercepted;

  /** The rlLoading view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutLoading;

  /** The rlSportDescriptionProjectDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout layoutSportDescription;

  /** The roundProgressProject view, under the name the screens use. */
  @NonNull
  public final RoundProgress progressStart;

  /** The tvProjectDetailProjectDetail view, under the name the screens use. */
  @NonNull
  public final TextView tvAbility;

  /** The tvRiskCheckListProject view, under the name the screens use. */
  @NonNull
  public final TextView tvAgreement;

  /** The tvSportCalorie view, under the name the screens use. */
  @NonNull
  public final TextView tvCalories;

  /** The rlScoreDescriptionProjectDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout tvDescription;

  /** The tvSportsEquipment view, under the name the screens use. */
  @NonNull
  public final TextView tvEquipment;

  /** The tvRiskCheckListProject view, under the name the screens use. */
  @NonNull
  public final TextView tvHaveRead;

  /** The tvSportMet view, under the name the screens use. */
  @NonNull
  public final TextView tvMet;

  /** The tvTitle view, under the name the screens use. */
  @NonNull
  public final TextView tvName;

  /** The tvWaring view, under the name the screens use. */
  @NonNull
  public final TextView tvNetworkWarning;

  /** The tvContinuePlay view, under the name the screens use. */
  @NonNull
  public final TextView tvPlayAnyway;

  /** The tvContinuePlay view, under the name the screens use. */
  @NonNull
  public final TextView tvRetry;

  /** The rlSportDescriptionProjectDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout tvSportDescription;

  /** The tvCurDownloadSizeProject view, under the name the screens use. */
  @NonNull
  public final TextView tvStart;

  /** The tvActionExplanationContent view, under the name the screens use. */
  @NonNull
  public final TextView tvSteps;

  /** The tvActionExplanationProjectDetail view, under the name the screens use. */
  @NonNull
  public final TextView tvStepsTitle;

  /** The tvSportTime view, under the name the screens use. */
  @NonNull
  public final TextView tvTotalTime;

  /** The tvWaring view, under the name the screens use. */
  @NonNull
  public final TextView tvTrafficWarning;

  /** The playerView view, under the name the screens use. */
  @NonNull
  public final MyAndExoPlayerView videoPlayer;

  protected ProjectDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardPlayer,
      CardView cardStartSport,
      ImageView ivBackProjectDetail,
      LinearLayout llContainer,
      LinearLayout llDescription,
      AVLoadingIndicatorView loadingView,
      NestedScrollView nestScrollProjectDetail,
      MyAndExoPlayerView playerView,
      RelativeLayout rlAndStartSportProjectDetail,
      RelativeLayout rlContainerVideo,
      RelativeLayout rlLoading,
      RelativeLayout rlScoreDescriptionProjectDetail,
      RelativeLayout rlSportDescriptionProjectDetail,
      RelativeLayout rlSportEquipment,
      RelativeLayout rlTitleProjectDetail,
      RelativeLayout rlWaring,
      RoundProgress roundProgressProject,
      TextView tvActionExplanationContent,
      TextView tvActionExplanationProjectDetail,
      TextView tvContinuePlay,
      TextView tvCurDownloadSizeProject,
      TextView tvProjectDetailProjectDetail,
      TextView tvRiskCheckListProject,
      TextView tvSportCalorie,
      TextView tvSportMet,
      TextView tvSportTime,
      TextView tvSportsEquipment,
      TextView tvTitle,
      TextView tvWaring,
      View vReferenceProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPlayer = cardPlayer;
    this.cardStartSport = cardStartSport;
    this.ivBackProjectDetail = ivBackProjectDetail;
    this.llContainer = llContainer;
    this.llDescription = llDescription;
    this.loadingView = loadingView;
    this.nestScrollProjectDetail = nestScrollProjectDetail;
    this.playerView = playerView;
    this.rlAndStartSportProjectDetail = rlAndStartSportProjectDetail;
    this.rlContainerVideo = rlContainerVideo;
    this.rlLoading = rlLoading;
    this.rlScoreDescriptionProjectDetail = rlScoreDescriptionProjectDetail;
    this.rlSportDescriptionProjectDetail = rlSportDescriptionProjectDetail;
    this.rlSportEquipment = rlSportEquipment;
    this.rlTitleProjectDetail = rlTitleProjectDetail;
    this.rlWaring = rlWaring;
    this.roundProgressProject = roundProgressProject;
    this.tvActionExplanationContent = tvActionExplanationContent;
    this.tvActionExplanationProjectDetail = tvActionExplanationProjectDetail;
    this.tvContinuePlay = tvContinuePlay;
    this.tvCurDownloadSizeProject = tvCurDownloadSizeProject;
    this.tvProjectDetailProjectDetail = tvProjectDetailProjectDetail;
    this.tvRiskCheckListProject = tvRiskCheckListProject;
    this.tvSportCalorie = tvSportCalorie;
    this.tvSportMet = tvSportMet;
    this.tvSportTime = tvSportTime;
    this.tvSportsEquipment = tvSportsEquipment;
    this.tvTitle = tvTitle;
    this.tvWaring = tvWaring;
    this.vReferenceProject = vReferenceProject;
    this.btnClose = ivBackProjectDetail;
    this.btnStart = cardStartSport;
    this.ivBack = ivBackProjectDetail;
    this.layoutDescription = rlScoreDescriptionProjectDetail;
    this.layoutEquipment = rlSportEquipment;
    this.layoutIntercept = rlWaring;
    this.layoutIntercepted = rlWaring;
    this.layoutLoading = rlLoading;
    this.layoutSportDescription = rlSportDescriptionProjectDetail;
    this.progressStart = roundProgressProject;
    this.tvAbility = tvProjectDetailProjectDetail;
    this.tvAgreement = tvRiskCheckListProject;
    this.tvCalories = tvSportCalorie;
    this.tvDescription = rlScoreDescriptionProjectDetail;
    this.tvEquipment = tvSportsEquipment;
    this.tvHaveRead = tvRiskCheckListProject;
    this.tvMet = tvSportMet;
    this.tvName = tvTitle;
    this.tvNetworkWarning = tvWaring;
    this.tvPlayAnyway = tvContinuePlay;
    this.tvRetry = tvContinuePlay;
    this.tvSportDescription = rlSportDescriptionProjectDetail;
    this.tvStart = tvCurDownloadSizeProject;
    this.tvSteps = tvActionExplanationContent;
    this.tvStepsTitle = tvActionExplanationProjectDetail;
    this.tvTotalTime = tvSportTime;
    this.tvTrafficWarning = tvWaring;
    this.videoPlayer = playerView;
  }

  @NonNull
  public static ProjectDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ProjectDetailBaseBinding>inflateInternal(inflater, com.welraria.train.R.layout.activity_project_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProjectDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ProjectDetailBaseBinding>inflateInternal(inflater, com.welraria.train.R.layout.activity_project_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ProjectDetailBaseBinding bind(@NonNull View view) {
    return (ProjectDetailBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.train.R.layout.activity_project_detail);
  }
}
