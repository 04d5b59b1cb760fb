// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers. A layout shown beside a highlight: above it
// (Gravity.TOP), below it (BOTTOM), or to its LEFT/RIGHT, at the given padding.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.Controller;

public class RelativeGuide {
    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Called once the layout is inflated, so the app can bind its views and clicks. */
    protected void onLayoutInflated(View view, Controller controller) {
    }

    /** Inflates the layout into parent; it is placed by place() once measured. */
    public View getGuideLayout(ViewGroup parent, Controller controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        onLayoutInflated(view, controller);
        return view;
    }

    /** Moves the measured view beside the highlight rect of its parent. */
    public void place(View view, RectF highlight, int parentWidth) {
        float x;
        float y;
        switch (gravity) {
            case Gravity.TOP:
                x = highlight.left;
                y = highlight.top - view.getMeasuredHeight() - padding;
                break;
            case Gravity.LEFT:
                x = highlight.left - view.getMeasuredWidth() - padding;
                y = highlight.top;
                break;
            case Gravity.RIGHT:
                x = highlight.right + padding;
                y = highlight.top;
                break;
            case Gravity.BOTTOM:
            default:
                x = highlight.left;
                y = highlight.bottom + padding;
                break;
        }
        x = Math.max(0, Math.min(x, parentWidth - view.getMeasuredWidth()));
        view.setX(x);
        view.setY(y);
    }
}
