/*
 * Keeps five views of the activity_personal_info_show layout in final fields that the protected
 * constructor sets once. An instance comes either from an inflate overload, which inflates the
 * layout and binds it in one call, or from bind, which wraps a view hierarchy already inflated
 * from that layout.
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

/**
 * Views of the activity_personal_info_show layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class PersonalInfoShowBinding extends ViewDataBinding {
  /**
   * Typed as plain View, as are downloadButton and roleContentText, so callers cast before using
   * widget methods; only the two text fields are TextView.
   */
  @NonNull
  public final View backImage;

  @NonNull
  public final View downloadButton;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView relativeCountText;

  @NonNull
  public final View roleContentText;

  protected PersonalInfoShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backImage,
      View downloadButton,
      TextView phoneText,
      TextView relativeCountText,
      View roleContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.downloadButton = downloadButton;
    this.phoneText = phoneText;
    this.relativeCountText = relativeCountText;
    this.roleContentText = roleContentText;
  }

  @NonNull
  public static PersonalInfoShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PersonalInfoShowBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_personal_info_show, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalInfoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so layout_*
    // attributes on the layout's root element are dropped.
    return ViewDataBinding.<PersonalInfoShowBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_personal_info_show, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PersonalInfoShowBinding bind(@NonNull View view) {
    return (PersonalInfoShowBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_personal_info_show);
  }
}
