/*
 * Base data-binding class for a file-selection screen that exposes a title view, a RecyclerView
 * list and a select-file button as final fields, set once by the constructor from views a subclass
 * locates.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFileSelectBinding extends ViewDataBinding {
  @NonNull
  public final View commonTitleView;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final Button selectFileButton;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding before storing the three
   * views unchanged.
   */
  public AbstractFileSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View commonTitleView, RecyclerView listView, Button selectFileButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleView = commonTitleView;
    this.listView = listView;
    this.selectFileButton = selectFileButton;
  }
}
