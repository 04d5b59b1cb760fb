/*
 * Binds a single-result layout holding a date, image, project name, score and score level, mapping
 * them with the root into six slots for StrongSingleBaseBinding; no variables are bound, so
 * rebinding only resets a flag.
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

public class StrongSingleBinding extends StrongSingleBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Five ids fill slots 1 to 5 and slot 0 holds the root, giving the array size 6.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_strong_single_date, 1);
    viewIdMap.put(R.id.iv_strong_single, 2);
    viewIdMap.put(R.id.tv_strong_single_project_name, 3);
    viewIdMap.put(R.id.tv_strong_single_score, 4);
    viewIdMap.put(R.id.tv_strong_single_score_level, 5);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public long pendingBindings = -1;

  public StrongSingleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  public StrongSingleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The image at slot 2 is passed first, then the texts from slots 1, 3, 4 and 5 in that order.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so the first rebind request follows complete setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingBindings = 1;
    }
    requestRebind();
  }

  /**
   * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
   */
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
