/*
 * Holds nineteen views of the activity_project_list layout as final public fields, set once by the
 * protected constructor and never reassigned. The static inflate overloads inflate the layout and
 * return its binding, while bind builds one over a view inflated elsewhere. After that, screens
 * reach each view directly through the fields. Seven fields are typed only as View, so callers
 * cast them before calling widget-specific methods.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the activity_project_list layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ProjectListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View backButton;

  /**
   * bottomPager and topPager are both ViewPager, so only their position in the constructor's
   * argument list tells them apart.
   */
  @NonNull
  public final ViewPager bottomPager;

  @NonNull
  public final View challengeButton;

  @NonNull
  public final TextView challengedTimesText;

  @NonNull
  public final View collapsedTitle;

  @NonNull
  public final View expandedInfo;

  @NonNull
  public final View expandedTitle;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final View menuAnchor;

  @NonNull
  public final View menuButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final TextView rankNumberText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final RelativeLayout selfRankingLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager topPager;

  /**
   * Views arrive in alphabetical field order. Seven arguments are plain View (backButton,
   * challengeButton, collapsedTitle, expandedInfo, expandedTitle, menuAnchor, menuButton), so a
   * swap among them compiles and silently binds a name to another view.
   */
  protected ProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      View backButton,
      ViewPager bottomPager,
      View challengeButton,
      TextView challengedTimesText,
      View collapsedTitle,
      View expandedInfo,
      View expandedTitle,
      ImageView genderImage,
      View menuAnchor,
      View menuButton,
      TextView nameText,
      ImageView rankImage,
      TextView rankNumberText,
      TextView ratingText,
      TextView scoreText,
      RelativeLayout selfRankingLayout,
      TabLayout tabLayout,
      ViewPager topPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bottomPager = bottomPager;
    this.challengeButton = challengeButton;
    this.challengedTimesText = challengedTimesText;
    this.collapsedTitle = collapsedTitle;
    this.expandedInfo = expandedInfo;
    this.expandedTitle = expandedTitle;
    this.genderImage = genderImage;
    this.menuAnchor = menuAnchor;
    this.menuButton = menuButton;
    this.nameText = nameText;
    this.rankImage = rankImage;
    this.rankNumberText = rankNumberText;
    this.ratingText = ratingText;
    this.scoreText = scoreText;
    this.selfRankingLayout = selfRankingLayout;
    this.tabLayout = tabLayout;
    this.topPager = topPager;
  }

  @NonNull
  public static ProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the inflated
    // view is also added to root.
    return ViewDataBinding.<ProjectListBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_project_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ProjectListBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_project_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ProjectListBinding bind(@NonNull View view) {
    // Unlike inflate, this creates no views. The given view must be the root of a hierarchy
    // inflated from activity_project_list.
    return (ProjectListBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_project_list);
  }
}
