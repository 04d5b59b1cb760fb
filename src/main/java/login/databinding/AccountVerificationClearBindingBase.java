/*
 * Holds typed references to the views of the fragment_auth_code layout, several of them reachable
 * under two names. The constructor receives ten views from a subclass, stores each under its
 * layout-derived field and then stores six of them again under shorter aliases, so both names
 * point to one and the same view object. The static inflate and bind methods create or attach a
 * binding through the default data binding component.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_auth_code layout; AccountVerificationClearBinding maps them from the inflated root.
 */
public abstract class AccountVerificationClearBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText edtAccountVerificationPhoneNumber;

  @NonNull
  public final EditText edtAccountVerificationVerifyCode;

  @NonNull
  public final ImageView ivAccountVerificationBack;

  /**
   * The clear button appears here but not in the account verification binding, and is also exposed
   * as ivClearPhone.
   */
  @NonNull
  public final ImageView ivEdtClear;

  @NonNull
  public final RelativeLayout rlAccountVerificationPhoneNumber;

  @NonNull
  public final RelativeLayout rlAccountVerificationVerifyCode;

  @NonNull
  public final TextView tvAccountVerificationContent;

  @NonNull
  public final TextView tvAccountVerificationTitle;

  @NonNull
  public final TextView tvAccountVerificationVerifyCode;

  @NonNull
  public final TextView tvVerifyRequest;

  /** The tvVerifyRequest view, under the name the screens use. */
  @NonNull
  public final TextView btnVerify;

  /** The edtAccountVerificationVerifyCode view, under the name the screens use. */
  @NonNull
  public final EditText etCode;

  /** The edtAccountVerificationPhoneNumber view, under the name the screens use. */
  @NonNull
  public final EditText etPhone;

  /** The ivAccountVerificationBack view, under the name the screens use. */
  @NonNull
  public final ImageView ivBack;

  /** The ivEdtClear view, under the name the screens use. */
  @NonNull
  public final ImageView ivClearPhone;

  /** The tvAccountVerificationVerifyCode view, under the name the screens use. */
  @NonNull
  public final TextView tvGetCode;

  /**
   * Parameter order must match what the subclass passes; the two EditTexts, two ImageViews, two
   * RelativeLayouts and three TextViews sit side by side, so a swapped pair compiles and binds the
   * wrong views, under both names at once.
   */
  protected AccountVerificationClearBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtAccountVerificationPhoneNumber,
      EditText edtAccountVerificationVerifyCode,
      ImageView ivAccountVerificationBack,
      ImageView ivEdtClear,
      RelativeLayout rlAccountVerificationPhoneNumber,
      RelativeLayout rlAccountVerificationVerifyCode,
      TextView tvAccountVerificationContent,
      TextView tvAccountVerificationTitle,
      TextView tvAccountVerificationVerifyCode,
      TextView tvVerifyRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtAccountVerificationPhoneNumber = edtAccountVerificationPhoneNumber;
    this.edtAccountVerificationVerifyCode = edtAccountVerificationVerifyCode;
    this.ivAccountVerificationBack = ivAccountVerificationBack;
    this.ivEdtClear = ivEdtClear;
    this.rlAccountVerificationPhoneNumber = rlAccountVerificationPhoneNumber;
    this.rlAccountVerificationVerifyCode = rlAccountVerificationVerifyCode;
    this.tvAccountVerificationContent = tvAccountVerificationContent;
    this.tvAccountVerificationTitle = tvAccountVerificationTitle;
    this.tvAccountVerificationVerifyCode = tvAccountVerificationVerifyCode;
    this.tvVerifyRequest = tvVerifyRequest;
    // Each alias is the same reference as the field set above, so a listener or text set through
    // btnVerify acts on tvVerifyRequest; the two RelativeLayouts, tvAccountVerificationContent and
    // tvAccountVerificationTitle get no alias.
    this.btnVerify = tvVerifyRequest;
    this.etCode = edtAccountVerificationVerifyCode;
    this.etPhone = edtAccountVerificationPhoneNumber;
    this.ivBack = ivAccountVerificationBack;
    this.ivClearPhone = ivEdtClear;
    this.tvGetCode = tvAccountVerificationVerifyCode;
  }

  /**
   * Inflates fragment_auth_code; when attachToRoot is true the new view is added to root,
   * otherwise root only shapes its layout parameters.
   */
  @NonNull
  public static AccountVerificationClearBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AccountVerificationClearBindingBase>inflateInternal(inflater, com.welraria.login.R.layout.fragment_auth_code, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountVerificationClearBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AccountVerificationClearBindingBase>inflateInternal(inflater, com.welraria.login.R.layout.fragment_auth_code, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding produced for view is of this class; a binding of another class
   * fails here with a ClassCastException.
   */
  public static AccountVerificationClearBindingBase bind(@NonNull View view) {
    return (AccountVerificationClearBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.login.R.layout.fragment_auth_code);
  }
}
