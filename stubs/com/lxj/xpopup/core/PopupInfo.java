// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. The settings an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    /** Anchor of an AttachPopupView. */
    public View atView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    /** Below 0: use XPopup.getAnimationDuration(). */
    public int animationDuration = -1;
    public XPopupCallback xPopupCallback;
}
