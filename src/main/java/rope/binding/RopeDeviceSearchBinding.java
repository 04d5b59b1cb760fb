package rope.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ActivityRopeDevicesBinding;

/**
 * Binding of the activity_rope_devices layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class RopeDeviceSearchBinding extends ActivityRopeDevicesBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.rope.R.id.back, 1);
    sViewsWithIds.put(com.welraria.rope.R.id.btn_disconnect, 2);
    sViewsWithIds.put(com.welraria.rope.R.id.btn_search, 3);
    sViewsWithIds.put(com.welraria.rope.R.id.empty_hint, 4);
    sViewsWithIds.put(com.welraria.rope.R.id.empty_icon, 5);
    sViewsWithIds.put(com.welraria.rope.R.id.layout_connected, 6);
    sViewsWithIds.put(com.welraria.rope.R.id.rv_devices, 7);
    sViewsWithIds.put(com.welraria.rope.R.id.search_animation, 8);
    sViewsWithIds.put(com.welraria.rope.R.id.tv_device_list_title, 9);
    sViewsWithIds.put(com.welraria.rope.R.id.tv_device_name, 10);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public RopeDeviceSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public RopeDeviceSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]);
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
