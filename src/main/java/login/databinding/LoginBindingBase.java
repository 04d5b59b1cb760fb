/*
 * Holds typed references to the sixteen views of the activity_login form, which carries phone,
 * password and verification code inputs together, and creates or attaches a binding for that
 * layout through the default data binding component. The constructor stores each view a subclass
 * maps from the inflated root.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_login layout; LoginBinding maps them from the inflated root.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnLoginRequest;

  @NonNull
  public final EditText edtLoginPhoneNumber;

  @NonNull
  public final EditText edtLoginPwd;

  @NonNull
  public final EditText edtLoginVerifyCode;

  @NonNull
  public final ImageView ivLoginPwdControl;

  /**
   * A plain View rather than a widget, as is vLoginTitle; only View methods are reachable without
   * a cast.
   */
  @NonNull
  public final View lineEdtPhone;

  @NonNull
  public final LinearLayout llLoginUserTerms;

  /**
   * A RadioButton, not a CheckBox, so once checked a user tap does not uncheck it; code that turns
   * agreement off has to call setChecked itself.
   */
  @NonNull
  public final RadioButton rdBtnLoginAgree;

  @NonNull
  public final RelativeLayout rlLoginPhoneNumber;

  @NonNull
  public final RelativeLayout rlLoginPwd;

  @NonNull
  public final RelativeLayout rlLoginVerifyCode;

  @NonNull
  public final TextView tvLoginLoginType;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvLoginUserAgreement;

  @NonNull
  public final TextView tvLoginVerifyCode;

  @NonNull
  public final View vLoginTitle;

  /**
   * All sixteen views arrive by position; runs of one type, such as the three EditTexts, the three
   * RelativeLayouts and the four TextViews, compile in any order, so the subclass must keep this
   * exact order.
   */
  protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginRequest,
      EditText edtLoginPhoneNumber,
      EditText edtLoginPwd,
      EditText edtLoginVerifyCode,
      ImageView ivLoginPwdControl,
      View lineEdtPhone,
      LinearLayout llLoginUserTerms,
      RadioButton rdBtnLoginAgree,
      RelativeLayout rlLoginPhoneNumber,
      RelativeLayout rlLoginPwd,
      RelativeLayout rlLoginVerifyCode,
      TextView tvLoginLoginType,
      TextView tvLoginTitle,
      TextView tvLoginUserAgreement,
      TextView tvLoginVerifyCode,
      View vLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginRequest = btnLoginRequest;
    this.edtLoginPhoneNumber = edtLoginPhoneNumber;
    this.edtLoginPwd = edtLoginPwd;
    this.edtLoginVerifyCode = edtLoginVerifyCode;
    this.ivLoginPwdControl = ivLoginPwdControl;
    this.lineEdtPhone = lineEdtPhone;
    this.llLoginUserTerms = llLoginUserTerms;
    this.rdBtnLoginAgree = rdBtnLoginAgree;
    this.rlLoginPhoneNumber = rlLoginPhoneNumber;
    this.rlLoginPwd = rlLoginPwd;
    this.rlLoginVerifyCode = rlLoginVerifyCode;
    this.tvLoginLoginType = tvLoginLoginType;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
    this.tvLoginVerifyCode = tvLoginVerifyCode;
    this.vLoginTitle = vLoginTitle;
  }

  /**
   * Inflates activity_login; attachToRoot true adds the view to root at once, false uses root only
   * for layout parameters.
   */
  @NonNull
  public static LoginBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LoginBindingBase>inflateInternal(inflater, com.welraria.login.R.layout.activity_login, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LoginBindingBase>inflateInternal(inflater, com.welraria.login.R.layout.activity_login, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for view; a binding of another class fails with a ClassCastException.
   */
  public static LoginBindingBase bind(@NonNull View view) {
    return (LoginBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.login.R.layout.activity_login);
  }
}
