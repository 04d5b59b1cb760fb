/*
 * Binds the account layout: views are gathered by id into an array, handed to AccountBaseBinding,
 * and one dirty flag drives rebinding; nothing is bound to variables or observable fields, so
 * executeBindings only clears that flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.user.R;

public class AccountBinding extends AccountBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Each view id maps to its array slot; slot 0 stays free for the root, so the eight ids take
   * slots 1 to 8, hence the array size 9.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.rl_account_top, 1);
    viewIdMap.put(R.id.iv_account_back, 2);
    viewIdMap.put(R.id.tv_title, 3);
    viewIdMap.put(R.id.rl_account_modify_phone, 4);
    viewIdMap.put(R.id.tv_account_phone, 5);
    viewIdMap.put(R.id.rl_account_modify_pwd, 6);
    viewIdMap.put(R.id.rl_account_logout, 7);
    viewIdMap.put(R.id.rl_account_revoke_right, 8);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts at -1 so a fresh binding reports pending work; invalidateAll sets 1 and executeBindings
   * sets 0, both under the instance lock.
   */
  public long pendingBindings = -1;

  public AccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  public AccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor order, not slot order: logoutLayout comes from slot 7,
    // topLayout from slot 1.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[7], (RelativeLayout) bindings[4], (RelativeLayout) bindings[6], (RelativeLayout) bindings[8], (RelativeLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // rootLayout's tag is cleared before setRootTag attaches this binding to the root, and
    // invalidateAll runs last so every field is set before a rebind is requested.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingBindings = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (pendingBindings != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        pendingBindings = 0;
    }
  }
}
