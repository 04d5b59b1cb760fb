/*
 * Holds the views of the redeem_member_dialog_layout dialog, including its single text input.
 * RedeemMemberDialogLayoutBinding maps six view ids to slots 1 to 6 in an array of seven, where
 * slot 0 is the root. It passes those slots positionally to the protected constructor. The static
 * methods inflate the layout or bind an existing view through the default component.
 */
package b7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the redeem_member_dialog_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RedeemMemberDialogBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * This is the only EditText among the fields; it comes from edt_input in slot 2.
   */
  @NonNull
  public final EditText edtInput;

  /**
   * Typed as a plain View, so container-specific methods need a cast.
   */
  @NonNull
  public final View inputLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  protected RedeemMemberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      EditText edtInput,
      View inputLayout,
      TextView tvCancel,
      TextView tvSubmit,
      TextView tvTitle) {
    // The subclass passes 0 as the field count, because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.edtInput = edtInput;
    this.inputLayout = inputLayout;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RedeemMemberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent's layout params apply to the root, even when attachToRoot is false.
    return ViewDataBinding.<RedeemMemberDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.redeem_member_dialog_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RedeemMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RedeemMemberDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.redeem_member_dialog_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RedeemMemberDialogBinding bind(@NonNull View view) {
    // Builds the binding around a view already inflated from this layout.
    return (RedeemMemberDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.ui.R.layout.redeem_member_dialog_layout);
  }
}
