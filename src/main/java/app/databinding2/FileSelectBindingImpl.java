/*
 * Concrete binding for the file-selection layout: it finds the root LinearLayout and three child
 * views by ID, passes the children to AbstractFileSelectBinding, and tracks pending work in one
 * dirty-flag word. Construction marks the binding dirty and requests a rebind; executeBindings
 * then only clears the flag and updates no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.uniapp.R;

public class FileSelectBindingImpl extends AbstractFileSelectBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the array mapBindings fills; slot 0 holds the root, so these
   * IDs use slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.common_title, 1);
    sViewsWithIds.put(R.id.rv_list, 2);
    sViewsWithIds.put(R.id.select_file, 3);
  }
  /**
   * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1; every later
   * read and write happens under this object's lock.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout rootLayout;

  public FileSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 4 slots, the root plus the three mapped IDs; the count must exceed the
    // highest slot number used above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FileSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.Button) bindings[3]
      );
    this.rootLayout =  (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 1 is the only flag; while it is set, hasPendingBindings returns true until
    // executeBindings clears it.
    synchronized(this) {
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
    // Stores nothing and returns true for any id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
