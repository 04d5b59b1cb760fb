/*
 * Draws the latest pose result as a skeleton of lines and dots, then wipes it about 200 ms after
 * drawing unless a newer result has arrived. setBodyPoints stores the HumanPosition under lock,
 * bumps frameSeq and asks for a redraw. onDraw takes the same lock and calls drawAction, which
 * draws through drawPose and starts a one-shot timer. When the timer fires on the main thread, it
 * nulls the position only if frameSeq still matches the value captured at draw time, then requests
 * another redraw, which finds nothing to draw.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.welraria.ai.model.PosePoint;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.data.HumanPosition;

import app.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 绘制识别结果的View
 */
public class ResultView extends View {

    /**
     * Guards humanPosition and frameSeq. setBodyPoints writes them, onDraw reads them and the
     * timer callback clears them; because setBodyPoints uses postInvalidate it can run off the UI
     * thread, so these paths can overlap.
     */
    private final Object lock = new Object();

    /**
     * The frame to draw; null means the next onDraw draws nothing. It is replaced by setBodyPoints
     * and nulled by the clear timer.
     */
    private HumanPosition humanPosition;

    /**
     * Counts calls to setBodyPoints, so the clear timer only drops the frame it was started for.
     */
    private int frameSeq;

    public Paint rectPaint = null;
    public Paint linePaint = null;

    public Paint contourPaint = null;

    /**
     * Used for the joint dots. Its style stays at the default fill, so drawCircle paints solid
     * discs of radius 12 and the stroke width has no effect on them.
     */
    public Paint pointPaint = null;
    /**
     * Used for every skeleton segment: semi-transparent green (alpha 0x66 of 0xFF), 12 px wide.
     */
    public Paint leftPaint = null;
    public Paint rightPaint = null;
    public Paint middlePaint = null;
    public Paint textPaintR = null;
    public Paint textPaintL = null;
    public Paint textPaintP = null;

    /**
     * Pending clear timer from the last draw. Each draw disposes it before starting a new one, so
     * at most one is live.
     */
    private Disposable clearDisposable;

