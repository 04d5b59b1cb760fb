/*
 * Wraps the activity_upload_result layout but names none of its children, so only the root is
 * reachable, through getRoot(). ActivityUploadResultBindingImpl maps a single root slot and
 * registers no observable fields, so its local field count is 0. Static inflate and bind create or
 * attach the binding with the data binding library's default component.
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
 * Views of the activity_upload_result layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityUploadResultBinding extends ViewDataBinding {
  /**
   * No view parameters follow the count because this binding keeps no view references.
   */
  protected ActivityUploadResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Adds the inflated root to the parent only when attachToRoot is true.
   */
  @NonNull
  public static ActivityUploadResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityUploadResultBinding>inflateInternal(inflater, com.welraria.report.R.layout.activity_upload_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUploadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityUploadResultBinding>inflateInternal(inflater, com.welraria.report.R.layout.activity_upload_result, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view already inflated from activity_upload_result, casting the base
   * result to this type.
   */
  public static ActivityUploadResultBinding bind(@NonNull View view) {
    return (ActivityUploadResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.report.R.layout.activity_upload_result);
  }
}
