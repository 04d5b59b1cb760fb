/*
 * Holds typed references to nineteen views of the activity_setting layout and offers static entry
 * points that create a binding for it. inflate builds a new view tree and bind wraps an existing
 * one; either way a binding comes back whose fields were filled through the protected constructor.
 * Screens then read the fields directly instead of looking views up by id, and the fields are
 * final, so they never change after construction.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_setting layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final View ivSettingBack;

  @NonNull
  public final View rlSettingAccountSetting;

  @NonNull
  public final View rlSettingCallService;

  @NonNull
  public final View rlSettingCheckVision;

  @NonNull
  public final View rlSettingClearCache;

  @NonNull
  public final View rlSettingOther;

  @NonNull
  public final View rlSettingPersonalInfoList;

  @NonNull
  public final View rlSettingPrivacyPolicy;

  @NonNull
  public final View rlSettingRoleManager;

  @NonNull
  public final View rlSettingSportsSetting;

  @NonNull
  public final View rlSettingTeenageMode;

  @NonNull
  public final View rlSettingThirdInfoList;

  @NonNull
  public final View rlSettingUserAgreement;

  @NonNull
  public final View rlSettingUserAgreementChild;

  /**
   * tvCacheSize, tvTeenageMode and tvVersion are the only fields typed as TextView, so callers can
   * set their text without a cast; the other sixteen are plain View.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final View tvSettingExitLogin;

  @NonNull
  public final TextView tvTeenageMode;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters follow the field order and are stored one to one. Most are typed only as View, so
   * passing two of them in swapped order would still compile and would silently point the fields
   * at the wrong views.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivSettingBack,
      View rlSettingAccountSetting,
      View rlSettingCallService,
      View rlSettingCheckVision,
      View rlSettingClearCache,
      View rlSettingOther,
      View rlSettingPersonalInfoList,
      View rlSettingPrivacyPolicy,
      View rlSettingRoleManager,
      View rlSettingSportsSetting,
      View rlSettingTeenageMode,
      View rlSettingThirdInfoList,
      View rlSettingUserAgreement,
      View rlSettingUserAgreementChild,
      TextView tvCacheSize,
      View tvSettingExitLogin,
      TextView tvTeenageMode,
      View tvTitle,
      TextView tvVersion) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from it.
    // The assignments below do not check @NonNull, so a null argument is stored as it is.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSettingBack = ivSettingBack;
    this.rlSettingAccountSetting = rlSettingAccountSetting;
    this.rlSettingCallService = rlSettingCallService;
    this.rlSettingCheckVision = rlSettingCheckVision;
    this.rlSettingClearCache = rlSettingClearCache;
    this.rlSettingOther = rlSettingOther;
    this.rlSettingPersonalInfoList = rlSettingPersonalInfoList;
    this.rlSettingPrivacyPolicy = rlSettingPrivacyPolicy;
    this.rlSettingRoleManager = rlSettingRoleManager;
    this.rlSettingSportsSetting = rlSettingSportsSetting;
    this.rlSettingTeenageMode = rlSettingTeenageMode;
    this.rlSettingThirdInfoList = rlSettingThirdInfoList;
    this.rlSettingUserAgreement = rlSettingUserAgreement;
    this.rlSettingUserAgreementChild = rlSettingUserAgreementChild;
    this.tvCacheSize = tvCacheSize;
    this.tvSettingExitLogin = tvSettingExitLogin;
    this.tvTeenageMode = tvTeenageMode;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * root and attachToRoot follow LayoutInflater: when attachToRoot is true the new tree is added
   * to root; when it is false, root only supplies layout parameters. The default data binding
   * component is used.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so layout parameters declared on the layout's root element are not applied;
   * use the three-argument form when they are needed.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an activity_setting tree; the binding returned for it
   * is cast to this type.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return (ActivitySettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_setting);
  }
}
