/*
 * Adds drag-to-select to a RecyclerView. After startSelection marks an anchor and turns the
 * listener active, move events are mapped to an adapter position, and applySelectionRange sends
 * the callback only the difference from the range it applied last. When the finger enters the top
 * or bottom band of the list, handleDrag sets a signed speed and starts a per-frame loop,
 * scrollRunnable, which scrolls by that speed and extends the selection at the last touch point.
 * Lifting a finger, a cancel or a second pointer going up calls reset, which calls onSelectionEnd
 * when the callback is a SelectionCallbacks and then clears all state.
 */
package app.selection.touch;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一个支持基于拖动的多选和自动滚动的类。
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * 用于处理基于范围的选择编辑的接口。这主要用于计算更改。
     */
    public interface RangeSelectionListener {

        /**
         * 调用以选中或取消选中范围内的项目。
         *
         * @param start    范围开始时的项目索引。
         * @param end      范围结束时的项目索引。
         * @param selected True 如果该项目被选中, false 如果取消选中。
         */
        void selectRange(int start, int end, boolean selected);
    }

    /**
     * 基于范围选择回调的子接口。此接口在选择开始和结束时提供回调。
     */
    public interface SelectionCallbacks extends RangeSelectionListener {

        /**
         * 在发生交互的项目上调用。
         *
         * @param start 选择开始的项目索引。
         */
        void onSelectionStart(int start);

        /**
         * 在选择结束（状态重置）时调用。
         *
         * @param end 选择结束的项目索引。
         */
        void onSelectionEnd(int end);
    }

    // 正在使用中的 RecyclerView 实例
    public RecyclerView recyclerView;
    // 选择开始位置
    public int selectionStart;
    // 选择结束位置
    public int selectionEnd;
    // 是否激活选择模式
    public boolean active;
    // 当前自动滚动速度
    public int scrollSpeed;
    // 最后按下的X坐标
    public float lastX;
    // 最后按下的Y坐标
    public float lastY;
    // 范围选择回调
    public RangeSelectionListener callback;
    // 与自动滚动相关的视图区域
    public int viewTop, viewBottom;
    /**
     * The bottom auto-scroll band, recomputed on each intercepted event as the last autoScrollZone
     * pixels of the view's height, shifted by paddingBottom.
     */
    public int hotZoneTop, hotZoneBottom;
    // 是否向上滚动
    public boolean scrollingUp;
    // 是否向下滚动
    public boolean scrollingDown;
    // 最大滚动速度
    public int maxSpeed;
    // 自动滚动的区域高度
    public int autoScrollZone;
    // 上下内边距，用于计算自动滚动区域
    public int paddingTop;
    /**
     * A positive value moves the bottom band down by that many pixels and paddingTop moves the top
     * band down; both start at 0 and only change if a caller writes these public fields.
     */
    public int paddingBottom;
    // 上次已应用的选择范围
    public int rangeStart;
    /**
     * The range last sent to the callback, ordered low to high, with -1 meaning none;
     * applySelectionRange compares the new range against it.
     */
    public int rangeEnd;
    // 适配器的偏移量
    public int adapterOffset;
    // 是/否可以滚动到第一个项目上方
    public boolean scrollAboveEnabled;
    // 是/否可以滚动到最后一个项目下方
    public boolean scrollBelowEnabled;
    // 用于自动滚动功能的滚动器
    public OverScroller scroller;

    /**
     * 创建一个 DragSelectTouchListener 实例
     */
    public DragSelectTouchListener() {
        // 每帧最大滚动16像素，自动滚动区域高度为56dp
        this.maxSpeed = 16;
        // 56dp converted with the system display density, for example 112 px at density 2.
        this.autoScrollZone = (int) (56f * Resources.getSystem().getDisplayMetrics().density);

        // 开始时默认滚动填充区域
        this.paddingTop = 0;
        this.paddingBottom = 0;

        // 默认允许向上和向下滚动
        this.scrollAboveEnabled = true;
        this.scrollBelowEnabled = true;

        // 重置选择状态和滚动器
        reset();
    }

    /**
     * 每当滚动时调用，以更新视图中的项目范围
     *
     * @param rv 从 RecyclerView 上的事件处理程序
     * @param x  要查找视图的X坐标
     * @param y  要查找视图的Y坐标
     */
    public final void updateEndAt(RecyclerView rv, float x, float y) {
        View v = rv.findChildViewUnder(x, y);
        if (v != null) {
            // Adapter position minus adapterOffset. A finger over a gap, where no child view is
            // found, leaves the selection unchanged.
            int position = rv.getChildAdapterPosition(v) - this.adapterOffset;
            // 位置无效（-1）或未变化时不需要更新
            if (position == -1 || this.selectionEnd == position) {
                return;
            }
            //位置已更改，带有可选回调
            this.selectionEnd = position;
            applySelectionRange();
        }
    }

    /**
     * 在触发自动滚动时初始化滚动器
     */
    public final void ensureScroller(Context context) {
        if (this.scroller == null) {
            this.scroller = new OverScroller(context, new LinearInterpolator());
        }
    }

    /**
     * 遍历缓存的选择索引以应用更改
     */
    public final void applySelectionRange() {
        // 忽略更改，如果没有回调或当前范围无效
        if (callback == null || selectionStart == -1 || selectionEnd == -1) return;

        // 防止负数
        final int start = Math.min(selectionStart, selectionEnd);
        final int end = Math.max(selectionStart, selectionEnd);
        // A negative low end, possible when adapterOffset is larger than a child's position,
        // returns here without changing the applied range.
        if (start < 0) {
            return;
        }

        // 如果存在，请应用之前的范围，并获取此范围扩展或收缩的突变
        if (rangeStart != -1 && rangeEnd != -1) {
            // Only the edges that moved are reported. Example: with range 3..5 anchored at 3,
            // dragging to item 1 gives start 1 and end 3, so selectRange(1,2,true) and then
            // selectRange(4,5,false) are called.
            if (start > this.rangeStart) {
                // 突变的范围可能是缩小的
                callback.selectRange(this.rangeStart, start - 1, false);
            } else if (start < this.rangeStart) {
                // 或者也可能是增加的
                callback.selectRange(start, this.rangeStart - 1, true);
            }
            if (end > this.rangeEnd) {
                // 突变的范围可能是增加的
                callback.selectRange(this.rangeEnd + 1, end, true);
            } else if (end < this.rangeEnd) {
                // 或者也可能是缩小的
                callback.selectRange(end + 1, this.rangeEnd, false);
            }
        } else if (end - start == 1) {
            // 没有之前的范围时，直接应用当前范围
            callback.selectRange(start, start, true);
        } else {
            callback.selectRange(start, end, true);
        }

        // 更新
        rangeStart = start;
        // Stored so that the next call sends only the difference from this range.
        rangeEnd = end;
    }

    /**
     * 每当用户拖动时调用以更新结尾（可能因自动滚动而触发）
     *
     * @param e 触摸事件
     */
    public final void handleDrag(MotionEvent e) {
        int y = (int) e.getY();

        // 触点位于顶部自动滚动区域内
        if (y >= this.viewTop && y <= this.viewBottom) {
            // 记录最后触摸坐标，供自动滚动时更新选择
            this.lastX = e.getX();
            this.lastY = e.getY();

            // 按比例速度，以增加接近顶部和减少接近底部的速度
            // 减速 = bottom - top - (y - top)，以便在 bottom 时 0，在 top 时 1
            int reduceBy = this.viewBottom - this.viewTop - (y - this.viewTop);
            // Example: viewTop 0 and viewBottom 112 with y 28 give reduceBy 84, a ratio of 0.75
            // and 12 px per frame, which becomes -12 below because negative means upward.
            float scaleUpBy = (float) reduceBy / (float) (this.viewBottom - this.viewTop);
            float scaleUp = scaleUpBy * (float) this.maxSpeed;
            this.scrollSpeed = (int) scaleUp * -1;

            if (!this.scrollingUp) {
                this.scrollingUp = true;
                // The loop is started only on first entry into the band; later moves only change
                // scrollSpeed, which the running loop reads every frame.
                startAutoScroll();
            }
        } else if (this.scrollAboveEnabled && y < this.viewTop) {
            // 触点在顶部区域之上，以最大速度向上滚动

            // 记录最后触摸坐标，供自动滚动时更新选择
            this.lastX = e.getX();
            this.lastY = e.getY();

            this.scrollSpeed = this.maxSpeed * -1;

            if (!this.scrollingUp) {
                this.scrollingUp = true;
                startAutoScroll();
            }
        } else if (y >= this.hotZoneTop && y <= this.hotZoneBottom) {
            // 触点位于底部热区内，越接近底部速度越大

            // 记录最后触摸坐标，供自动滚动时更新选择
            this.lastX = e.getX();
            this.lastY = e.getY();

            // 热区（滚动区）
            int possible = this.hotZoneBottom - this.hotZoneTop;
            float a = (float) y - (float) this.hotZoneTop;
            float ratio = a / (float) possible;

            // Example: a band from 888 to 1000 with y 944 gives a ratio of 0.5 and a speed of 8 px
            // per frame with maxSpeed 16.
            this.scrollSpeed = (int) ((float) this.maxSpeed * ratio);

            if (!this.scrollingDown) {
                this.scrollingDown = true;
                startAutoScroll();
            }
        } else if (this.scrollBelowEnabled && y > this.hotZoneBottom) {
            // 触点在底部热区之下，以最大速度向下滚动

            // 记录最后触摸坐标，供自动滚动时更新选择
            this.lastX = e.getX();
            this.lastY = e.getY();

            this.scrollSpeed = this.maxSpeed;

            if (!this.scrollingDown) {
                this.scrollingDown = true;
                startAutoScroll();
            }
        } else {
            // 在自动滚动区域之外，停止滚动
            this.scrollingUp = false;
            this.scrollingDown = false;
            // Float.MIN_VALUE marks that no point is recorded, so autoScrollBy stops updating the
            // selection.
            this.lastX = Float.MIN_VALUE;
            this.lastY = Float.MIN_VALUE;
            stopScroll();
        }
    }

    /**
     * 重置拖动选择操作的状态
     */
    public final void reset() {
        setActive(false);
        // Called before the fields are cleared, so the callback receives the real end position
        // rather than -1.
        if (this.callback != null && this.callback instanceof SelectionCallbacks)
            ((SelectionCallbacks) this.callback).onSelectionEnd(this.selectionEnd);

        this.selectionStart = -1;
        this.selectionEnd = -1;
        this.rangeStart = -1;
        this.rangeEnd = -1;
        this.scrollingUp = false;
        this.scrollingDown = false;
        this.lastX = Float.MIN_VALUE;
        this.lastY = Float.MIN_VALUE;
        stopScroll();
    }

    /**
     * 处理自动滚动的内部运行器递归类。
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller != null) {
                if (scroller.computeScrollOffset()) {
                    autoScrollBy(scrollSpeed);
                    // Reposts itself on every animation frame for as long as the scroller reports
                    // it is still running; stopScroll aborts it, which ends the chain.
                    ViewCompat.postOnAnimation(recyclerView, this);
                }
            }
        }
    };

    /**
     * 自动滚动 n 像素。
     *
     * @param dy RecyclerView 滚动的像素
     */
    public final void autoScrollBy(int dy) {
        // Clamps to plus or minus maxSpeed; for example, 40 becomes 16 and -40 becomes -16.
        int scroll = dy > 0 ? Math.min(dy, this.maxSpeed) : Math.max(dy, this.maxSpeed * -1);
        this.recyclerView.scrollBy(0, scroll);
        // The rows move under a still finger, so the item under the last recorded point is checked
        // again after each scroll step.
        if (this.lastX != Float.MIN_VALUE && this.lastY != Float.MIN_VALUE)
            updateEndAt(this.recyclerView, this.lastX, this.lastY);
    }

    /**
     * 在新范围内，手动开启自动滚动以实现多选。手动调用此方法即可手动启动自动滚动。
     */
    public void startAutoScroll() {
        if (this.recyclerView == null) {
            return;
        }
        ensureScroller(this.recyclerView.getContext());
        // 如果已经有一个正在运行，那么这是一个无操作，因为这个
        // 将在动画循环内重新触发自身。
        if (scroller.isFinished()) {
            // Removing any queued run before posting keeps at most one frame loop alive.
            recyclerView.removeCallbacks(scrollRunnable);
            // The scroller acts only as a clock here: its offsets are never read, and the 100000
            // ms duration keeps computeScrollOffset true while scrollSpeed drives the actual
            // movement.
            this.scroller.startScroll(0, this.scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(recyclerView, scrollRunnable);
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // 如果由于某种原因它没有激活，则在拖动事件期间终止该进程
        if (!this.active) {
            reset();
            return;
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                // During auto-scroll the frame loop already updates the selection, so this direct
                // update runs only when the list is not scrolling.
                if (!this.scrollingUp && !this.scrollingDown) {
                    updateSelectionFromEvent(rv, e);
                }

                handleDrag(e);

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // A second pointer lifting ends the whole selection, not just that pointer.
                reset();
                break;
        }
    }

    /**
     * 开始基于拖动的选择
     *
     * @param start 触发选择的索引（需要从它进行增量）
     */
    public void startSelection(int start) {
        setActive(true);
        this.selectionStart = start;
        this.selectionEnd = start;
        // Seeding the applied range with the anchor means that every later range still contains
        // it, so the anchor is never part of a selectRange call.
        this.rangeStart = start;
        this.rangeEnd = start;
        if (this.callback != null && this.callback instanceof SelectionCallbacks)
            ((SelectionCallbacks) this.callback).onSelectionStart(start);
    }

    public void stopScroll() {
        try {
            // Acts only while a scroll is running; any exception is printed and swallowed so that
            // reset can be called from any path.
            if (this.scroller != null && !this.scroller.isFinished()) {
                recyclerView.removeCallbacks(scrollRunnable);
                this.scroller.abortAnimation();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 每当触摸序列开始时调用以确定拖动选择是否应触发。
     *
     * @param rv 一个 RecyclerView 实例的引用。
     * @param e  触发授予或拒绝的运动事件。
     * @return True 以拦截事件。
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Returning false here lets the RecyclerView handle touches normally while no selection is
        // active.
        if (!this.active || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return false;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // reset also clears active, so a down event that reaches here ends the gesture;
                // startSelection has to be called after the down for moves to select.
                reset();
                break;
        }

        this.recyclerView = rv;
        // 计算顶部和底部的自动滚动区域
        final int recyclerViewHeight = rv.getHeight();
        this.viewTop = paddingTop;
        this.viewBottom = paddingTop + this.autoScrollZone;
        // Example: a height of 1000 with a 112 px zone and paddingBottom 0 gives a bottom band
        // from 888 to 1000.
        this.hotZoneTop = recyclerViewHeight + this.paddingBottom - this.autoScrollZone;
        this.hotZoneBottom = recyclerViewHeight + this.paddingBottom;

        // While active, the whole gesture is claimed, so every later event goes to onTouchEvent.
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //empty
    }

    /**
     * 将选择事件从触摸事件转发到内部触摸监听器.
     */
    public final void updateSelectionFromEvent(RecyclerView view, MotionEvent e) {
        // Hands the event's coordinates to updateEndAt unchanged.
        updateEndAt(view, e.getX(), e.getY());
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns this so that setters can be chained.
     */
    public DragSelectTouchListener setCallback(RangeSelectionListener callbacks) {
        this.callback = callbacks;
        return this;
    }

    /**
     * Subtracted from every adapter position before it is compared with or passed to the callback.
     */
    public DragSelectTouchListener setAdapterOffset(int offset) {
        this.adapterOffset = offset;
        return this;
    }
}
