/*
 * Draws a scrolling heart-rate line chart of up to 50 points, with a gradient fill under the line
 * and a marker icon on the newest point. onMeasure records the size and derives the spacing: the
 * usable width split into 50 steps and the height into six bands. insertHeartRate clamps each
 * reading and maps it to a point. Once 50 points are held it drops the oldest and shifts the rest
 * left, then notifies the listener and redraws. onDraw rebuilds the path from the stored points
 * each time.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welraria.sport.R;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartRateView extends View {

    /**
     * Matches the 50 steps in measureMargin, so a full list spans the usable width.
     */
    private static final int MAX_POINT_COUNT = 50;

    private Paint linePaint;

    private Paint fullPaint;

    private final Context context;

    private int width;

    private int height;

    private float wMargin;

    private float hMargin;

    private final List<MyPoint> pointList = new ArrayList<>();

    /**
     * Position of the newest point. (0, 0) means there is none and suppresses the marker in
     * drawNewLine.
     */
    private float curPointX;

    private float curPointY;

    private OnHeartRateChangeListener listener;

    public HeartRateView(Context context) {
        this(context, null);
    }

    public HeartRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public void setOnHeartRateChangeListener(OnHeartRateChangeListener l) {
        this.listener = l;
    }

    public void clear() {
        pointList.clear();
        curPointX = 0;
        curPointY = 0;
        invalidate();
    }

    private void drawNewLine(Canvas canvas) {
        if (pointList.size() >= 1) {
            Path center = new Path();
            for (int i = 0; i < pointList.size(); i++) {
                MyPoint point = pointList.get(i);
                if (i == 0) {
                    center.moveTo(point.getX(), point.getY());
                } else {
                    center.lineTo(point.getX(), point.getY());
                }
            }
            // 绘制线
            canvas.drawPath(center, linePaint);
            // 将此线段轨迹变成封闭，准备为它填充渐变时使用
            center.lineTo(pointList.get(pointList.size() - 1).getX(), height);
            center.lineTo(pointList.get(0).x, height);
            center.lineTo(pointList.get(0).x, pointList.get(0).y);
            center.close();
            // 绘制渐变色
            int startColor = 0x57FF4D4D;
            int endColor = 0x1AFF4D4D;

            // The gradient spans the full view height, not just the line's range, and CLAMP holds
            // the end colors beyond it.
            LinearGradient lg = new LinearGradient(0, 0, 0, height,
                    startColor, endColor, Shader.TileMode.CLAMP);
            fullPaint.setShader(lg);
            canvas.drawPath(center, fullPaint);
        }

        if (curPointX != 0 || curPointY != 0) {
            // The icon's top-left corner is placed 3dp left of and 3dp above the newest point.
            float startX = curPointX - DensityUtil.dpToPx(context, 3.0F);
            float startY = curPointY - DensityUtil.dpToPx(context, 3.0F);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_heart_point), startX, startY, new Paint());
        }
    }

    public void insertHeartRate(float heartRate) {
        // Readings are clamped to 60–200 before the mapping, and the listener receives the clamped
        // value.
        heartRate = Math.max(60, Math.min(200, heartRate));
        // Until the list is full, a new point goes at size × wMargin; once full, it takes the last
        // slot at 49 × wMargin.
        curPointX = Math.min(pointList.size(), MAX_POINT_COUNT - 1) * wMargin;
        // Piecewise map over six bands of height/6: 60–95 fills the lowest band, 95–171 the next
        // four, and 171–200 the top one, so 200 reaches the top edge. Example with height 600: 133
        // gives 600 − (100 + 38/76 × 400) = 300. A reading of exactly 171 takes the middle branch
        // and gives 100, the same as the upper branch would.
        if (heartRate > 171) {
            curPointY = height - (5 * hMargin + ((heartRate - 171) / 29) * hMargin);
        } else if (heartRate < 95) {
            curPointY = height - ((heartRate - 60) / 35) * hMargin;
        } else {
            curPointY = height - (hMargin + ((heartRate - 95) / (171 - 95)) * hMargin * 4);
        }

        // With 50 points held, points 1..49 move one step left to x 0..48 × wMargin and the oldest
        // is dropped. The new point at 49 × wMargin keeps the count at 50.
        if (pointList.size() == MAX_POINT_COUNT) {
            List<MyPoint> list = new ArrayList<>();
            for (int i = 1; i < pointList.size(); i++) {
                list.add(new MyPoint(((i - 1) * wMargin), pointList.get(i).y));
            }
            pointList.clear();
            pointList.addAll(list);
        }
        pointList.add(new MyPoint(curPointX, curPointY));
        if (listener != null) {
            listener.onHeartRateChange(heartRate);
        }

        invalidate();
    }

    public interface OnHeartRateChangeListener {

        void onHeartRateChange(float heartRate);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNewLine(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED yields 0, so the chart gets a size only from EXACTLY or AT_MOST specs.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = 0;
        }
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = heightSize;
        } else {
            height = 0;
        }
        setMeasuredDimension(width, height);
        // Only the spacing width shrinks by 3dp; the view keeps its full measured size.
        width = width - DensityUtil.dpToPx(context, 3.0F);
        measureMargin();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, 1.0F));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFF4242);

        fullPaint = new Paint();
        fullPaint.setAntiAlias(true);
        fullPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * Points already stored keep their coordinates when the size changes; only later inserts and
     * shifts use the new spacing.
     */
    private void measureMargin() {
        hMargin = height * 1.0f / 6;
        wMargin = width * 1.0f / 50;
    }

    public static class MyPoint {
        private float x;

        private float y;

        public MyPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
