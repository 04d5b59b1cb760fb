/*
 * Holds typed references to the views of the task detail layout and offers three ways to get a
 * binding: inflate a new layout with a parent, inflate one without a parent, or bind a view that
 * is already inflated. The protected constructor only stores the views it is handed. A subclass
 * such as PlanDetailTipBinding looks them up by id and passes them in slot order, so the parameter
 * order here must match the casts there. Every reference is final, so a binding keeps the views it
 * was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.welraria.task.view.PlanBottomDetailView;
import com.welraria.train.view.WSSelector;
import com.welraria.ui.custome.RoundProgress;

/**
 * Views of the activity_task_detail layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class PlanDetailTipBaseBinding extends ViewDataBinding {
  /**
   * Holds the view the subclass takes from the _plan_detail_tip_base_binding id, which sits in
   * slot 1.
   */
  @NonNull
  public final View PlanDetailTipBaseBinding;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View btnDescription;

  @NonNull
  public final View btnRecord;

  @NonNull
  public final View btnSportDescription;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTaskImage;

  @NonNull
  public final View layoutClockIn;

  @NonNull
  public final View layoutFinished;

  @NonNull
  public final View layoutHasPlan;

  @NonNull
  public final View layoutRestDay;

  @NonNull
  public final View layoutTaskFooter;

  @NonNull
  public final View layoutTaskTip;

  /**
   * Typed as RoundProgress, so the view in this slot must be that class, or the subclass cast
   * fails while the binding is built.
   */
  @NonNull
  public final RoundProgress progressTask;

  @NonNull
  public final PlanBottomDetailView startLayout;

  @NonNull
  public final View tvCollapsedTitle;

  @NonNull
  public final TextView tvCompleteCount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final WSSelector wsSwitch;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected PlanDetailTipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View PlanDetailTipBaseBinding,
      AppBarLayout appBar,
      View btnDescription,
      View btnRecord,
      View btnSportDescription,
      ImageView ivBack,
      ImageView ivTaskImage,
      View layoutClockIn,
      View layoutFinished,
      View layoutHasPlan,
      View layoutRestDay,
      View layoutTaskFooter,
      View layoutTaskTip,
      RoundProgress progressTask,
      PlanBottomDetailView startLayout,
      View tvCollapsedTitle,
      TextView tvCompleteCount,
      TextView tvSubTitle,
      WSSelector wsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PlanDetailTipBaseBinding = PlanDetailTipBaseBinding;
    this.appBar = appBar;
    this.btnDescription = btnDescription;
    this.btnRecord = btnRecord;
    this.btnSportDescription = btnSportDescription;
    this.ivBack = ivBack;
    this.ivTaskImage = ivTaskImage;
    this.layoutClockIn = layoutClockIn;
    this.layoutFinished = layoutFinished;
    this.layoutHasPlan = layoutHasPlan;
    this.layoutRestDay = layoutRestDay;
    this.layoutTaskFooter = layoutTaskFooter;
    this.layoutTaskTip = layoutTaskTip;
    this.progressTask = progressTask;
    this.startLayout = startLayout;
    this.tvCollapsedTitle = tvCollapsedTitle;
    this.tvCompleteCount = tvCompleteCount;
    this.tvSubTitle = tvSubTitle;
    this.wsSwitch = wsSwitch;
  }

  @NonNull
  public static PlanDetailTipBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_task_detail against root. With attachToRoot false, the new view takes
    // layout params from root but is not added to it.
    return ViewDataBinding.<PlanDetailTipBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_task_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanDetailTipBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return ViewDataBinding.<PlanDetailTipBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_task_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PlanDetailTipBaseBinding bind(@NonNull View view) {
    // Builds a binding over an existing view from this layout. The cast is needed because the
    // library call returns the general ViewDataBinding type.
    return (PlanDetailTipBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.task.R.layout.activity_task_detail);
  }
}
