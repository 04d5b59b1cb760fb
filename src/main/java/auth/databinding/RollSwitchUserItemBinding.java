/*
 * Holds typed references to the views of the item_rv_roll_switch_user row. A subclass hands the
 * views to the protected constructor, where they are stored in final fields. The two inflate
 * methods build the binding by inflating the layout, with or without a parent. The bind method
 * builds it around a view that is already inflated. Each path uses DataBindingUtil's default
 * component.
 */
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
 * Views of the item_rv_roll_switch_user layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RollSwitchUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  /**
   * Typed as a plain View rather than ImageView, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View ivSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchoolClass;

  protected RollSwitchUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      ImageView ivGender,
      View ivSelected,
      TextView tvName,
      TextView tvSchoolClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvSchoolClass = tvSchoolClass;
  }

  @NonNull
  public static RollSwitchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When a parent is given, its layout params size the row's root, even if attachToRoot is
    // false.
    return ViewDataBinding.<RollSwitchUserItemBinding>inflateInternal(inflater, com.welraria.auth.R.layout.item_rv_roll_switch_user, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RollSwitchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped.
    return ViewDataBinding.<RollSwitchUserItemBinding>inflateInternal(inflater, com.welraria.auth.R.layout.item_rv_roll_switch_user, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view already inflated from this layout instead of creating one.
   */
  public static RollSwitchUserItemBinding bind(@NonNull View view) {
    return (RollSwitchUserItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.item_rv_roll_switch_user);
  }
}
