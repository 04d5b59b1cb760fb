/*
 * Zooms an image inside an AppBarLayout when the user drags down while the bar is at its full
 * height, then restores it when the nested scroll ends. onLayoutChild records the bar and image
 * heights after each layout. onNestedPreScroll sends touch drags into applyZoom, which accumulates
 * drag distance, scales the image and pushes the bar's bottom edge down. onStopNestedScroll calls
 * releaseZoom to return the scale to 1 and the bottom to the recorded height, animated unless a
 * fast fling cleared scrollStarted. zoomImage must be assigned by the caller; while it is null the
 * zoom branches never run.
 */
package com.welraria.train.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    public ImageView zoomImage;
    public ValueAnimator releaseAnimator;

    /**
     * Bar height at the last layout, used as the resting position of its bottom edge.
     */
    public int appBarHeight;
    public int imageHeight;
    /**
     * Bottom edge last set by applyZoom, which is where the release animation starts.
     */
    public int bottomOffset;
    /**
     * Accumulated downward drag in pixels, capped at 500. A positive value means a zoom is in
     * progress.
     */
    public float dragDistance;
    public float scale;
    /**
     * Set true at each nested scroll start and cleared by a fast fling. It decides whether
     * releaseZoom animates.
     */
    public boolean scrollStarted;

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //记录布局高度
    public final void recordLayoutHeights(AppBarLayout abl) {
        // Lets the scaled image draw outside the bar's bounds.
        abl.setClipChildren(false);
        appBarHeight = abl.getHeight();
        if (zoomImage != null) {
            imageHeight = zoomImage.getHeight();
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        //快速上滑时复位不使用动画
        if (velocityY > 100) {
            scrollStarted = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    //释放;复位
    public final void releaseZoom(AppBarLayout abl) {
        // Nothing to undo without an accumulated drag. Resetting the distance first makes the next
        // drag start from zero.
        if (dragDistance > 0) {
            dragDistance = 0;
            if (scrollStarted) {//有无动画
                releaseAnimator = ValueAnimator.ofFloat(scale, 1.0f).setDuration(220);
                releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(zoomImage, value);
                        ViewCompat.setScaleY(zoomImage, value);
                        // Interpolates the bottom from bottomOffset to appBarHeight. For example,
                        // with 700 and 600 at fraction 0.5 it gives 700 - 100 * 0.5 = 650.
                        abl.setBottom((int) (bottomOffset - (bottomOffset - appBarHeight) * animation.getAnimatedFraction()));
                    }
                });
                releaseAnimator.start();
            } else {
                ViewCompat.setScaleX(zoomImage, 1f);
                ViewCompat.setScaleY(zoomImage, 1f);
                abl.setBottom(appBarHeight);
            }
        }
    }

    //放大
    public final void applyZoom(AppBarLayout abl, int dy) {
        // A downward drag has negative dy, so it adds to the distance, and an upward drag
        // subtracts.
        dragDistance += -dy;
        //下拉距离最多计为500
        dragDistance = Math.min(dragDistance, 500f);
        // Maps the distance to a scale from 1 to 2. For example, 250 gives 1.5. The max keeps the
        // scale at 1 when upward drags push the distance below zero.
        scale = Math.max(1f, dragDistance / 500f + 1.0f);
        //设置缩放
        ViewCompat.setScaleX(zoomImage, scale);
        ViewCompat.setScaleY(zoomImage, scale);
        // The bar grows by half the image height times the extra scale. For example, an image
        // height of 400 at scale 1.5 adds 200 * 0.5 = 100. The value is also stored in
        // bottomOffset for releaseZoom.
        abl.setBottom(bottomOffset = appBarHeight + (int) (imageHeight / 2 * (scale - 1)));
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        recordLayoutHeights(abl); //记录布局时的高度
        return handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Zooms on a downward touch drag while the bar is at or beyond its recorded height, and
        // leaves consumed untouched.
        if (zoomImage != null && child.getBottom() >= appBarHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            applyZoom(child, dy); //下拉放大
        } else if (zoomImage != null && child.getBottom() > appBarHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // While the bar is stretched, an upward drag is fully consumed so the scrolling child
            // stays still as the zoom shrinks.
            consumed[1] = dy; //上拉收缩
            applyZoom(child, dy);
        } else if (releaseAnimator == null || !releaseAnimator.isRunning()) {
            // Default collapse handling is skipped while the release animation runs, so the two do
            // not move the bar at the same time.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent,
                                       @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // Accepts every nested scroll on any axis and marks it so a later release animates by
        // default.
        scrollStarted = true;
        return true;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int type) {
        // Resets the zoom before the default stop handling runs.
        releaseZoom(child); //复位
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
}
