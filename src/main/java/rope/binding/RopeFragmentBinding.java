/*
 * Keeps final references to the views of the free-rope fragment layout: a start/stop text view, a
 * circular progress view, an animation view, and text views for count, duration and device name.
 * RopeCountBinding extends this class, resolves the views into slots 1 to 9, and hands them to the
 * protected constructor, which assigns each field once. The static inflate and bind methods create
 * the binding for that layout or attach it to a view tree already inflated from it.
 */
package rope.binding;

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
 * Views of the fragment_free_rope layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RopeFragmentBinding extends ViewDataBinding {
  /**
   * This field shares the class's name, so in an expression inside an instance method the simple
   * name refers to this field rather than to the type; RopeCountBinding fills it from slot 1.
   */
  @NonNull
  public final View RopeFragmentBinding;

  @NonNull
  public final TextView btnStartStop;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final LottieAnimationView ropeAnimationView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountUnit;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationUnit;

  /**
   * Parameters follow the slot order RopeCountBinding reads, 1 to 9; swapping two TextViews would
   * compile and put values in the wrong view.
   */
  protected RopeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View RopeFragmentBinding,
      TextView btnStartStop,
      CircleProgressView progressView,
      LottieAnimationView ropeAnimationView,
      TextView tvCount,
      TextView tvCountUnit,
      TextView tvDeviceName,
      TextView tvDuration,
      TextView tvDurationUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RopeFragmentBinding = RopeFragmentBinding;
    this.btnStartStop = btnStartStop;
    this.progressView = progressView;
    this.ropeAnimationView = ropeAnimationView;
    this.tvCount = tvCount;
    this.tvCountUnit = tvCountUnit;
    this.tvDeviceName = tvDeviceName;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
  }

  @NonNull
  public static RopeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_free_rope with the default binding component; root only lends layout
    // parameters unless attachToRoot is true.
    return ViewDataBinding.<RopeFragmentBinding>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_free_rope, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RopeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RopeFragmentBinding>inflateInternal(inflater, com.welraria.rope.R.layout.fragment_free_rope, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RopeFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout and casts the result to this type.
    return (RopeFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.fragment_free_rope);
  }
}
