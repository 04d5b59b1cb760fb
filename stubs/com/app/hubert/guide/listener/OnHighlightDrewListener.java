// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    /** The hole of a highlight was cut at rectF; the app may draw a decoration around it. */
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
