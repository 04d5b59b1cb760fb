/*
 * Abstract data-binding base holding final references to the account screen's views: back image,
 * top bar, title, phone text and the rows for changing phone or password, logging out and revoking
 * rights. A subclass passes them in from its mapped view array.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AccountBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout logoutLayout;

  @NonNull
  public final RelativeLayout modifyPhoneLayout;

  @NonNull
  public final RelativeLayout modifyPwdLayout;

  @NonNull
  public final RelativeLayout revokeRightLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView titleText;

  public AccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RelativeLayout logoutLayout, RelativeLayout modifyPhoneLayout,
      RelativeLayout modifyPwdLayout, RelativeLayout revokeRightLayout,
      RelativeLayout topLayout, TextView phoneText, TextView titleText) {
    // _localFieldCount goes straight to ViewDataBinding; the eight views are kept in parameter
    // order, which the subclass must match, since five are RelativeLayouts and a swap would still
    // compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.logoutLayout = logoutLayout;
    this.modifyPhoneLayout = modifyPhoneLayout;
    this.modifyPwdLayout = modifyPwdLayout;
    this.revokeRightLayout = revokeRightLayout;
    this.topLayout = topLayout;
    this.phoneText = phoneText;
    this.titleText = titleText;
  }
}
