/*
 * Builds the concrete binding for the activity_sport_statistics layout. A static table maps each
 * of 42 view ids to a slot, mapBindings walks the inflated tree into a 43-element array, and the
 * array constructor casts slots 1 to 42 into the base class fields. The layout has no variables or
 * observed fields, so the dirty flag is the whole binding logic. Construction calls invalidateAll,
 * which sets the flag and requests a rebind, and executeBindings later clears it without touching
 * any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_sport_statistics layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class ActivitySportStatisticsBinding2 extends ActivitySportStatisticsBinding {

  /**
   * There are no included layouts, so mapBindings has no nested bindings to create for this tree.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 42 without gaps and in the same order as the base constructor's
    // parameters. For example, the view with iv_back lands in slot 1 and becomes ivBack;
    // layout_axis lands in slot 2 and becomes layoutAxis.
    sViewsWithIds.put(com.welraria.user.R.id.iv_back, 1);
    sViewsWithIds.put(com.welraria.user.R.id.layout_axis, 2);
    sViewsWithIds.put(com.welraria.user.R.id.layout_calorie_legend, 3);
    sViewsWithIds.put(com.welraria.user.R.id.layout_chart_bottom, 4);
    sViewsWithIds.put(com.welraria.user.R.id.layout_chart_header, 5);
    sViewsWithIds.put(com.welraria.user.R.id.layout_chart_legend, 6);
    sViewsWithIds.put(com.welraria.user.R.id.layout_chart_title, 7);
    sViewsWithIds.put(com.welraria.user.R.id.layout_empty, 8);
    sViewsWithIds.put(com.welraria.user.R.id.layout_exercise_star, 9);
    sViewsWithIds.put(com.welraria.user.R.id.layout_exercise_star_empty, 10);
    sViewsWithIds.put(com.welraria.user.R.id.layout_practice, 11);
    sViewsWithIds.put(com.welraria.user.R.id.layout_strongest_single, 12);
    sViewsWithIds.put(com.welraria.user.R.id.layout_strongest_single_empty, 13);
    sViewsWithIds.put(com.welraria.user.R.id.layout_time_legend, 14);
    sViewsWithIds.put(com.welraria.user.R.id.layout_total, 15);
    sViewsWithIds.put(com.welraria.user.R.id.rv_histogram, 16);
    sViewsWithIds.put(com.welraria.user.R.id.rv_practice, 17);
    sViewsWithIds.put(com.welraria.user.R.id.rv_strongest_single, 18);
    sViewsWithIds.put(com.welraria.user.R.id.tab_statistics_type, 19);
    sViewsWithIds.put(com.welraria.user.R.id.tab_time_unit, 20);
    sViewsWithIds.put(com.welraria.user.R.id.tv_calorie_axis0, 21);
    sViewsWithIds.put(com.welraria.user.R.id.tv_calorie_axis1, 22);
    sViewsWithIds.put(com.welraria.user.R.id.tv_calorie_axis2, 23);
    sViewsWithIds.put(com.welraria.user.R.id.tv_calorie_axis3, 24);
    sViewsWithIds.put(com.welraria.user.R.id.tv_calorie_axis4, 25);
    sViewsWithIds.put(com.welraria.user.R.id.tv_calorie_unit, 26);
    sViewsWithIds.put(com.welraria.user.R.id.tv_exercise_star_date, 27);
    sViewsWithIds.put(com.welraria.user.R.id.tv_exercise_star_level, 28);
    sViewsWithIds.put(com.welraria.user.R.id.tv_exercise_star_score, 29);
    sViewsWithIds.put(com.welraria.user.R.id.tv_exercise_star_title, 30);
    sViewsWithIds.put(com.welraria.user.R.id.tv_header_date_range, 31);
    sViewsWithIds.put(com.welraria.user.R.id.tv_header_date_time, 32);
    sViewsWithIds.put(com.welraria.user.R.id.tv_sport_records, 33);
    sViewsWithIds.put(com.welraria.user.R.id.tv_time_axis0, 34);
    sViewsWithIds.put(com.welraria.user.R.id.tv_time_axis1, 35);
    sViewsWithIds.put(com.welraria.user.R.id.tv_time_axis2, 36);
    sViewsWithIds.put(com.welraria.user.R.id.tv_time_axis3, 37);
    sViewsWithIds.put(com.welraria.user.R.id.tv_time_axis4, 38);
    sViewsWithIds.put(com.welraria.user.R.id.tv_time_unit, 39);
    sViewsWithIds.put(com.welraria.user.R.id.tv_total_calorie, 40);
    sViewsWithIds.put(com.welraria.user.R.id.tv_total_days, 41);
    // tv_total_time takes slot 42, the highest, so the array that mapBindings fills needs 43
    // entries once the root's slot 0 is counted.
    sViewsWithIds.put(com.welraria.user.R.id.tv_total_time, 42);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  /**
   * The count 43 must cover every slot in sViewsWithIds plus the root in slot 0; adding an id
   * means raising it.
   */
  public ActivitySportStatisticsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  /**
   * Each slot is cast to the type its base parameter declares, for example slot 16 to RecyclerView
   * for rvHistogram and slot 19 to TabLayout for tabStatisticsType. If the layout puts a different
   * widget class at one of these ids, the cast throws ClassCastException. An id absent from the
   * tree leaves its slot null, and that null is passed on unchanged. The 0 is the local field
   * count, since nothing is observed.
   */
  public ActivitySportStatisticsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (com.google.android.material.tabs.TabLayout) bindings[19]
        , (com.google.android.material.tabs.TabLayout) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.view.View) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[42]);
    // The layout tag is only needed while mapping, so it is cleared before the binding tags the
    // root with itself.
    root.setTag(null);
    // Tagging the root with the binding lets a later lookup of the binding from the root view find
    // this instance.
    setRootTag(root);
    // Forces one bind pass even though nothing is bound, so hasPendingBindings turns false only
    // after executeBindings has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets bit 0, the single flag this layout uses, under the same lock that hasPendingBindings
    // and executeBindings take.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Called after the synchronized block ends, so scheduling the rebind does not hold this
    // binding's lock.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Both -1 and 1 are nonzero, so a binding reports pending work from construction until
      // executeBindings stores 0.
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
    // No observable fields are registered, so every change notification is refused and no rebind
    // follows.
    return false;
  }

  @Override
  public void executeBindings() {
    // Reached from the base class when pending bindings execute. It reads no variables, so
    // repeated calls only keep the flag at zero.
    synchronized (this) {
      // Nothing is bound; this only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
