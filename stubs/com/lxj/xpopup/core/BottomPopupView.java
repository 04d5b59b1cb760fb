// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. A full-width popup at the bottom of the screen that slides up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getLayerParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected void animateIn(long duration, Runnable end) {
        setAlpha(1f);
        setTranslationY(getMeasuredHeight());
        animate().translationY(0f).setDuration(duration).withEndAction(end).start();
    }

    @Override
    protected void animateOut(long duration, Runnable end) {
        animate().translationY(getMeasuredHeight()).setDuration(duration).withEndAction(end).start();
    }
}
