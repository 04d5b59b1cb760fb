/*
 * Gives screens typed access to the activity_league_start layout: the inflate variants create a
 * new view tree, and bind wraps one that has already been inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_league_start layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityLeagueStartBinding extends ViewDataBinding {
  protected ActivityLeagueStartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with an optional parent used for layout parameters, attaching to it only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityLeagueStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLeagueStartBinding>inflateInternal(inflater, com.welraria.league.R.layout.activity_league_start, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityLeagueStartBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLeagueStartBinding>inflateInternal(inflater, com.welraria.league.R.layout.activity_league_start, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLeagueStartBinding bind(@NonNull View view) {
    // Casts the binding found for the given view under this layout id.
    return (ActivityLeagueStartBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.league.R.layout.activity_league_start);
  }
}
