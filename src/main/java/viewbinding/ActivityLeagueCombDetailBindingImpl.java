package viewbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_league_comb_detail layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class ActivityLeagueCombDetailBindingImpl extends ActivityLeagueCombDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.league.R.id.app_bar, 1);
    sViewsWithIds.put(com.welraria.league.R.id.description_entry, 2);
    sViewsWithIds.put(com.welraria.league.R.id.download_progress, 3);
    sViewsWithIds.put(com.welraria.league.R.id.iv_back, 4);
    sViewsWithIds.put(com.welraria.league.R.id.iv_background, 5);
    sViewsWithIds.put(com.welraria.league.R.id.iv_organization_icon, 6);
    sViewsWithIds.put(com.welraria.league.R.id.rv_projects, 7);
    sViewsWithIds.put(com.welraria.league.R.id.sport_description_entry, 8);
    sViewsWithIds.put(com.welraria.league.R.id.start_button, 9);
    sViewsWithIds.put(com.welraria.league.R.id.tip_view, 10);
    sViewsWithIds.put(com.welraria.league.R.id.tv_brief, 11);
    sViewsWithIds.put(com.welraria.league.R.id.tv_calorie, 12);
    sViewsWithIds.put(com.welraria.league.R.id.tv_count, 13);
    sViewsWithIds.put(com.welraria.league.R.id.tv_organization, 14);
    sViewsWithIds.put(com.welraria.league.R.id.tv_risk_agreement, 15);
    sViewsWithIds.put(com.welraria.league.R.id.tv_start, 16);
    sViewsWithIds.put(com.welraria.league.R.id.tv_title, 17);
    sViewsWithIds.put(com.welraria.league.R.id.tv_toolbar_title, 18);
    sViewsWithIds.put(com.welraria.league.R.id.tv_total_time, 19);
    sViewsWithIds.put(com.welraria.league.R.id.ws_projects_switch, 20);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public ActivityLeagueCombDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public ActivityLeagueCombDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (com.welraria.ui.custome.RoundProgress) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (com.welraria.train.view.WSSelector) bindings[20]);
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