    public ResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rectPaint = new Paint();
        rectPaint.setColor(Color.GREEN);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(5);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);

        contourPaint = new Paint();
        contourPaint.setColor(Color.RED);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(3);

        leftPaint = new Paint();
        leftPaint.setColor(0x6600FF00);
        leftPaint.setStrokeWidth(12);
        leftPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(Color.GREEN);
        pointPaint.setStrokeWidth(20);
        pointPaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setColor(Color.YELLOW);
        rightPaint.setStrokeWidth(5);

        middlePaint = new Paint();
        middlePaint.setColor(Color.RED);
        middlePaint.setStrokeWidth(5);

        textPaintR = new TextPaint();
        textPaintR.setTextSize(80);
        textPaintR.setColor(Color.GREEN);

        textPaintL = new TextPaint();
        textPaintL.setTextSize(80);
        textPaintL.setColor(Color.RED);

        textPaintP = new TextPaint();
        textPaintP.setTextSize(40);
        textPaintP.setColor(Color.BLUE);
    }

    //绘制动作跟人物信息
    private void drawAction(Canvas canvas) {
        if (humanPosition != null) {
            //绘制人体关键点
            drawPose(canvas);

            // A redraw replaces the old timer, so the 200 ms countdown restarts from the newest
            // draw.
            if (clearDisposable != null && !clearDisposable.isDisposed()) {
                clearDisposable.dispose();
            }

            // Snapshot of frameSeq taken under onDraw's lock. Example: frame 7 is drawn and its
            // timer starts; setBodyPoints then stores a new frame (frameSeq 8) before the next
            // draw. When the timer fires, 8 != 7, so the new frame is kept.
            final int drawnSeq = frameSeq;
            // The timer waits on the io scheduler and delivers on the main thread, where clear()
            // posts the redraw.
            clearDisposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        synchronized (lock) {
                            if (frameSeq == drawnSeq) {
                                humanPosition = null;
                            }
                        }
                        // Runs whether or not the frame was dropped. With the position nulled, the
                        // next onDraw draws nothing; with a newer position, it redraws that one
                        // and starts a fresh timer.
                        clear();
                    });
        }
    }

    //绘制矩形
    private void drawBodyRect(Canvas canvas) {
        RectF roiRect = humanPosition.getCurrentRect();
        if (roiRect != null) {
            canvas.drawRect(roiRect.left, roiRect.top, roiRect.right, roiRect.bottom, rectPaint);
        }
    }

    //绘制人体轮廓
    private void drawPose(Canvas canvas) {
        // Each keypoint is scaled into view space by the position's factors; for example, x = 100
        // with widthFactor 1.5 lands at 150. Indices up to 32 are read, so a non-empty array with
        // fewer than 33 entries throws ArrayIndexOutOfBoundsException.
        PosePoint[] pose = humanPosition.getCurrentPose();
        float widthRatio = humanPosition.widthFactor();
        float heightRatio = humanPosition.heightFactor();
        if(XUtil.isNotEmpty(pose)) {
            // Eighteen segments: two mirrored chains, 11-13-15-19 with 11-23-25-27-29-31 and
            // 12-14-16-20 with 12-24-26-28-30-32, joined by the crossbars 11-12 and 23-24.
            canvas.drawLine(pose[11].x * widthRatio, pose[11].y * heightRatio, pose[13].x * widthRatio, pose[13].y * heightRatio, leftPaint);
            canvas.drawLine(pose[15].x * widthRatio, pose[15].y * heightRatio, pose[13].x * widthRatio, pose[13].y * heightRatio, leftPaint);
            canvas.drawLine(pose[15].x * widthRatio, pose[15].y * heightRatio, pose[19].x * widthRatio, pose[19].y * heightRatio, leftPaint);
            canvas.drawLine(pose[11].x * widthRatio, pose[11].y * heightRatio, pose[23].x * widthRatio, pose[23].y * heightRatio, leftPaint);
            canvas.drawLine(pose[25].x * widthRatio, pose[25].y * heightRatio, pose[23].x * widthRatio, pose[23].y * heightRatio, leftPaint);
            canvas.drawLine(pose[25].x * widthRatio, pose[25].y * heightRatio, pose[27].x * widthRatio, pose[27].y * heightRatio, leftPaint);
            canvas.drawLine(pose[29].x * widthRatio, pose[29].y * heightRatio, pose[27].x * widthRatio, pose[27].y * heightRatio, leftPaint);
            canvas.drawLine(pose[29].x * widthRatio, pose[29].y * heightRatio, pose[31].x * widthRatio, pose[31].y * heightRatio, leftPaint);
            canvas.drawLine(pose[12].x * widthRatio, pose[12].y * heightRatio, pose[14].x * widthRatio, pose[14].y * heightRatio, leftPaint);
            canvas.drawLine(pose[16].x * widthRatio, pose[16].y * heightRatio, pose[14].x * widthRatio, pose[14].y * heightRatio, leftPaint);
            canvas.drawLine(pose[16].x * widthRatio, pose[16].y * heightRatio, pose[20].x * widthRatio, pose[20].y * heightRatio, leftPaint);
            canvas.drawLine(pose[12].x * widthRatio, pose[12].y * heightRatio, pose[24].x * widthRatio, pose[24].y * heightRatio, leftPaint);
            canvas.drawLine(pose[26].x * widthRatio, pose[26].y * heightRatio, pose[24].x * widthRatio, pose[24].y * heightRatio, leftPaint);
            canvas.drawLine(pose[26].x * widthRatio, pose[26].y * heightRatio, pose[28].x * widthRatio, pose[28].y * heightRatio, leftPaint);
            canvas.drawLine(pose[30].x * widthRatio, pose[30].y * heightRatio, pose[28].x * widthRatio, pose[28].y * heightRatio, leftPaint);
            canvas.drawLine(pose[30].x * widthRatio, pose[30].y * heightRatio, pose[32].x * widthRatio, pose[32].y * heightRatio, leftPaint);
            canvas.drawLine(pose[11].x * widthRatio, pose[11].y * heightRatio, pose[12].x * widthRatio, pose[12].y * heightRatio, leftPaint);
            canvas.drawLine(pose[23].x * widthRatio, pose[23].y * heightRatio, pose[24].x * widthRatio, pose[24].y * heightRatio, leftPaint);
            // A dot goes on each of the 18 indices the segments use; indices below 11 and 17, 18,
            // 21 and 22 are never drawn.
            canvas.drawCircle(pose[11].x * widthRatio, pose[11].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[12].x * widthRatio, pose[12].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[13].x * widthRatio, pose[13].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[14].x * widthRatio, pose[14].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[15].x * widthRatio, pose[15].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[16].x * widthRatio, pose[16].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[19].x * widthRatio, pose[19].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[20].x * widthRatio, pose[20].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[23].x * widthRatio, pose[23].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[24].x * widthRatio, pose[24].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[25].x * widthRatio, pose[25].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[26].x * widthRatio, pose[26].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[27].x * widthRatio, pose[27].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[28].x * widthRatio, pose[28].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[29].x * widthRatio, pose[29].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[30].x * widthRatio, pose[30].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[31].x * widthRatio, pose[31].y * heightRatio, 12, pointPaint);
            canvas.drawCircle(pose[32].x * widthRatio, pose[32].y * heightRatio, 12, pointPaint);
        }
    }

    /**
     * Holding the lock for the whole draw stops setBodyPoints or the timer from swapping or
     * nulling humanPosition between drawPose's reads.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            drawAction(canvas);
        }
    }

    /**
     * Uses postInvalidate rather than invalidate, so the redraw request works off the UI thread.
     * Passing null makes the next draw empty.
     */
    public void setBodyPoints(HumanPosition humanPosition) {
        synchronized (lock) {
            this.humanPosition = humanPosition;
            frameSeq++;
        }
        LogUtils.debug("TAG_SPORT","识别到人体");
        postInvalidate();
    }

    /**
     * Only requests a redraw. What disappears depends on humanPosition having been nulled
     * beforehand, as the timer does.
     */
    public void clear() {
        postInvalidate();
    }

}
