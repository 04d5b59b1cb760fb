/*
 * Base data-binding class holding one ProgressBar, stored by the constructor after ViewDataBinding
 * receives the component, root view and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  public AbstractProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
