/*
 * Holds the two image views and two text views of the item_rv_user_list_layout layout. They are
 * set once, through the protected constructor that the generated subclass calls after it maps the
 * inflated tree. The static inflate and bind methods go through the data binding mapper with the
 * default component, so they return that subclass typed as this base.
 */
package app.databinding3;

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
 * Views of the item_rv_user_list_layout layout; UserListItemBinding maps them from the inflated root.
 */
public abstract class ListItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserListAdapterAvatar;

  @NonNull
  public final ImageView ivUserListAdapterCheckStatus;

  @NonNull
  public final TextView tvUserListAdapterClassesInfo;

  @NonNull
  public final TextView tvUserListAdapterName;

  /**
   * Arguments are positional and come as two same-typed pairs, so swapping the two ImageViews or
   * the two TextViews compiles yet stores each view under the other's name.
   */
  protected ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserListAdapterAvatar,
      ImageView ivUserListAdapterCheckStatus,
      TextView tvUserListAdapterClassesInfo,
      TextView tvUserListAdapterName) {
    // Java requires the superclass to be built before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserListAdapterAvatar = ivUserListAdapterAvatar;
    this.ivUserListAdapterCheckStatus = ivUserListAdapterCheckStatus;
    this.tvUserListAdapterClassesInfo = tvUserListAdapterClassesInfo;
    this.tvUserListAdapterName = tvUserListAdapterName;
  }

  @NonNull
  public static ListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.item_rv_user_list_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the root's layout parameters are not resolved against any parent
   * and the view is not attached; the caller adds it where needed.
   */
  @NonNull
  public static ListItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.item_rv_user_list_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * This takes a view already inflated from item_rv_user_list_layout instead of inflating one. The
   * layout id tells the mapper which binding to build, and the cast assumes it builds this type.
   */
  public static ListItemBaseBinding bind(@NonNull View view) {
    return (ListItemBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.item_rv_user_list_layout);
  }
}
