// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. A popup placed next to the anchor view given to
// XPopup.Builder#atView: below it (or above, for PopupPosition.Top, or when there is no room
// below), left-aligned with it, moved by offsetX/offsetY and kept inside the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    private boolean showUp;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getLayerParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayerLaidOut(FrameLayout layer) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            // No anchor: centre it like a CenterPopupView.
            setTranslationX((layer.getWidth() - getMeasuredWidth()) / 2f);
            setTranslationY((layer.getHeight() - getMeasuredHeight()) / 2f);
            return;
        }
        int[] a = new int[2];
        int[] l = new int[2];
        anchor.getLocationOnScreen(a);
        layer.getLocationOnScreen(l);
        int left = a[0] - l[0];
        int top = a[1] - l[1];
        int below = layer.getHeight() - (top + anchor.getHeight());
        if (popupInfo.popupPosition == PopupPosition.Top) {
            showUp = true;
        } else if (popupInfo.popupPosition == PopupPosition.Bottom) {
            showUp = false;
        } else {
            showUp = below < getMeasuredHeight() && top > below;
        }
        float x = left + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, layer.getWidth() - getMeasuredWidth()));
        float y = showUp ? top - getMeasuredHeight() - popupInfo.offsetY
                : top + anchor.getHeight() + popupInfo.offsetY;
        setTranslationX(x);
        setTranslationY(y);
    }

    @Override
    protected void animateIn(long duration, Runnable end) {
        setAlpha(0f);
        setPivotX(0f);
        setPivotY(showUp ? getMeasuredHeight() : 0f);
        setScaleY(0.6f);
        animate().alpha(1f).scaleY(1f).setDuration(duration).withEndAction(end).start();
    }

    @Override
    protected void animateOut(long duration, Runnable end) {
        animate().alpha(0f).scaleY(0.6f).setDuration(duration).withEndAction(end).start();
    }
}
