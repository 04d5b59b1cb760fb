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

/**
 * Views of the activity_medal_detail layout; MedalShareBinding maps them from the inflated root.
 */
public abstract class MedalBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivMedalDetail;

  @NonNull
  public final ImageView ivMedalShare;

  @NonNull
  public final LinearLayout llShareToQq;

  @NonNull
  public final LinearLayout llShareToQqZone;

  @NonNull
  public final LinearLayout llShareToWeChat;

  @NonNull
  public final LinearLayout llShareToWeChatCircle;

  @NonNull
  public final LottieAnimationView lottieMedalDetail;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlShareBottom;

  @NonNull
  public final RelativeLayout rlShareCard;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlUserAvatar;

  @NonNull
  public final ShadowLayout shadowAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentShare;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateShare;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareWindowTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vReference;

  /** The tvShare view, under the name the screens use. */
  @NonNull
  public final TextView btnShare;

  /** The ivDismiss view, under the name the screens use. */
  @NonNull
  public final ImageView cancelShare;

  /** The ivMedalDetail view, under the name the screens use. */
  @NonNull
  public final ImageView ivMedal;

  /** The ivMedalShare view, under the name the screens use. */
  @NonNull
  public final ImageView ivShareMedal;

  /** The lottieMedalDetail view, under the name the screens use. */
  @NonNull
  public final LottieAnimationView lottieLightBg;

  /** The rlShareBottom view, under the name the screens use. */
  @NonNull
  public final RelativeLayout shareBottomPanel;

  /** The rlShareCard view, under the name the screens use. */
  @NonNull
  public final RelativeLayout shareCard;

  /** The vCover view, under the name the screens use. */
  @NonNull
  public final View shareMask;

  /** The llShareToQq view, under the name the screens use. */
  @NonNull
  public final LinearLayout shareQq;

  /** The llShareToQqZone view, under the name the screens use. */
  @NonNull
  public final LinearLayout shareQzone;

  /** The llShareToWeChat view, under the name the screens use. */
  @NonNull
  public final LinearLayout shareWechat;

  /** The llShareToWeChatCircle view, under the name the screens use. */
  @NonNull
  public final LinearLayout shareWechatCircle;

  /** The tvContent view, under the name the screens use. */
  @NonNull
  public final TextView tvDescribe;

  /** The tvUserName view, under the name the screens use. */
  @NonNull
  public final TextView tvRealName;

  /** The tvDateShare view, under the name the screens use. */
  @NonNull
  public final TextView tvShareDate;

  /** The tvContentShare view, under the name the screens use. */
  @NonNull
  public final TextView tvShareDescribe;

  /** The tvNameShare view, under the name the screens use. */
  @NonNull
  public final TextView tvShareName;

  protected MedalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      ImageView ivBack,
      ImageView ivDismiss,
      ImageView ivMedalDetail,
      ImageView ivMedalShare,
      LinearLayout llShareToQq,
      LinearLayout llShareToQqZone,
      LinearLayout llShareToWeChat,
      LinearLayout llShareToWeChatCircle,
      LottieAnimationView lottieMedalDetail,
      RelativeLayout rootLayout,
      RelativeLayout rlShareBottom,
      RelativeLayout rlShareCard,
      RelativeLayout rlTop,
      RelativeLayout rlUserAvatar,
      ShadowLayout shadowAvatar,
      TextView tvContent,
      TextView tvContentShare,
      TextView tvDate,
      TextView tvDateShare,
      TextView tvName,
      TextView tvNameShare,
      TextView tvShare,
      TextView tvShareWindowTitle,
      TextView tvUserName,
      View vCover,
      View vReference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDismiss = ivDismiss;
    this.ivMedalDetail = ivMedalDetail;
    this.ivMedalShare = ivMedalShare;
    this.llShareToQq = llShareToQq;
    this.llShareToQqZone = llShareToQqZone;
    this.llShareToWeChat = llShareToWeChat;
    this.llShareToWeChatCircle = llShareToWeChatCircle;
    this.lottieMedalDetail = lottieMedalDetail;
    this.rootLayout = rootLayout;
    this.rlShareBottom = rlShareBottom;
    this.rlShareCard = rlShareCard;
    this.rlTop = rlTop;
    this.rlUserAvatar = rlUserAvatar;
    this.shadowAvatar = shadowAvatar;
    this.tvContent = tvContent;
    this.tvContentShare = tvContentShare;
    this.tvDate = tvDate;
    this.tvDateShare = tvDateShare;
    this.tvName = tvName;
    this.tvNameShare = tvNameShare;
    this.tvShare = tvShare;
    this.tvShareWindowTitle = tvShareWindowTitle;
    this.tvUserName = tvUserName;
    this.vCover = vCover;
    this.vReference = vReference;
    this.btnShare = tvShare;
    this.cancelShare = ivDismiss;
    this.ivMedal = ivMedalDetail;
    this.ivShareMedal = ivMedalShare;
    this.lottieLightBg = lottieMedalDetail;
    this.shareBottomPanel = rlShareBottom;
    this.shareCard = rlShareCard;
    this.shareMask = vCover;
    this.shareQq = llShareToQq;
    this.shareQzone = llShareToQqZone;
    this.shareWechat = llShareToWeChat;
    this.shareWechatCircle = llShareToWeChatCircle;
    this.tvDescribe = tvContent;
    this.tvRealName = tvUserName;
    this.tvShareDate = tvDateShare;
    this.tvShareDescribe = tvContentShare;
    this.tvShareName = tvNameShare;
  }

  @NonNull
  public static MedalBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MedalBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_medal_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MedalBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MedalBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_medal_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static MedalBaseBinding bind(@NonNull View view) {
    return (MedalBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_medal_detail);
  }
}
