/*
 * Holds typed references to the views of the code login form and creates or attaches a binding for
 * the fragment_code_login layout. LoginPhoneBindingImpl maps the root's tagged views into slots 1
 * to 8 and passes them to the constructor in slot order, so these fields are set before any caller
 * gets the binding.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_code_login layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class LoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final View clearPhoneButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final View loginButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView pwdLoginText;

  /**
   * Parameters follow LoginPhoneBindingImpl's slot order: agreement_check_box is slot 1 and
   * becomes agreementCheckBox, get_code_button is slot 5 and becomes getCodeButton, up to
   * pwd_login_text at slot 8; adding a view means changing the id map, the slot count of 9 and
   * this list together.
   */
  protected LoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCheckBox,
      TextView agreementText,
      View clearPhoneButton,
      EditText codeInput,
      TextView getCodeButton,
      View loginButton,
      EditText phoneInput,
      TextView pwdLoginText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
    this.clearPhoneButton = clearPhoneButton;
    this.codeInput = codeInput;
    this.getCodeButton = getCodeButton;
    this.loginButton = loginButton;
    this.phoneInput = phoneInput;
    this.pwdLoginText = pwdLoginText;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_code_login through the default component; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, com.welraria.login.R.layout.fragment_code_login, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, com.welraria.login.R.layout.fragment_code_login, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LoginPhoneBinding bind(@NonNull View view) {
    return (LoginPhoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.login.R.layout.fragment_code_login);
  }
}
