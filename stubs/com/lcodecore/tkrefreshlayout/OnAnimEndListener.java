// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by the
// registry): a small replacement written from this project's callers.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
