/*
 * Holds the twenty views of the activity_league_comb_detail layout as final fields and offers two
 * ways to get an instance: inflating the layout fresh, or binding a view that was already inflated
 * from it. Both inflate overloads and bind go through ViewDataBinding with the default
 * DataBindingComponent. The concrete class created for the layout then maps the views and passes
 * them to the protected constructor in the order of its parameters. Callers keep the returned
 * binding and reach views through its fields instead of looking them up by id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.welraria.train.view.WSSelector;
import com.welraria.ui.custome.RoundProgress;

/**
 * Views of the activity_league_comb_detail layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityLeagueCombDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View descriptionEntry;

  @NonNull
  public final RoundProgress downloadProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOrganizationIcon;

  @NonNull
  public final RecyclerView rvProjects;

  @NonNull
  public final View sportDescriptionEntry;

  @NonNull
  public final View startButton;

  @NonNull
  public final View tipView;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOrganization;

  @NonNull
  public final TextView tvRiskAgreement;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final WSSelector wsProjectsSwitch;

  /**
   * The view parameters must come in exactly this order, because the implementation passes its
   * mapped views by slot position. Swapping two views of the same type would still compile but
   * would point a field at the wrong view.
   */
  protected ActivityLeagueCombDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      View descriptionEntry,
      RoundProgress downloadProgress,
      ImageView ivBack,
      ImageView ivBackground,
      ImageView ivOrganizationIcon,
      RecyclerView rvProjects,
      View sportDescriptionEntry,
      View startButton,
      View tipView,
      TextView tvBrief,
      TextView tvCalorie,
      TextView tvCount,
      TextView tvOrganization,
      TextView tvRiskAgreement,
      TextView tvStart,
      TextView tvTitle,
      TextView tvToolbarTitle,
      TextView tvTotalTime,
      WSSelector wsProjectsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.descriptionEntry = descriptionEntry;
    this.downloadProgress = downloadProgress;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivOrganizationIcon = ivOrganizationIcon;
    this.rvProjects = rvProjects;
    this.sportDescriptionEntry = sportDescriptionEntry;
    this.startButton = startButton;
    this.tipView = tipView;
    this.tvBrief = tvBrief;
    this.tvCalorie = tvCalorie;
    this.tvCount = tvCount;
    this.tvOrganization = tvOrganization;
    this.tvRiskAgreement = tvRiskAgreement;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTotalTime = tvTotalTime;
    this.wsProjectsSwitch = wsProjectsSwitch;
  }

  /**
   * The root supplies the layout parameters for the layout's top view, and with attachToRoot true
   * the inflated tree is also added to it.
   */
  @NonNull
  public static ActivityLeagueCombDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLeagueCombDetailBinding>inflateInternal(inflater, com.welraria.league.R.layout.activity_league_comb_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLeagueCombDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and attachToRoot false, so the caller adds getRoot() to a view
    // tree itself.
    return ViewDataBinding.<ActivityLeagueCombDetailBinding>inflateInternal(inflater, com.welraria.league.R.layout.activity_league_comb_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from activity_league_comb_detail, since the result is cast to
   * this binding type.
   */
  public static ActivityLeagueCombDetailBinding bind(@NonNull View view) {
    return (ActivityLeagueCombDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.league.R.layout.activity_league_comb_detail);
  }
}
