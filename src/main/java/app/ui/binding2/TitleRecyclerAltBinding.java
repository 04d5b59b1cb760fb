/*
 * Wraps the activity_app_info layout in a binding that holds its list and its title bar as fields,
 * so screens need no id lookups. A binding is made either by inflating the layout through the
 * default data binding component or by mapping a view tree already inflated from it.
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
 * Views of the activity_app_info layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class TitleRecyclerAltBinding extends ViewDataBinding {
  /**
   * Taken from the view with id recycler_view, which the subclass stores in slot 1 of the mapped
   * views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so a caller must cast it to use a more specific type.
   */
  @NonNull
  public final View titleBar;

  /**
   * Both fields are final and are assigned right after the base constructor, so they never change
   * for the life of the binding.
   */
  protected TitleRecyclerAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleRecyclerAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<TitleRecyclerAltBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_app_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleRecyclerAltBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached until the caller adds it somewhere.
    return ViewDataBinding.<TitleRecyclerAltBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_app_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TitleRecyclerAltBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_app_info layout.
    return (TitleRecyclerAltBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.client.R.layout.activity_app_info);
  }
}
