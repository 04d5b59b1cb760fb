// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by the
// registry): a small replacement written from this project's callers. A layout around one content
// view (its first child from XML). When the content cannot scroll further up, pulling it down
// moves it and reveals the header; releasing past the header height calls onRefresh and keeps the
// header until finishRefreshing(). Pulling up at the end works the same way with the footer,
// onLoadMore and finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, REFRESHING = 2, PULL_UP = 3, LOADING = 4;
    private static final long ANIM_MS = 250;

    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final int touchSlop;

    private View content;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    /** Content offset: positive shows the header, negative the footer. */
    private float offset;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any attribute given in XML is ignored here, so the header height is fixed at 60 dp, its
        // pull limit at 120 dp and the footer height at 60 dp. The library reads these from its
        // own tr_ attributes, such as tr_head_height.
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureContent();
        if (header == null) {
            setHeaderView(new SinaRefreshView(getContext()));
        }
        if (bottom == null) {
            setBottomView(new LoadingView(getContext()));
        }
    }

    private void ensureContent() {
        if (content != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (bottom == null || child != bottom.getView())) {
                content = child;
                return;
            }
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        ensureContent();
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        View v = headerView.getView();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP);
        addView(v, lp);
        applyOffset();
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        ensureContent();
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        View v = bottomView.getView();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.BOTTOM);
        addView(v, lp);
        applyOffset();
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    /** Shows the header as if pulled and calls onRefresh. */
    public void startRefresh() {
        if (state != IDLE) {
            return;
        }
        post(this::beginRefreshing);
    }

    /** Ends a refresh: the header finishes, then the content slides back. */
    public void finishRefreshing() {
        if (state != REFRESHING) {
            return;
        }
        Runnable back = () -> animateTo(0, () -> {
            state = IDLE;
            if (header != null) {
                header.reset();
            }
            if (listener != null) {
                listener.onFinishRefresh();
            }
        });
        if (header != null) {
            header.onFinish(back::run);
        } else {
            back.run();
        }
    }

    /** Ends a load-more: the footer finishes and the content slides back. */
    public void finishLoadmore() {
        if (state != LOADING) {
            return;
        }
        if (bottom != null) {
            bottom.onFinish();
        }
        animateTo(0, () -> {
            state = IDLE;
            if (bottom != null) {
                bottom.reset();
            }
            if (listener != null) {
                listener.onFinishLoadMore();
            }
        });
    }

    private boolean canPullDown() {
        return enableRefresh && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadmore && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    state = PULL_DOWN;
                    lastY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    state = PULL_UP;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULL_DOWN && state != PULL_UP) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's travel, so the pull feels damped.
                float next = offset + (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                if (state == PULL_DOWN) {
                    offset = Math.max(0, Math.min(next, maxHeadHeight));
                    if (header != null) {
                        header.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                    }
                } else {
                    offset = Math.min(0, Math.max(next, -bottomHeight * 2));
                    if (bottom != null) {
                        bottom.onPullingUp(-offset / bottomHeight, bottomHeight * 2, bottomHeight);
                    }
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == PULL_DOWN) {
            if (offset >= headHeight) {
                beginRefreshing();
            } else {
                if (header != null) {
                    header.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                }
                animateTo(0, () -> {
                    state = IDLE;
                    if (header != null) {
                        header.reset();
                    }
                });
            }
        } else if (state == PULL_UP) {
            if (-offset >= bottomHeight) {
                beginLoading();
            } else {
                if (bottom != null) {
                    bottom.onPullReleasing(-offset / bottomHeight, bottomHeight * 2, bottomHeight);
                }
                animateTo(0, () -> {
                    state = IDLE;
                    if (bottom != null) {
                        bottom.reset();
                    }
                });
            }
        }
    }

    private void beginRefreshing() {
        state = REFRESHING;
        if (header != null) {
            header.startAnim(maxHeadHeight, headHeight);
        }
        animateTo(headHeight, null);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoading() {
        state = LOADING;
        if (bottom != null) {
            bottom.startAnim(bottomHeight * 2, bottomHeight);
        }
        animateTo(-bottomHeight, null);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void animateTo(float target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_MS);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            applyOffset();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            View v = header.getView();
            v.setTranslationY(offset - headHeight);
            v.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (bottom != null) {
            View v = bottom.getView();
            v.setTranslationY(bottomHeight + offset);
            v.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
