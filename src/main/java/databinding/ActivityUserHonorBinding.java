/*
 * Keeps four views of the activity_user_honor layout in final fields for callers. The views are a
 * back view, a container typed as ViewGroup, a Lottie animation view and an empty-state view. A
 * concrete binding supplies them to the protected constructor. Callers obtain a binding through
 * the static inflate and bind methods, which use the data binding library with the default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the activity_user_honor layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityUserHonorBinding extends ViewDataBinding {
  @NonNull
  public final View ivBack;

  /**
   * Typed as ViewGroup, so callers can add or remove child views in it at run time.
   */
  @NonNull
  public final ViewGroup llCalraTec;

  /**
   * Typed as LottieAnimationView so callers can start, stop or hide the animation directly.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final View rlEmpty;

  /**
   * The four views arrive in alphabetical order, the same order as the fields. The View-typed
   * ivBack and rlEmpty would compile if swapped.
   */
  protected ActivityUserHonorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack,
      ViewGroup llCalraTec,
      LottieAnimationView lottieLoading,
      View rlEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llCalraTec = llCalraTec;
    this.lottieLoading = lottieLoading;
    this.rlEmpty = rlEmpty;
  }

  /**
   * Attaches the new root to the parent only when attachToRoot is true.
   */
  @NonNull
  public static ActivityUserHonorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityUserHonorBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_user_honor, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityUserHonorBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_user_honor, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated activity_user_honor layout. The cast turns the base
   * binding into this type.
   */
  public static ActivityUserHonorBinding bind(@NonNull View view) {
    return (ActivityUserHonorBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_user_honor);
  }
}
