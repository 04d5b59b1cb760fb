/*
 * Typed handle on version_update_dialog_layout, whose fourteen final fields cover a version and
 * description area, a button area with start and cancel views, and a progress area with a
 * ProgressBar and its text. A dialog inflates the binding, then switches between the areas and
 * updates the progress through these fields. Each field is set once in the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the version_update_dialog_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class VersionUpdateDialogBinding extends ViewDataBinding {
  /**
   * buttonLayout and layoutButtons are two separate views; each refers to its own node in the
   * tree, so hiding one has no effect on the other.
   */
  @NonNull
  public final View buttonLayout;

  @NonNull
  public final View layoutButtons;

  @NonNull
  public final View layoutInfo;

  @NonNull
  public final View layoutProgress;

  /**
   * A ProgressBar, so setProgress and setMax apply directly; by default its max is 100.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressLayout and layoutProgress are distinct Views, like the button pair above.
   */
  @NonNull
  public final View progressLayout;

  /**
   * tvCancel and tvUpdateStart are typed View, so only click listeners and visibility are
   * reachable without a cast.
   */
  @NonNull
  public final View tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  /**
   * The text next to the progress bar; the dialog fills it with the progress value itself.
   */
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvUpdateStart;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View updateInfoLayout;

  /**
   * Fourteen views are stored in parameter order, each into the field of the same name.
   */
  protected VersionUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonLayout,
      View layoutButtons,
      View layoutInfo,
      View layoutProgress,
      ProgressBar progressBar,
      View progressLayout,
      View tvCancel,
      TextView tvContent,
      TextView tvDescription,
      TextView tvProgress,
      TextView tvTitle,
      View tvUpdateStart,
      TextView tvVersion,
      View updateInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.layoutButtons = layoutButtons;
    this.layoutInfo = layoutInfo;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateStart = tvUpdateStart;
    this.tvVersion = tvVersion;
    this.updateInfoLayout = updateInfoLayout;
  }

  @NonNull
  public static VersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, root must be non-null.
    return ViewDataBinding.<VersionUpdateDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.version_update_dialog_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false, so the dialog supplies the returned root as its content.
    return ViewDataBinding.<VersionUpdateDialogBinding>inflateInternal(inflater, com.welraria.ui.R.layout.version_update_dialog_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static VersionUpdateDialogBinding bind(@NonNull View view) {
    // view must be the root of version_update_dialog_layout.
    return (VersionUpdateDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.ui.R.layout.version_update_dialog_layout);
  }
}
