package com.welraria.sport.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welraria.sport.R;

/**
 * 渐变色文字
 *
 * A text view whose text is painted with a top-to-bottom gradient from yellow to orange, used for
 * the streak number of StarLeaveView. The gradient follows the view's height.
 */
public class GradientColorTextView extends AppCompatTextView {

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(new LinearGradient(0, 0, 0, h,
                ContextCompat.getColor(getContext(), R.color.color_text_yellow),
                ContextCompat.getColor(getContext(), R.color.color_text_orange),
                Shader.TileMode.CLAMP));
    }
}
