// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by the
// registry): a small replacement written from this project's callers. The view shown above the
// content while it is pulled down.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** The content is pulled down; fraction is the pulled distance over headHeight. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** The finger was lifted and the header is going back. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** Refreshing started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Refreshing finished; call listener.onAnimEnd() when the header may be hidden. */
    void onFinish(OnAnimEndListener listener);

    /** Back to the idle state. */
    void reset();
}
