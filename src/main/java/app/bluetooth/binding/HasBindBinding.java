/*
 * Holds the views of a screen with a title bar, a filter label and a bound-device list. Each view
 * is looked up once from the inflated root and passed to ViewBindingBase. No variables are bound.
 * A dirty-flag field only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.bluetooth.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.bluetooth.R;

public class HasBindBinding extends ViewBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout, so
   * six ids plus the root give the size 7 passed to mapBindings.
   */
  @Nullable
  public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
  static {
    VIEW_IDS.put(R.id.rl_title, 1);
    VIEW_IDS.put(R.id.iv_back, 2);
    VIEW_IDS.put(R.id.tv_title, 3);
    VIEW_IDS.put(R.id.tv_filter, 4);
    VIEW_IDS.put(R.id.tv_has_bind_title, 5);
    VIEW_IDS.put(R.id.rv_has_bind_list, 6);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public HasBindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }
  /**
   * The casts must match the slots in VIEW_IDS. For example, iv_back was put at 2, so bindings[2]
   * is cast to ImageView and passed as the first view.
   */
  public HasBindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root view so the binding can later be found from it.
    setRootTag(root);
    // Called last, once every field is set, to schedule the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single bit, so hasPendingBindings reports true until executeBindings resets the
        // flags to zero.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value and reports true without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
