/*
 * Holds typed references to twelve views of the activity_personal_info_download layout, plus three
 * alias fields that each point at the same object as a longer-named field. The generated subclass
 * maps the inflated tree and passes the twelve views to the protected constructor. The constructor
 * fills the twelve fields, then copies three of them into the aliases. The static inflate and bind
 * methods reach that subclass through the data binding mapper with the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_personal_info_download layout; PersonalInfoDownloadBinding maps them from the inflated root.
 */
public abstract class PersonalInfoDownloadBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPersonalInfoDownloadDownload;

  @NonNull
  public final EditText etPersonalInfoDownloadAddress;

  @NonNull
  public final ImageView ivPersonalInfoDownloadBack;

  @NonNull
  public final RelativeLayout rlPersonalInfoDownload;

  @NonNull
  public final RelativeLayout rlPersonalInfoDownloadEmail;

  @NonNull
  public final RelativeLayout rlPersonalInfoDownloadTop;

  @NonNull
  public final TextView tvPersonalInfoDownload;

  @NonNull
  public final TextView tvPersonalInfoDownloadAddress;

  @NonNull
  public final TextView tvPersonalInfoDownloadContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine1 and viewLine2 are plain View, so only the methods of View are available through
   * them.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /** The ivPersonalInfoDownloadBack view, under the name the screens use. */
  @NonNull
  public final ImageView backImage;

  /** The btnPersonalInfoDownloadDownload view, under the name the screens use. */
  @NonNull
  public final Button downloadButton;

  /** The etPersonalInfoDownloadAddress view, under the name the screens use. */
  @NonNull
  public final EditText emailEdit;

  /**
   * There are only twelve parameters for fifteen fields. The aliases take no argument of their own
   * and reuse three of these parameters, so an alias and its source can never hold different
   * views. The ten same-typed arguments are positional, so a swap compiles but misnames a view.
   */
  protected PersonalInfoDownloadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPersonalInfoDownloadDownload,
      EditText etPersonalInfoDownloadAddress,
      ImageView ivPersonalInfoDownloadBack,
      RelativeLayout rlPersonalInfoDownload,
      RelativeLayout rlPersonalInfoDownloadEmail,
      RelativeLayout rlPersonalInfoDownloadTop,
      TextView tvPersonalInfoDownload,
      TextView tvPersonalInfoDownloadAddress,
      TextView tvPersonalInfoDownloadContent,
      TextView tvTitle,
      View viewLine1,
      View viewLine2) {
    // Java requires the superclass to be built before any field, alias or not, is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPersonalInfoDownloadDownload = btnPersonalInfoDownloadDownload;
    this.etPersonalInfoDownloadAddress = etPersonalInfoDownloadAddress;
    this.ivPersonalInfoDownloadBack = ivPersonalInfoDownloadBack;
    this.rlPersonalInfoDownload = rlPersonalInfoDownload;
    this.rlPersonalInfoDownloadEmail = rlPersonalInfoDownloadEmail;
    this.rlPersonalInfoDownloadTop = rlPersonalInfoDownloadTop;
    this.tvPersonalInfoDownload = tvPersonalInfoDownload;
    this.tvPersonalInfoDownloadAddress = tvPersonalInfoDownloadAddress;
    this.tvPersonalInfoDownloadContent = tvPersonalInfoDownloadContent;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    // The aliases are assigned from the constructor parameters, not found by a new lookup.
    // backImage and ivPersonalInfoDownloadBack are therefore one ImageView, and a listener or
    // visibility set through either name shows on both. Likewise, emailEdit.getText() returns the
    // same text as etPersonalInfoDownloadAddress.getText().
    this.backImage = ivPersonalInfoDownloadBack;
    this.downloadButton = btnPersonalInfoDownloadDownload;
    this.emailEdit = etPersonalInfoDownloadAddress;
  }

  /**
   * root supplies layout parameters for the inflated root view. If attachToRoot is true, the views
   * are also added to it.
   */
  @NonNull
  public static PersonalInfoDownloadBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PersonalInfoDownloadBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_personal_info_download, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attaching, the returned root view is free-standing until the caller adds
   * it somewhere.
   */
  @NonNull
  public static PersonalInfoDownloadBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PersonalInfoDownloadBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_personal_info_download, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * This wraps a view tree already inflated from activity_personal_info_download. The cast assumes
   * the mapper builds this type for that layout id.
   */
  public static PersonalInfoDownloadBaseBinding bind(@NonNull View view) {
    return (PersonalInfoDownloadBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_personal_info_download);
  }
}
