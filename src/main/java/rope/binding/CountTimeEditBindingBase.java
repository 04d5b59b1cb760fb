/*
 * Holds final references to the views of the rope upload-by-user layout, so screens reach them
 * without looking each one up by id. The subclass resolves the views and passes them to the
 * protected constructor. The constructor stores each view under its layout name and stores seven
 * of them again under a second name that points at the same object. The static inflate methods
 * build the view tree and the binding in one step, while bind wraps a view tree already inflated
 * from this layout.
 */
package rope.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welraria.ui.custome.LinearGradientRoundProgress;

/**
 * Views of the activity_rope_upload_by_user layout; CountTimeEditBinding maps them from the inflated root.
 */
public abstract class CountTimeEditBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardProgress;

  /**
   * Holds the same object as countEdit, since the constructor assigns both from one argument; both
   * fields are final, so they cannot drift apart.
   */
  @NonNull
  public final EditText edtCount;

  @NonNull
  public final EditText edtTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearGradientRoundProgress progress;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCompleteStatus;

  @NonNull
  public final TextView tvCompleteStatusUnit;

  @NonNull
  public final TextView tvCountTip;

  @NonNull
  public final TextView tvEdtTip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTitle;

  /** The ivBack view, under the name the screens use. */
  @NonNull
  public final ImageView closeView;

  /** The edtCount view, under the name the screens use. */
  @NonNull
  public final EditText countEdit;

  /** The tvCompleteStatus view, under the name the screens use. */
  @NonNull
  public final TextView progressText;

  /** The progress view, under the name the screens use. */
  @NonNull
  public final LinearGradientRoundProgress progressView;

  /** The edtTime view, under the name the screens use. */
  @NonNull
  public final EditText timeEdit;

  /** The tvCompleteStatusUnit view, under the name the screens use. */
  @NonNull
  public final TextView unitText;

  /** The tvSubmit view, under the name the screens use. */
  @NonNull
  public final TextView uploadView;

  /**
   * Arguments must come in this exact order; swapping two of the same type, such as the two
   * EditTexts, would still compile and bind the wrong view to each name.
   */
  protected CountTimeEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardProgress,
      EditText edtCount,
      EditText edtTime,
      ImageView ivBack,
      LinearGradientRoundProgress progress,
      RelativeLayout rlTitle,
      TextView tvCompleteStatus,
      TextView tvCompleteStatusUnit,
      TextView tvCountTip,
      TextView tvEdtTip,
      TextView tvSubmit,
      TextView tvTimeTip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardProgress = cardProgress;
    this.edtCount = edtCount;
    this.edtTime = edtTime;
    this.ivBack = ivBack;
    this.progress = progress;
    this.rlTitle = rlTitle;
    this.tvCompleteStatus = tvCompleteStatus;
    this.tvCompleteStatusUnit = tvCompleteStatusUnit;
    this.tvCountTip = tvCountTip;
    this.tvEdtTip = tvEdtTip;
    this.tvSubmit = tvSubmit;
    this.tvTimeTip = tvTimeTip;
    this.tvTitle = tvTitle;
    // The second names take the same parameters, not copies, so for example closeView == ivBack
    // holds for the life of the binding.
    this.closeView = ivBack;
    this.countEdit = edtCount;
    this.progressText = tvCompleteStatus;
    this.progressView = progress;
    this.timeEdit = edtTime;
    this.unitText = tvCompleteStatusUnit;
    this.uploadView = tvSubmit;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static CountTimeEditBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CountTimeEditBindingBase>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_upload_by_user, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null root and no attaching, so the returned root view
   * has no parent yet.
   */
  @NonNull
  public static CountTimeEditBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CountTimeEditBindingBase>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_upload_by_user, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout with the default component and casts the result
   * to this type.
   */
  public static CountTimeEditBindingBase bind(@NonNull View view) {
    return (CountTimeEditBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.activity_rope_upload_by_user);
  }
}
