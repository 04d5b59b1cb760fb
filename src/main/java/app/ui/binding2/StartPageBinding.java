/*
 * Wraps the activity_start layout in a binding that exposes only its root view. A binding is made
 * either by inflating the layout through the default data binding component or by mapping a view
 * tree already inflated from it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_start layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class StartPageBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observable objects watched; the subclass for this
   * layout passes 0.
   */
  protected StartPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
    // root itself.
    return ViewDataBinding.<StartPageBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_start, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<StartPageBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_start, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_start layout, since the layout id decides
   * which binding maps it.
   */
  public static StartPageBinding bind(@NonNull View view) {
    return (StartPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.client.R.layout.activity_start);
  }
}
