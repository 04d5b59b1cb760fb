package rope.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.welraria.rope.view.CircleProgressView;

/**
 * Views of the fragment_time_rope layout; StartCenterBinding maps them from the inflated root.
 */
public abstract class StartCenterBindingBase extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieStart;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTip;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTip;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvStart;

  /** The lottieStart view, under the name the screens use. */
  @NonNull
  public final LottieAnimationView animationView;

  /** The tvCount view, under the name the screens use. */
  @NonNull
  public final TextView countText;

  /** The tvCountTip view, under the name the screens use. */
  @NonNull
  public final TextView countUnitText;

  /** The tvDeviceName view, under the name the screens use. */
  @NonNull
  public final TextView deviceText;

  /** The tvEdit view, under the name the screens use. */
  @NonNull
  public final TextView editTimeButton;

  /** The progress view, under the name the screens use. */
  @NonNull
  public final CircleProgressView progressView;

  /** The tvStart view, under the name the screens use. */
  @NonNull
  public final TextView startButton;

  /** The tvDuration view, under the name the screens use. */
  @NonNull
  public final TextView timeText;

  /** The tvDurationTip view, under the name the screens use. */
  @NonNull
  public final TextView timeUnitText;

  protected StartCenterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieStart,
      CircleProgressView progress,
      RelativeLayout rlCenter,
      TextView tvCount,
      TextView tvCountTip,
      TextView tvDeviceName,
      TextView tvDuration,
      TextView tvDurationTip,
      TextView tvEdit,
      TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieStart = lottieStart;
    this.progress = progress;
    this.rlCenter = rlCenter;
    this.tvCount = tvCount;
    this.tvCountTip = tvCountTip;
    this.tvDeviceName = tvDeviceName;
    this.tvDuration = tvDuration;
    this.tvDurationTip = tvDurationTip;
    this.tvEdit = tvEdit;
    this.tvStart = tvStart;
    this.animationView = lottieStart;
    this.countText = tvCount;
    this.countUnitText = tvCountTip;
    this.deviceText = tvDeviceName;
    this.editTimeButton = tvEdit;
    this.progressView = progress;
    this.startButton = tvStart;
    this.timeText = tvDuration;
    this.timeUnitText = tvDurationTip;
  }

  @NonNull
  public static StartCenterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<StartCenterBindingBase>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_time_rope, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StartCenterBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<StartCenterBindingBase>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_time_rope, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static StartCenterBindingBase bind(@NonNull View view) {
    return (StartCenterBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.fragment_time_rope);
  }
}
