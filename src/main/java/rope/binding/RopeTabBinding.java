package rope.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welraria.rope.view.NoScrollViewPager;

/**
 * Views of the activity_rope_sport layout; SportPagerBinding maps them from the inflated root.
 */
public abstract class RopeTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NoScrollViewPager pagerRope;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartTabLayout tbSport;

  @NonNull
  public final View vCover;

  /** The vCover view, under the name the screens use. */
  @NonNull
  public final View divider;

  /** The ivBack view, under the name the screens use. */
  @NonNull
  public final ImageView imageView;

  /** The tbSport view, under the name the screens use. */
  @NonNull
  public final SmartTabLayout tabLayout;

  /** The pagerRope view, under the name the screens use. */
  @NonNull
  public final NoScrollViewPager viewPager;

  protected RopeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      NoScrollViewPager pagerRope,
      RelativeLayout rlTitle,
      SmartTabLayout tbSport,
      View vCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.pagerRope = pagerRope;
    this.rlTitle = rlTitle;
    this.tbSport = tbSport;
    this.vCover = vCover;
    this.divider = vCover;
    this.imageView = ivBack;
    this.tabLayout = tbSport;
    this.viewPager = pagerRope;
  }

  @NonNull
  public static RopeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RopeTabBinding>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_sport, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RopeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RopeTabBinding>inflateInternal(inflater, com.welraria.rope.R.layout.activity_rope_sport, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RopeTabBinding bind(@NonNull View view) {
    return (RopeTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.rope.R.layout.activity_rope_sport);
  }
}
