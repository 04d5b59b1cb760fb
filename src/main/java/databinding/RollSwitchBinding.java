/*
 * Typed handle on fragment_roll_switch, holding a list, a title, a close icon and an add view. A
 * screen gets it from inflate or bind, then reads the four final fields. The constructor assigns
 * each field once from the inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the fragment_roll_switch layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RollSwitchBinding extends ViewDataBinding {
  /**
   * Typed View, so only generic View methods such as click listeners apply without a cast.
   */
  @NonNull
  public final View addView;

  /**
   * An ImageView, so its drawable can be changed directly.
   */
  @NonNull
  public final ImageView closeView;

  /**
   * Still needs a layout manager and an adapter from the screen before it shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextView whose text the screen can set.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Arguments are stored unchanged, each into the field of the same name.
   */
  protected RollSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addView,
      ImageView closeView,
      RecyclerView recyclerView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.closeView = closeView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static RollSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root must be non-null when attachToRoot is true.
    return ViewDataBinding.<RollSwitchBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_roll_switch, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RollSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false; the caller attaches the result itself.
    return ViewDataBinding.<RollSwitchBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_roll_switch, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RollSwitchBinding bind(@NonNull View view) {
    // view must be the root of fragment_roll_switch.
    return (RollSwitchBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.fragment_roll_switch);
  }
}
