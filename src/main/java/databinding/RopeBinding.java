/*
 * Typed handle on fragment_rope, the largest binding here, with nineteen final view fields: text
 * views for counts and statistics, a connection status icon and text, entry views, sync and upload
 * buttons, a pull-to-refresh container and a custom round progress view. Unlike the roll bindings,
 * its layout id comes from a different module's R class. A screen obtains an instance from inflate
 * or bind, after which every field refers to a view inside the inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welraria.ui.custome.LinearGradientRoundProgress;

/**
 * Views of the fragment_rope layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RopeBinding extends ViewDataBinding {
  @NonNull
  public final TextView calorieText;

  /**
   * An ImageView, so the screen can swap its drawable to reflect a connection state.
   */
  @NonNull
  public final ImageView connectStatusIcon;

  @NonNull
  public final TextView connectStatusText;

  @NonNull
  public final TextView countText;

  /**
   * devicesEntry, finishedIcon, manualUploadButton, the three sport entries, syncButton and
   * taskLayout are typed View, so only View methods such as visibility and click listeners apply
   * without a cast.
   */
  @NonNull
  public final View devicesEntry;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View finishedIcon;

  @NonNull
  public final TextView frequencyText;

  @NonNull
  public final View manualUploadButton;

  /**
   * A TwinklingRefreshLayout from a third-party library; refresh listeners and finishing a refresh
   * are left to the screen, since nothing here wires them.
   */
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final View sportFirstEntry;

  @NonNull
  public final View sportSecondEntry;

  @NonNull
  public final View sportThirdEntry;

  @NonNull
  public final View syncButton;

  @NonNull
  public final TextView syncCountText;

  @NonNull
  public final View taskLayout;

  /**
   * Typed as the custom progress class, so the screen can call its own methods without casting.
   */
  @NonNull
  public final LinearGradientRoundProgress taskProgress;

  @NonNull
  public final TextView taskProgressText;

  @NonNull
  public final TextView taskUnitText;

  /**
   * The nineteen views arrive in the same order as the fields, and each is stored into the field
   * of the same name.
   */
  protected RopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calorieText,
      ImageView connectStatusIcon,
      TextView connectStatusText,
      TextView countText,
      View devicesEntry,
      TextView durationText,
      View finishedIcon,
      TextView frequencyText,
      View manualUploadButton,
      TwinklingRefreshLayout refreshLayout,
      View sportFirstEntry,
      View sportSecondEntry,
      View sportThirdEntry,
      View syncButton,
      TextView syncCountText,
      View taskLayout,
      LinearGradientRoundProgress taskProgress,
      TextView taskProgressText,
      TextView taskUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calorieText = calorieText;
    this.connectStatusIcon = connectStatusIcon;
    this.connectStatusText = connectStatusText;
    this.countText = countText;
    this.devicesEntry = devicesEntry;
    this.durationText = durationText;
    this.finishedIcon = finishedIcon;
    this.frequencyText = frequencyText;
    this.manualUploadButton = manualUploadButton;
    this.refreshLayout = refreshLayout;
    this.sportFirstEntry = sportFirstEntry;
    this.sportSecondEntry = sportSecondEntry;
    this.sportThirdEntry = sportThirdEntry;
    this.syncButton = syncButton;
    this.syncCountText = syncCountText;
    this.taskLayout = taskLayout;
    this.taskProgress = taskProgress;
    this.taskProgressText = taskProgressText;
    this.taskUnitText = taskUnitText;
  }

  @NonNull
  public static RopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root must be non-null when attachToRoot is true; otherwise it only supplies layout
    // parameters.
    return ViewDataBinding.<RopeBinding>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_rope, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller must attach it itself.
    return ViewDataBinding.<RopeBinding>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_rope, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RopeBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_rope.
    return (RopeBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.fragment_rope);
  }
}
