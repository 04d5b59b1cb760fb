/*
 * Holds nine views of the fragment_count_rope layout: a Lottie animation view, a
 * CircleProgressView, a plain edit-count View and six TextViews for the start/stop button, counts,
 * device and duration with their labels. A concrete binding passes them to the protected
 * constructor, which fixes each in a final field. Callers obtain the binding with the static
 * inflate and bind methods, which go through the data binding library with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.welraria.rope.view.CircleProgressView;

/**
 * Views of the fragment_count_rope layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class CountRopeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View btnEditCount;

  /**
   * Declared as TextView rather than View, so callers can change the button's text, for example
   * between a start and a stop state.
   */
  @NonNull
  public final TextView btnStartStop;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  /**
   * Parameters follow the alphabetical field order. The six TextView parameters can be swapped
   * without a compile error, so the order must be kept exactly.
   */
  protected CountRopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView,
      View btnEditCount,
      TextView btnStartStop,
      CircleProgressView progressView,
      TextView tvCount,
      TextView tvCountLabel,
      TextView tvDevice,
      TextView tvDuration,
      TextView tvDurationLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnEditCount = btnEditCount;
    this.btnStartStop = btnStartStop;
    this.progressView = progressView;
    this.tvCount = tvCount;
    this.tvCountLabel = tvCountLabel;
    this.tvDevice = tvDevice;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params. When it is true, the root
   * is also added to the parent.
   */
  @NonNull
  public static CountRopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CountRopeBinding>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_count_rope, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root, for instance through the
   * fragment's view creation callback.
   */
  @NonNull
  public static CountRopeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CountRopeBinding>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_count_rope, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of an already inflated fragment_count_rope view. The cast narrows
   * ViewDataBinding to this class.
   */
  public static CountRopeBinding bind(@NonNull View view) {
    return (CountRopeBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.fragment_count_rope);
  }
}
