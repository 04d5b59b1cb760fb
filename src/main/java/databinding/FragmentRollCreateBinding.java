package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_roll_create layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class FragmentRollCreateBinding extends RollRequireBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.auth.R.id.btn_back, 1);
    sViewsWithIds.put(com.welraria.auth.R.id.btn_confirm, 2);
    sViewsWithIds.put(com.welraria.auth.R.id.btn_visitor, 3);
    sViewsWithIds.put(com.welraria.auth.R.id.et_id_card, 4);
    sViewsWithIds.put(com.welraria.auth.R.id.et_name, 5);
    sViewsWithIds.put(com.welraria.auth.R.id.layout_sign_up, 6);
    sViewsWithIds.put(com.welraria.auth.R.id.line_id_card, 7);
    sViewsWithIds.put(com.welraria.auth.R.id.line_name, 8);
    sViewsWithIds.put(com.welraria.auth.R.id.tv_sign_up, 9);
    sViewsWithIds.put(com.welraria.auth.R.id.tv_sub_title, 10);
    sViewsWithIds.put(com.welraria.auth.R.id.tv_title, 11);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public FragmentRollCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public FragmentRollCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]);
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
