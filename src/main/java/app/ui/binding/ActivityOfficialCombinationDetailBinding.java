package app.ui.binding;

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
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welraria.train.view.WSSelector;
import com.welraria.ui.custome.RoundProgress;

/**
 * Views of the activity_official_combination_detail layout; OfficialDetailBindingImpl maps them from the inflated root.
 */
public abstract class ActivityOfficialCombinationDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutOfficialDetail;

  @NonNull
  public final CardView cardStartSport;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayoutOfficialDetail;

  @NonNull
  public final LottieAnimationView collectionLottieOfficial;

  @NonNull
  public final ImageView ivAppBarBg;

  @NonNull
  public final ImageView ivBackOfficialDetail;

  @NonNull
  public final ImageView ivOrganizationIconOfficialDetail;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llItemsTotalOfficialDetail;

  @NonNull
  public final RelativeLayout rlCollectAndStartSportOfficialDetail;

  @NonNull
  public final RelativeLayout rlScoreDescriptionOfficialDetail;

  @NonNull
  public final RelativeLayout rlSportDescriptionOfficialDetail;

  @NonNull
  public final RoundProgress roundProgressOfficial;

  @NonNull
  public final RecyclerView rvItemsOfficialDetail;

  @NonNull
  public final Toolbar toolBarOfficialDetail;

  @NonNull
  public final TextView tvBurnCaloriesOfficialDetail;

  @NonNull
  public final TextView tvCurDownloadSizeOfficial;

  @NonNull
  public final TextView tvEstimatedMinutesOfficialDetail;

  @NonNull
  public final TextView tvOrganizationBriefOfficialDetail;

  @NonNull
  public final TextView tvOrganizationNameOfficialDetail;

  @NonNull
  public final TextView tvProjectCountOfficialDetail;

  @NonNull
  public final TextView tvRiskCheckListOfficial;

  @NonNull
  public final TextView tvSportContentOfficialDetail;

  @NonNull
  public final TextView tvTitleOfficialDetail;

  @NonNull
  public final TextView tvTopTitleOfficialDetail;

  @NonNull
  public final View vReferenceOfficial;

  @NonNull
  public final WSSelector wsSelector;

  /** The tvRiskCheckListOfficial view, under the name the screens use. */
  @NonNull
  public final TextView agreementText;

  /** The appBarLayoutOfficialDetail view, under the name the screens use. */
  @NonNull
  public final AppBarLayout appBarLayout;

  /** The ivBackOfficialDetail view, under the name the screens use. */
  @NonNull
  public final ImageView backButton;

  /** The ivAppBarBg view, under the name the screens use. */
  @NonNull
  public final ImageView backgroundImage;

  /** The tvOrganizationBriefOfficialDetail view, under the name the screens use. */
  @NonNull
  public final TextView briefText;

  /** The tvBurnCaloriesOfficialDetail view, under the name the screens use. */
  @NonNull
  public final TextView caloriesText;

  /** The tvTopTitleOfficialDetail view, under the name the screens use. */
  @NonNull
  public final TextView collapsedTitle;

  /** The collectionLottieOfficial view, under the name the screens use. */
  @NonNull
  public final LottieAnimationView collectAnimation;

  /** The rlScoreDescriptionOfficialDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout descriptionView;

  /** The roundProgressOfficial view, under the name the screens use. */
  @NonNull
  public final RoundProgress downloadProgress;

  /** The tvTitleOfficialDetail view, under the name the screens use. */
  @NonNull
  public final TextView expandedTitle;

  /** The tvProjectCountOfficialDetail view, under the name the screens use. */
  @NonNull
  public final TextView itemCountText;

  /** The tvEstimatedMinutesOfficialDetail view, under the name the screens use. */
  @NonNull
  public final TextView minutesText;

  /** The ivOrganizationIconOfficialDetail view, under the name the screens use. */
  @NonNull
  public final ImageView organizationIcon;

  /** The tvOrganizationNameOfficialDetail view, under the name the screens use. */
  @NonNull
  public final TextView organizationText;

  /** The rvItemsOfficialDetail view, under the name the screens use. */
  @NonNull
  public final RecyclerView projectList;

  /** The rlSportDescriptionOfficialDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout sportDescriptionView;

  /** The cardStartSport view, under the name the screens use. */
  @NonNull
  public final CardView startButton;

  /** The tvCurDownloadSizeOfficial view, under the name the screens use. */
  @NonNull
  public final TextView startText;

  protected ActivityOfficialCombinationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutOfficialDetail,
      CardView cardStartSport,
      CollapsingToolbarLayout collapsingToolbarLayoutOfficialDetail,
      LottieAnimationView collectionLottieOfficial,
      ImageView ivAppBarBg,
      ImageView ivBackOfficialDetail,
      ImageView ivOrganizationIconOfficialDetail,
      LinearLayout llDescription,
      LinearLayout llItemsTotalOfficialDetail,
      RelativeLayout rlCollectAndStartSportOfficialDetail,
      RelativeLayout rlScoreDescriptionOfficialDetail,
      RelativeLayout rlSportDescriptionOfficialDetail,
      RoundProgress roundProgressOfficial,
      RecyclerView rvItemsOfficialDetail,
      Toolbar toolBarOfficialDetail,
      TextView tvBurnCaloriesOfficialDetail,
      TextView tvCurDownloadSizeOfficial,
      TextView tvEstimatedMinutesOfficialDetail,
      TextView tvOrganizationBriefOfficialDetail,
      TextView tvOrganizationNameOfficialDetail,
      TextView tvProjectCountOfficialDetail,
      TextView tvRiskCheckListOfficial,
      TextView tvSportContentOfficialDetail,
      TextView tvTitleOfficialDetail,
      TextView tvTopTitleOfficialDetail,
      View vReferenceOfficial,
      WSSelector wsSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutOfficialDetail = appBarLayoutOfficialDetail;
    this.cardStartSport = cardStartSport;
    this.collapsingToolbarLayoutOfficialDetail = collapsingToolbarLayoutOfficialDetail;
    this.collectionLottieOfficial = collectionLottieOfficial;
    this.ivAppBarBg = ivAppBarBg;
    this.ivBackOfficialDetail = ivBackOfficialDetail;
    this.ivOrganizationIconOfficialDetail = ivOrganizationIconOfficialDetail;
    this.llDescription = llDescription;
    this.llItemsTotalOfficialDetail = llItemsTotalOfficialDetail;
    this.rlCollectAndStartSportOfficialDetail = rlCollectAndStartSportOfficialDetail;
    this.rlScoreDescriptionOfficialDetail = rlScoreDescriptionOfficialDetail;
    this.rlSportDescriptionOfficialDetail = rlSportDescriptionOfficialDetail;
    this.roundProgressOfficial = roundProgressOfficial;
    this.rvItemsOfficialDetail = rvItemsOfficialDetail;
    this.toolBarOfficialDetail = toolBarOfficialDetail;
    this.tvBurnCaloriesOfficialDetail = tvBurnCaloriesOfficialDetail;
    this.tvCurDownloadSizeOfficial = tvCurDownloadSizeOfficial;
    this.tvEstimatedMinutesOfficialDetail = tvEstimatedMinutesOfficialDetail;
    this.tvOrganizationBriefOfficialDetail = tvOrganizationBriefOfficialDetail;
    this.tvOrganizationNameOfficialDetail = tvOrganizationNameOfficialDetail;
    this.tvProjectCountOfficialDetail = tvProjectCountOfficialDetail;
    this.tvRiskCheckListOfficial = tvRiskCheckListOfficial;
    this.tvSportContentOfficialDetail = tvSportContentOfficialDetail;
    this.tvTitleOfficialDetail = tvTitleOfficialDetail;
    this.tvTopTitleOfficialDetail = tvTopTitleOfficialDetail;
    this.vReferenceOfficial = vReferenceOfficial;
    this.wsSelector = wsSelector;
    this.agreementText = tvRiskCheckListOfficial;
    this.appBarLayout = appBarLayoutOfficialDetail;
    this.backButton = ivBackOfficialDetail;
    this.backgroundImage = ivAppBarBg;
    this.briefText = tvOrganizationBriefOfficialDetail;
    this.caloriesText = tvBurnCaloriesOfficialDetail;
    this.collapsedTitle = tvTopTitleOfficialDetail;
    this.collectAnimation = collectionLottieOfficial;
    this.descriptionView = rlScoreDescriptionOfficialDetail;
    this.downloadProgress = roundProgressOfficial;
    this.expandedTitle = tvTitleOfficialDetail;
    this.itemCountText = tvProjectCountOfficialDetail;
    this.minutesText = tvEstimatedMinutesOfficialDetail;
    this.organizationIcon = ivOrganizationIconOfficialDetail;
    this.organizationText = tvOrganizationNameOfficialDetail;
    this.projectList = rvItemsOfficialDetail;
    this.sportDescriptionView = rlSportDescriptionOfficialDetail;
    this.startButton = cardStartSport;
    this.startText = tvCurDownloadSizeOfficial;
  }

  @NonNull
  public static ActivityOfficialCombinationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityOfficialCombinationDetailBinding>inflateInternal(inflater, com.welraria.comb.R.layout.activity_official_combination_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfficialCombinationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOfficialCombinationDetailBinding>inflateInternal(inflater, com.welraria.comb.R.layout.activity_official_combination_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOfficialCombinationDetailBinding bind(@NonNull View view) {
    return (ActivityOfficialCombinationDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.comb.R.layout.activity_official_combination_detail);
  }
}
