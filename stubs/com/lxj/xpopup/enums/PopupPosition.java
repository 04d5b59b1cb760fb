// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. Where an attached popup opens relative to its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
