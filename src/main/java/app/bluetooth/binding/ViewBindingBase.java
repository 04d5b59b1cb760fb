/*
 * Holds the six views of the debug layout and, as the device list binding does, exposes three of
 * them again under the names the screens use. The constructor stores the given views, then sets
 * each alias to the same object as its source. That makes btnScan, rvCommand and tvState other
 * handles on tvFilter, rvHasBindList and tvHasBindTitle. The static methods inflate the layout or
 * bind a view already inflated from it.
 */
package app.bluetooth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the activity_blt_debug layout; HasBindBinding maps them from the inflated root.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvHasBindList;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvHasBindTitle;

  @NonNull
  public final TextView tvTitle;

  /** The tvFilter view, under the name the screens use. */
  @NonNull
  public final TextView btnScan;

  /** The rvHasBindList view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvCommand;

  /** The tvHasBindTitle view, under the name the screens use. */
  @NonNull
  public final TextView tvState;

  /**
   * The aliases take no parameters of their own; a subclass passes only the six layout views, in
   * this order.
   */
  protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RelativeLayout rlTitle,
      RecyclerView rvHasBindList,
      TextView tvFilter,
      TextView tvHasBindTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.rvHasBindList = rvHasBindList;
    this.tvFilter = tvFilter;
    this.tvHasBindTitle = tvHasBindTitle;
    this.tvTitle = tvTitle;
    // Setting a click listener on btnScan sets it on tvFilter, since both fields hold one view.
    this.btnScan = tvFilter;
    this.rvCommand = rvHasBindList;
    this.tvState = tvHasBindTitle;
  }

  @NonNull
  public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewBindingBase>inflateInternal(inflater, com.welraria.bluetooth.R.layout.activity_blt_debug, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout params from a container.
    return ViewDataBinding.<ViewBindingBase>inflateInternal(inflater, com.welraria.bluetooth.R.layout.activity_blt_debug, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewBindingBase bind(@NonNull View view) {
    return (ViewBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.bluetooth.R.layout.activity_blt_debug);
  }
}
