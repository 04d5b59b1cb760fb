/*
 * Holds the views of the dialog_league_layout layout as final fields, set once by the constructor,
 * and offers static ways to obtain a binding for that layout. The inflate methods create new
 * views, and bind wraps views that were already inflated. All three use the default binding
 * component and cast the returned binding to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the dialog_league_layout layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class DialogLeagueLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View btnClose;

  @NonNull
  public final View btnRankPage;

  @NonNull
  public final View btnShare;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvFirstScore;

  @NonNull
  public final TextView tvFirstScoreLabel;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSecondScore;

  @NonNull
  public final TextView tvSecondScoreLabel;

  @NonNull
  public final TextView tvSportName;

  /**
   * Subclasses pass each view in the same order as the fields. The base constructor runs first
   * with the component, root and field count, and this constructor then only stores the views.
   */
  protected DialogLeagueLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose,
      View btnRankPage,
      View btnShare,
      ImageView ivHead,
      TextView tvFirstScore,
      TextView tvFirstScoreLabel,
      TextView tvRank,
      TextView tvSecondScore,
      TextView tvSecondScoreLabel,
      TextView tvSportName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRankPage = btnRankPage;
    this.btnShare = btnShare;
    this.ivHead = ivHead;
    this.tvFirstScore = tvFirstScore;
    this.tvFirstScoreLabel = tvFirstScoreLabel;
    this.tvRank = tvRank;
    this.tvSecondScore = tvSecondScore;
    this.tvSecondScoreLabel = tvSecondScoreLabel;
    this.tvSportName = tvSportName;
  }

  @NonNull
  public static DialogLeagueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root is
    // used only as the parent context, and it may be null.
    return ViewDataBinding.<DialogLeagueLayoutBinding>inflateInternal(inflater, com.welraria.league.R.layout.dialog_league_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLeagueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the three-argument form with no parent and attachToRoot false, so the caller must
    // add the returned root view itself.
    return ViewDataBinding.<DialogLeagueLayoutBinding>inflateInternal(inflater, com.welraria.league.R.layout.dialog_league_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static DialogLeagueLayoutBinding bind(@NonNull View view) {
    // The static bind call gets the layout id together with the view, and its result is cast to
    // this abstract type.
    return (DialogLeagueLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.league.R.layout.dialog_league_layout);
  }
}
