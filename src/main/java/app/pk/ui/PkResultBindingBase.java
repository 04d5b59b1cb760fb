package app.pk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.welraria.ui.custome.RoundProgress;

/**
 * Views of the activtiy_pk_detail layout; PkResultBinding maps them from the inflated root.
 */
public abstract class PkResultBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardProcess;

  @NonNull
  public final TextView exit;

  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final ImageView myIcon;

  @NonNull
  public final ImageView otherIcon;

  @NonNull
  public final TextView otherName;

  @NonNull
  public final TextView otherScore;

  @NonNull
  public final RelativeLayout otherScoreLl;

  @NonNull
  public final RoundProgress roundProgressProject;

  @NonNull
  public final FrameLayout scoreBottomLl;

  @NonNull
  public final ConstraintLayout scoreTitleLl;

  @NonNull
  public final TextView scoreUnit;

  @NonNull
  public final FrameLayout selfScoreLl;

  @NonNull
  public final Button startPk;

  @NonNull
  public final TextView titleDetail;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvCurDownloadSize;

  /** The lottieBg view, under the name the screens use. */
  @NonNull
  public final LottieAnimationView animationView;

  /** The scoreBottomLl view, under the name the screens use. */
  @NonNull
  public final FrameLayout bottomLayout;

  /** The exit view, under the name the screens use. */
  @NonNull
  public final TextView closeButton;

  /** The roundProgressProject view, under the name the screens use. */
  @NonNull
  public final RoundProgress downloadProgress;

  /** The cardProcess view, under the name the screens use. */
  @NonNull
  public final FrameLayout downloadingLayout;

  /** The selfScoreLl view, under the name the screens use. */
  @NonNull
  public final FrameLayout leftUserLayout;

  /** The myIcon view, under the name the screens use. */
  @NonNull
  public final ImageView norberioAvatar;

  /** The tvCurDownloadSize view, under the name the screens use. */
  @NonNull
  public final TextView progressText;

  /** The otherIcon view, under the name the screens use. */
  @NonNull
  public final ImageView recipientAvatar;

  /** The otherName view, under the name the screens use. */
  @NonNull
  public final TextView recipientName;

  /** The otherScore view, under the name the screens use. */
  @NonNull
  public final TextView recipientScore;

  /** The otherScoreLl view, under the name the screens use. */
  @NonNull
  public final RelativeLayout rightUserLayout;

  /** The startPk view, under the name the screens use. */
  @NonNull
  public final Button startButton;

  /** The scoreTitleLl view, under the name the screens use. */
  @NonNull
  public final ConstraintLayout titleLayout;

  protected PkResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardProcess,
      TextView exit,
      LottieAnimationView lottieBg,
      ImageView myIcon,
      ImageView otherIcon,
      TextView otherName,
      TextView otherScore,
      RelativeLayout otherScoreLl,
      RoundProgress roundProgressProject,
      FrameLayout scoreBottomLl,
      ConstraintLayout scoreTitleLl,
      TextView scoreUnit,
      FrameLayout selfScoreLl,
      Button startPk,
      TextView titleDetail,
      TextView titleName,
      TextView tvCurDownloadSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardProcess = cardProcess;
    this.exit = exit;
    this.lottieBg = lottieBg;
    this.myIcon = myIcon;
    this.otherIcon = otherIcon;
    this.otherName = otherName;
    this.otherScore = otherScore;
    this.otherScoreLl = otherScoreLl;
    this.roundProgressProject = roundProgressProject;
    this.scoreBottomLl = scoreBottomLl;
    this.scoreTitleLl = scoreTitleLl;
    this.scoreUnit = scoreUnit;
    this.selfScoreLl = selfScoreLl;
    this.startPk = startPk;
    this.titleDetail = titleDetail;
    this.titleName = titleName;
    this.tvCurDownloadSize = tvCurDownloadSize;
    this.animationView = lottieBg;
    this.bottomLayout = scoreBottomLl;
    this.closeButton = exit;
    this.downloadProgress = roundProgressProject;
    this.downloadingLayout = cardProcess;
    this.leftUserLayout = selfScoreLl;
    this.norberioAvatar = myIcon;
    this.progressText = tvCurDownloadSize;
    this.recipientAvatar = otherIcon;
    this.recipientName = otherName;
    this.recipientScore = otherScore;
    this.rightUserLayout = otherScoreLl;
    this.startButton = startPk;
    this.titleLayout = scoreTitleLl;
  }

  @NonNull
  public static PkResultBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PkResultBindingBase>inflateInternal(inflater, com.welraria.pk.R.layout.activtiy_pk_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PkResultBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PkResultBindingBase>inflateInternal(inflater, com.welraria.pk.R.layout.activtiy_pk_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PkResultBindingBase bind(@NonNull View view) {
    return (PkResultBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.pk.R.layout.activtiy_pk_detail);
  }
}
