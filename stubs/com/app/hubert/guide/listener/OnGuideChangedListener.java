// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    /** The guide's first page is on screen. */
    void onShowed(Controller controller);

    /** The guide was taken off the screen. */
    void onRemoved(Controller controller);
}
