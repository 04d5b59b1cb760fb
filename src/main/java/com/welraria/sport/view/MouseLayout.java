/*
 * Runs a whack-a-mole game on seven fixed holes, where body pose points do the hitting instead of
 * touch. Three mole kinds (type 1 green, 2 purple, 3 carrot) each keep a target count. The update
 * methods take random free hole indexes from usefulIndex and build a Lottie mole view plus an
 * invisible 75dp hit box for each. A frame listener makes that box hittable only while the mole is
 * up, and can hold the mole at frame 135 for the kind's duration. setCurrentPose maps points 19
 * and 20 into view pixels and calls mouseHit for any hittable box they fall in; mouseHit cancels
 * the hold, reports the score and plays the effects. After a hit or a natural end, a finish method
 * hands the hole back after the kind's interval and calls the update method again, so the board
 * keeps refilling until pause() stops new spawns.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.welraria.ai.model.PosePoint;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.camera2.CameraConfig;

import app.util.DensityUtil;
import app.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lint's ViewConstructor warning is silenced because the only constructor takes the game settings,
 * so this view has to be created in code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class MouseLayout extends RelativeLayout {

    /**
     * Root of the inflated mouse_layout. Every mole view and hit box is added to it and removed
     * from it, and its vBottom and vEnd children anchor their layout rules.
     */
    private final RelativeLayout container;
    /**
     * Hit-effect views, one per hole, found once in the layout and reused for every hit on that
     * hole. getHitLottie maps hole index 0..5 to views 1..6 and any other index to the seventh.
     */
    private LottieAnimationView lottieHit1;
    private LottieAnimationView lottieHit2;
    private LottieAnimationView lottieHit3;
    private LottieAnimationView lottieHit4;
    private LottieAnimationView lottieHit5;
    private LottieAnimationView lottieHit6;
    private LottieAnimationView lottieHit7;
    /**
     * Score pop-up views, paired with holes the same way as the hit views, through getScoreLottie.
     */
    private LottieAnimationView lottieScore1;
    private LottieAnimationView lottieScore2;
    private LottieAnimationView lottieScore3;
    private LottieAnimationView lottieScore4;
    private LottieAnimationView lottieScore5;
    private LottieAnimationView lottieScore6;
    private LottieAnimationView lottieScore7;
    /**
     * 地鼠数量 停留时长 再次出现的间隔时间
     */
    private int mouseGreenNumber, mouseGreenDuration, mouseGreenInterval;
    /**
     * 地鼠数量 停留时长 再次出现的间隔时间
     */
    private int mousePurpleNumber, mousePurpleDuration, mousePurpleInterval;
    /**
     * 地鼠数量 停留时长 再次出现的间隔时间
     */
    private int mouseCarrotNumber, mouseCarrotDuration, mouseCarrotInterval;
    /**
     * View size in pixels, read 50 ms after construction. Until then width is 0, and
     * setCurrentPose ignores poses.
     */
    private int width, height;
    /**
     * Hole indexes free for a new mole. Spawning removes a random entry, and a finish method adds
     * it back, so a hole taken by a mole stays off this list until its finish method runs. The
     * copy-on-write lists let checkTouchResult iterate over a snapshot while mouseHit removes
     * entries from the same list.
     */
    private final List<Integer> usefulIndex = new CopyOnWriteArrayList<>();
    /**
     * Hit boxes of moles now on screen. Each carries its hole index and mole type as tags, and
     * checkTouchResult tests only these views.
     */
    private final List<View> touchableViewList = new CopyOnWriteArrayList<>();
    /**
     * Mole animation views on screen; getCurMouseLottie finds one by its hole-index tag.
     */
    private final List<LottieAnimationView> curMouseList = new CopyOnWriteArrayList<>();

    /**
     * 当前地鼠的数量 和目标地鼠数量进行对比 一套逻辑完成
     */
    private final AtomicInteger curMouseGreenNumber = new AtomicInteger(0);
    /**
     * Live counts per kind. A count rises when a mole is spawned and falls in the finish method,
     * and the update methods spawn only while it is below the configured number.
     */
    private final AtomicInteger curMousePurpleNumber = new AtomicInteger(0);
    private final AtomicInteger curMouseCarrotNumber = new AtomicInteger(0);
    /**
     * Picks which free hole the next mole takes.
     */
    private final Random random = new Random();
    /**
     * Set by pause(). While true the update methods return at once, so no new moles appear. Moles
     * already on screen keep animating, and their finish methods still free holes and lower
     * counts.
     */
    private boolean isPause;
    /**
     * Receives enter, leave and hit events. Every call is null-checked, so it may stay unset.
     */
    private onStateChangeListener listener;
    /**
     * Pending hold timers, one slot per hole. A slot is filled when a mole pauses at frame 135 and
     * cleared when its timer fires, so mouseHit can cancel a hold that is still running.
     */
    private final Disposable[] disposables = new Disposable[]{null, null, null, null, null, null, null};
    /**
     * Camera analysis size, read once from the CameraConfig singleton; setCurrentPose divides by
     * its width and height.
     */
    private final Size anaSize = CameraConfig.getInstance().getAnaSize();
    private final Context context;
    /**
     * Anchor views from the layout. Mole views and hit boxes for holes 1 to 5 are placed ABOVE
     * vBottom and/or START_OF vEnd, so initView must set these before any mole is built.
     */
    private View vBottom, vEnd;

    /**
     * Takes the three kinds' number, hold duration and return interval. The durations and
     * intervals are used as milliseconds by the Rx timer and postDelayed. It then inflates the
     * layout and starts the first round of moles.
     */
    public MouseLayout(Context context, int mouseGreenNumber, int mouseGreenDuration, int mouseGreenInterval, int mousePurpleNumber, int mousePurpleDuration, int mousePurpleInterval, int mouseCarrotNumber, int mouseCarrotDuration, int mouseCarrotInterval) {
        super(context);
        this.context = context;
        this.mouseGreenNumber = mouseGreenNumber;
        this.mouseGreenDuration = mouseGreenDuration;
        this.mouseGreenInterval = mouseGreenInterval;
        this.mousePurpleNumber = mousePurpleNumber;
        this.mousePurpleDuration = mousePurpleDuration;
        this.mousePurpleInterval = mousePurpleInterval;
        this.mouseCarrotNumber = mouseCarrotNumber;
        this.mouseCarrotDuration = mouseCarrotDuration;
        this.mouseCarrotInterval = mouseCarrotInterval;
        // With a null root, the layout root's own layout_width and layout_height are not applied;
        // addView then gives it this RelativeLayout's default params.
        container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.mouse_layout, null, false);
        addView(container);
        // Order matters here. initView must find vBottom and vEnd before updateHoleAndMouse builds
        // mole views, and initContainer must fill the free-hole list first, or every update loop
        // breaks on its first pass and nothing spawns.
        initView();
        initContainer();
        updateHoleAndMouse();
    }

    /**
     * Tests pose points 20 and 19 against every hittable box. Multiplying by the rate and then by
     * the analysis size cancels that size, so the pixel value is the point coordinate times the
     * view size. Example: width 1080, anaWidth 640 and x 0.5 give rateX 1.6875, and fx = 0.5 *
     * 1.6875 * 640 = 540.
     */
    private void checkTouchResult(PosePoint[] points, float rateX, float rateY, Size anaSize) {
        // 检测关键点 [20] 和 [19] 是否落在可打击区域内
        float fx = (points[20].x * rateX) * anaSize.getWidth();
        float fy = (points[20].y * rateY) * anaSize.getHeight();
        float ex = (points[19].x * rateX) * anaSize.getWidth();
        float ey = (points[19].y * rateY) * anaSize.getHeight();
        // Iterates a copy-on-write snapshot, so mouseHit can remove the current view from this
        // list inside the loop without disturbing the iteration.
        for (View v : touchableViewList) {
            float x = v.getX();
            float y = v.getY();
            // The box is taken as a 75dp square from the view's x and y. This matches the size set
            // in getTouchView, so changing one requires changing the other.
            float right = x + DensityUtil.dpToPx(context, 75);
            float bottom = y + DensityUtil.dpToPx(context, 75);
            // A view counts only while its mole's frames hold it clickable. The else-if means a
            // view is hit at most once per call, even when both points fall inside it.
            if (!v.isClickable()) {
                continue;
            }
            // Bounds are inclusive on all four edges.
            if (fx >= x && fx <= right && fy >= y && fy <= bottom) {
                mouseHit(v);
            } else if (ex >= x && ex <= right && ey >= y && ey <= bottom) {
                mouseHit(v);
            }
        }
    }

    /**
     * Returns the mole view whose hole-index tag equals index, or null when no mole is on that
     * hole. mouseHit then skips the hit effects.
     */
    private LottieAnimationView getCurMouseLottie(int index) {
        if (XUtil.isNotEmpty(curMouseList)) {
            for (LottieAnimationView lav : curMouseList) {
                if (index == (int) lav.getTag(R.id.tag_mouse_hole_index)) {
                    return lav;
                }
            }
        }
        return null;
    }

    /**
     * Maps hole index 0..5 to hit views 1..6; index 6 and any other value fall to the seventh.
     */
    private LottieAnimationView getHitLottie(int index) {
        switch (index) {
            case 0:
                return lottieHit1;
            case 1:
                return lottieHit2;
            case 2:
                return lottieHit3;
            case 3:
                return lottieHit4;
            case 4:
                return lottieHit5;
            case 5:
                return lottieHit6;
            default:
                return lottieHit7;
        }
    }

    /**
     * Builds a new 100x160dp mole view for one hole, tags it with the hole index and adds it to
     * the container. The caller must add it to curMouseList and later remove it from both. Holes 0
     * and 6 are placed by top and left margins, holes 1 and 2 above vBottom from the left, holes 3
     * and 4 above vBottom and before vEnd, and hole 5 before vEnd from the top. Each hole has its
     * own rotation, and any index above 5 gets hole 6's placement.
     */
    private LottieAnimationView getMouseLottie(int index) {
        switch (index) {
            case 0: {
                LottieAnimationView lottieMouse = new LottieAnimationView(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 160));
                layoutParams.setMargins(DensityUtil.dpToPx(context, 38), DensityUtil.dpToPx(context, 102), 0, 0);
                lottieMouse.setLayoutParams(layoutParams);
                lottieMouse.setRotation(64);
                lottieMouse.setBackgroundResource(R.mipmap.icon_hole_bg);
                lottieMouse.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(lottieMouse);
                return lottieMouse;
            }
            case 1: {
                LottieAnimationView lottieMouse = new LottieAnimationView(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 160));
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.setMargins(DensityUtil.dpToPx(context, 105), 0, 0, DensityUtil.dpToPx(context, 7));
                lottieMouse.setLayoutParams(layoutParams);
                lottieMouse.setRotation(13);
                lottieMouse.setBackgroundResource(R.mipmap.icon_hole_bg);
                lottieMouse.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(lottieMouse);
                return lottieMouse;
            }
            case 2: {
                LottieAnimationView lottieMouse = new LottieAnimationView(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 160));
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.setMargins(DensityUtil.dpToPx(context, 236), 0, 0, DensityUtil.dpToPx(context, 17));
                lottieMouse.setLayoutParams(layoutParams);
                lottieMouse.setBackgroundResource(R.mipmap.icon_hole_bg);
                lottieMouse.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(lottieMouse);
                return lottieMouse;
            }
            case 3: {
                LottieAnimationView lottieMouse = new LottieAnimationView(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 160));
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.addRule(START_OF, vEnd.getId());
                layoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 170), DensityUtil.dpToPx(context, 22));
                lottieMouse.setLayoutParams(layoutParams);
                lottieMouse.setRotation(-15);
                lottieMouse.setBackgroundResource(R.mipmap.icon_hole_bg);
                lottieMouse.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(lottieMouse);
                return lottieMouse;
            }
            case 4: {
                LottieAnimationView lottieMouse = new LottieAnimationView(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 160));
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.addRule(START_OF, vEnd.getId());
                layoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 31), DensityUtil.dpToPx(context, 87));
                lottieMouse.setLayoutParams(layoutParams);
                lottieMouse.setRotation(-43);
                lottieMouse.setBackgroundResource(R.mipmap.icon_hole_bg);
                lottieMouse.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(lottieMouse);
                return lottieMouse;
            }
            case 5: {
                LottieAnimationView lottieMouse = new LottieAnimationView(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 160));
                layoutParams.addRule(START_OF, vEnd.getId());
                layoutParams.setMargins(0, DensityUtil.dpToPx(context, 27), DensityUtil.dpToPx(context, 202), 0);
                lottieMouse.setLayoutParams(layoutParams);
                lottieMouse.setRotation(185);
                lottieMouse.setBackgroundResource(R.mipmap.icon_hole_bg);
                lottieMouse.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(lottieMouse);
                return lottieMouse;
            }
            default: {
                LottieAnimationView lottieMouse = new LottieAnimationView(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 160));
                layoutParams.setMargins(DensityUtil.dpToPx(context, 215), DensityUtil.dpToPx(context, 27), 0, 0);
                lottieMouse.setLayoutParams(layoutParams);
                lottieMouse.setRotation(165);
                lottieMouse.setBackgroundResource(R.mipmap.icon_hole_bg);
                lottieMouse.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(lottieMouse);
                return lottieMouse;
            }
        }
    }

    /**
     * Maps hole index 0..5 to score views 1..6; any other index falls to the seventh.
     */
    private LottieAnimationView getScoreLottie(int index) {
        switch (index) {
            case 0:
                return lottieScore1;
            case 1:
                return lottieScore2;
            case 2:
                return lottieScore3;
            case 3:
                return lottieScore4;
            case 4:
                return lottieScore5;
            case 5:
                return lottieScore6;
            default:
                return lottieScore7;
        }
    }

    /**
     * Builds the 75dp hit box for one hole, using the same anchors as the mole view but its own
     * margins. It has no background, so it draws nothing; only its bounds, tags and clickable flag
     * matter to checkTouchResult.
     */
    private View getTouchView(int index) {
        switch (index) {
            case 0: {
                View v = new View(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 75));
                layoutParams.setMargins(DensityUtil.dpToPx(context, 26), DensityUtil.dpToPx(context, 157), 0, 0);
                v.setLayoutParams(layoutParams);
                v.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(v);
                return v;
            }
            case 1: {
                View v = new View(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 75));
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.setMargins(DensityUtil.dpToPx(context, 110), 0, 0, DensityUtil.dpToPx(context, 27));
                v.setLayoutParams(layoutParams);
                v.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(v);
                return v;
            }
            case 2: {
                View v = new View(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 75));
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.setMargins(DensityUtil.dpToPx(context, 248), 0, 0, DensityUtil.dpToPx(context, 42));
                v.setLayoutParams(layoutParams);
                v.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(v);
                return v;
            }
            case 3: {
                View v = new View(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 75));
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.addRule(START_OF, vEnd.getId());
                layoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 180), DensityUtil.dpToPx(context, 45));
                v.setLayoutParams(layoutParams);
                v.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(v);
                return v;
            }
            case 4: {
                View v = new View(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 75));
                layoutParams.addRule(START_OF, vEnd.getId());
                layoutParams.addRule(ABOVE, vBottom.getId());
                layoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 30), DensityUtil.dpToPx(context, 112));
                v.setLayoutParams(layoutParams);
                v.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(v);
                return v;
            }
            case 5: {
                View v = new View(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 75));
                layoutParams.addRule(START_OF, vEnd.getId());
                layoutParams.setMargins(0, DensityUtil.dpToPx(context, 46), DensityUtil.dpToPx(context, 212), 0);
                v.setLayoutParams(layoutParams);
                v.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(v);
                return v;
            }
            default: {
                View v = new View(context);
                LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 75));
                layoutParams.setMargins(DensityUtil.dpToPx(context, 217), DensityUtil.dpToPx(context, 44), 0, 0);
                v.setLayoutParams(layoutParams);
                v.setTag(R.id.tag_mouse_hole_index, index);
                container.addView(v);
                return v;
            }
        }
    }

    /**
     * Looks up the reused per-hole hit and score views and the two anchor views.
     */
    private void initView() {
        lottieHit1 = container.findViewById(R.id.lottie_hit_1);
        lottieHit2 = container.findViewById(R.id.lottie_hit_2);
        lottieHit3 = container.findViewById(R.id.lottie_hit_3);
        lottieHit4 = container.findViewById(R.id.lottie_hit_4);
        lottieHit5 = container.findViewById(R.id.lottie_hit_5);
        lottieHit6 = container.findViewById(R.id.lottie_hit_6);
        lottieHit7 = container.findViewById(R.id.lottie_hit_7);

        lottieScore1 = container.findViewById(R.id.lottie_score_1);
        lottieScore2 = container.findViewById(R.id.lottie_score_2);
        lottieScore3 = container.findViewById(R.id.lottie_score_3);
        lottieScore4 = container.findViewById(R.id.lottie_score_4);
        lottieScore5 = container.findViewById(R.id.lottie_score_5);
        lottieScore6 = container.findViewById(R.id.lottie_score_6);
        lottieScore7 = container.findViewById(R.id.lottie_score_7);

        vBottom = container.findViewById(R.id.v_bottom);
        vEnd = container.findViewById(R.id.v_end);

        // The size is read after a 50 ms post because the view has not been laid out yet during
        // construction, and getWidth would still return 0 here.
        postDelayed(() -> {
            width = getWidth();
            height = getHeight();
        }, 50);
    }

    /**
     * Returns a carrot mole's hole to the free list, lowers the carrot count and calls
     * updateCarrotMouse to refill. With a positive interval this happens after that many
     * milliseconds, and both the hole and the count stay taken meanwhile; with 0 or less it
     * happens at once. The freed hole can also be taken by another kind on its next update, since
     * the list is shared.
     */
    private void mouseCarrotFinish(Integer holeIndex) {
        if (mouseCarrotInterval > 0) {
            postDelayed(() -> {
                usefulIndex.add(holeIndex);
                curMouseCarrotNumber.decrementAndGet();
                updateCarrotMouse();
            }, mouseCarrotInterval);
        } else {
            usefulIndex.add(holeIndex);
            curMouseCarrotNumber.decrementAndGet();
            updateCarrotMouse();
        }
    }

    /**
     * Same as mouseCarrotFinish, but for green moles: it uses the green interval and count and
     * refills with updateGreenMouse.
     */
    private void mouseGreenFinish(Integer holeIndex) {
        if (mouseGreenInterval > 0) {
            postDelayed(() -> {
                usefulIndex.add(holeIndex);
                curMouseGreenNumber.decrementAndGet();
                updateGreenMouse();
            }, mouseGreenInterval);
        } else {
            usefulIndex.add(holeIndex);
            curMouseGreenNumber.decrementAndGet();
            updateGreenMouse();
        }
    }

    /**
     * Handles a hit on a mole's box. It removes the box so it cannot be hit again, cancels the
     * hole's hold timer, reports the score, replaces the mole view with the hole's hit effect and
     * plays the score pop-up. The hole is handed back only when the hit effect ends, through the
     * finish method for the mole's type.
     */
    private void mouseHit(View v) {
        int holeIndex = (int) v.getTag(R.id.tag_mouse_hole_index);
        // Type tag set at spawn: 1 green, 2 purple, 3 carrot.
        int mouseType = (int) v.getTag(R.id.tag_mouse_type);
        // 视图清理
        touchableViewList.remove(v);
        container.removeView(v);
        // 打击成功 取消该洞的停留计时
        if (disposables[holeIndex] != null) {
            disposables[holeIndex].dispose();
        }
        // 打击回调
        if (listener != null) {
            // Score by type: 1 gives 5, 2 gives -5, and any other type gives 10, so a carrot mole
            // (3) scores 10. isPurple is true only for type 2.
            listener.mouseHit(mouseType==2, mouseType == 1 ? 5 : (mouseType == 2 ? -5 : 10));
        }
        // 打击效果控制
        LottieAnimationView lottieMouse = getCurMouseLottie(holeIndex);
        // Without a mole view for the hole, only the callback above has run: no effect plays and
        // no finish listener is attached.
        if (lottieMouse == null) return;
        LottieAnimationView lottieHit = getHitLottie(holeIndex);
        LottieAnimationView lottieScore = getScoreLottie(holeIndex);
        lottieMouse.pauseAnimation();
        lottieHit.clearAnimation();
        // Types 1 and 3 share the green hit effect; type 2 uses the purple one.
        lottieHit.setAnimation(mouseType == 1 || mouseType == 3 ? "mouse_green_hit.json" : "mouse_purple_hit.json");
        lottieHit.playAnimation();
        lottieHit.setVisibility(View.VISIBLE);
        container.removeView(lottieMouse);
        curMouseList.remove(lottieMouse);

        // The hit view is reused for every hit on this hole, so old listeners are cleared first.
        // Otherwise an earlier hit's listener would run again and call a finish method for a mole
        // that was already handed back.
        lottieHit.removeAllAnimatorListeners();
        lottieHit.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mouseType == 1) {
                    mouseGreenFinish(holeIndex);
                } else if (mouseType == 2) {
                    mousePurpleFinish(holeIndex);
                } else {
                    mouseCarrotFinish(holeIndex);
                }
            }
        });
        // The pop-up matches the reported score: +5 for type 1, -5 for type 2, +10 for any other
        // type.
        lottieScore.setAnimation(mouseType == 1 ? "mouse_result_add_5.json" : (mouseType == 2 ? "mouse_result_subtraction_5.json" : "mouse_result_add_10.json"));
        lottieScore.playAnimation();
    }

    /**
     * Same as mouseCarrotFinish, but for purple moles: it uses the purple interval and count and
     * refills with updatePurpleMouse.
     */
    private void mousePurpleFinish(Integer holeIndex) {
        if (mousePurpleInterval > 0) {
            postDelayed(() -> {
                usefulIndex.add(holeIndex);
                curMousePurpleNumber.decrementAndGet();
                updatePurpleMouse();
            }, mousePurpleInterval);
        } else {
            usefulIndex.add(holeIndex);
            curMousePurpleNumber.decrementAndGet();
            updatePurpleMouse();
        }
    }

    /**
     * Spawns carrot moles (type 3) until the carrot count reaches mouseCarrotNumber or free holes
     * run out. Each mole gets a random free hole, a new mole view and hit box, and two listeners.
     * The frame listener reports entry, opens the box only between frames 113 and 164, and holds
     * at frame 135. The end listener removes both views and calls mouseCarrotFinish.
     */
    private void updateCarrotMouse() {
        if (isPause) {
            return;
        }
        if (mouseCarrotNumber > 0) {
            int curCarrotMouseNumber = curMouseCarrotNumber.get();
            // Only a shortfall is filled. If the target was lowered below the live count, no mole
            // is removed, and nothing spawns until enough moles have finished to bring the count
            // below the target.
            if (mouseCarrotNumber > curCarrotMouseNumber) {
                // 对齐数量
                for (int x = 0; x < mouseCarrotNumber - curCarrotMouseNumber; x++) {
                    if (usefulIndex.size() == 0) {
                        break;
                    }
                    curMouseCarrotNumber.incrementAndGet();
                    // nextInt over the current size picks a position in the list, and the hole
                    // number is read from there. remove is called with an int position, not an
                    // Integer value, so the entry at that position leaves the free list.
                    int mouseHoleIndex = random.nextInt(usefulIndex.size());
                    int index = usefulIndex.get(mouseHoleIndex);
                    usefulIndex.remove(mouseHoleIndex);
                    // 添加一个地鼠
                    LottieAnimationView lottieMouse = getMouseLottie(index);
                    curMouseList.add(lottieMouse);
                    LottieAnimationView lottieHit = getHitLottie(index);
                    View touchView = getTouchView(index);
                    // Type tag read by mouseHit to choose score and effects.
                    touchView.setTag(R.id.tag_mouse_type, 3);
                    touchableViewList.add(touchView);
                    lottieMouse.setAnimation("mouse_green_and_carrot.json");
                    lottieMouse.setVisibility(View.VISIBLE);
                    // The reused hit view for this hole is hidden, so an effect left from an
                    // earlier hit does not show over the new mole.
                    lottieHit.setVisibility(View.INVISIBLE);
                    lottieMouse.playAnimation();
                    lottieMouse.removeAllUpdateListeners();
                    lottieMouse.addAnimatorUpdateListener(animation -> {
                        int curFrame = lottieMouse.getFrame();
                        // Checks here compare exact frame numbers, so each fires only if an update
                        // lands on that frame.
                        if (curFrame == 100) {
                            if (listener != null) {
                                listener.mouseEnter();
                            }
                        }
                        // The box is hittable only on frames 113 to 164; before and after,
                        // checkTouchResult skips it.
                        if (curFrame > 112 && curFrame < 165) {
                            touchView.setClickable(true);
                        } else {
                            touchView.setClickable(false);
                        }
                        // Holding: the animation pauses at frame 135, and an Rx timer resumes it
                        // after mouseCarrotDuration ms on the main thread. With a duration of 0 or
                        // less the mole plays straight through without a hold.
                        if (curFrame == 135 && mouseCarrotDuration > 0) {
                            //暂停
                            lottieMouse.pauseAnimation();
                            Disposable d = Observable.timer(mouseCarrotDuration, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        disposables[index] = null;
                                        //暂停状态恢复
                                        lottieMouse.removeAllUpdateListeners();
                                        // With the minimum frame set to 135, playAnimation
                                        // continues from the held frame instead of starting over.
                                        lottieMouse.setMinFrame(135);
                                        lottieMouse.playAnimation();
                                        lottieMouse.addAnimatorUpdateListener(animation1 -> {
                                            if (lottieMouse.getFrame() == 165) {
                                                touchView.setClickable(false);
                                                if (listener != null) {
                                                    listener.mouseOut();
                                                }
                                            }
                                        });
                                    });
                            // Stored per hole so that mouseHit can cancel this hold if the mole is
                            // hit while paused.
                            disposables[index] = d;
                        }
                    });
                    // Runs when the mole animation finishes by itself. It removes the box and the
                    // mole view and frees the hole through mouseCarrotFinish.
                    lottieMouse.removeAllAnimatorListeners();
                    lottieMouse.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // 移除 touchView
                            touchableViewList.remove(touchView);
                            container.removeView(touchView);
                            container.removeView(lottieMouse);
                            curMouseList.remove(lottieMouse);
                            mouseCarrotFinish(index);
                        }
                    });
                }
            }
        }
    }

    /**
     * Same flow as updateCarrotMouse, but for green moles (type 1, mouse_green.json). The box is
     * hittable on frames 113 to 157, and after a hold it closes with mouseOut at frame 158.
     */
    private void updateGreenMouse() {
        if (isPause) {
            return;
        }
        if (mouseGreenNumber > 0) {
            int curGreenMouseNumber = curMouseGreenNumber.get();
            if (mouseGreenNumber > curGreenMouseNumber) {
                // 对齐数量
                for (int x = 0; x < mouseGreenNumber - curGreenMouseNumber; x++) {
                    // The counter is raised only once a free hole is found, so an attempt that
                    // breaks for lack of a hole is not counted.
                    if (usefulIndex.size() == 0) {
                        break;
                    }
                    curMouseGreenNumber.incrementAndGet();
                    int mouseHoleIndex = random.nextInt(usefulIndex.size());
                    int index = usefulIndex.get(mouseHoleIndex);
                    usefulIndex.remove(mouseHoleIndex);
                    // 添加一个地鼠
                    LottieAnimationView lottieMouse = getMouseLottie(index);
                    curMouseList.add(lottieMouse);
                    LottieAnimationView lottieHit = getHitLottie(index);
                    View touchView = getTouchView(index);
                    touchView.setTag(R.id.tag_mouse_type, 1);
                    touchableViewList.add(touchView);
                    lottieMouse.setAnimation("mouse_green.json");
                    lottieMouse.setVisibility(View.VISIBLE);
                    lottieHit.setVisibility(View.INVISIBLE);
                    lottieMouse.playAnimation();
                    lottieMouse.removeAllUpdateListeners();
                    lottieMouse.addAnimatorUpdateListener(animation -> {
                        int curFrame = lottieMouse.getFrame();
                        if (curFrame == 100) {
                            if (listener != null) {
                                listener.mouseEnter();
                            }
                        }
                        // Green window: frames 113 to 157.
                        if (curFrame > 112 && curFrame < 158) {
                            touchView.setClickable(true);
                        } else {
                            touchView.setClickable(false);
                        }
                        // Hold at frame 135 for mouseGreenDuration ms; with 0 or less, no hold.
                        if (curFrame == 135 && mouseGreenDuration > 0) {
                            //暂停
                            lottieMouse.pauseAnimation();
                            Disposable d = Observable.timer(mouseGreenDuration, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        disposables[index] = null;
                                        //暂停状态恢复
                                        lottieMouse.removeAllUpdateListeners();
                                        lottieMouse.setMinFrame(135);
                                        lottieMouse.playAnimation();
                                        lottieMouse.addAnimatorUpdateListener(animation1 -> {
                                            if (lottieMouse.getFrame() == 158) {
                                                touchView.setClickable(false);
                                                if (listener != null) {
                                                    listener.mouseOut();
                                                }
                                            }
                                        });
                                    });
                            disposables[index] = d;
                        }
                    });
                    // A natural end frees the hole through mouseGreenFinish, after the green
                    // interval.
                    lottieMouse.removeAllAnimatorListeners();
                    lottieMouse.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // 移除 touchView
                            touchableViewList.remove(touchView);
                            container.removeView(touchView);
                            container.removeView(lottieMouse);
                            curMouseList.remove(lottieMouse);
                            mouseGreenFinish(index);
                        }
                    });
                }
            }
        }
    }

    /**
     * Kinds are filled in this order from the shared free list, so earlier kinds win when holes
     * are scarce. Example: 7 holes with green 4, carrot 2 and purple 3 gives 4 green, 2 carrot and
     * 1 purple.
     */
    private void updateHoleAndMouse() {
        updateGreenMouse();
        updateCarrotMouse();
        updatePurpleMouse();
    }

    /**
     * Same flow as updateGreenMouse, but for purple moles (type 2, mouse_purple.json). No
     * mouseEnter or mouseOut is reported; the box still opens on frames 113 to 157 and closes at
     * 158 after a hold.
     */
    private void updatePurpleMouse() {
        if (isPause) {
            return;
        }
        if (mousePurpleNumber > 0) {
            int curPurpleMouseNumber = curMousePurpleNumber.get();
            if (mousePurpleNumber > curPurpleMouseNumber) {
                // 添加一个地鼠
                for (int x = 0; x < mousePurpleNumber - curPurpleMouseNumber; x++) {
                    if (usefulIndex.size() == 0) {
                        break;
                    }
                    curMousePurpleNumber.incrementAndGet();
                    int mouseHoleIndex = random.nextInt(usefulIndex.size());
                    int index = usefulIndex.get(mouseHoleIndex);
                    usefulIndex.remove(mouseHoleIndex);
                    // 添加一个地鼠
                    LottieAnimationView lottieMouse = getMouseLottie(index);
                    curMouseList.add(lottieMouse);
                    LottieAnimationView lottieHit = getHitLottie(index);
                    View touchView = getTouchView(index);
                    touchView.setTag(R.id.tag_mouse_type, 2);
                    touchableViewList.add(touchView);
                    lottieMouse.setAnimation("mouse_purple.json");
                    lottieMouse.setVisibility(View.VISIBLE);
                    lottieHit.setVisibility(View.INVISIBLE);
                    lottieMouse.playAnimation();
                    lottieMouse.removeAllUpdateListeners();
                    lottieMouse.addAnimatorUpdateListener(animation -> {
                        int curFrame = lottieMouse.getFrame();
                        // Purple window: frames 113 to 157.
                        if (curFrame > 112 && curFrame < 158) {
                            touchView.setClickable(true);
                        } else {
                            touchView.setClickable(false);
                        }

                        // Hold at frame 135 for mousePurpleDuration ms; with 0 or less, no hold.
                        if (curFrame == 135 && mousePurpleDuration > 0) {
                            //暂停
                            LogUtils.debug("TAG_FOCUS_LOG", "红色地鼠暂停");
                            lottieMouse.pauseAnimation();
                            Disposable d = Observable.timer(mousePurpleDuration, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        disposables[index] = null;
                                        LogUtils.debug("TAG_FOCUS_LOG", "红色地鼠恢复");
                                        //暂停状态恢复
                                        lottieMouse.removeAllUpdateListeners();
                                        lottieMouse.setMinFrame(135);
                                        lottieMouse.playAnimation();
                                        lottieMouse.addAnimatorUpdateListener(animation1 -> {
                                            if (lottieMouse.getFrame() == 158) {
                                                touchView.setClickable(false);
                                            }
                                        });
                                    });
                            disposables[index] = d;
                        }
                    });
                    // A natural end frees the hole through mousePurpleFinish, after the purple
                    // interval.
                    lottieMouse.removeAllAnimatorListeners();
                    lottieMouse.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // 移除 touchView
                            LogUtils.debug("TAG_FOCUS_LOG", "红色地鼠消失");
                            touchableViewList.remove(touchView);
                            container.removeView(touchView);
                            container.removeView(lottieMouse);
                            curMouseList.remove(lottieMouse);
                            mousePurpleFinish(index);
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the pause flag and refills all three kinds, since finishes that ran during the pause
     * lowered counts without spawning.
     */
    public void resume() {
        isPause = false;
        updateHoleAndMouse();
    }

    /**
     * Ignores poses until the delayed size read has run. The array must hold at least 21 points,
     * because indexes 19 and 20 are read.
     */
    public void setCurrentPose(PosePoint[] points) {
        if (width == 0) {
            return;
        }
        int anaWidth = anaSize.getWidth();
        int anaHeight = anaSize.getHeight();
        // View pixels per analysis pixel on each axis; checkTouchResult multiplies these back by
        // the analysis size.
        float rateX = width * 1.0f / anaWidth;
        float rateY = height * 1.0f / anaHeight;
        checkTouchResult(points, rateX, rateY, anaSize);
    }

    /**
     * Replaces all nine settings and refills each kind. A higher number spawns more moles at once;
     * a lower number removes none. The listeners and finish methods read the duration and interval
     * fields when they run, so moles already on screen also use the new values.
     */
    public void setParams(int mouseGreenNumber, int mouseGreenDuration, int mouseGreenInterval, int mousePurpleNumber, int mousePurpleDuration, int mousePurpleInterval, int mouseCarrotNumber, int mouseCarrotDuration, int mouseCarrotInterval) {
        this.mouseGreenNumber = mouseGreenNumber;
        this.mouseGreenDuration = mouseGreenDuration;
        this.mouseGreenInterval = mouseGreenInterval;
        this.mousePurpleNumber = mousePurpleNumber;
        this.mousePurpleDuration = mousePurpleDuration;
        this.mousePurpleInterval = mousePurpleInterval;
        this.mouseCarrotNumber = mouseCarrotNumber;
        this.mouseCarrotDuration = mouseCarrotDuration;
        this.mouseCarrotInterval = mouseCarrotInterval;
        updateHoleAndMouse();
    }

    /**
     * Marks holes 0 to 6 as free. The count of seven matches the seven hit views, score views and
     * timer slots.
     */
    private void initContainer() {
        for (int x = 0; x < 7; x++) {
            usefulIndex.add(x);
        }
    }

    /**
     * Only blocks new spawns; moles on screen, their holds and their finish methods keep running.
     */
    public void pause() {
        isPause = true;
    }

    /**
     * The field is read at each event, so a listener set later, or set to null, also applies to
     * moles already on screen.
     */
    public void setonStateChangeListener(onStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Game events for the host. mouseEnter fires when a green or carrot mole reaches frame 100,
     * and mouseOut when such a mole leaves after a hold. mouseHit carries isPurple (type 2) and
     * the score: +5, -5 or +10.
     */
    public interface onStateChangeListener {
        /**
         * 进入
         */
        void mouseEnter();

        /**
         * 退出
         */
        void mouseOut();

        /**
         * 击中
         */
        void mouseHit(boolean isPurple,int score);
    }

}
