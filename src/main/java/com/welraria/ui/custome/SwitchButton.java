/*
 * Draws a toggle switch entirely in onDraw: a coloured rounded background, a grey mask that scales
 * in or out, an inner track and a white knob that slides across. A touch release flips checked,
 * sets animProgress to 1 and notifies the listener; each later frame lowers animProgress by 0.1
 * until it reaches 0, driving both the mask scale and the knob position. Height is always 0.55 of
 * the measured width.
 */
package com.welraria.ui.custome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welraria.ui.R;

public class SwitchButton extends View {
    public final Paint paint = new Paint();
    public float animProgress = 0;
    public boolean checked = false;
    public int measuredHeight;
    public final int offBgColor,onColor ;
    public OnCheckedChangeListener checkedListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        onColor = ta.getColor(R.styleable.SwitchButton_buttonColor, Color.parseColor("#2eaa57"));
        offBgColor = ta.getColor(R.styleable.SwitchButton_btnBgColor, Color.parseColor("#FFD8D8D8"));
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //绘制背景
        paint.setColor(onColor);
        Rect rect = new Rect(0,0,this.getWidth(),this.getHeight());
        RectF rectF= new RectF(rect);
        // Corner radius of half the height makes the ends fully round.
        canvas.drawRoundRect(rectF,measuredHeight/2f,measuredHeight/2f,paint);

        //绘制遮罩
        canvas.save();

        paint.setColor((Color.parseColor("#FFD8D8D8")));
        // Counting down from 1 in 0.1 steps, clamped at 0, the animation lasts about ten frames;
        // setChecked leaves animProgress unchanged.
        animProgress = animProgress - 0.1f>0 ? animProgress -0.1f :0;
        float scaleToX = checked ? animProgress : 1 - animProgress;
        // Scaling pivots on the knob's centre at the right end, so when checked the mask shrinks
        // toward that point and reveals onColor; when unchecked it grows back to full size.
        canvas.scale(scaleToX,scaleToX,getWidth()- getHeight()/2f, rect.centerY());
        canvas.drawRoundRect(rectF,measuredHeight/2f,measuredHeight/2f,paint);
        paint.setColor(offBgColor);
        // Inner track is inset 16px on every side and drawn in offBgColor inside the scaled
        // region.
        Rect rectSch= new Rect(16,16,this.getWidth() - 16,this.getHeight() - 16);
        RectF rectFSch= new RectF(rectSch);
        canvas.drawRoundRect(rectFSch,(measuredHeight - 8)/2f,(measuredHeight - 8)/2f,paint);
        canvas.restore();

        //绘制小球
        float tx =checked? 1- animProgress : animProgress ;
        // tx runs toward 1 when checked (knob ends at the right, offset width minus height) and
        // toward 0 when unchecked.
        canvas.translate((getWidth() - getHeight())*tx,0);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getHeight()/2f,getHeight()/2f,getHeight()/2f - 8 ,paint);
        // Requests another frame while scaleToX is above 0; in the checked state this stops once
        // animProgress hits 0, while unchecked keeps it at 1. paint.reset is safe because style
        // and antialiasing are set again at the top of onDraw.
        if (scaleToX >0f){
            paint.reset();
            invalidate();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height spec and modes are ignored; a width of 200 gives a height of 110, which onDraw
        // uses for the corner radii.
        measuredHeight = (int) (measuredWidth * 0.55);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN is required for the view to receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                // Any UP toggles, even after the finger leaves the view; the listener fires before
                // the redraw. setChecked neither notifies nor animates.
                animProgress = 1f;
                checked = !checked;
                if (checkedListener != null){
                    checkedListener.onCheckedChanged(checked);
                }
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * 设置监听器
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        checkedListener = listener;
    }
    /**
     * <p>Changes the checked state of this button.</p>
     * @param checked true to check the button, false to uncheck it
     */
    public void setChecked(boolean checked){
        this.checked = checked;
        invalidate();
    }
}
