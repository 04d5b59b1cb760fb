package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_plan_records layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class PlanRecordsBinding extends TaskHomeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.task.R.id.app_bar_layout, 1);
    sViewsWithIds.put(com.welraria.task.R.id.card_view, 2);
    sViewsWithIds.put(com.welraria.task.R.id.collapsing_toolbar, 3);
    sViewsWithIds.put(com.welraria.task.R.id.top_image, 4);
    sViewsWithIds.put(com.welraria.task.R.id.middle_image, 5);
    sViewsWithIds.put(com.welraria.task.R.id.bottom_image, 6);
    sViewsWithIds.put(com.welraria.task.R.id.header_layout, 7);
    sViewsWithIds.put(com.welraria.task.R.id.footer_layout, 8);
    sViewsWithIds.put(com.welraria.task.R.id.list_view, 9);
    sViewsWithIds.put(com.welraria.task.R.id.progress_view, 10);
    sViewsWithIds.put(com.welraria.task.R.id.tab_layout, 11);
    sViewsWithIds.put(com.welraria.task.R.id.title_text, 12);
    sViewsWithIds.put(com.welraria.task.R.id.subtitle_text, 13);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public PlanRecordsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public PlanRecordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.welraria.ui.custome.LinearGradientRoundProgress) bindings[10]
        , (com.google.android.material.tabs.TabLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]);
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
