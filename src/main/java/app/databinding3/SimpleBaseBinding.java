/*
 * Abstract data-binding base holding final references to a title, icon, close image, content and
 * action text, set once from the constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView actionText;

  public SimpleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, ImageView ivVideo, ImageView ivClose, TextView tvContent,
      TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters are stored under new names: tvTitle to titleText, ivVideo to iconImage, ivClose
    // to closeImage, and so on.
    this.titleText = tvTitle;
    this.iconImage = ivVideo;
    this.closeImage = ivClose;
    this.contentText = tvContent;
    this.actionText = tvAction;
  }
}
