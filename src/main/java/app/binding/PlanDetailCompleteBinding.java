package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_special_train_detail layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class PlanDetailCompleteBinding extends PlanDetailCompleteBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.task.R.id._plan_detail_complete_base_binding, 1);
    sViewsWithIds.put(com.welraria.task.R.id.app_bar_layout, 2);
    sViewsWithIds.put(com.welraria.task.R.id.btn_record_detail, 3);
    sViewsWithIds.put(com.welraria.task.R.id.btn_start_sport, 4);
    sViewsWithIds.put(com.welraria.task.R.id.download_progress, 5);
    sViewsWithIds.put(com.welraria.task.R.id.iv_back, 6);
    sViewsWithIds.put(com.welraria.task.R.id.iv_calendar, 7);
    sViewsWithIds.put(com.welraria.task.R.id.iv_rank, 8);
    sViewsWithIds.put(com.welraria.task.R.id.layout_description, 9);
    sViewsWithIds.put(com.welraria.task.R.id.layout_empty, 10);
    sViewsWithIds.put(com.welraria.task.R.id.layout_finish_card, 11);
    sViewsWithIds.put(com.welraria.task.R.id.layout_finished, 12);
    sViewsWithIds.put(com.welraria.task.R.id.layout_sport_description, 13);
    sViewsWithIds.put(com.welraria.task.R.id.layout_start_sport, 14);
    sViewsWithIds.put(com.welraria.task.R.id.rv_projects, 15);
    sViewsWithIds.put(com.welraria.task.R.id.tv_empty, 16);
    sViewsWithIds.put(com.welraria.task.R.id.tv_rank, 17);
    sViewsWithIds.put(com.welraria.task.R.id.tv_risk_check, 18);
    sViewsWithIds.put(com.welraria.task.R.id.tv_score, 19);
    sViewsWithIds.put(com.welraria.task.R.id.tv_start_sport, 20);
    sViewsWithIds.put(com.welraria.task.R.id.tv_toolbar_title, 21);
    sViewsWithIds.put(com.welraria.task.R.id.ws_project_switch, 22);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public PlanDetailCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public PlanDetailCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (com.welraria.ui.custome.RoundProgress) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (com.welraria.train.view.WSSelector) bindings[22]);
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
