/*
 * Holds typed references to the views of a screen with a collapsing app bar, a card, three images,
 * header and footer layouts, a list, a gradient round progress view, a tab layout and two text
 * views. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores its thirteen view arguments. It then points five more fields at views
 * it already holds, so each of those views can be reached under two names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welraria.ui.custome.LinearGradientRoundProgress;

public abstract class TaskHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearGradientRoundProgress progressView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /** The same views under the names the task records screen reads. */
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final ImageView completeTipsButton;
  @NonNull
  public final RelativeLayout emptyLayout;
  @NonNull
  public final RecyclerView recordList;
  @NonNull
  public final TextView tvCompleteCount;

  /**
   * Has no parameters for the five alias fields; they are filled from existing arguments at the
   * end.
   */
  public TaskHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CardView cardView, CollapsingToolbarLayout collapsingToolbar,
      ImageView topImage, ImageView middleImage, ImageView bottomImage,
      RelativeLayout headerLayout, RelativeLayout footerLayout, RecyclerView listView,
      LinearGradientRoundProgress progressView, TabLayout tabLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.collapsingToolbar = collapsingToolbar;
    this.topImage = topImage;
    this.middleImage = middleImage;
    this.bottomImage = bottomImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // Each alias takes the same constructor argument as its primary field, so for example
    // backButton and topImage are one ImageView, and a listener set through either applies to
    // both.
    this.backButton = topImage;
    this.completeTipsButton = middleImage;
    this.emptyLayout = footerLayout;
    this.recordList = listView;
    this.tvCompleteCount = titleText;
  }
}
