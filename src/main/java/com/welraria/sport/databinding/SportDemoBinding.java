/*
 * Abstract data-binding class for sport_demo_layout, exposing one final field per view that has an
 * id, plus static inflate and bind factories. The fields are set only through the constructor,
 * which SportDemoBindingImpl calls with views taken from the array that mapBindings builds. The
 * factories pass R.layout.sport_demo_layout to the library, which asks DataBinderMapperImpl for
 * the concrete binding. Nothing here holds binding variables, so the class carries views only.
 */
package com.welraria.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.sport.R;
import com.welraria.sport.view.HeartRateView;
import com.welraria.sport.view.LineBgView;
import com.welraria.sport.view.ResultView;

public abstract class SportDemoBinding extends ViewDataBinding {
  /**
   * Comes from slot 32 of the mapped-view array, the slot sViewsWithIds assigns to
   * R.id.camera_switch. Every field below is filled the same way from the slot assigned to its
   * view id.
   */
  @NonNull
  public final Button cameraSwitch;

  /**
   * detail1 to detail5 come from slots 5, 12, 16, 25 and 28 and use different container classes.
   * If the layout changes a view's class, the matching cast in SportDemoBindingImpl throws
   * ClassCastException at construction.
   */
  @NonNull
  public final LinearLayout detail1;

  @NonNull
  public final LinearLayout detail2;

  @NonNull
  public final ConstraintLayout detail3;

  @NonNull
  public final FrameLayout detail4;

  @NonNull
  public final RelativeLayout detail5;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final HeartRateView heartRateView;

  @NonNull
  public final NestedScrollView ivDetail;

  /**
   * Typed as plain View, as title is, so callers need a cast to use any subtype method.
   */
  @NonNull
  public final View ivLogo;

  @NonNull
  public final LineBgView lineBg;

  @NonNull
  public final LineBgView lineBg2;

  @NonNull
  public final ConstraintLayout llSelectProject;

  @NonNull
  public final ResultView poseView;

  /**
   * The root view, taken from slot 0, which is the one slot not listed in sViewsWithIds.
   * SportDemoBindingImpl clears its tag after binding.
   */
  @NonNull
  public final ConstraintLayout processRoot;

  @NonNull
  public final Button projectReset;

  /**
   * rlLaa, rlLla, rlRaa and rlRla each pair with the tvProject text field of the same suffix. In
   * the slot table each container sits just before its text view: 17/18, 21/22, 19/20 and 23/24.
   */
  @NonNull
  public final LinearLayout rlLaa;

  @NonNull
  public final LinearLayout rlLla;

  @NonNull
  public final LinearLayout rlRaa;

  @NonNull
  public final LinearLayout rlRla;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final RelativeLayout scoreDetail;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvBodyState;

  @NonNull
  public final TextView tvProjectAvgQuality;

  @NonNull
  public final TextView tvProjectCal;

  @NonNull
  public final TextView tvProjectCount;

  @NonNull
  public final TextView tvProjectHeart;

  @NonNull
  public final TextView tvProjectHeightRadio;

  @NonNull
  public final TextView tvProjectLaa;

  @NonNull
  public final TextView tvProjectLla;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvProjectQuality;

  @NonNull
  public final TextView tvProjectRaa;

  @NonNull
  public final TextView tvProjectRla;

  @NonNull
  public final TextView tvProjectTime;

  @NonNull
  public final TextView tvProjectWidthRadio;

  /**
   * Parameters follow the fields in alphabetical order, not layout order, which is why the slot
   * indexes passed from SportDemoBindingImpl look shuffled. _localFieldCount is the number of
   * observed fields, and the subclass passes 0.
   */
  public SportDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cameraSwitch, LinearLayout detail1, LinearLayout detail2, ConstraintLayout detail3,
      FrameLayout detail4, RelativeLayout detail5, ImageView exit, HeartRateView heartRateView,
      NestedScrollView ivDetail, View ivLogo, LineBgView lineBg, LineBgView lineBg2,
      ConstraintLayout llSelectProject, ResultView poseView, ConstraintLayout processRoot,
      Button projectReset, LinearLayout rlLaa, LinearLayout rlLla, LinearLayout rlRaa,
      LinearLayout rlRla, RecyclerView rvQuality, RelativeLayout scoreDetail, View title,
      TextView tvBodyState, TextView tvProjectAvgQuality, TextView tvProjectCal,
      TextView tvProjectCount, TextView tvProjectHeart, TextView tvProjectHeightRadio,
      TextView tvProjectLaa, TextView tvProjectLla, TextView tvProjectName,
      TextView tvProjectQuality, TextView tvProjectRaa, TextView tvProjectRla,
      TextView tvProjectTime, TextView tvProjectWidthRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraSwitch = cameraSwitch;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.detail3 = detail3;
    this.detail4 = detail4;
    this.detail5 = detail5;
    this.exit = exit;
    this.heartRateView = heartRateView;
    this.ivDetail = ivDetail;
    this.ivLogo = ivLogo;
    this.lineBg = lineBg;
    this.lineBg2 = lineBg2;
    this.llSelectProject = llSelectProject;
    this.poseView = poseView;
    this.processRoot = processRoot;
    this.projectReset = projectReset;
    this.rlLaa = rlLaa;
    this.rlLla = rlLla;
    this.rlRaa = rlRaa;
    this.rlRla = rlRla;
    this.rvQuality = rvQuality;
    this.scoreDetail = scoreDetail;
    this.title = title;
    this.tvBodyState = tvBodyState;
    this.tvProjectAvgQuality = tvProjectAvgQuality;
    this.tvProjectCal = tvProjectCal;
    this.tvProjectCount = tvProjectCount;
    this.tvProjectHeart = tvProjectHeart;
    this.tvProjectHeightRadio = tvProjectHeightRadio;
    this.tvProjectLaa = tvProjectLaa;
    this.tvProjectLla = tvProjectLla;
    this.tvProjectName = tvProjectName;
    this.tvProjectQuality = tvProjectQuality;
    this.tvProjectRaa = tvProjectRaa;
    this.tvProjectRla = tvProjectRla;
    this.tvProjectTime = tvProjectTime;
    this.tvProjectWidthRadio = tvProjectWidthRadio;
  }

  /**
   * Uses the library-wide default component. root and attachToRoot behave as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static SportDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SportDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SportDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and gets the binding through the registered mappers. For
    // this layout that is DataBinderMapperImpl.getDataBinder, which needs the root's layout tag.
    return ViewDataBinding.<SportDemoBinding>inflateInternal(inflater, R.layout.sport_demo_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SportDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same path with no parent and attachToRoot false.
    return ViewDataBinding.<SportDemoBinding>inflateInternal(inflater, R.layout.sport_demo_layout, null, false, component);
  }

  public static SportDemoBinding bind(@NonNull View view) {
    // For a view already inflated from sport_demo_layout. Through the mapper, a root with no tag
    // throws RuntimeException and a root with a different tag throws IllegalArgumentException.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SportDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the SportDemoBindingImpl that the mapper returns for this layout id.
    return (SportDemoBinding)bind(component, view, R.layout.sport_demo_layout);
  }
}
