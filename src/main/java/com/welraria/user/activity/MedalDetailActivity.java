/*
 * Shows one medal's details and lets the user share them as an image. onCreate postpones the enter
 * transition, fills both the detail views and a share card from the "medalInfo" JSON, and wires
 * the click listeners. The Glide load of the medal image resumes the transition on both success
 * and failure. A medal with no date is drawn in a muted color and its share button is hidden. The
 * isSharing flag records whether the share overlay is open; the back button, the back key, the
 * cancel button and a successful share all use it to choose between closing the overlay and
 * finishing with a reverse transition. Sharing captures the share card as a bitmap and hands it to
 * the UMeng share API, which reports back through the UMShareListener methods.
 */
package com.welraria.user.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.resultBody.NorberioMedalDetailsDTO;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.user.R;
import com.welraria.user.viewmodel.MedalDetailViewModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.util.DateUtils;
import app.util.DensityUtil;

import com.welraria.sport.BR;

import app.databinding3.MedalBaseBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.lambda.bridge.MedalDetailInitView0Action;
import app.lambda.bridge.MedalDetailInitView1Action;
import app.lambda.bridge.MedalDetailInitView2Action;
import app.lambda.bridge.MedalDetailInitView3Action;
import app.lambda.bridge.MedalDetailInitView4Action;
import app.lambda.bridge.MedalDetailInitView5Action;
import app.lambda.bridge.MedalDetailInitView6Action;

