/*
 * A text view whose look follows its selected state: selected text is bold in the default typeface
 * at 24sp, and unselected text is normal sans-serif at 16sp.
 */
package com.welraria.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

public class BoldTextView extends androidx.appcompat.widget.AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void updateTextStyle() {
        if (this.isSelected()) {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        } else {
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style is applied after super has drawn the text, so a change in selection shows in a
        // later draw rather than in the current one.
        updateTextStyle();
    }

}
