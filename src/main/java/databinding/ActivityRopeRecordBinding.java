/*
 * Holds ten views of the activity_rope_record layout so screens can reach them by name. A concrete
 * binding passes them to the protected constructor, which fixes each in a final field. Six of them
 * are TextViews that callers fill with summary figures. A SmartRefreshLayout wraps the
 * pull-to-refresh area, rvRecords is the RecyclerView that takes an adapter, and back and
 * emptyView are plain Views. The static inflate and bind methods create or attach the binding
 * through the data binding library with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the activity_rope_record layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityRopeRecordBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final View emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvAverageSpeed;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDailyMax;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMaxDate;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Parameters are in alphabetical order, matching the fields. The six TextView parameters are
   * interchangeable to the compiler, so a wrong order would only show up as figures landing in the
   * wrong label.
   */
  protected ActivityRopeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View back,
      View emptyView,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvRecords,
      TextView tvAverageSpeed,
      TextView tvCalorie,
      TextView tvDailyMax,
      TextView tvDuration,
      TextView tvMaxDate,
      TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvRecords = rvRecords;
    this.tvAverageSpeed = tvAverageSpeed;
    this.tvCalorie = tvCalorie;
    this.tvDailyMax = tvDailyMax;
    this.tvDuration = tvDuration;
    this.tvMaxDate = tvMaxDate;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Passing a parent with attachToRoot false still applies the parent's layout params to the root
   * without adding it. With true, the root is added to that parent.
   */
  @NonNull
  public static ActivityRopeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRopeRecordBinding>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_record, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root carries no parent layout params until the caller
   * attaches getRoot().
   */
  @NonNull
  public static ActivityRopeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRopeRecordBinding>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_record, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing root of activity_rope_record instead of inflating a new one. The cast
   * narrows the base class's ViewDataBinding result.
   */
  public static ActivityRopeRecordBinding bind(@NonNull View view) {
    return (ActivityRopeRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.activity_rope_record);
  }
}
