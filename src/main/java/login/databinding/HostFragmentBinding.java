package login.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of the host layouts (activity_login_host, activity_reset_host): the fragment container the navigation graph fills.
 */
public abstract class HostFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView hostFragment;

  protected HostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView hostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hostFragment = hostFragment;
  }
}
