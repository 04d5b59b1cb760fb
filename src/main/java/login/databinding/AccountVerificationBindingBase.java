/*
 * Holds typed references to the views of the account verification layout. The inflate variants
 * inflate that layout through the default data binding component and return the binding created
 * for it, while bind wraps a view already inflated from the same layout; the constructor only
 * stores the views a subclass maps.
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
 * Views of the activity_account_verification layout; AccountVerificationBinding maps them from the inflated root.
 */
public abstract class AccountVerificationBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText edtAccountVerificationPhoneNumber;

  @NonNull
  public final EditText edtAccountVerificationVerifyCode;

  @NonNull
  public final ImageView ivAccountVerificationBack;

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

  /**
   * Views arrive by position, and several neighbours share a type (two EditTexts, two
   * RelativeLayouts, three TextViews), so a subclass that passes them out of order still compiles
   * but binds the wrong views.
   */
  protected AccountVerificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtAccountVerificationPhoneNumber,
      EditText edtAccountVerificationVerifyCode,
      ImageView ivAccountVerificationBack,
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
    this.rlAccountVerificationPhoneNumber = rlAccountVerificationPhoneNumber;
    this.rlAccountVerificationVerifyCode = rlAccountVerificationVerifyCode;
    this.tvAccountVerificationContent = tvAccountVerificationContent;
    this.tvAccountVerificationTitle = tvAccountVerificationTitle;
    this.tvAccountVerificationVerifyCode = tvAccountVerificationVerifyCode;
    this.tvVerifyRequest = tvVerifyRequest;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static AccountVerificationBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AccountVerificationBindingBase>inflateInternal(inflater, com.welraria.login.R.layout.activity_account_verification, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not turned
   * into layout parameters until the caller adds the view somewhere.
   */
  @NonNull
  public static AccountVerificationBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AccountVerificationBindingBase>inflateInternal(inflater, com.welraria.login.R.layout.activity_account_verification, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static AccountVerificationBindingBase bind(@NonNull View view) {
    return (AccountVerificationBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.login.R.layout.activity_account_verification);
  }
}