public class MedalDetailActivity extends BaseActivity<MedalBaseBinding, MedalDetailViewModel>
        implements UMShareListener {
    /**
     * One static join-point part per click listener in initView, indexed 0 to 6 in the order the
     * listeners are set. All of them are built once in ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    static {
        // Must run during class initialization so every ajc$tjp field is set before initView
        // builds join points from them.
        ajc$preClinit();
    }

    private static final String LOTTIE_JSON_RES = "medal_detail_light_bg.json";
    /**
     * True while the share overlay is shown. The back paths read it to decide whether to close the
     * overlay or leave the screen.
     */
    private boolean isSharing = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_medal_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(false)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Holds the shared-element enter transition until the medal bitmap is ready. Both Glide
        // callbacks below resume it, so a failed load cannot leave the transition stuck.
        supportPostponeEnterTransition();
        super.onCreate(savedInstanceState);
        // This must equal the name CalraTecActivity passes to makeSceneTransitionAnimation, or
        // the shared element is not matched.
        ViewCompat.setTransitionName(binding.ivMedal, getResources().getString(R.string.string_shared_name_medal));
        //初始化数据
        viewModel.getCurNorberio();
        initIntentData(getIntent());
        initView();
    }

    private void initIntentData(Intent intent) {
        String medalInfo = intent.getStringExtra("medalInfo");
        // A null date marks a medal that has not been earned. In that case the not-activated image
        // is shown, and otherwise the activated one.
        NorberioMedalDetailsDTO medalDetailsBean = new Gson().fromJson(medalInfo, NorberioMedalDetailsDTO.class);
        String url;
        //设置动画与数据
        if (medalDetailsBean.getDate() == null) { //未获取
            url = medalDetailsBean.getImageNoActivation();
        } else {
            url = medalDetailsBean.getImageActivation(); //已有
        }
        // The asBitmap load into ivMedal carries the listener that restarts the transition.
        // Returning false from both callbacks lets Glide still deliver the bitmap or the error to
        // the view.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        supportStartPostponedEnterTransition();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        supportStartPostponedEnterTransition(); //开始共享元素动画
                        return false;
                    }
                })
                .into(binding.ivMedal);
        // A second, plain load of the same url fills the share card's image, which plays no part
        // in the transition.
        Glide.with(this).load(url).into(binding.ivShareMedal);
        binding.tvName.setText(medalDetailsBean.getName());
        binding.tvShareName.setText(medalDetailsBean.getName());
        binding.tvDescribe.setText(medalDetailsBean.getDescribe());
        binding.tvShareDescribe.setText(medalDetailsBean.getDescribe());
        // The nullable Long is both the earned-date value and the earned flag. A date is formatted
        // with DateUtils.formatChineseDate, and a null gives the string_not_got text instead.
        Long data = medalDetailsBean.getDate();
        String date = data != null ?
                DateUtils.formatChineseDate(data) :
                getResources().getString(R.string.string_not_got);
        binding.tvDate.setText(date);
        binding.tvShareDate.setText(date);
        if (data == null) { //未获取
            //设置字体颜色
            binding.tvName.setTextColor(getResources().getColor(R.color.color_text_5));
            binding.tvDescribe.setTextColor(getResources().getColor(R.color.color_text_5));
            binding.tvDate.setTextColor(getResources().getColor(R.color.color_text_5));
            // INVISIBLE keeps the button's layout space. Making it unclickable as well means an
            // unearned medal can never open the share overlay.
            binding.btnShare.setVisibility(View.INVISIBLE);
            binding.btnShare.setClickable(false);
        }
    }

    private void initView() {
        //返回
        binding.ivBack.setOnClickListener(v -> {
            try {
                // Each listener builds a join point from its static part and packs the activity,
                // the view and that join point into an action for SingleClickAspect.aroundClick.
                // Any Throwable is thrown again unchanged through rethrow$. The matching
                // handleInitView0Click to handleInitView6Click methods hold the click behavior.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new MedalDetailInitView0Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        //动画
        binding.lottieLightBg.setAnimation(LOTTIE_JSON_RES);
        //第一次播放中途切换重复播放
        binding.lottieLightBg.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the first full pass, playback restarts from frame 554 and loops
                // indefinitely from there, so the frames before it play only once. The listener
                // removes itself so this switch happens a single time.
                binding.lottieLightBg.setMinFrame(554);
                binding.lottieLightBg.setRepeatCount(LottieDrawable.INFINITE);
                binding.lottieLightBg.removeAnimatorListener(this);
                binding.lottieLightBg.playAnimation();
            }
        });
        binding.lottieLightBg.playAnimation();
        //分享
        binding.btnShare.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new MedalDetailInitView1Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.cancelShare.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new MedalDetailInitView2Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.shareQq.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new MedalDetailInitView3Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.shareQzone.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new MedalDetailInitView4Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.shareWechat.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new MedalDetailInitView5Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.shareWechatCircle.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new MedalDetailInitView6Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    private void playShareEnterAnimation() {
        isSharing = true;
        binding.shareCard.setVisibility(View.VISIBLE);
        binding.shareBottomPanel.setVisibility(View.VISIBLE);
        binding.shareMask.setVisibility(View.VISIBLE);
        // Stays unclickable while the overlay is up. The delayed task in playShareOutAnimation
        // makes it clickable again.
        binding.btnShare.setClickable(false);
        //分享页面动画
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(binding.shareCard, "alpha", 0f, 1f);
        animatorList.add(alphaAnimator1);
        ObjectAnimator backAnimator1 = ObjectAnimator.ofFloat(binding.shareMask, "alpha", 0f, 1f);
        animatorList.add(backAnimator1);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(binding.shareBottomPanel, "alpha", 0f, 1f);
        animatorList.add(alphaAnimator2);
        // The card fades in while rising from 40dp below its place. The mask and the bottom panel
        // fade in at the same time, all over 300 ms with deceleration.
        ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(binding.shareCard, "translationY", DensityUtil.dpToPx(this, 40f), 0);
        animatorList.add(translateAnimator1);
        // The panel slides up from one full height below. For example, a panel 200 px tall starts
        // with translationY 200 and ends at 0.
        int height = DensityUtil.getViewHeight(binding.shareBottomPanel);
        ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(binding.shareBottomPanel, "translationY", height, 0);
        animatorList.add(translateAnimator2);
        animatorSet.playTogether(animatorList);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void playShareOutAnimation() {
        // Cleared at once, not when the fade ends, so a back press during the 300 ms exit already
        // finishes the activity.
        isSharing = false;
        //分享页面动画
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(binding.shareCard, "alpha", 1f, 0f);
        animatorList.add(alphaAnimator1);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(binding.shareBottomPanel, "alpha", 1f, 0f);
        animatorList.add(alphaAnimator2);
        ObjectAnimator backAnimator1 = ObjectAnimator.ofFloat(binding.shareMask, "alpha", 1f, 0f);
        animatorList.add(backAnimator1);
        ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(binding.shareCard, "translationY", 0, DensityUtil.dpToPx(this, 40f));
        animatorList.add(translateAnimator1);
        int height = DensityUtil.getViewHeight(binding.shareBottomPanel);
        ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(binding.shareBottomPanel, "translationY", 0, height);
        animatorList.add(translateAnimator2);
        animatorSet.playTogether(animatorList);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
        //延时消失
        binding.shareCard.postDelayed(() -> {
            binding.shareCard.setVisibility(View.GONE);
            binding.shareMask.setVisibility(View.GONE);
            binding.shareBottomPanel.setVisibility(View.GONE);
            binding.btnShare.setClickable(true);
        }, 300);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fills the avatar and the real-name views whenever the view model publishes the current
        // user.
        viewModel.norberio.observe(this, norberio -> {
            // An empty or null avatar hides the avatar view. Otherwise the image is loaded and
            // cropped to a circle.
            if (TextUtils.isEmpty(norberio.getAvatar())) {
                binding.ivAvatar.setVisibility(View.GONE);
            } else {
                Glide.with(binding.ivAvatar).load(norberio.getAvatar()).circleCrop().into(binding.ivAvatar);
            }
            binding.tvRealName.setText(norberio.getRealName());
        });
    }

    private void startShare(SHARE_MEDIA share_media) {
        // The card is captured at tap time, so the image shows whatever the card displays at that
        // moment.
        Bitmap bitmap = DensityUtil.captureViewBitmap(binding.shareCard); //要分享的图片
        UMImage image = new UMImage(this, bitmap);
        // The app icon drawable serves as the small preview image attached to the shared image.
        UMImage thumb = new UMImage(this, R.drawable.shanks_app_icon); //显示的小图icon
        image.setThumb(thumb);
        new ShareAction(this)
                .withText(getResources().getString(R.string.shanks))
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(this)
                .share();
    }

    /**
     * Handles back like handleInitView0Click: it closes the share overlay if open, and otherwise
     * finishes with the reverse shared-element transition.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSharing) {
                playShareOutAnimation();
            } else {
                finishAfterTransition();
            }
        }
        // Returns false for every key code, the back key included.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share API so it can deliver platform results to this
        // activity's listener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {}

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        XUtil.showToast("分享成功");
        // Only a successful share closes the overlay. Errors and cancels leave it open so the user
        // can pick another platform.
        playShareOutAnimation();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        XUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        XUtil.showToast("分享取消");
    }

    /**
     * The static click handlers receive the activity as thisObject and reach its private members
     * through it.
     */
    public static final void handleInitView0Click(MedalDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (thisObject.isSharing) { //如果正在分享页面
            thisObject.playShareOutAnimation();
        } else {
            thisObject.finishAfterTransition();
        }
    }

    public static final void handleInitView1Click(MedalDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.playShareEnterAnimation();
    }

    public static final void handleInitView2Click(MedalDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.playShareOutAnimation();
    }

    public static final void handleInitView3Click(MedalDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.startShare(SHARE_MEDIA.QQ);
    }

    public static final void handleInitView4Click(MedalDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.startShare(SHARE_MEDIA.QZONE);
    }

    public static final void handleInitView5Click(MedalDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.startShare(SHARE_MEDIA.WEIXIN);
    }

    public static final void handleInitView6Click(MedalDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * Creates the method-execution static parts that describe the lambda$initView$0 to
     * lambda$initView$6 listener methods, one for each click handler.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MedalDetailActivity.java", MedalDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.user.activity.MedalDetailActivity",
                "android.view.View", "v", "", "void"), 157);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.user.activity.MedalDetailActivity",
                "android.view.View", "v", "", "void"), 182);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.user.activity.MedalDetailActivity",
                "android.view.View", "v", "", "void"), 183);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.user.activity.MedalDetailActivity",
                "android.view.View", "v", "", "void"), 184);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$4", "com.welraria.user.activity.MedalDetailActivity",
                "android.view.View", "v", "", "void"), 185);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$5", "com.welraria.user.activity.MedalDetailActivity",
                "android.view.View", "v", "", "void"), 186);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$6", "com.welraria.user.activity.MedalDetailActivity",
                "android.view.View", "v", "", "void"), 187);
    }

    /**
     * The unchecked cast to the type variable lets any Throwable, checked ones included, leave a
     * lambda that cannot declare it. The RuntimeException return type lets callers write throw
     * rethrow$(...) so that branch visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
