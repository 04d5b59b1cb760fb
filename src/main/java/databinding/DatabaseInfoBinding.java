/*
 * Exposes eight views of the activity_database_info layout, which fall into two parallel sets
 * named record and upload. Each set has a show view, a hide view, a header view and a
 * RecyclerView. Only the two lists carry a widget type, so adapters can be set on them, while the
 * other six are plain Views for click and visibility handling. A concrete binding passes the views
 * to the protected constructor. The static inflate and bind methods create or attach the binding
 * through the data binding library with the default component.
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
 * Views of the activity_database_info layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class DatabaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final View hideRecordButton;

  @NonNull
  public final View hideUploadButton;

  @NonNull
  public final View recordHeader;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final View showRecordButton;

  @NonNull
  public final View showUploadButton;

  @NonNull
  public final View uploadHeader;

  @NonNull
  public final RecyclerView uploadList;

  /**
   * Arguments are alphabetical, interleaving the record and upload views rather than grouping each
   * set. Mixing up two View-typed arguments compiles and only shows up as the wrong list reacting
   * at run time.
   */
  protected DatabaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View hideRecordButton,
      View hideUploadButton,
      View recordHeader,
      RecyclerView recordList,
      View showRecordButton,
      View showUploadButton,
      View uploadHeader,
      RecyclerView uploadList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideRecordButton = hideRecordButton;
    this.hideUploadButton = hideUploadButton;
    this.recordHeader = recordHeader;
    this.recordList = recordList;
    this.showRecordButton = showRecordButton;
    this.showUploadButton = showUploadButton;
    this.uploadHeader = uploadHeader;
    this.uploadList = uploadList;
  }

  /**
   * Adds the inflated root to the parent only when attachToRoot is true. Otherwise the parent's
   * layout params are just applied.
   */
  @NonNull
  public static DatabaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DatabaseInfoBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_database_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DatabaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DatabaseInfoBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_database_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_database_info, casting the base ViewDataBinding
   * result to this type.
   */
  public static DatabaseInfoBinding bind(@NonNull View view) {
    return (DatabaseInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.client.R.layout.activity_database_info);
  }
}
