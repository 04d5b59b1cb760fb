// Stands in for RollingTextView (com.yy.mobile.rollingtextview, not served by the registry): a
// small replacement written from this project's callers. A one-line text view whose characters
// roll vertically, column by column, from the old text to the new one. Texts are right-aligned;
// the characters each column passes come from the CharOrderStrategy and the char orders.
// Reads android:textSize, android:textColor, android:gravity and android:text from XML.
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends View {
    private static final char EMPTY = '\0';

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final List<List<Character>> charOrders = new ArrayList<>();
    private CharOrderStrategy charStrategy = Strategy.NormalAnimation();
    private int gravity = Gravity.END | Gravity.CENTER_VERTICAL;

    private CharSequence targetText = "";
    /** One list per column: the characters that column rolls through. */
    private final List<List<Character>> columns = new ArrayList<>();
    private float progress = 1f;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        paint.setColor(0xFF000000);
        CharSequence text = "";
        if (attrs != null) {
            int[] wanted = {android.R.attr.textSize, android.R.attr.textColor,
                    android.R.attr.gravity, android.R.attr.text};
            TypedArray a = context.obtainStyledAttributes(attrs, wanted);
            paint.setTextSize(a.getDimension(0, paint.getTextSize()));
            paint.setColor(a.getColor(1, paint.getColor()));
            gravity = a.getInt(2, gravity);
            CharSequence t = a.getText(3);
            if (t != null) {
                text = t;
            }
            a.recycle();
        }
        animator.setDuration(750);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            requestLayout();
            invalidate();
        });
        setText(text, false);
    }

    public void setAnimationDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        charStrategy = strategy;
    }

    /** Characters in the order a column rolls through them, e.g. "0123456789". */
    public void addCharOrder(CharSequence order) {
        List<Character> list = new ArrayList<>();
        for (int n = 0; n < order.length(); n++) {
            list.add(order.charAt(n));
        }
        charOrders.add(list);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return targetText;
    }

    /** Rolls from the current text to the new one. */
    public void setText(CharSequence text) {
        setText(text, true);
    }

    /** Shows the new text, rolling to it when animate is true. */
    public void setText(CharSequence text, boolean animate) {
        CharSequence next = text == null ? "" : text;
        CharSequence previous = targetText;
        if (animator.isRunning()) {
            animator.cancel();
        }
        targetText = next;
        int len = Math.max(previous.length(), next.length());
        String from = pad(previous, len);
        String to = pad(next, len);
        columns.clear();
        for (int n = 0; n < len; n++) {
            columns.add(animate ? charStrategy.findCharOrder(from, to, n, charOrders)
                    : java.util.Collections.singletonList(to.charAt(n)));
        }
        if (animate && len > 0) {
            progress = 0f;
            animator.start();
        } else {
            progress = 1f;
        }
        requestLayout();
        invalidate();
    }

    private static String pad(CharSequence s, int len) {
        StringBuilder b = new StringBuilder(len);
        for (int n = s.length(); n < len; n++) {
            b.append(EMPTY);
        }
        return b.append(s).toString();
    }

    private float charWidth(char c) {
        return c == EMPTY ? 0f : paint.measureText(String.valueOf(c));
    }

    /** Width of a column at the current progress: between the widths of the two characters shown. */
    private float columnWidth(List<Character> column) {
        float pos = progress * (column.size() - 1);
        int k = (int) pos;
        float frac = pos - k;
        float w = charWidth(column.get(k));
        if (k + 1 < column.size()) {
            w = w * (1 - frac) + charWidth(column.get(k + 1)) * frac;
        }
        return w;
    }

    private float textWidth() {
        float w = 0;
        for (List<Character> column : columns) {
            w += columnWidth(column);
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(textWidth()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.bottom - fm.top;
        float contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        float textW = textWidth();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = getPaddingLeft();
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (contentW - textW) / 2f;
        } else if (horizontal == Gravity.RIGHT) {
            x += contentW - textW;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top = getPaddingTop();
        if (vertical == Gravity.CENTER_VERTICAL) {
            top += (contentH - lineHeight) / 2f;
        } else if (vertical == Gravity.BOTTOM) {
            top += contentH - lineHeight;
        }
        float baseline = top - fm.top;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + lineHeight);
        for (List<Character> column : columns) {
            float pos = progress * (column.size() - 1);
            int k = (int) pos;
            float frac = pos - k;
            // The current character moves up out of the line while the next one comes in below.
            drawChar(canvas, column.get(k), x, baseline - frac * lineHeight);
            if (k + 1 < column.size() && frac > 0f) {
                drawChar(canvas, column.get(k + 1), x, baseline + (1 - frac) * lineHeight);
            }
            x += columnWidth(column);
        }
        canvas.restore();
    }

    private void drawChar(Canvas canvas, char c, float x, float baseline) {
        if (c != EMPTY) {
            canvas.drawText(String.valueOf(c), x, baseline, paint);
        }
    }
}
