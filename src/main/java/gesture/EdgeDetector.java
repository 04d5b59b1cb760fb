package gesture;

import android.graphics.PointF;
import android.view.View;

import edge.EdgeChecker;

import edgeutil.EdgeUtils;

/**
 * A set delegate replaces both built-in checks entirely, and threshold and checkEdge are then
 * ignored.
 */
public class EdgeDetector implements EdgeChecker {
    public boolean checkEdge = true;
    public PointF threshold;
    public EdgeChecker delegate;

    @Override
    public boolean isAtTop(View childView) {
        if(delegate != null) {
            return delegate.isAtTop(childView);
        }
        return EdgeUtils.isAtTop(childView, threshold);
    }

    @Override
    public boolean isAtBottom(View childView) {
        if(delegate != null) {
            return delegate.isAtBottom(childView);
        }
        // checkEdge affects only the bottom check.
        return EdgeUtils.isAtBottom(childView, threshold, checkEdge);
    }
}
