// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by the
// registry): a small replacement written from this project's callers. The view shown below the
// content while more items are loaded.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** The content is pulled up; fraction is the pulled distance over bottomHeight. */
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading started. */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /** The finger was lifted and the footer is going back. */
    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading finished. */
    void onFinish();

    /** Back to the idle state. */
    void reset();
}
