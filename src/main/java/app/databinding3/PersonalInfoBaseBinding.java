/*
 * Abstract data-binding base holding final references to the personal-info screen's views: back
 * image, top bar, title, tips text and the rows for browse-and-download, device info and usage
 * info, each set once by the constructor from a subclass.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PersonalInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout deviceInfoLayout;

  @NonNull
  public final RelativeLayout browseDownloadLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout usageInfoLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public PersonalInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RelativeLayout deviceInfoLayout,
      RelativeLayout browseDownloadLayout, RelativeLayout topLayout,
      RelativeLayout usageInfoLayout, TextView tipsText, TextView titleText) {
    // Only the binding component, root and local field count go to ViewDataBinding; the seven
    // views are stored in parameter order, which callers must match since several share a type.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.deviceInfoLayout = deviceInfoLayout;
    this.browseDownloadLayout = browseDownloadLayout;
    this.topLayout = topLayout;
    this.usageInfoLayout = usageInfoLayout;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }
}
