/*
 * Holds ten views of the activity_rope_devices layout by name so screens need no findViewById
 * calls. A concrete binding hands them to the protected constructor, which stores each one once in
 * a final field. Callers get a binding from the static inflate and bind methods, which go through
 * the data binding library with the default component. Most fields are typed only as View, so
 * callers get plain View methods on them. Only rvDevices, searchAnimation and tvDeviceName keep
 * their widget types, for adapters, animation control and text.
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
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the activity_rope_devices layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityRopeDevicesBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final View btnDisconnect;

  @NonNull
  public final View btnSearch;

  @NonNull
  public final View emptyHint;

  @NonNull
  public final View emptyIcon;

  @NonNull
  public final View layoutConnected;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final LottieAnimationView searchAnimation;

  @NonNull
  public final View tvDeviceListTitle;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Arguments follow the same alphabetical order as the fields. Seven of them are plain View, so
   * swapping two of those still compiles and only misplaces views at run time.
   */
  protected ActivityRopeDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View back,
      View btnDisconnect,
      View btnSearch,
      View emptyHint,
      View emptyIcon,
      View layoutConnected,
      RecyclerView rvDevices,
      LottieAnimationView searchAnimation,
      View tvDeviceListTitle,
      TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnDisconnect = btnDisconnect;
    this.btnSearch = btnSearch;
    this.emptyHint = emptyHint;
    this.emptyIcon = emptyIcon;
    this.layoutConnected = layoutConnected;
    this.rvDevices = rvDevices;
    this.searchAnimation = searchAnimation;
    this.tvDeviceListTitle = tvDeviceListTitle;
    this.tvDeviceName = tvDeviceName;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params for the root's layout_
   * attributes and the view is not added. When it is true, the inflated root is added to the
   * parent.
   */
  @NonNull
  public static ActivityRopeDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRopeDevicesBinding>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_devices, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against, and the caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static ActivityRopeDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRopeDevicesBinding>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_devices, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an already inflated activity_rope_devices layout. The cast is needed
   * because the base bind returns ViewDataBinding.
   */
  public static ActivityRopeDevicesBinding bind(@NonNull View view) {
    return (ActivityRopeDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.activity_rope_devices);
  }
}
