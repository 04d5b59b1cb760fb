/*
 * Holds the typed views of the fragment_user layout, two nullable view-model fields, and the
 * static calls that inflate or bind it with the default binding component. A concrete binding
 * passes 36 views to the protected constructor, which stores each in a final field. The
 * constructor also points nine more fields at the same objects, under the names the screens use.
 * setMainContainerViewModel is left to the subclass, while getMainContainerViewModel reads
 * mAccountViewModel, so the two agree only if the subclass stores its argument there.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.welraria.data.viewModel.MainContainerViewModel;
import com.welraria.user.viewmodel.UserFragmentViewModel;

/**
 * Views of the fragment_user layout; UserFragmentBinding maps them from the inflated root.
 */
public abstract class FragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHonorMore;

  @NonNull
  public final ImageView ivMyRope;

  @NonNull
  public final ImageView ivMyRopeMore;

  @NonNull
  public final ImageView ivSportsTranscript;

  @NonNull
  public final ImageView ivSportsTranscriptMore;

  @NonNull
  public final ImageView ivSwitchUser;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView teacherFlagView;

  @NonNull
  public final LinearLayout llHonorContainer;

  @NonNull
  public final LinearLayout llUserSportInfo;

  @NonNull
  public final LottieAnimationView noSchoolRollView;

  @NonNull
  public final LottieAnimationView lottieTopBg;

  @NonNull
  public final RelativeLayout rlCardTop;

  @NonNull
  public final RelativeLayout rlChallengedRecords;

  @NonNull
  public final RelativeLayout rlMyRope;

  @NonNull
  public final RelativeLayout rlSportsTranscript;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlUserAvatar;

  @NonNull
  public final RelativeLayout rlUserHonor;

  @NonNull
  public final RelativeLayout organizationDomainView;

  @NonNull
  public final RelativeLayout rlUserOptionsCollect;

  @NonNull
  public final RelativeLayout rlUserOptionsFeedback;

  @NonNull
  public final RelativeLayout rlUserOptionsRecords;

  @NonNull
  public final RelativeLayout rlUserOptionsSetting;

  @NonNull
  public final RelativeLayout rlUserOptionsStatistics;

  @NonNull
  public final RelativeLayout schoolRollView;

  @NonNull
  public final ShadowLayout shadowUserAvatar;

  @NonNull
  public final TextView organizationNameView;

  @NonNull
  public final TextView tvHonorCount;

  @NonNull
  public final TextView graduationView;

  @NonNull
  public final TextView realNameView;

  @NonNull
  public final TextView classNameView;

  @NonNull
  public final TextView keepHoursView;

  @NonNull
  public final TextView calorieView;

  @NonNull
  public final TextView dayCountView;

  /** The teacherFlagView view, under the name the screens use. */
  @NonNull
  public final ImageView ivUserGender;

  /** The llHonorContainer view, under the name the screens use. */
  @NonNull
  public final LinearLayout llMedals;

  /** The noSchoolRollView view (id lottie_go_roll_auth), under the name the screens use. */
  @NonNull
  public final LottieAnimationView lottieGoRollAuth;

  /** The organizationDomainView view (id rl_user_options_classes), under the name the screens use. */
  @NonNull
  public final RelativeLayout rlUserOptionsClasses;

  /** The schoolRollView view (id rl_user_teacher_manager), under the name the screens use. */
  @NonNull
  public final RelativeLayout rlUserTeacherManager;

  /** The organizationNameView view (id tv_check_school), under the name the screens use. */
  @NonNull
  public final TextView tvCheckSchool;

  /** The dayCountView view, under the name the screens use. */
  @NonNull
  public final TextView tvSummaryFirst;

  /** The keepHoursView view, under the name the screens use. */
  @NonNull
  public final TextView tvSummarySecond;

  /** The calorieView view, under the name the screens use. */
  @NonNull
  public final TextView tvSummaryThird;

  /**
   * This class neither assigns nor reads this field, so it stays null until a subclass sets it.
   */
  @Nullable
  protected UserFragmentViewModel mUserFragmentViewModel;

  /**
   * The view model given to setMainContainerViewModel; the layout reads its account data.
   */
  @Nullable
  protected MainContainerViewModel mAccountViewModel;

  /**
   * This method is abstract, so each concrete binding decides how it stores the model and what
   * rebinding follows. To keep getMainContainerViewModel consistent, it has to write the argument
   * to mAccountViewModel.
   */
  public abstract void setMainContainerViewModel(@Nullable MainContainerViewModel mainContainerViewModel);

  @Nullable
  public MainContainerViewModel getMainContainerViewModel() {
    // Returns the field as it is: null before any model is stored, and null again after a null
    // model is stored.
    return mAccountViewModel;
  }

  /**
   * Views must arrive in the declared order, grouped by type from ImageView to TextView. Within a
   * type group the compiler cannot catch a swap, so a misordered subclass could bind calorieView
   * to another TextView, for example.
   */
  protected FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEdit,
      ImageView ivHonorMore,
      ImageView ivMyRope,
      ImageView ivMyRopeMore,
      ImageView ivSportsTranscript,
      ImageView ivSportsTranscriptMore,
      ImageView ivSwitchUser,
      ImageView ivUserAvatar,
      ImageView teacherFlagView,
      LinearLayout llHonorContainer,
      LinearLayout llUserSportInfo,
      LottieAnimationView noSchoolRollView,
      LottieAnimationView lottieTopBg,
      RelativeLayout rlCardTop,
      RelativeLayout rlChallengedRecords,
      RelativeLayout rlMyRope,
      RelativeLayout rlSportsTranscript,
      RelativeLayout rlTop,
      RelativeLayout rlUserAvatar,
      RelativeLayout rlUserHonor,
      RelativeLayout organizationDomainView,
      RelativeLayout rlUserOptionsCollect,
      RelativeLayout rlUserOptionsFeedback,
      RelativeLayout rlUserOptionsRecords,
      RelativeLayout rlUserOptionsSetting,
      RelativeLayout rlUserOptionsStatistics,
      RelativeLayout schoolRollView,
      ShadowLayout shadowUserAvatar,
      TextView organizationNameView,
      TextView tvHonorCount,
      TextView graduationView,
      TextView realNameView,
      TextView classNameView,
      TextView keepHoursView,
      TextView calorieView,
      TextView dayCountView) {
    // This call must run first; _localFieldCount is the number of observable fields the base class
    // tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivHonorMore = ivHonorMore;
    this.ivMyRope = ivMyRope;
    this.ivMyRopeMore = ivMyRopeMore;
    this.ivSportsTranscript = ivSportsTranscript;
    this.ivSportsTranscriptMore = ivSportsTranscriptMore;
    this.ivSwitchUser = ivSwitchUser;
    this.ivUserAvatar = ivUserAvatar;
    this.teacherFlagView = teacherFlagView;
    this.llHonorContainer = llHonorContainer;
    this.llUserSportInfo = llUserSportInfo;
    this.noSchoolRollView = noSchoolRollView;
    this.lottieTopBg = lottieTopBg;
    this.rlCardTop = rlCardTop;
    this.rlChallengedRecords = rlChallengedRecords;
    this.rlMyRope = rlMyRope;
    this.rlSportsTranscript = rlSportsTranscript;
    this.rlTop = rlTop;
    this.rlUserAvatar = rlUserAvatar;
    this.rlUserHonor = rlUserHonor;
    this.organizationDomainView = organizationDomainView;
    this.rlUserOptionsCollect = rlUserOptionsCollect;
    this.rlUserOptionsFeedback = rlUserOptionsFeedback;
    this.rlUserOptionsRecords = rlUserOptionsRecords;
    this.rlUserOptionsSetting = rlUserOptionsSetting;
    this.rlUserOptionsStatistics = rlUserOptionsStatistics;
    this.schoolRollView = schoolRollView;
    this.shadowUserAvatar = shadowUserAvatar;
    this.organizationNameView = organizationNameView;
    this.tvHonorCount = tvHonorCount;
    this.graduationView = graduationView;
    this.realNameView = realNameView;
    this.classNameView = classNameView;
    this.keepHoursView = keepHoursView;
    this.calorieView = calorieView;
    this.dayCountView = dayCountView;
    // The nine aliases copy references, not views. ivUserGender and teacherFlagView are one
    // ImageView, so a change made through either name, such as visibility or an image, shows
    // through both.
    this.ivUserGender = teacherFlagView;
    this.llMedals = llHonorContainer;
    this.lottieGoRollAuth = noSchoolRollView;
    this.rlUserOptionsClasses = organizationDomainView;
    this.rlUserTeacherManager = schoolRollView;
    this.tvCheckSchool = organizationNameView;
    // The summary aliases do not follow parameter order. tvSummaryFirst is dayCountView, the last
    // parameter, while tvSummarySecond and tvSummaryThird take keepHoursView and calorieView,
    // which come before it.
    this.tvSummaryFirst = dayCountView;
    this.tvSummarySecond = keepHoursView;
    this.tvSummaryThird = calorieView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the inflated view its layout params and becomes its parent only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.fragment_user, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.fragment_user, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated fragment_user root and casts the binding to this abstract type.
   */
  public static FragmentBaseBinding bind(@NonNull View view) {
    return (FragmentBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.fragment_user);
  }
}
