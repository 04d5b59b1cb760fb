/*
 * Gives typed access to the back view and the two switches of the activity_sport_setting layout.
 * The static inflate methods build the views from that layout with the default binding component,
 * and bind attaches to a view already inflated from it; in both cases a subclass such as
 * AccountBinding2 finds the three views by id and hands them to the constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welraria.ui.custome.SwitchButton;

/**
 * Views of the activity_sport_setting layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class AccountBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final View ivBack;

  @NonNull
  public final SwitchButton switchSettingC;

  @NonNull
  public final SwitchButton switchSettingG;

  /**
   * The views must arrive in the order ivBack, switchSettingC, switchSettingG; AccountBinding2
   * passes its mapped slots 1, 2 and 3 in that order, with a local field count of 0.
   */
  protected AccountBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack,
      SwitchButton switchSettingC,
      SwitchButton switchSettingG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.switchSettingC = switchSettingC;
    this.switchSettingG = switchSettingG;
  }

  @NonNull
  public static AccountBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AccountBaseBinding2>inflateInternal(inflater, com.welraria.user.R.layout.activity_sport_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AccountBaseBinding2>inflateInternal(inflater, com.welraria.user.R.layout.activity_sport_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static AccountBaseBinding2 bind(@NonNull View view) {
    return (AccountBaseBinding2) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_sport_setting);
  }
}
