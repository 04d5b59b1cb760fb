package rope.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.RopeBinding;

/**
 * Binding of the fragment_rope layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class RopeMainBinding extends RopeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.rope.R.id.calorie_text, 1);
    sViewsWithIds.put(com.welraria.rope.R.id.connect_status_icon, 2);
    sViewsWithIds.put(com.welraria.rope.R.id.connect_status_text, 3);
    sViewsWithIds.put(com.welraria.rope.R.id.count_text, 4);
    sViewsWithIds.put(com.welraria.rope.R.id.devices_entry, 5);
    sViewsWithIds.put(com.welraria.rope.R.id.duration_text, 6);
    sViewsWithIds.put(com.welraria.rope.R.id.finished_icon, 7);
    sViewsWithIds.put(com.welraria.rope.R.id.frequency_text, 8);
    sViewsWithIds.put(com.welraria.rope.R.id.manual_upload_button, 9);
    sViewsWithIds.put(com.welraria.rope.R.id.refresh_layout, 10);
    sViewsWithIds.put(com.welraria.rope.R.id.sport_first_entry, 11);
    sViewsWithIds.put(com.welraria.rope.R.id.sport_second_entry, 12);
    sViewsWithIds.put(com.welraria.rope.R.id.sport_third_entry, 13);
    sViewsWithIds.put(com.welraria.rope.R.id.sync_button, 14);
    sViewsWithIds.put(com.welraria.rope.R.id.sync_count_text, 15);
    sViewsWithIds.put(com.welraria.rope.R.id.task_layout, 16);
    sViewsWithIds.put(com.welraria.rope.R.id.task_progress, 17);
    sViewsWithIds.put(com.welraria.rope.R.id.task_progress_text, 18);
    sViewsWithIds.put(com.welraria.rope.R.id.task_unit_text, 19);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public RopeMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public RopeMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[16]
        , (com.welraria.ui.custome.LinearGradientRoundProgress) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]);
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
