/*
 * Holds typed references to the six views of a titled tab-and-pager layout: back and delete icons,
 * a title bar and its text, a TabLayout and a ViewPager. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores the views in argument
 * order. The two ImageView parameters come first and share a type, so their order decides which
 * one is the back button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView deleteButton, RelativeLayout titleLayout, TabLayout tabLayout,
      TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.titleLayout = titleLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
