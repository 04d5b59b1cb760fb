/*
 * Plays a queue of local video resources one after another inside a card whose shape follows a
 * chosen ratio, with a dot indicator and a close button that also skips ahead. Callers bind an
 * engine, fill the queue with addSource and then call play. Each item is removed from the queue as
 * it starts. When a video ends, or a close click gets through the click aspect, the next item
 * starts; once the queue is empty, the engine is reset and the completion listener fires.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IVideoPlayerEngine;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.media.VideoMedia;
import com.welraria.sport.param.IMediaRes;

import app.util.SingleClickAspect;
import app.util.DensityUtil;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import java.util.Collection;
import java.util.LinkedList;

import me.relex.circleindicator.CircleIndicator;

/**
 * 支持各种尺寸的播放器
 */
public class SmallCardPlayer extends ConstraintLayout {

    private static JoinPoint.StaticPart ajc$tjp_0;

    private StyledPlayerView playerView;
    private IVideoPlayerEngine videoPlayerEngine;
    /**
     * Consumed from the front by playInner, so it shrinks as items start; play copies its size
     * into totalSize before the first item is taken.
     */
    private LinkedList<IMediaRes> videoSource;
    private OnCompleteListener onCompleteListener;
    /**
     * Used only when the queue held exactly one item; longer lists always play with
     * REPEAT_MODE_OFF, so each end advances the queue.
     */
    private int repeatMode;
    private ImageView closeView;
    private CircleIndicator indicator;
    /**
     * Counts the items started since play. refreshIndicator reads it before it is incremented, so
     * the indicator shows the 0-based position of the item now starting.
     */
    private int currentIndex;
    private int totalSize;
    /**
     * Kept so that setLayoutParams can reapply the constraints, since setRatio depends on the
     * current layout width.
     */
    private Ratio ratio = null;

    private final IVideoPlayerEngine.VideoStateListener listener = new IVideoPlayerEngine.VideoStateListener() {
        @Override
        public void onPlaybackStateChanged(ExoPlayer player, int state) {
            // Only the ended state is handled: it plays the next item if any remain, otherwise it
            // resets and notifies, the same branch as onNextIfNeed.
            if (state == Player.STATE_ENDED) {
                if (XUtil.isNotEmpty(videoSource)) {
                    playInner();
                } else {
                    notifyListener();
                }
            }
        }
    };

    static {
        ajc$preClinit();
    }

    public SmallCardPlayer(Context context) {
        super(context);
        init();
    }

