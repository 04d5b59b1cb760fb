package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_project_list layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class ActivityProjectListBinding extends ProjectListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.user.R.id.app_bar_layout, 1);
    sViewsWithIds.put(com.welraria.user.R.id.back_button, 2);
    sViewsWithIds.put(com.welraria.user.R.id.bottom_pager, 3);
    sViewsWithIds.put(com.welraria.user.R.id.challenge_button, 4);
    sViewsWithIds.put(com.welraria.user.R.id.challenged_times_text, 5);
    sViewsWithIds.put(com.welraria.user.R.id.collapsed_title, 6);
    sViewsWithIds.put(com.welraria.user.R.id.expanded_info, 7);
    sViewsWithIds.put(com.welraria.user.R.id.expanded_title, 8);
    sViewsWithIds.put(com.welraria.user.R.id.gender_image, 9);
    sViewsWithIds.put(com.welraria.user.R.id.menu_anchor, 10);
    sViewsWithIds.put(com.welraria.user.R.id.menu_button, 11);
    sViewsWithIds.put(com.welraria.user.R.id.name_text, 12);
    sViewsWithIds.put(com.welraria.user.R.id.rank_image, 13);
    sViewsWithIds.put(com.welraria.user.R.id.rank_number_text, 14);
    sViewsWithIds.put(com.welraria.user.R.id.rating_text, 15);
    sViewsWithIds.put(com.welraria.user.R.id.score_text, 16);
    sViewsWithIds.put(com.welraria.user.R.id.self_ranking_layout, 17);
    sViewsWithIds.put(com.welraria.user.R.id.tab_layout, 18);
    sViewsWithIds.put(com.welraria.user.R.id.top_pager, 19);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public ActivityProjectListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ActivityProjectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.RelativeLayout) bindings[17]
        , (com.google.android.material.tabs.TabLayout) bindings[18]
        , (androidx.viewpager.widget.ViewPager) bindings[19]);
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
