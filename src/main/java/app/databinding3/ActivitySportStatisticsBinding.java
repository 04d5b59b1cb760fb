/*
 * Holds typed references to the forty-two views of the activity_sport_statistics layout that
 * callers work with: containers, three RecyclerViews, two TabLayouts and many TextViews for axis
 * labels, units, headers and totals. The static inflate and bind methods create a binding for a
 * new or an existing tree. ActivitySportStatisticsBinding2 in this package fills every field
 * through the protected constructor from the views it maps by id. The fields are final, so each
 * points at the same view for the binding's whole lifetime.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the activity_sport_statistics layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivitySportStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final View ivBack;

  @NonNull
  public final View layoutAxis;

  @NonNull
  public final View layoutCalorieLegend;

  @NonNull
  public final View layoutChartBottom;

  @NonNull
  public final View layoutChartHeader;

  @NonNull
  public final View layoutChartLegend;

  @NonNull
  public final View layoutChartTitle;

  /**
   * layoutEmpty, layoutExerciseStarEmpty and layoutStrongestSingleEmpty are views distinct from
   * the content containers beside them. Nothing in this class changes visibility, so callers
   * decide which of each pair is shown.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final View layoutExerciseStar;

  @NonNull
  public final View layoutExerciseStarEmpty;

  @NonNull
  public final View layoutPractice;

  @NonNull
  public final View layoutStrongestSingle;

  @NonNull
  public final View layoutStrongestSingleEmpty;

  @NonNull
  public final View layoutTimeLegend;

  @NonNull
  public final View layoutTotal;

  /**
   * The three RecyclerViews are typed as RecyclerView so callers can attach adapters and layout
   * managers without a cast; the binding sets neither.
   */
  @NonNull
  public final RecyclerView rvHistogram;

  @NonNull
  public final RecyclerView rvPractice;

  @NonNull
  public final RecyclerView rvStrongestSingle;

  /**
   * The two TabLayouts are separate widgets, and nothing in this class links their selections.
   */
  @NonNull
  public final TabLayout tabStatisticsType;

  @NonNull
  public final TabLayout tabTimeUnit;

  /**
   * The calorie axis labels are numbered 0 to 4, and the time axis labels below use the same
   * numbering. That gives five labels per axis, with the same order in the fields and in the
   * constructor.
   */
  @NonNull
  public final TextView tvCalorieAxis0;

  @NonNull
  public final TextView tvCalorieAxis1;

  @NonNull
  public final TextView tvCalorieAxis2;

  @NonNull
  public final TextView tvCalorieAxis3;

  @NonNull
  public final TextView tvCalorieAxis4;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvExerciseStarDate;

  @NonNull
  public final TextView tvExerciseStarLevel;

  @NonNull
  public final TextView tvExerciseStarScore;

  @NonNull
  public final TextView tvExerciseStarTitle;

  @NonNull
  public final TextView tvHeaderDateRange;

  @NonNull
  public final TextView tvHeaderDateTime;

  /**
   * Typed as plain View despite its tv prefix, so setting text on it needs a cast to TextView.
   */
  @NonNull
  public final View tvSportRecords;

  @NonNull
  public final TextView tvTimeAxis0;

  @NonNull
  public final TextView tvTimeAxis1;

  @NonNull
  public final TextView tvTimeAxis2;

  @NonNull
  public final TextView tvTimeAxis3;

  @NonNull
  public final TextView tvTimeAxis4;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvTotalCalorie;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Takes the 42 views after the three base arguments, in field order. A subclass supplies them by
   * position, so adding a field means updating the parameter list, the assignments and every
   * caller in the same order.
   */
  protected ActivitySportStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack,
      View layoutAxis,
      View layoutCalorieLegend,
      View layoutChartBottom,
      View layoutChartHeader,
      View layoutChartLegend,
      View layoutChartTitle,
      View layoutEmpty,
      View layoutExerciseStar,
      View layoutExerciseStarEmpty,
      View layoutPractice,
      View layoutStrongestSingle,
      View layoutStrongestSingleEmpty,
      View layoutTimeLegend,
      View layoutTotal,
      RecyclerView rvHistogram,
      RecyclerView rvPractice,
      RecyclerView rvStrongestSingle,
      TabLayout tabStatisticsType,
      TabLayout tabTimeUnit,
      TextView tvCalorieAxis0,
      TextView tvCalorieAxis1,
      TextView tvCalorieAxis2,
      TextView tvCalorieAxis3,
      TextView tvCalorieAxis4,
      TextView tvCalorieUnit,
      TextView tvExerciseStarDate,
      TextView tvExerciseStarLevel,
      TextView tvExerciseStarScore,
      TextView tvExerciseStarTitle,
      TextView tvHeaderDateRange,
      TextView tvHeaderDateTime,
      View tvSportRecords,
      TextView tvTimeAxis0,
      TextView tvTimeAxis1,
      TextView tvTimeAxis2,
      TextView tvTimeAxis3,
      TextView tvTimeAxis4,
      TextView tvTimeUnit,
      TextView tvTotalCalorie,
      TextView tvTotalDays,
      TextView tvTotalTime) {
    // The base constructor runs first and sizes its observer array from _localFieldCount;
    // ActivitySportStatisticsBinding2 passes 0. The assignments below store each argument without
    // a check, so a null argument leaves its field null despite @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutAxis = layoutAxis;
    this.layoutCalorieLegend = layoutCalorieLegend;
    this.layoutChartBottom = layoutChartBottom;
    this.layoutChartHeader = layoutChartHeader;
    this.layoutChartLegend = layoutChartLegend;
    this.layoutChartTitle = layoutChartTitle;
    this.layoutEmpty = layoutEmpty;
    this.layoutExerciseStar = layoutExerciseStar;
    this.layoutExerciseStarEmpty = layoutExerciseStarEmpty;
    this.layoutPractice = layoutPractice;
    this.layoutStrongestSingle = layoutStrongestSingle;
    this.layoutStrongestSingleEmpty = layoutStrongestSingleEmpty;
    this.layoutTimeLegend = layoutTimeLegend;
    this.layoutTotal = layoutTotal;
    this.rvHistogram = rvHistogram;
    this.rvPractice = rvPractice;
    this.rvStrongestSingle = rvStrongestSingle;
    this.tabStatisticsType = tabStatisticsType;
    this.tabTimeUnit = tabTimeUnit;
    this.tvCalorieAxis0 = tvCalorieAxis0;
    this.tvCalorieAxis1 = tvCalorieAxis1;
    this.tvCalorieAxis2 = tvCalorieAxis2;
    this.tvCalorieAxis3 = tvCalorieAxis3;
    this.tvCalorieAxis4 = tvCalorieAxis4;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvExerciseStarDate = tvExerciseStarDate;
    this.tvExerciseStarLevel = tvExerciseStarLevel;
    this.tvExerciseStarScore = tvExerciseStarScore;
    this.tvExerciseStarTitle = tvExerciseStarTitle;
    this.tvHeaderDateRange = tvHeaderDateRange;
    this.tvHeaderDateTime = tvHeaderDateTime;
    this.tvSportRecords = tvSportRecords;
    this.tvTimeAxis0 = tvTimeAxis0;
    this.tvTimeAxis1 = tvTimeAxis1;
    this.tvTimeAxis2 = tvTimeAxis2;
    this.tvTimeAxis3 = tvTimeAxis3;
    this.tvTimeAxis4 = tvTimeAxis4;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTotalCalorie = tvTotalCalorie;
    this.tvTotalDays = tvTotalDays;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * root and attachToRoot follow LayoutInflater: when attachToRoot is true the tree is added to
   * root; when it is false, root only supplies layout parameters. The default data binding
   * component is used.
   */
  @NonNull
  public static ActivitySportStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySportStatisticsBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_sport_statistics, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so layout parameters declared on the layout's root element are not applied
   * to the inflated root.
   */
  @NonNull
  public static ActivitySportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySportStatisticsBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_sport_statistics, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an activity_sport_statistics tree; the binding returned
   * for it is cast to this type.
   */
  public static ActivitySportStatisticsBinding bind(@NonNull View view) {
    return (ActivitySportStatisticsBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_sport_statistics);
  }
}
