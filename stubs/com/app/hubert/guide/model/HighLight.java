// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers. One view that a guide page leaves visible
// through a hole in its dimmed background.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    public HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape == null ? Shape.RECTANGLE : shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    public Shape getShape() {
        return shape;
    }

    /** Corner radius of a ROUND_RECTANGLE, in px. */
    public int getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The view's bounds grown by the padding, relative to {@code target}. */
    public RectF getRectF(View target) {
        int[] v = new int[2];
        int[] t = new int[2];
        view.getLocationOnScreen(v);
        target.getLocationOnScreen(t);
        float left = v[0] - t[0];
        float top = v[1] - t[1];
        return new RectF(left - padding, top - padding,
                left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
