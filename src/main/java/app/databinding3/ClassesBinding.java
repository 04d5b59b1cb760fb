package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_my_classes layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class ClassesBinding extends ClassesBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.user.R.id.card, 1);
    sViewsWithIds.put(com.welraria.user.R.id.classes_list, 2);
    sViewsWithIds.put(com.welraria.user.R.id.classmates_title, 3);
    sViewsWithIds.put(com.welraria.user.R.id.iv_back, 4);
    sViewsWithIds.put(com.welraria.user.R.id.iv_card_bg, 5);
    sViewsWithIds.put(com.welraria.user.R.id.iv_placeholder, 6);
    sViewsWithIds.put(com.welraria.user.R.id.ll_empty, 7);
    sViewsWithIds.put(com.welraria.user.R.id.rv_list, 8);
    sViewsWithIds.put(com.welraria.user.R.id.task_title, 9);
    sViewsWithIds.put(com.welraria.user.R.id.text, 10);
    sViewsWithIds.put(com.welraria.user.R.id.top_bar, 11);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public ClassesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ClassesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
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
