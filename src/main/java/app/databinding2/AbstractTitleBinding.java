/*
 * Base data-binding class holding one title TextView, stored by the constructor after
 * ViewDataBinding receives the component, root view and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  public AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
