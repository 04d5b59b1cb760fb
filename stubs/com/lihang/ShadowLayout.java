// Stands in for ShadowLayout (com.lihang, not served by the registry): a small replacement written
// from this project's callers, which only inflate it from XML. A FrameLayout that draws a rounded
// background with a soft shadow around its children. The XML attributes hl_cornerRadius,
// hl_shadowColor, hl_shadowLimit, hl_shadowOffsetX, hl_shadowOffsetY and hl_layoutBackground are
// read by name when the app declares them.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Pads itself on each side by the shadow size plus the absolute offset on that axis, then paints a
 * rounded rectangle with a shadow layer inside that padding, under its children. The library also
 * offers attributes such as a stroke or a hidden shadow; this stub reads only the six named ones
 * and ignores the rest.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;
    private float shadowLimit;
    private float offsetX;
    private float offsetY;
    private int shadowColor = 0x2A333333;
    private int layoutBackground = 0xFFFFFFFF;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 5 * density;
        shadowLimit = 5 * density;
        if (attrs != null) {
            cornerRadius = dimen(context, attrs, "hl_cornerRadius", cornerRadius);
            shadowLimit = dimen(context, attrs, "hl_shadowLimit", shadowLimit);
            offsetX = dimen(context, attrs, "hl_shadowOffsetX", offsetX);
            offsetY = dimen(context, attrs, "hl_shadowOffsetY", offsetY);
            shadowColor = color(context, attrs, "hl_shadowColor", shadowColor);
            layoutBackground = color(context, attrs, "hl_layoutBackground", layoutBackground);
        }
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int padX = (int) (shadowLimit + Math.abs(offsetX));
        int padY = (int) (shadowLimit + Math.abs(offsetY));
        setPadding(padX, padY, padX, padY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(layoutBackground);
        paint.setShadowLayer(shadowLimit, offsetX, offsetY, shadowColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static float dimen(Context context, AttributeSet attrs, String name, float def) {
        int id = attrId(context, name);
        if (id == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimension(0, def);
        } finally {
            a.recycle();
        }
    }

    private static int color(Context context, AttributeSet attrs, String name, int def) {
        int id = attrId(context, name);
        if (id == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getColor(0, def);
        } finally {
            a.recycle();
        }
    }
}
