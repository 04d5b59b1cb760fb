/*
 * Binds the personal-info layout by mapping its root and seven views into an eight-slot array and
 * passing them on to PersonalInfoBaseBinding; a single flag records whether a rebind is pending.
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

public class PersonalInfoBinding extends PersonalInfoBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slots 1 to 7 hold the views and slot 0 the root, so the array size is 8.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.rl_personal_info_top, 1);
    viewIdMap.put(R.id.iv_personal_info_back, 2);
    viewIdMap.put(R.id.tv_title, 3);
    viewIdMap.put(R.id.tv_personal_info_tips, 4);
    viewIdMap.put(R.id.rl_personal_info_browse_download, 5);
    viewIdMap.put(R.id.rl_personal_device_info, 6);
    viewIdMap.put(R.id.rl_personal_usage_info, 7);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public long pendingBindings = -1;

  public PersonalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }

  public PersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: deviceInfoLayout takes slot 6 and
    // browseDownloadLayout slot 5, both RelativeLayouts, so swapping them would compile yet bind
    // the wrong rows.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[6], (RelativeLayout) bindings[5], (RelativeLayout) bindings[1], (RelativeLayout) bindings[7], (TextView) bindings[4], (TextView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks the binding dirty under the lock, then asks ViewDataBinding to schedule a rebind outside
   * it.
   */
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

  /**
   * No observable fields are tracked, so a field change never triggers a rebind.
   */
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
