/*
 * Declares typed references to the views of the plan detail layout, which pairs a collapsing app
 * bar and a calendar with a scrolling content area, plus one bindable view model field. The single
 * constructor passes the binding component, root view and local field count to ViewDataBinding. It
 * then stores each of its twenty-two view arguments in the matching final field.
 * PlanDetailBindingImpl is the subclass that supplies those views from its mapped binding array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.welraria.task.model.PlanDetailViewModel;
import com.welraria.task.view.PlanBottomDetailView;
import com.welraria.train.view.WSSelector;

public abstract class PlanDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView appBarBackground;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final PlanBottomDetailView bottomDetailView;

  /**
   * Typed as plain View, like the four tip views below, so code that needs a specific layout class
   * has to cast it.
   */
  @NonNull
  public final View recyclerLayout;

  @NonNull
  public final View tipRestView;

  @NonNull
  public final View tipRvView;

  @NonNull
  public final View tipScoreView;

  @NonNull
  public final View tipSkipScoreView;

  @NonNull
  public final RelativeLayout taskLikeLayout;

  @NonNull
  public final RecyclerView resultTaskLikeList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WSSelector wsSelector;

  @NonNull
  public final TextView resultTaskLikeTitle;

  @NonNull
  public final ImageView planButtonIcon;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topTitleText;

  @Bindable
  public PlanDetailViewModel viewModel;

  /**
   * Views reach fields only by argument position, so the caller must pass them in exactly this
   * order; the five View parameters share one type, so swapping two of them would still compile
   * but leave the wrong view in a field.
   */
  public PlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CalendarLayout calendarLayout, CalendarView calendarView,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout contentLayout,
      ImageView appBarBackground, ImageView backIcon, PlanBottomDetailView bottomDetailView,
      View recyclerLayout, View tipRestView, View tipRvView, View tipScoreView,
      View tipSkipScoreView, RelativeLayout taskLikeLayout, RecyclerView resultTaskLikeList,
      NestedScrollView scrollView, WSSelector wsSelector, TextView resultTaskLikeTitle,
      ImageView planButtonIcon, TextView subTitleText, TextView titleText, TextView topTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.appBarBackground = appBarBackground;
    this.backIcon = backIcon;
    this.bottomDetailView = bottomDetailView;
    this.recyclerLayout = recyclerLayout;
    this.tipRestView = tipRestView;
    this.tipRvView = tipRvView;
    this.tipScoreView = tipScoreView;
    this.tipSkipScoreView = tipSkipScoreView;
    this.taskLikeLayout = taskLikeLayout;
    this.resultTaskLikeList = resultTaskLikeList;
    this.scrollView = scrollView;
    this.wsSelector = wsSelector;
    this.resultTaskLikeTitle = resultTaskLikeTitle;
    this.planButtonIcon = planButtonIcon;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.topTitleText = topTitleText;
  }
}
