/*
 * Typed handle on fragment_roll_manager. Instances come from inflate or bind, never from outside
 * code, because the constructor is protected. Each of the three final fields is assigned once in
 * the constructor and points at a view of the inflated tree, so a screen can read addView,
 * backView and recyclerView right after inflating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the fragment_roll_manager layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RollManagerBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as setOnClickListener are reachable without a
   * cast.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final View backView;

  /**
   * Nothing here gives the list a layout manager or an adapter; the screen using the binding has
   * to set both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views are stored in the order given, after the base constructor has run, as Java requires.
   */
  protected RollManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addView,
      View backView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.backView = backView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RollManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A true attachToRoot adds the tree to root, so root must be non-null in that case.
    return ViewDataBinding.<RollManagerBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_roll_manager, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RollManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RollManagerBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_roll_manager, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RollManagerBinding bind(@NonNull View view) {
    // view must be the root view of fragment_roll_manager.
    return (RollManagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.fragment_roll_manager);
  }
}
