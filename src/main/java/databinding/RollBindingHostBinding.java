/*
 * Gives typed access to the activity_roll_binding_host layout through the data binding library.
 * The inflate methods build a new view tree together with its binding, and bind wraps a tree that
 * is already inflated. No view fields are declared, so callers use the binding for getRoot() and
 * the base class lifecycle.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_roll_binding_host layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RollBindingHostBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed through unchanged; the base class uses it to size its tracking of
   * observable variables.
   */
  protected RollBindingHostBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RollBindingHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it. With true, the tree is added, so root must then be non-null.
    return ViewDataBinding.<RollBindingHostBinding>inflateInternal(inflater, com.welraria.auth.R.layout.activity_roll_binding_host, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RollBindingHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The returned tree has no parent, so the caller must
    // add it to a container itself.
    return ViewDataBinding.<RollBindingHostBinding>inflateInternal(inflater, com.welraria.auth.R.layout.activity_roll_binding_host, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RollBindingHostBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_roll_binding_host; the result is cast to this
    // type.
    return (RollBindingHostBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.activity_roll_binding_host);
  }
}
