/*
 * Holds the views of the device list screen and exposes four of them twice: once under their
 * layout names and once under the names the screens use. The constructor stores the nine views it
 * is given, then points each alias at the same object, so a change made through btnScan shows on
 * tvStartScan, and likewise for the others; no view is copied. The static methods inflate the
 * layout or bind one already inflated.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the activity_blt_list layout; ScanBinding maps them from the inflated root.
 */
public abstract class ScanBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references.
   */
  @NonNull
  public final Group rvHasBindGroup;

  @NonNull
  public final RecyclerView rvHasBindList;

  @NonNull
  public final RecyclerView rvLocalList;

  @NonNull
  public final TextView tvHasBindTitle;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final TextView tvStartScan;

  @NonNull
  public final TextView tvTitle;

  /** The tvStartScan view, under the name the screens use. */
  @NonNull
  public final TextView btnScan;

  /** The rvHasBindGroup view, under the name the screens use. */
  @NonNull
  public final Group layoutBindDevice;

  /** The rvHasBindList view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvBindDevice;

  /** The rvLocalList view, under the name the screens use. */
  @NonNull
  public final RecyclerView rvScanDevice;

  /**
   * Only the nine layout views are parameters. The aliases are derived here, so a subclass cannot
   * give them different views.
   */
  protected ScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RelativeLayout rlTitle,
      Group rvHasBindGroup,
      RecyclerView rvHasBindList,
      RecyclerView rvLocalList,
      TextView tvHasBindTitle,
      TextView tvScanTitle,
      TextView tvStartScan,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.rvHasBindGroup = rvHasBindGroup;
    this.rvHasBindList = rvHasBindList;
    this.rvLocalList = rvLocalList;
    this.tvHasBindTitle = tvHasBindTitle;
    this.tvScanTitle = tvScanTitle;
    this.tvStartScan = tvStartScan;
    this.tvTitle = tvTitle;
    // Aliases are assigned from the parameters, not re-read from the fields, and each one names
    // the same object as its source field.
    this.btnScan = tvStartScan;
    this.layoutBindDevice = rvHasBindGroup;
    this.rvBindDevice = rvHasBindList;
    this.rvScanDevice = rvLocalList;
  }

  @NonNull
  public static ScanBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ScanBindingBase>inflateInternal(inflater, com.welraria.bluetooth.R.layout.activity_blt_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root.
    return ViewDataBinding.<ScanBindingBase>inflateInternal(inflater, com.welraria.bluetooth.R.layout.activity_blt_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ScanBindingBase bind(@NonNull View view) {
    return (ScanBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.bluetooth.R.layout.activity_blt_list);
  }
}
