/*
 * Keeps typed references to the seven views of the score item layout, which the subclass looks up
 * by id and hands to the protected constructor in slot order. The static methods either inflate
 * the layout, optionally under a parent, or wrap a view that was already inflated from it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the plan_result_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ScoreItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final View ScoreItemBaseBinding;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View countContainer;

  @NonNull
  public final View rankIcon;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order must match the slot order the subclass casts from, slots 1 to 7. Swapping two
   * View parameters would still compile but would put the wrong view in a field.
   */
  protected ScoreItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ScoreItemBaseBinding,
      View actionButton,
      View countContainer,
      View rankIcon,
      TextView rankText,
      TextView scoreText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ScoreItemBaseBinding = ScoreItemBaseBinding;
    this.actionButton = actionButton;
    this.countContainer = countContainer;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  @NonNull
  public static ScoreItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ScoreItemBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.plan_result_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ScoreItemBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.plan_result_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ScoreItemBaseBinding bind(@NonNull View view) {
    // Casts the library's general binding result to this type.
    return (ScoreItemBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.task.R.layout.plan_result_layout);
  }
}
