package auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the item_rv_auth_list_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class AuthListItemBinding extends ViewDataBinding {
  @NonNull
  public final View btnAuthenticate;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchoolClass;

  protected AuthListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnAuthenticate,
      ImageView ivAvatar,
      ImageView ivGender,
      TextView tvName,
      TextView tvSchoolClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuthenticate = btnAuthenticate;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.tvName = tvName;
    this.tvSchoolClass = tvSchoolClass;
  }

  @NonNull
  public static AuthListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AuthListItemBinding>inflateInternal(inflater, com.welraria.auth.R.layout.item_rv_auth_list_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AuthListItemBinding>inflateInternal(inflater, com.welraria.auth.R.layout.item_rv_auth_list_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static AuthListItemBinding bind(@NonNull View view) {
    return (AuthListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.item_rv_auth_list_layout);
  }
}
