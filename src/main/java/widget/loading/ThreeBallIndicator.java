/*
 * Draws a loading indicator of three circles in a row, each pulsing in size. onCreateAnimators
 * gives each circle a repeating animator that writes into the shared scales array and requests a
 * redraw. draw reads scales to shrink each circle about its own centre. Start delays of 120 ms
 * apart make the pulse run from left to right.
 */
package widget.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

import java.util.ArrayList;

public class ThreeBallIndicator extends Indicator {
    public float[] scales = {1.0f, 1.0f, 1.0f};

    /**
     * Draw the indicator
     *
     * @param canvas where to draw the indicator
     * @param paint  paint
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = 4;
        // Three diameters plus two 4-unit gaps fill the shorter side. For example, 100x100 gives a
        // radius of about 15.33 and centres near 15.33, 50 and 84.67.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 2) / 6;
        float x = getWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + circleSpacing * i;
            canvas.translate(translateX, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    /**
     * Set animation
     *
     * @return the animators
     */
    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();

        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            // Each cycle goes from full size to 30% and back over 750 ms and repeats forever,
            // since -1 is ValueAnimator.INFINITE.
            ValueAnimator anim = ValueAnimator.ofFloat(1, 0.3f, 1);

            anim.setDuration(750);
            anim.setRepeatCount(-1);
            anim.setStartDelay(delays[i]);
            addUpdateListener(anim, animation -> {
                scales[index] = (float) animation.getAnimatedValue();
                postInvalidate();
            });

            animators.add(anim);
        }
        return animators;
    }
}
