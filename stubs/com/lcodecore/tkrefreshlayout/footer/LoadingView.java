// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by the
// registry): a small replacement written from this project's callers. A footer with a spinner
// that turns while more items load.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends FrameLayout implements IBottomView {
    private final ProgressBar progress;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        progress.setVisibility(VISIBLE);
        progress.setAlpha(Math.min(1f, fraction));
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        progress.setAlpha(1f);
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        progress.setAlpha(Math.min(1f, fraction));
    }

    @Override
    public void onFinish() {
        progress.setVisibility(INVISIBLE);
    }

    @Override
    public void reset() {
        progress.setAlpha(0f);
        progress.setVisibility(INVISIBLE);
    }
}
