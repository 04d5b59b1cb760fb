/*
 * Binds the plan-records layout: an app bar with collapsing toolbar, background and title images,
 * a back image and title, table header texts, help text and icon, a records list, a bottom note
 * and a row for the current user with number, medal, name, gender and duration. The root and
 * twenty views fill a 21-slot array passed to PlanRecordsBaseBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welraria.user.R;

public class PlanRecordsBinding extends PlanRecordsBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Twenty ids take slots 1 to 20; slot 0 is the root, so mapBindings is told 21.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.app_bar_layout_plan_records, 1);
    viewIdMap.put(R.id.collapsing_toolbar_layout_plan_records, 2);
    viewIdMap.put(R.id.iv_bg, 3);
    viewIdMap.put(R.id.iv_title_bg, 4);
    viewIdMap.put(R.id.tv_gap, 5);
    viewIdMap.put(R.id.iv_back_time_list, 6);
    viewIdMap.put(R.id.tv_top_title_time_list, 7);
    viewIdMap.put(R.id.tv_table_head_rank, 8);
    viewIdMap.put(R.id.tv_table_head_name, 9);
    viewIdMap.put(R.id.tv_table_head_gender, 10);
    viewIdMap.put(R.id.tv_help, 11);
    viewIdMap.put(R.id.iv_help, 12);
    viewIdMap.put(R.id.rv_time_list, 13);
    viewIdMap.put(R.id.tv_is_bottom, 14);
    viewIdMap.put(R.id.rl_myself, 15);
    viewIdMap.put(R.id.tv_number, 16);
    viewIdMap.put(R.id.iv_medal, 17);
    viewIdMap.put(R.id.tv_name, 18);
    viewIdMap.put(R.id.iv_gender, 19);
    viewIdMap.put(R.id.tv_duration, 20);
  }

  /**
   * Nonzero while a rebind is pending, starting at -1.
   */
  public long pendingBindings = -1;

  public PlanRecordsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
  }

  public PlanRecordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the other bindings here, the root at slot 0 goes to the super constructor among the
    // other views, and the base parameter order decides the casts, for example slot 6, the back
    // image, is the third argument.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[19], (ImageView) bindings[12], (ImageView) bindings[17], (ImageView) bindings[4], (RelativeLayout) bindings[0], (RelativeLayout) bindings[15], (RecyclerView) bindings[13], (TextView) bindings[20], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[18], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]
        );
    // rootLayout is not declared in this class, so this clears the tag on the inherited field.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag under the lock and then calls requestRebind, which ViewDataBinding uses to
   * schedule executeBindings.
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
