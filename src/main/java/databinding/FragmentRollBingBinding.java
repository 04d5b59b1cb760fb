package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the fragment_roll_bing layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class FragmentRollBingBinding extends ViewDataBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.auth.R.id.back_button, 1);
    sViewsWithIds.put(com.welraria.auth.R.id.confirm_button, 2);
    sViewsWithIds.put(com.welraria.auth.R.id.input_roll_id_text, 3);
    sViewsWithIds.put(com.welraria.auth.R.id.norberio_name_text, 4);
    sViewsWithIds.put(com.welraria.auth.R.id.roll_recycler, 5);
  }

  @NonNull
  public final View backButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView inputRollIdText;

  @NonNull
  public final TextView norberioNameText;

  @NonNull
  public final RecyclerView rollRecycler;

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public FragmentRollBingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentRollBingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.backButton = (View) bindings[1];
    this.confirmButton = (TextView) bindings[2];
    this.inputRollIdText = (TextView) bindings[3];
    this.norberioNameText = (TextView) bindings[4];
    this.rollRecycler = (RecyclerView) bindings[5];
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