    public SmallCardPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallCardPlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.sport_card_play_layout, this);
        playerView = view.findViewById(R.id.video);
        closeView = view.findViewById(R.id.close);
        indicator = view.findViewById(R.id.indicator);
        repeatMode = ExoPlayer.REPEAT_MODE_OFF;
        closeView.setOnClickListener(this::onCloseClicked);
        closeView.setVisibility(VISIBLE);
        videoSource = new LinkedList<>();
        Glide.with(closeView)
                .load(R.mipmap.icon_close)
                .into(closeView);
    }

    private void notifyListener() {
        // The engine is reset before the callback runs, so the listener sees a stopped player;
        // binding must have been called first.
        videoPlayerEngine.reset();
        if (null != onCompleteListener) {
            onCompleteListener.onCompleted();
        }
    }

    private void onNextIfNeed() {
        if (XUtil.isNotEmpty(videoSource)) {
            playInner();
        } else {
            notifyListener();
        }
    }

    /**
     * Replaces the queue rather than appending to it. The queue is cleared first, so a resource
     * that is not a VideoMedia or fails checkMediaResLegit leaves it empty, and play then does
     * nothing.
     */
    public SmallCardPlayer addSource(IMediaRes res) {
        videoSource.clear();
        if (res instanceof VideoMedia && MediaResUtils.checkMediaResLegit(res)) {
            videoSource.add(res);
        }
        return this;
    }

    /**
     * Filters each element the same way as the single-item overload; the collection must not be
     * null because it is iterated directly.
     */
    public SmallCardPlayer addSource(Collection<IMediaRes> res) {
        videoSource.clear();
        for (IMediaRes r : res) {
            if (r instanceof VideoMedia && MediaResUtils.checkMediaResLegit(r)) {
                videoSource.add(r);
            }
        }
        return this;
    }

    private void playInner() {
        IMediaRes res = videoSource.pollFirst();
        if (null != res) {
            // Example with three items: the first call draws three dots with dot 0 selected and
            // shows the next icon; the second selects dot 1; the third selects dot 2 and switches
            // to the close icon, because 2 equals totalSize minus 1.
            refreshIndicator();
            currentIndex++;
            videoPlayerEngine.reset();
            // This view's listener is passed on every call, so each ended state drives the next
            // step.
            videoPlayerEngine.playVideo(res.getLocalUrl(),
                    totalSize == 1 ? repeatMode : ExoPlayer.REPEAT_MODE_OFF, listener);
        } else {
            notifyListener();
        }
    }

    private void refreshIndicator() {
        if (totalSize > 1) {
            indicator.setVisibility(VISIBLE);
            if (currentIndex == 0) {
                indicator.createIndicators(totalSize, 0);
            } else {
                indicator.animatePageSelected(currentIndex);
            }
            Glide.with(closeView)
                    .load(currentIndex == totalSize - 1 ? R.mipmap.icon_close : R.mipmap.icon_next)
                    .into(closeView);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    /**
     * Must be called before play or any click, because playInner and notifyListener use the engine
     * without a null check. It also attaches the engine's player to the player view.
     */
    public SmallCardPlayer binding(IVideoPlayerEngine videoPlayerEngine) {
        this.videoPlayerEngine = videoPlayerEngine;
        videoPlayerEngine.reset();
        playerView.setPlayer(videoPlayerEngine.getExoPlayer());
        return this;
    }

    public void play() {
        if (XUtil.isNotEmpty(videoSource)) {
            // totalSize and currentIndex are reset only here, so calling addSource and then play
            // restarts the indicator from the first dot.
            totalSize = videoSource.size();
            currentIndex = 0;
            playInner();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Reapplies a ratio chosen earlier, because setRatio branches on the width of the params
        // just set.
        if (null != ratio) {
            setRatio(ratio);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SmallCardPlayer.java", SmallCardPlayer.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$init$0", "com.welraria.sport.view.SmallCardPlayer", "android.view.View", "v", "",
                        "void"), 85);
    }

    // The click is routed through the click aspect before the next video is played
    private void onCloseClicked(View view) {
        try {
            // Packs this view, the clicked view and the join point into the closure. The aspect's
            // aroundClick decides whether the closure runs, and any throwable is passed on
            // unwrapped through rethrow$.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new SmallCardPlayer$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs when the aspect lets a click through. It advances to the next item, or ends playback
     * and notifies when none remain, so the button acts as both next and close.
     */
    public static final void _lambda$init$0_aroundBody0(SmallCardPlayer player, View view, JoinPoint joinPoint) {
        player.onNextIfNeed();
    }

    public SmallCardPlayer setCloseVisible(boolean show) {
        closeView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * Layout params must already be set, since their width is read. The inner card is cleared and
     * pinned to all four sides of card_player, then sized in one of three ways depending on that
     * width.
     */
    public SmallCardPlayer setRatio(Ratio ratio) {
        this.ratio = ratio;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout cardLayout = findViewById(R.id.card_player);
        set.clone(cardLayout);
        set.clear(R.id.card_view);
        set.connect(R.id.card_view, ConstraintSet.TOP, R.id.card_player, ConstraintSet.TOP, 0);
        set.connect(R.id.card_view, ConstraintSet.START, R.id.card_player, ConstraintSet.START, 0);
        set.connect(R.id.card_view, ConstraintSet.END, R.id.card_player, ConstraintSet.END, 0);
        set.connect(R.id.card_view, ConstraintSet.BOTTOM, R.id.card_player, ConstraintSet.BOTTOM, 0);
        // Full-width card: 20dp side margins and a height of 0 (match constraint). At 16:9 the
        // height is derived from the width, so a 320px-wide card becomes 180px tall.
        if (layoutParams.width == LayoutParams.MATCH_PARENT) {
            set.connect(R.id.card_view, ConstraintSet.START, R.id.card_player, ConstraintSet.START, DensityUtil.dpToPx(getContext(), 20));
            set.connect(R.id.card_view, ConstraintSet.END, R.id.card_player, ConstraintSet.END, DensityUtil.dpToPx(getContext(), 20));
            set.constrainWidth(R.id.card_view, LayoutParams.MATCH_PARENT);
            set.constrainHeight(R.id.card_view, 0);
            set.setDimensionRatio(R.id.card_view, ratio == Ratio.R_16_9 ? "H,16:9" : "W,1:1");
        } else if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            set.constrainHeight(R.id.card_view, DensityUtil.dpToPx(getContext(), 270));
            set.constrainWidth(R.id.card_view, 0);
            set.setDimensionRatio(R.id.card_view, ratio == Ratio.R_16_9 ? "W,16:9" : "W,1:1");
        } else {
            set.constrainHeight(R.id.card_view, layoutParams.height - DensityUtil.dpToPx(getContext(), 20));
            set.constrainWidth(R.id.card_view, 0);
            set.setDimensionRatio(R.id.card_view, ratio == Ratio.R_16_9 ? "W,16:9" : "W,1:1");
        }
        set.applyTo(cardLayout);
        return this;
    }

    public SmallCardPlayer setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public SmallCardPlayer setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        return this;
    }

    /**
     * Throws any throwable, checked or not, without wrapping it. The cast to T is erased at
     * runtime, and the RuntimeException return type only lets callers write throw in front of the
     * call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public enum Ratio {
        /** 1:1 */R_1_1,
        /** 16:9 */R_16_9
    }

    public interface OnCompleteListener {
        void onCompleted();
    }
}
