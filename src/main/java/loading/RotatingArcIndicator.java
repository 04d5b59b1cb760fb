/*
 * Draws a loading spinner: a stroked 270-degree arc centred in the indicator and turned by the
 * rotation field. An endless animator updates that field and asks for a redraw on each frame.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import com.wang.avi.Indicator;

public class RotatingArcIndicator extends Indicator {
    public float scale = 1;
    public float rotation;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        // Moving the origin to the centre makes the scale and rotate calls act about the middle.
        // For a 100 by 100 view, x and y are 50 and the arc's box runs from -38 to 38 on both
        // axes.
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        canvas.rotate(rotation);
        float padding = 12f;
        RectF rectF = new RectF(0 - x + padding, 0 - y + padding, 0 + x - padding, 0 + y - padding);
        // Starts at -45 degrees and sweeps clockwise to 225, which leaves a 90-degree gap at the
        // top before rotation.
        canvas.drawArc(rectF, -45, 270, false, paint);
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animectors = new ArrayList<>();
        // 0 and 360 give the same angle, so each 750 ms turn restarts without a visible jump.
        ValueAnimator animector = ValueAnimator.ofFloat(0, 180, 360);
        animector.setDuration(750 );
        // The spin never stops by itself.
        animector.setRepeatCount(ValueAnimator.INFINITE);
        addUpdateListener(animector, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Stores the new angle for the next draw; postInvalidate requests that redraw.
                rotation = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        animectors.add(animector);
        return animectors;
    }

}
