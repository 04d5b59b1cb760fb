/*
 * Holds the views of the self-selected detail screen as public final fields so that screen code
 * can use them without any findViewById lookups. The constructor takes one argument per view and
 * stores it. It then stores twelve of those views a second time under shorter alias fields, so
 * each alias and its long-named field point to the same view object. The static inflate and bind
 * methods both go through ViewDataBinding with the default binding component and the
 * activity_self_selected_detail layout. Each one returns whatever concrete binding the
 * data-binding mapper builds for that layout, typed as this base class.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.welraria.train.view.WSSelector;
import com.welraria.ui.custome.RoundProgress;

/**
 * Views of the activity_self_selected_detail layout; SelfSelectedDetailBinding maps them from the inflated root.
 */
public abstract class SelfSelectedDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardStartSport;

  @NonNull
  public final LottieAnimationView collectionLottieSelfSelected;

  @NonNull
  public final ImageView ivBackSelfSelectedDetail;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llItemsTotalSelfSelectedDetail;

  @NonNull
  public final NestedScrollView nestScrollProjectsSelfSelectedDetail;

  @NonNull
  public final RelativeLayout rlCollectAndStartSportSelfSelectedDetail;

  @NonNull
  public final RelativeLayout rlScoreDescriptionSelfSelectedDetail;

  @NonNull
  public final RelativeLayout rlSportDescriptionSelfSelectedDetail;

  @NonNull
  public final RelativeLayout rlTitleSelfSelectedDetail;

  @NonNull
  public final RoundProgress roundProgressSelfSelected;

  @NonNull
  public final RecyclerView rvProjectListSelfSelectedDetail;

  @NonNull
  public final TextView tvBurnCaloriesSelfSelectedDetail;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCurDownloadSizeSelfSelected;

  @NonNull
  public final TextView tvEstimatedMinutesSelfSelectedDetail;

  @NonNull
  public final TextView tvProjectCountSelfSelectedDetail;

  @NonNull
  public final TextView tvRiskCheckListSelfSelected;

  @NonNull
  public final TextView tvSportContentSelfSelectedDetail;

  /**
   * This one is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vReferenceSelfSelected;

  /**
   * The same object is also exposed as switchWsProjects.
   */
  @NonNull
  public final WSSelector wsSelector;

  /** The rlScoreDescriptionSelfSelectedDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout btnDescription;

  /** The rlSportDescriptionSelfSelectedDetail view, under the name the screens use. */
  @NonNull
  public final RelativeLayout btnSportDescription;

  /** The cardStartSport view, under the name the screens use. */
  @NonNull
  public final CardView btnStartSport;

  /** The ivBackSelfSelectedDetail view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The collectionLottieSelfSelected view, under the name the screens use. */
  @NonNull
  public final LottieAnimationView lottieCollect;

  /** The roundProgressSelfSelected view, under the name the screens use. */
  @NonNull
  public final RoundProgress progressDownload;

  /** The rvProjectListSelfSelectedDetail view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvProjects;

  /** The wsSelector view, under the name the screens use. */
  @NonNull
  public final WSSelector switchWsProjects;

  /** The tvProjectCountSelfSelectedDetail view, under the name the screens use. */
  @NonNull
  public final TextView tvCount;

  /** The tvRiskCheckListSelfSelected view, under the name the screens use. */
  @NonNull
  public final TextView tvReadAgreement;

  /** The tvCurDownloadSizeSelfSelected view, under the name the screens use. */
  @NonNull
  public final TextView tvStartSport;

  /** The tvEstimatedMinutesSelfSelectedDetail view, under the name the screens use. */
  @NonNull
  public final TextView tvTime;

  /**
   * Arguments arrive in the order the subclass passes them from its mapped bindings array, and
   * each one goes into the field with the same name. Swapping two arguments of the same type would
   * still compile but would bind the wrong view.
   */
  protected SelfSelectedDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardStartSport,
      LottieAnimationView collectionLottieSelfSelected,
      ImageView ivBackSelfSelectedDetail,
      LinearLayout llDescription,
      LinearLayout llItemsTotalSelfSelectedDetail,
      NestedScrollView nestScrollProjectsSelfSelectedDetail,
      RelativeLayout rlCollectAndStartSportSelfSelectedDetail,
      RelativeLayout rlScoreDescriptionSelfSelectedDetail,
      RelativeLayout rlSportDescriptionSelfSelectedDetail,
      RelativeLayout rlTitleSelfSelectedDetail,
      RoundProgress roundProgressSelfSelected,
      RecyclerView rvProjectListSelfSelectedDetail,
      TextView tvBurnCaloriesSelfSelectedDetail,
      TextView tvCalories,
      TextView tvCurDownloadSizeSelfSelected,
      TextView tvEstimatedMinutesSelfSelectedDetail,
      TextView tvProjectCountSelfSelectedDetail,
      TextView tvRiskCheckListSelfSelected,
      TextView tvSportContentSelfSelectedDetail,
      View vReferenceSelfSelected,
      WSSelector wsSelector) {
    // The superclass keeps the component and the root, and uses the local field count to size its
    // tracking of observed fields. This call must come first because Java requires it before any
    // field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardStartSport = cardStartSport;
    this.collectionLottieSelfSelected = collectionLottieSelfSelected;
    this.ivBackSelfSelectedDetail = ivBackSelfSelectedDetail;
    this.llDescription = llDescription;
    this.llItemsTotalSelfSelectedDetail = llItemsTotalSelfSelectedDetail;
    this.nestScrollProjectsSelfSelectedDetail = nestScrollProjectsSelfSelectedDetail;
    this.rlCollectAndStartSportSelfSelectedDetail = rlCollectAndStartSportSelfSelectedDetail;
    this.rlScoreDescriptionSelfSelectedDetail = rlScoreDescriptionSelfSelectedDetail;
    this.rlSportDescriptionSelfSelectedDetail = rlSportDescriptionSelfSelectedDetail;
    this.rlTitleSelfSelectedDetail = rlTitleSelfSelectedDetail;
    this.roundProgressSelfSelected = roundProgressSelfSelected;
    this.rvProjectListSelfSelectedDetail = rvProjectListSelfSelectedDetail;
    this.tvBurnCaloriesSelfSelectedDetail = tvBurnCaloriesSelfSelectedDetail;
    this.tvCalories = tvCalories;
    this.tvCurDownloadSizeSelfSelected = tvCurDownloadSizeSelfSelected;
    this.tvEstimatedMinutesSelfSelectedDetail = tvEstimatedMinutesSelfSelectedDetail;
    this.tvProjectCountSelfSelectedDetail = tvProjectCountSelfSelectedDetail;
    this.tvRiskCheckListSelfSelected = tvRiskCheckListSelfSelected;
    this.tvSportContentSelfSelectedDetail = tvSportContentSelfSelectedDetail;
    this.vReferenceSelfSelected = vReferenceSelfSelected;
    this.wsSelector = wsSelector;
    // The aliases reuse the constructor parameters rather than looking views up again, so an alias
    // and its long-named field can never refer to different views.
    this.btnDescription = rlScoreDescriptionSelfSelectedDetail;
    this.btnSportDescription = rlSportDescriptionSelfSelectedDetail;
    this.btnStartSport = cardStartSport;
    this.ivBack = ivBackSelfSelectedDetail;
    this.lottieCollect = collectionLottieSelfSelected;
    this.progressDownload = roundProgressSelfSelected;
    this.rvProjects = rvProjectListSelfSelectedDetail;
    this.switchWsProjects = wsSelector;
    this.tvCount = tvProjectCountSelfSelectedDetail;
    this.tvReadAgreement = tvRiskCheckListSelfSelected;
    // tvStartSport is the download-size TextView, so any text set through either name appears in
    // that single view.
    this.tvStartSport = tvCurDownloadSizeSelfSelected;
    this.tvTime = tvEstimatedMinutesSelfSelectedDetail;
  }

  /**
   * Inflates the layout through data binding and returns its binding. When attachToRoot is true,
   * the inflated tree is added to root; root may be null.
   */
  @NonNull
  public static SelfSelectedDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent at the moment of the call, so
    // any component set later does not affect bindings that were already created.
    return ViewDataBinding.<SelfSelectedDetailBaseBinding>inflateInternal(inflater, com.welraria.train.R.layout.activity_self_selected_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the root element's layout_ attributes are not
   * resolved against any parent.
   */
  @NonNull
  public static SelfSelectedDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same path as the three-argument form, with root null and attachToRoot false.
    return ViewDataBinding.<SelfSelectedDetailBaseBinding>inflateInternal(inflater, com.welraria.train.R.layout.activity_self_selected_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree that has already been inflated. The view must be the root of an
   * activity_self_selected_detail layout created through data binding, and the result is cast to
   * this base type.
   */
  public static SelfSelectedDetailBaseBinding bind(@NonNull View view) {
    return (SelfSelectedDetailBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.train.R.layout.activity_self_selected_detail);
  }
}
