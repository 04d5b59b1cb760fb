/*
 * Holds typed references to the views of the password login form and creates or attaches a binding
 * for the fragment_pwd_login layout through the default data binding component. A subclass maps
 * the views from the inflated root and hands them to the constructor, which stores each once in a
 * final field.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_pwd_login layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class FragmentPwdLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  /**
   * Typed as plain View, so callers reach only View methods such as click listeners and visibility
   * without a cast; the same holds for loginButton.
   */
  @NonNull
  public final View clearPhoneButton;

  @NonNull
  public final View loginButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView verifyCodeLoginText;

  /**
   * Views come in by position, and clearPhoneButton and loginButton are both plain Views side by
   * side, so passing them swapped compiles yet wires each name to the other's view.
   */
  protected FragmentPwdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCheckBox,
      TextView agreementText,
      View clearPhoneButton,
      View loginButton,
      EditText passwordEdit,
      ImageView passwordToggle,
      EditText phoneEdit,
      TextView verifyCodeLoginText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
    this.clearPhoneButton = clearPhoneButton;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.passwordToggle = passwordToggle;
    this.phoneEdit = phoneEdit;
    this.verifyCodeLoginText = verifyCodeLoginText;
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPwdLoginBinding>inflateInternal(inflater, com.welraria.login.R.layout.fragment_pwd_login, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the view; layout_
   * attributes on the root are not turned into layout parameters here.
   */
  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPwdLoginBinding>inflateInternal(inflater, com.welraria.login.R.layout.fragment_pwd_login, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPwdLoginBinding bind(@NonNull View view) {
    return (FragmentPwdLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.login.R.layout.fragment_pwd_login);
  }
}
