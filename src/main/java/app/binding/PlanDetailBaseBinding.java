package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welraria.task.view.PlanBottomDetailView;
import com.welraria.train.view.WSSelector;

/**
 * Views of the activity_task_unfinished_detail layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class PlanDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final View PlanDetailBaseBinding;

  @NonNull
  public final View backButton;

  @NonNull
  public final PlanBottomDetailView bottomDetailView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final WSSelector selectWs;

  protected PlanDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View PlanDetailBaseBinding,
      View backButton,
      PlanBottomDetailView bottomDetailView,
      View firstView,
      View secondView,
      WSSelector selectWs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PlanDetailBaseBinding = PlanDetailBaseBinding;
    this.backButton = backButton;
    this.bottomDetailView = bottomDetailView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.selectWs = selectWs;
  }

  @NonNull
  public static PlanDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PlanDetailBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_task_unfinished_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PlanDetailBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_task_unfinished_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PlanDetailBaseBinding bind(@NonNull View view) {
    return (PlanDetailBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.task.R.layout.activity_task_unfinished_detail);
  }
}
