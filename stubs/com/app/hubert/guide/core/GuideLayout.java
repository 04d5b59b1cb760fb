// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers. The full-window view of one guide page: the
// page's background colour with holes cut at the highlights, the relative guide layouts beside
// them, and the app's decorations drawn through OnHighlightDrewListener. It takes every touch.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> guideViews = new ArrayList<>();

    public GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (HighLight h : page.getHighLights()) {
            View v = null;
            if (h.getOptions() != null && h.getOptions().relativeGuide != null) {
                v = h.getOptions().relativeGuide.getGuideLayout(this, controller);
                addView(v, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            guideViews.add(v);
        }
        setOnClickListener(v -> {
            if (page.isEverywhereCancelable()) {
                controller.showNextPage();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<HighLight> highLights = page.getHighLights();
        for (int n = 0; n < highLights.size(); n++) {
            View v = guideViews.get(n);
            if (v != null) {
                highLights.get(n).getOptions().relativeGuide.place(v, highLights.get(n).getRectF(this), getWidth());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<HighLight> highLights = page.getHighLights();
        List<RectF> rects = new ArrayList<>();
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight h : highLights) {
            RectF r = h.getRectF(this);
            rects.add(r);
            switch (h.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, clear);
                    break;
                case OVAL:
                    canvas.drawOval(r, clear);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear);
                    break;
                case RECTANGLE:
                default:
                    canvas.drawRect(r, clear);
                    break;
            }
        }
        canvas.restoreToCount(save);
        for (int n = 0; n < highLights.size(); n++) {
            HighLight h = highLights.get(n);
            if (h.getOptions() != null && h.getOptions().onHighlightDrewListener != null) {
                h.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, rects.get(n));
            }
        }
    }
}
