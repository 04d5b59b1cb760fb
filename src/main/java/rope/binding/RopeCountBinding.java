package rope.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_free_rope layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class RopeCountBinding extends RopeFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.rope.R.id._rope_fragment_binding, 1);
    sViewsWithIds.put(com.welraria.rope.R.id.btn_start_stop, 2);
    sViewsWithIds.put(com.welraria.rope.R.id.progress_view, 3);
    sViewsWithIds.put(com.welraria.rope.R.id.rope_animation_view, 4);
    sViewsWithIds.put(com.welraria.rope.R.id.tv_count, 5);
    sViewsWithIds.put(com.welraria.rope.R.id.tv_count_unit, 6);
    sViewsWithIds.put(com.welraria.rope.R.id.tv_device_name, 7);
    sViewsWithIds.put(com.welraria.rope.R.id.tv_duration, 8);
    sViewsWithIds.put(com.welraria.rope.R.id.tv_duration_unit, 9);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public RopeCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public RopeCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.welraria.rope.view.CircleProgressView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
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
