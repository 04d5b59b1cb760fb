/*
 * Holds the views of the multiple_dialog_layout dialog as final fields.
 * MultipleDialogLayoutBinding maps the view ids to slots 1 to 5. It then passes those slots
 * positionally into the protected constructor. The static methods either inflate the layout or
 * bind an existing view, and both use the default component.
 */
package b7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the multiple_dialog_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class MultipleDialogBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * MultipleDialogLayoutBinding fills this field with the view whose id is
   * tv_submit_multiple_dialog.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * MultipleDialogLayoutBinding fills this field with the view whose id is
   * tv_cancel_multiple_dialog.
   */
  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  protected MultipleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      TextView tvCancel,
      TextView tvContent,
      TextView tvSubmit,
      TextView tvTitle) {
    // MultipleDialogLayoutBinding passes 0 as the field count, because the layout has no
    // observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MultipleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent's layout params apply to the dialog root, even when attachToRoot is false.
    return ViewDataBinding.<MultipleDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.multiple_dialog_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultipleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MultipleDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.multiple_dialog_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static MultipleDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout.
    return (MultipleDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.ui.R.layout.multiple_dialog_layout);
  }
}
