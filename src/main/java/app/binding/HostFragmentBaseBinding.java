package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_task_host layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class HostFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final View HostFragmentBaseBinding;

  protected HostFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View HostFragmentBaseBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HostFragmentBaseBinding = HostFragmentBaseBinding;
  }

  @NonNull
  public static HostFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HostFragmentBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_task_host, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HostFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HostFragmentBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_task_host, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static HostFragmentBaseBinding bind(@NonNull View view) {
    return (HostFragmentBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.task.R.layout.activity_task_host);
  }
}
