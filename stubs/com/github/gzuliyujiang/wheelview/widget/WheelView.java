// Stands in for WheelView (com.github.gzuliyujiang.wheelview, not served by the registry): a
// small replacement written from this project's callers. A wheel that draws its items
// (toString()) in a column of five rows with the current one in the middle; it is dragged or flung
// vertically and always comes to rest on one item.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /**
     * The number of rows is fixed at five in this stub, while the library's WheelView lets the
     * visible item count be set.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final int itemHeight;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;
    private float lastY;
    /** Scroll position in px; item n is in the middle at n * itemHeight. */
    private int scrollPos;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * This stub passes attrs only to View and reads none of the wheel's own XML attributes, so a
     * text size, colour or visible item count set in a layout has no effect. The item height is
     * fixed at 44 dp and the text size at 16 sp.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (44 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    /** The items; each is shown by its toString(). The wheel goes back to the first one. */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        scroller.forceFinished(true);
        scrollPos = 0;
        requestLayout();
        invalidate();
    }

    /** Puts the item at position (from 0) in the middle. */
    public void setDefaultPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        scrollPos = Math.max(0, Math.min(position, data.size() - 1)) * itemHeight;
        invalidate();
    }

    /** Position (from 0) of the item nearest the middle. */
    public int getCurrentPosition() {
        if (data.isEmpty()) {
            return -1;
        }
        return Math.max(0, Math.min(Math.round(scrollPos / (float) itemHeight), data.size() - 1));
    }

    /** The item nearest the middle, or null without items. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        int p = getCurrentPosition();
        return p < 0 ? null : (T) data.get(p);
    }

    private int maxScroll() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object o : data) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(o)));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight();
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollPos = (int) Math.max(-itemHeight, Math.min(scrollPos + lastY - event.getY(), maxScroll() + itemHeight));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(vy) > minFling) {
                    scroller.fling(0, scrollPos, 0, -vy, 0, 0, 0, maxScroll());
                } else {
                    snap();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void snap() {
        int target = getCurrentPosition() * itemHeight;
        if (target != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            if (scroller.isFinished()) {
                snap();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        if (data.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        int middle = Math.round(scrollPos / (float) itemHeight);
        for (int n = middle - VISIBLE_ITEMS / 2 - 1; n <= middle + VISIBLE_ITEMS / 2 + 1; n++) {
            if (n < 0 || n >= data.size()) {
                continue;
            }
            float y = centerY + n * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f));
            boolean current = n == getCurrentPosition();
            textPaint.setColor(current ? 0xFF222222 : 0xFF999999);
            textPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            canvas.drawText(String.valueOf(data.get(n)), getWidth() / 2f, y + textOffset, textPaint);
        }
    }
}
