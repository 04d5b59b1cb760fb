/*
 * Holds typed references to seven views of a detail screen: a back image, two relative layouts,
 * three text views and a web view. A subclass constructor passes them in, and the ViewDataBinding
 * super call receives the binding component, the root and the observable slot count unchanged.
 */
package app.databinding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usefulText;

  @NonNull
  public final TextView uselessText;

  @NonNull
  public final WebView webContent;

  /**
   * Subclasses pick each view out of their bindings array and pass it here. The parameter order,
   * not the view ids, decides which field gets which view, so two arguments of the same type can
   * be swapped without a compile error.
   */
  public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RelativeLayout bottomLayout, RelativeLayout topLayout,
      TextView titleText, TextView usefulText, TextView uselessText, WebView webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.usefulText = usefulText;
    this.uselessText = uselessText;
    this.webContent = webContent;
  }
}
