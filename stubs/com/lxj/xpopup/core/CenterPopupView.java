// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. A popup in the middle of the screen that scales and fades in.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void animateIn(long duration, Runnable end) {
        setAlpha(0f);
        setScaleX(0.85f);
        setScaleY(0.85f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).withEndAction(end).start();
    }

    @Override
    protected void animateOut(long duration, Runnable end) {
        animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(duration).withEndAction(end).start();
    }
}
