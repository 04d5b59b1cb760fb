/*
 * Exposes the five text views of the policy_update_dialog_layout dialog.
 * PolicyUpdateDialogLayoutBinding looks these views up by id into slots 1 to 5. It then passes the
 * slots, in the same order, to the protected constructor. The inflate methods create a new view
 * tree, and bind wraps an existing one; both use the default component.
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
 * Views of the policy_update_dialog_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class PolicyUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentHead;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the slot order in PolicyUpdateDialogLayoutBinding (tv_content in
   * slot 1 through tv_title in slot 5). That class passes bindings[1] to bindings[5] by position,
   * so swapping two parameters here would put, for example, tv_left into tvContentHead.
   */
  protected PolicyUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvContentHead,
      TextView tvLeft,
      TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvContentHead = tvContentHead;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PolicyUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent's layout params reach the dialog root even if it is not attached.
    return ViewDataBinding.<PolicyUpdateDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.policy_update_dialog_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PolicyUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PolicyUpdateDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.policy_update_dialog_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PolicyUpdateDialogBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return (PolicyUpdateDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.ui.R.layout.policy_update_dialog_layout);
  }
}
