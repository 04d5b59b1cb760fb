/*
 * Binds the activity_share layout without exposing any child view, so callers only reach the
 * inflated root through getRoot(). ActivityShareBindingImpl builds it with a one-slot map holding
 * just the root and a local field count of 0. The static methods create or attach it through the
 * data binding library with the default component.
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
 * Views of the activity_share layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the class declares no view fields.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Adds the root to the parent only when attachToRoot is true. Otherwise the parent just supplies
   * layout params.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, com.welraria.client.share.R.layout.activity_share, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, com.welraria.client.share.R.layout.activity_share, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in should be the root of an inflated activity_share layout.
   */
  public static ActivityShareBinding bind(@NonNull View view) {
    return (ActivityShareBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.client.share.R.layout.activity_share);
  }
}
