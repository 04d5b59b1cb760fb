// Stands in for HappyBubble (com.xujiaji.happybubble, not served by the registry): a small
// replacement written from this project's callers. A layout drawn as a rounded speech bubble with
// a triangular "look" on one side pointing at something; its children sit inside the bubble.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    /** The side the look (arrow) is on. */
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int shadowRadius;
    private Look look = Look.BOTTOM;
    /** Centre of the look along its side, in px from the left (TOP/BOTTOM) or top (LEFT/RIGHT); below 0 for the middle. */
    private int lookPosition = -1;
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;
    private int bubbleColor = 0xFFFFFFFF;
    private int shadowColor = 0x55000000;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to FrameLayout here, so the bubble's look, sizes and colours come
     * from the defaults below and the setters, unlike HappyBubble's BubbleLayout, which also reads
     * its own bubble attributes from XML.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lookLength = (int) (13 * density);
        lookWidth = (int) (12 * density);
        bubbleRadius = (int) (8 * density);
        shadowRadius = (int) (3 * density);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePadding();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setLookLength(int length) {
        lookLength = length;
        updatePadding();
    }

    public void setLookWidth(int width) {
        lookWidth = width;
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        updatePadding();
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
    }

    public void setLookPosition(int position) {
        lookPosition = position;
        invalidate();
    }

    private void updatePadding() {
        int base = shadowRadius + bubbleRadius / 2;
        setPadding(base + (look == Look.LEFT ? lookLength : 0), base + (look == Look.TOP ? lookLength : 0),
                base + (look == Look.RIGHT ? lookLength : 0), base + (look == Look.BOTTOM ? lookLength : 0));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = shadowRadius;
        RectF r = new RectF(s + (look == Look.LEFT ? lookLength : 0), s + (look == Look.TOP ? lookLength : 0),
                getWidth() - s - (look == Look.RIGHT ? lookLength : 0),
                getHeight() - s - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(r, bubbleRadius, bubbleRadius, Path.Direction.CW);
        boolean horizontal = look == Look.TOP || look == Look.BOTTOM;
        float half = lookWidth / 2f;
        float min = (horizontal ? r.left : r.top) + bubbleRadius + half;
        float max = (horizontal ? r.right : r.bottom) - bubbleRadius - half;
        float c = lookPosition < 0 ? (horizontal ? r.centerX() : r.centerY()) : lookPosition;
        c = Math.max(min, Math.min(c, max));
        Path tip = new Path();
        switch (look) {
            case TOP:
                tip.moveTo(c - half, r.top);
                tip.lineTo(c, r.top - lookLength);
                tip.lineTo(c + half, r.top);
                break;
            case LEFT:
                tip.moveTo(r.left, c - half);
                tip.lineTo(r.left - lookLength, c);
                tip.lineTo(r.left, c + half);
                break;
            case RIGHT:
                tip.moveTo(r.right, c - half);
                tip.lineTo(r.right + lookLength, c);
                tip.lineTo(r.right, c + half);
                break;
            case BOTTOM:
            default:
                tip.moveTo(c - half, r.bottom);
                tip.lineTo(c, r.bottom + lookLength);
                tip.lineTo(c + half, r.bottom);
                break;
        }
        tip.close();
        path.op(tip, Path.Op.UNION);
        paint.setColor(bubbleColor);
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
