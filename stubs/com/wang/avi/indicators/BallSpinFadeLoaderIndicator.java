// Stands in for AVLoadingIndicatorView (com.wang.avi, not served by the registry): a small
// replacement written from this project's callers, who ask for it by name. Eight balls on a
// circle whose size and opacity pulse one after another, so a bright spot runs round.
package com.wang.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

import java.util.ArrayList;

/**
 * Eight balls sit evenly on a circle, and each has looping animators that take its size down to
 * 0.4 and its opacity down to 77 of 255 and back over 1000 ms, each ball starting 120 ms after the
 * one before.
 */
public class BallSpinFadeLoaderIndicator extends Indicator {
    private static final int COUNT = 8;
    private final float[] scales = new float[COUNT];
    private final int[] alphas = new int[COUNT];

    public BallSpinFadeLoaderIndicator() {
        for (int n = 0; n < COUNT; n++) {
            scales[n] = 1f;
            alphas[n] = 255;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        float ring = Math.min(getWidth(), getHeight()) / 2f - radius;
        int base = paint.getAlpha();
        for (int n = 0; n < COUNT; n++) {
            double angle = 2 * Math.PI * n / COUNT;
            float x = getWidth() / 2f + (float) (ring * Math.cos(angle));
            float y = getHeight() / 2f + (float) (ring * Math.sin(angle));
            paint.setAlpha(alphas[n] * base / 255);
            canvas.drawCircle(x, y, radius * scales[n], paint);
        }
        paint.setAlpha(base);
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int n = 0; n < COUNT; n++) {
            final int index = n;
            ValueAnimator scale = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scale.setDuration(1000);
            scale.setRepeatCount(ValueAnimator.INFINITE);
            scale.setStartDelay(n * 120L);
            addUpdateListener(scale, a -> {
                scales[index] = (float) a.getAnimatedValue();
                postInvalidate();
            });
            ValueAnimator fade = ValueAnimator.ofInt(255, 77, 255);
            fade.setDuration(1000);
            fade.setRepeatCount(ValueAnimator.INFINITE);
            fade.setStartDelay(n * 120L);
            addUpdateListener(fade, a -> {
                alphas[index] = (int) a.getAnimatedValue();
                postInvalidate();
            });
            animators.add(scale);
            animators.add(fade);
        }
        return animators;
    }
}
