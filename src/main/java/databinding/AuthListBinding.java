/*
 * Exposes two views of the fragment_auth_list layout: a plain confirm View and a RecyclerView. The
 * class name does not follow the layout name, so the layout is named only in the inflate and bind
 * calls here. A concrete binding passes both views to the constructor, which stores them in final
 * fields. Callers go through the static methods, which use the data binding library's default
 * component.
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
 * Views of the fragment_auth_list layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class AuthListBinding extends ViewDataBinding {
  @NonNull
  public final View confirmView;

  /**
   * Typed as RecyclerView so callers can set its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected AuthListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View confirmView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmView = confirmView;
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the root to the given parent. False only borrows the parent's layout
   * params.
   */
  @NonNull
  public static AuthListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AuthListBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_auth_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AuthListBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_auth_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the root of an inflated fragment_auth_list view and returns its binding, cast from
   * ViewDataBinding.
   */
  public static AuthListBinding bind(@NonNull View view) {
    return (AuthListBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.fragment_auth_list);
  }
}
