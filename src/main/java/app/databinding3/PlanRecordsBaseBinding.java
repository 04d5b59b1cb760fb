/*
 * Exposes the views of the activity_time_list layout as final fields: twenty-one primary fields,
 * one per view argument of the constructor, plus seven alias fields that point at some of the same
 * objects. The protected constructor fills both sets. The static inflate overloads inflate the
 * layout and return its binding, while bind builds one over a root view inflated elsewhere. An
 * alias and its primary refer to one object, so a change made through either name, such as hiding
 * appBar, shows through the other.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of the activity_time_list layout; PlanRecordsBinding maps them from the inflated root.
 */
public abstract class PlanRecordsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutPlanRecords;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayoutPlanRecords;

  @NonNull
  public final ImageView ivBackTimeList;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlMyself;

  @NonNull
  public final RecyclerView rvTimeList;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGap;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvIsBottom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTableHeadGender;

  @NonNull
  public final TextView tvTableHeadName;

  @NonNull
  public final TextView tvTableHeadRank;

  @NonNull
  public final TextView tvTopTitleTimeList;

  /** The appBarLayoutPlanRecords view, under the name the screens use. */
  @NonNull
  public final AppBarLayout appBar;

  /** The tvTopTitleTimeList view, under the name the screens use. */
  @NonNull
  public final TextView collapsedTitle;

  /** The ivBg view, under the name the screens use. */
  @NonNull
  public final ImageView expandedHeader;

  /** The ivBackTimeList view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The ivMedal view, under the name the screens use. */
  @NonNull
  public final ImageView ivRankMedal;

  /** The tvGap view, under the name the screens use. */
  @NonNull
  public final TextView tvDurationGap;

  /** The tvNumber view, under the name the screens use. */
  @NonNull
  public final TextView tvRank;

  /**
   * Arguments are matched by position only, and many share a type, so swapping two of them
   * compiles but binds the wrong view to a name. For example, trading tvGap and tvNumber would
   * make tvDurationGap show the rank text view.
   */
  protected PlanRecordsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutPlanRecords,
      CollapsingToolbarLayout collapsingToolbarLayoutPlanRecords,
      ImageView ivBackTimeList,
      ImageView ivBg,
      ImageView ivGender,
      ImageView ivHelp,
      ImageView ivMedal,
      ImageView ivTitleBg,
      RelativeLayout rootLayout,
      RelativeLayout rlMyself,
      RecyclerView rvTimeList,
      TextView tvDuration,
      TextView tvGap,
      TextView tvHelp,
      TextView tvIsBottom,
      TextView tvName,
      TextView tvNumber,
      TextView tvTableHeadGender,
      TextView tvTableHeadName,
      TextView tvTableHeadRank,
      TextView tvTopTitleTimeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutPlanRecords = appBarLayoutPlanRecords;
    this.collapsingToolbarLayoutPlanRecords = collapsingToolbarLayoutPlanRecords;
    this.ivBackTimeList = ivBackTimeList;
    this.ivBg = ivBg;
    this.ivGender = ivGender;
    this.ivHelp = ivHelp;
    this.ivMedal = ivMedal;
    this.ivTitleBg = ivTitleBg;
    this.rootLayout = rootLayout;
    this.rlMyself = rlMyself;
    this.rvTimeList = rvTimeList;
    this.tvDuration = tvDuration;
    this.tvGap = tvGap;
    this.tvHelp = tvHelp;
    this.tvIsBottom = tvIsBottom;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTableHeadGender = tvTableHeadGender;
    this.tvTableHeadName = tvTableHeadName;
    this.tvTableHeadRank = tvTableHeadRank;
    this.tvTopTitleTimeList = tvTopTitleTimeList;
    // Each alias takes the same argument as its primary, so appBar == appBarLayoutPlanRecords
    // holds. Renaming or reordering a constructor argument means updating both assignments, or the
    // alias and its primary drift apart.
    this.appBar = appBarLayoutPlanRecords;
    this.collapsedTitle = tvTopTitleTimeList;
    this.expandedHeader = ivBg;
    this.ivBack = ivBackTimeList;
    this.ivRankMedal = ivMedal;
    this.tvDurationGap = tvGap;
    this.tvRank = tvNumber;
  }

  @NonNull
  public static PlanRecordsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true; in that case the inflated view
    // is also added to root, and the returned binding still refers to the inflated layout's views.
    return ViewDataBinding.<PlanRecordsBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_time_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanRecordsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above with a null parent and no attaching, so root-level layout_*
    // attributes of the layout are not applied.
    return ViewDataBinding.<PlanRecordsBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_time_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PlanRecordsBaseBinding bind(@NonNull View view) {
    // Creates no views. It builds the binding over the hierarchy under view, which must be the
    // root of an activity_time_list inflation.
    return (PlanRecordsBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_time_list);
  }
}
