/*
 * Typed handle on user_agreement_dialog_layout. It has the same four TextView fields as
 * TeenageAgreementDialogBinding but a different layout id, so the two bindings cannot stand in for
 * each other. A dialog inflates it and then works only through tvTitle, tvContent, tvLeft and
 * tvRight.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the user_agreement_dialog_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class UserAgreementDialogBinding extends ViewDataBinding {
  /**
   * The content text, which carries the agreement body the dialog displays.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * tvLeft and tvRight are typed TextView, so each takes text and a click listener.
   */
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored in the same order as the fields.
   */
  protected UserAgreementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvLeft,
      TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root must be non-null if attachToRoot is true.
    return ViewDataBinding.<UserAgreementDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.user_agreement_dialog_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the dialog hosts it itself.
    return ViewDataBinding.<UserAgreementDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.user_agreement_dialog_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static UserAgreementDialogBinding bind(@NonNull View view) {
    // view must come from user_agreement_dialog_layout, or the library rejects it.
    return (UserAgreementDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.ui.R.layout.user_agreement_dialog_layout);
  }
}
