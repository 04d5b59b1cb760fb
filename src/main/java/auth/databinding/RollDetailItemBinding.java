/*
 * Holds typed references to the views of the item_rv_roll_detail_layout row. A subclass passes the
 * views to the protected constructor once, and they never change after that. The static inflate
 * methods create the binding by inflating the layout. The static bind method creates it from a
 * view that was already inflated from that layout. All three go through DataBindingUtil's default
 * component.
 */
package auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the item_rv_roll_detail_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RollDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final View clItem;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvSchool;

  protected RollDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clItem,
      TextView tvClass,
      TextView tvGender,
      TextView tvSchool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.tvClass = tvClass;
    this.tvGender = tvGender;
    this.tvSchool = tvSchool;
  }

  @NonNull
  public static RollDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the parent lets LayoutInflater apply the parent's layout params to the row's root,
    // even when attachToRoot is false.
    return ViewDataBinding.<RollDetailItemBinding>inflateInternal(inflater, com.welraria.auth.R.layout.item_rv_roll_detail_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RollDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the row
    // stays detached.
    return ViewDataBinding.<RollDetailItemBinding>inflateInternal(inflater, com.welraria.auth.R.layout.item_rv_roll_detail_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout rather than inflating a new one.
   */
  public static RollDetailItemBinding bind(@NonNull View view) {
    return (RollDetailItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.item_rv_roll_detail_layout);
  }
}
