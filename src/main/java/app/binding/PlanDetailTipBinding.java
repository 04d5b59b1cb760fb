package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_task_detail layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class PlanDetailTipBinding extends PlanDetailTipBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.task.R.id._plan_detail_tip_base_binding, 1);
    sViewsWithIds.put(com.welraria.task.R.id.app_bar, 2);
    sViewsWithIds.put(com.welraria.task.R.id.btn_description, 3);
    sViewsWithIds.put(com.welraria.task.R.id.btn_record, 4);
    sViewsWithIds.put(com.welraria.task.R.id.btn_sport_description, 5);
    sViewsWithIds.put(com.welraria.task.R.id.iv_back, 6);
    sViewsWithIds.put(com.welraria.task.R.id.iv_task_image, 7);
    sViewsWithIds.put(com.welraria.task.R.id.layout_clock_in, 8);
    sViewsWithIds.put(com.welraria.task.R.id.layout_finished, 9);
    sViewsWithIds.put(com.welraria.task.R.id.layout_has_plan, 10);
    sViewsWithIds.put(com.welraria.task.R.id.layout_rest_day, 11);
    sViewsWithIds.put(com.welraria.task.R.id.layout_task_footer, 12);
    sViewsWithIds.put(com.welraria.task.R.id.layout_task_tip, 13);
    sViewsWithIds.put(com.welraria.task.R.id.progress_task, 14);
    sViewsWithIds.put(com.welraria.task.R.id.start_layout, 15);
    sViewsWithIds.put(com.welraria.task.R.id.tv_collapsed_title, 16);
    sViewsWithIds.put(com.welraria.task.R.id.tv_complete_count, 17);
    sViewsWithIds.put(com.welraria.task.R.id.tv_sub_title, 18);
    sViewsWithIds.put(com.welraria.task.R.id.ws_switch, 19);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public PlanDetailTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public PlanDetailTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (com.welraria.ui.custome.RoundProgress) bindings[14]
        , (com.welraria.task.view.PlanBottomDetailView) bindings[15]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (com.welraria.train.view.WSSelector) bindings[19]);
    // The layout tag is only needed while mapping, so it is cleared before the binding tags the
    // root with itself.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No layout variables: every id is reported as accepted and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Nothing is bound; this only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
