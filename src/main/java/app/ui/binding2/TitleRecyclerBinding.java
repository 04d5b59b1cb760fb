/*
 * Wraps the activity_app_config_info layout in a binding that keeps its list and its title bar as
 * ready fields. A binding is made either by inflating the layout with the default data binding
 * component or by mapping a view tree already inflated from that layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the activity_app_config_info layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class TitleRecyclerBinding extends ViewDataBinding {
  /**
   * Taken from the view with id recycler_view, which the subclass stores in slot 1 of its mapped
   * views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Kept as a plain View, from the view with id title_bar in slot 2.
   */
  @NonNull
  public final View titleBar;

  /**
   * Both fields are final and are set once here, right after the base constructor returns.
   */
  protected TitleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout parameters, and the caller attaches
    // the root.
    return ViewDataBinding.<TitleRecyclerBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_app_config_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root starts detached.
    return ViewDataBinding.<TitleRecyclerBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_app_config_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TitleRecyclerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_app_config_info layout.
    return (TitleRecyclerBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.client.R.layout.activity_app_config_info);
  }
}
