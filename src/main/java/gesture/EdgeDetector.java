/*
 * Decides whether a SmartRefreshLayout pull-to-refresh may refresh or load more for a child view.
 * A set delegate answers both questions. Otherwise the library's SmartUtil checks run with the
 * point in threshold, and load-more also passes checkEdge.
 */
package gesture;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class EdgeDetector implements ScrollBoundaryDecider {
    /**
     * Defaults to true and is read only by the canLoadMore fallback.
     */
    public boolean checkEdge = true;
    public PointF threshold;
    public ScrollBoundaryDecider delegate;

    @Override
    public boolean canRefresh(View childView) {
        if(delegate != null) {
            return delegate.canRefresh(childView);
        }
        return SmartUtil.canRefresh(childView, threshold);
    }

    @Override
    public boolean canLoadMore(View childView) {
        if(delegate != null) {
            return delegate.canLoadMore(childView);
        }
        return SmartUtil.canLoadMore(childView, threshold, checkEdge);
    }
}
