/*
 * Exposes four views of the bmi_indicator_layout layout for code that fills it in. Two TextViews
 * carry the level and value text, and two plain Views, pointerView and segmentView, are reachable
 * only through View methods such as layout and visibility changes. A concrete binding supplies the
 * views to the protected constructor. The static inflate and bind methods reach it through the
 * data binding library with the default component.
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

/**
 * Views of the bmi_indicator_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class BmiIndicatorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bmiLevelText;

  @NonNull
  public final TextView bmiValueText;

  /**
   * Typed only as View, so moving or resizing it has to go through View methods such as
   * setTranslationX or its layout params.
   */
  @NonNull
  public final View pointerView;

  @NonNull
  public final View segmentView;

  /**
   * The order is alphabetical: two TextViews, then two Views. Swapping either pair still compiles,
   * so callers must keep this sequence.
   */
  protected BmiIndicatorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bmiLevelText,
      TextView bmiValueText,
      View pointerView,
      View segmentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmiLevelText = bmiLevelText;
    this.bmiValueText = bmiValueText;
    this.pointerView = pointerView;
    this.segmentView = segmentView;
  }

  /**
   * With attachToRoot false, the parent only resolves the root's layout_ attributes. With true,
   * the root is added to it.
   */
  @NonNull
  public static BmiIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BmiIndicatorLayoutBinding>inflateInternal(inflater, com.welraria.ui.R.layout.bmi_indicator_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BmiIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BmiIndicatorLayoutBinding>inflateInternal(inflater, com.welraria.ui.R.layout.bmi_indicator_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing root view of bmi_indicator_layout and casts the base result to this class.
   */
  public static BmiIndicatorLayoutBinding bind(@NonNull View view) {
    return (BmiIndicatorLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.ui.R.layout.bmi_indicator_layout);
  }
}
