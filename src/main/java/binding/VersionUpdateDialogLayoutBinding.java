package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.VersionUpdateDialogBinding;

/**
 * Binding of the version_update_dialog_layout layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class VersionUpdateDialogLayoutBinding extends VersionUpdateDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.ui.R.id.button_layout, 1);
    sViewsWithIds.put(com.welraria.ui.R.id.layout_buttons, 2);
    sViewsWithIds.put(com.welraria.ui.R.id.layout_info, 3);
    sViewsWithIds.put(com.welraria.ui.R.id.layout_progress, 4);
    sViewsWithIds.put(com.welraria.ui.R.id.progress_bar, 5);
    sViewsWithIds.put(com.welraria.ui.R.id.progress_layout, 6);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_cancel, 7);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_content, 8);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_description, 9);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_progress, 10);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_title, 11);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_update_start, 12);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_version, 13);
    sViewsWithIds.put(com.welraria.ui.R.id.update_info_layout, 14);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public VersionUpdateDialogLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public VersionUpdateDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]);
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
