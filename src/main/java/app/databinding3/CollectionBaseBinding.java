/*
 * Holds the typed views of the activity_my_collection layout and the static calls that inflate or
 * bind it through ViewDataBinding with the default binding component. The concrete binding, such
 * as CollectionBinding, finds the ten views by id and passes them to the protected constructor.
 * The constructor stores each view once in a final field, which screens then read.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Views of the activity_my_collection layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class CollectionBaseBinding extends ViewDataBinding {
  @NonNull
  public final View editBar;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Parameters must come in the order the subclass passes them. CollectionBinding hands over slots
   * 1 to 10, so editBar gets slot 1 and tvSelectedCount gets slot 10; swapping two parameters of
   * the same type would still compile but bind the wrong view.
   */
  protected CollectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View editBar,
      View emptyView,
      View errorView,
      View ivBack,
      RecyclerView recyclerView,
      TwinklingRefreshLayout refreshLayout,
      TextView tvDelete,
      TextView tvEdit,
      TextView tvSelectAll,
      TextView tvSelectedCount) {
    // CollectionBinding passes 0 here, since its layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.editBar = editBar;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectedCount = tvSelectedCount;
  }

  @NonNull
  public static CollectionBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params for the inflated view, and it becomes the view's parent only
    // when attachToRoot is true.
    return ViewDataBinding.<CollectionBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_my_collection, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without a container's layout params and is left
    // unattached.
    return ViewDataBinding.<CollectionBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_my_collection, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds view as the root of activity_my_collection and casts the result to this abstract type.
   */
  public static CollectionBaseBinding bind(@NonNull View view) {
    return (CollectionBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_my_collection);
  }
}
