/*
 * Adds timed auto-advance to a ViewPager: a task on a main-thread Handler moves to the next page
 * and re-posts itself every delayTime ms. Touch stops and restarts the loop, with a down stopping
 * it and an up or cancel restarting it. Window visibility and EventMessage posts on the default
 * EventBus also stop and start it. Each stop or start is reported to the ItemClickListener with
 * the current index, and short, nearly stationary taps are reported as item clicks.
 */
package com.welraria.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Keep
public class LoopViewPager extends ViewPager {

    public interface ItemClickListener {
        void onLooperStopped(int index);

        void onLooperStarted(int index);

        void onItemClick(int index);
    }

    private Context context;
    private int delayTime = 3000;
    private Handler handler;
    private long pressDownTime;
    private float downX;
    private float downY;
    private boolean isClick = false;
    private ItemClickListener itemClickListener = null;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Advances by one index with no wrap-around, then schedules itself again, so it keeps
            // running until removeCallbacks clears it.
            int currentItem = getCurrentItem();
            int nextItem = currentItem + 1;
            setCurrentItem(nextItem);

            handler.postDelayed(this, delayTime);
        }
    };

    public LoopViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registered at construction; onAttachedToWindow registers again after a detach has
        // unregistered it.
        EventBus.getDefault().register(this);
        this.handler = new Handler(Looper.getMainLooper());

        setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressDownTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    stopLooper();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startLooper();
                    float xDiff = Math.abs(event.getX() - downX);
                    float yDiff = Math.abs(event.getY() - downY);
                    long currentTime = System.currentTimeMillis();
                    long timeInterval = currentTime - pressDownTime;

                    // A click is an up within 5 px of the down point on both axes and within 1000
                    // ms of it.
                    isClick = xDiff <= 5 && yDiff <= 5 && timeInterval <= 1000L;

                    if (isClick && itemClickListener != null) {
                        itemClickListener.onItemClick(getCurrentItem());
                    }
                    break;

                default:
                    break;
            }
            // Returning false leaves the event to ViewPager, so swiping still works.
            return false;
        });
    }

    private void startLooper() {
        // Clearing pending posts first keeps at most one task queued, so repeated starts do not
        // speed up the loop.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);

        if (itemClickListener != null) {
            itemClickListener.onLooperStarted(getCurrentItem());
        }
    }

    private void stopLooper() {
        handler.removeCallbacks(task);

        if (itemClickListener != null) {
            itemClickListener.onLooperStopped(getCurrentItem());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects a second registration of the same subscriber, which can happen on the
        // first attach after the constructor has registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMessage msg) {
        if (msg.isStopLoop) {
            stopLooper();
        } else {
            startLooper();
        }
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE matches neither case, so the loop keeps its current state.
        switch (visibility) {
            case View.GONE:
                stopLooper();
                break;
            case View.VISIBLE:
                startLooper();
                break;
        }
    }

    public void setPageItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
