package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import b7.MultipleDialogBinding;

/**
 * Binding of the multiple_dialog_layout layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class MultipleDialogLayoutBinding extends MultipleDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.ui.R.id.divider, 1);
    // Callers put the action label in cancelButtonText and the dismiss label in submitButtonText,
    // and their action in onSubmit; so the tvCancel field is the button that MultipleItemDialog
    // handles as submit, and tvSubmit the one it handles as cancel.
    sViewsWithIds.put(com.welraria.ui.R.id.tv_submit_multiple_dialog, 2);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_content, 3);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_cancel_multiple_dialog, 4);
    sViewsWithIds.put(com.welraria.ui.R.id.tv_title, 5);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public MultipleDialogLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public MultipleDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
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
