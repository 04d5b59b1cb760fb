/*
 * Gives typed access to the one WebView in the activity_league_web_view layout. The static inflate
 * and bind methods build the binding through the data binding library with the default component.
 * ActivityLeagueWebViewBindingImpl maps the views into two slots, with the root in slot 0 and the
 * web view in slot 1, and casts slot 1 to WebView for the protected constructor, which keeps it in
 * a final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_league_web_view layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityLeagueWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The local field count passes through unchanged, and ActivityLeagueWebViewBindingImpl gives 0
   * because it observes no fields.
   */
  protected ActivityLeagueWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivityLeagueWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLeagueWebViewBinding>inflateInternal(inflater, com.welraria.league.R.layout.activity_league_web_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLeagueWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLeagueWebViewBinding>inflateInternal(inflater, com.welraria.league.R.layout.activity_league_web_view, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLeagueWebViewBinding bind(@NonNull View view) {
    return (ActivityLeagueWebViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.league.R.layout.activity_league_web_view);
  }
}
