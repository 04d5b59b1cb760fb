// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    /** Page {@code page} (from 0) is now shown. */
    void onPageChanged(int page);
}
