/*
 * Holds typed references to five views of the activity_other layout, all declared as plain View,
 * and gives the static entry points that build a binding for that layout. inflate creates the
 * views and the binding together, while bind wraps a view tree that is already inflated. Both go
 * through the data binding mapper with the default component, which returns the concrete subclass
 * that fills these fields.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_other layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class LayoutBaseBinding extends ViewDataBinding {
  @NonNull
  public final View iconBack;

  @NonNull
  public final View layoutFourth;

  @NonNull
  public final View layoutSecond;

  @NonNull
  public final View layoutTop;

  @NonNull
  public final View textSubtitle;

  /**
   * The five views arrive by position and all share the View type, so swapping two arguments still
   * compiles but stores a view under the wrong name.
   */
  protected LayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View iconBack,
      View layoutFourth,
      View layoutSecond,
      View layoutTop,
      View textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBack = iconBack;
    this.layoutFourth = layoutFourth;
    this.layoutSecond = layoutSecond;
    this.layoutTop = layoutTop;
    this.textSubtitle = textSubtitle;
  }

  @NonNull
  public static LayoutBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_other, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent and false means the root's layout parameters are not resolved against a
   * parent and nothing is attached, so the caller must add the view itself.
   */
  @NonNull
  public static LayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_other, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseBinding bind(@NonNull View view) {
    return (LayoutBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_other);
  }
}
