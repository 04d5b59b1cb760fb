/*
 * Holds the views of a scan screen: title bar, bound-device list and its Group, scan title,
 * start-scan label and local device list. Each view is looked up once from the inflated root and
 * passed to ScanBindingBase. No variables are bound. The dirty flag only records a pending rebind,
 * and executeBindings clears it without touching any view.
 */
package app.bluetooth.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.bluetooth.R;

public class ScanBinding extends ScanBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Slots 1 to 9 hold the nine views and slot 0 holds the root, hence the array size 10 passed to
   * mapBindings.
   */
  @Nullable
  public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
  static {
    VIEW_IDS.put(R.id.rl_title, 1);
    VIEW_IDS.put(R.id.iv_back, 2);
    VIEW_IDS.put(R.id.tv_title, 3);
    VIEW_IDS.put(R.id.tv_has_bind_title, 4);
    VIEW_IDS.put(R.id.rv_has_bind_list, 5);
    VIEW_IDS.put(R.id.tv_scan_title, 6);
    VIEW_IDS.put(R.id.tv_start_scan, 7);
    VIEW_IDS.put(R.id.rv_local_list, 8);
    VIEW_IDS.put(R.id.rv_has_bind_group, 9);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
  }
  /**
   * Argument order follows the base constructor, not the slot numbers. For example,
   * rv_has_bind_group in slot 9 is cast to Group and passed third, before the list in slot 5.
   */
  public ScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[1]
      , (androidx.constraintlayout.widget.Group) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[3]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root view so the binding can later be found from it.
    setRootTag(root);
    // Called last, once all fields are assigned, to schedule the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks one dirty bit, so hasPendingBindings stays true until executeBindings sets the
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
    // Reports every variable id as accepted while keeping none of them.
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
