// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. Life-cycle callbacks of a popup, set with XPopup.Builder#setPopupCallback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** The content was inflated and onCreate ran, once per created popup. */
    void onCreated(BasePopupView popupView);

    /** Called before each show animation. */
    void beforeShow(BasePopupView popupView);

    /** The show animation finished. */
    void onShow(BasePopupView popupView);

    /** The popup is gone. */
    void onDismiss(BasePopupView popupView);

    /** Called before the dismiss animation starts. */
    void beforeDismiss(BasePopupView popupView);

    /** Back was pressed while the popup showed; true consumes it. */
    boolean onBackPressed(BasePopupView popupView);

    /** The shadow around the popup was touched. */
    void onClickOutside(BasePopupView popupView);
}
