package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_setting layout. It declares no layout variables, so setVariable keeps nothing.
 */
public class SettingBinding extends ActivitySettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its view is stored in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welraria.user.R.id.iv_setting_back, 1);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_account_setting, 2);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_call_service, 3);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_check_vision, 4);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_clear_cache, 5);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_other, 6);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_personal_info_list, 7);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_privacy_policy, 8);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_role_manager, 9);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_sports_setting, 10);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_teenage_mode, 11);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_third_info_list, 12);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_user_agreement, 13);
    sViewsWithIds.put(com.welraria.user.R.id.rl_setting_user_agreement_child, 14);
    sViewsWithIds.put(com.welraria.user.R.id.tv_cache_size, 15);
    sViewsWithIds.put(com.welraria.user.R.id.tv_setting_exit_login, 16);
    sViewsWithIds.put(com.welraria.user.R.id.tv_teenage_mode, 17);
    sViewsWithIds.put(com.welraria.user.R.id.tv_title, 18);
    sViewsWithIds.put(com.welraria.user.R.id.tv_version, 19);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until its first run.
   */
  public long mDirtyFlags = -1L;

  public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[18]
        , (android.widget.TextView) bindings[19]);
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
