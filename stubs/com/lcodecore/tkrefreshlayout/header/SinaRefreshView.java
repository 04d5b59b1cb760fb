// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by the
// registry): a small replacement written from this project's callers. A header with an arrow, a
// spinner and one line of text that reads "pull down", "release to refresh" or "refreshing".
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class SinaRefreshView extends LinearLayout implements IHeaderView {
    private final TextView arrow;
    private final ProgressBar progress;
    private final TextView text;
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (20 * density);
        arrow = new TextView(context);
        arrow.setText("↓");
        arrow.setTextColor(0xFF9E9E9E);
        addView(arrow);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextColor(0xFF9E9E9E);
        text.setPadding((int) (8 * density), 0, 0, 0);
        text.setText(pullDownStr);
        addView(text);
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
        text.setText(pullDownStr);
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        this.releaseRefreshStr = releaseRefreshStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        boolean release = fraction >= 1f;
        text.setText(release ? releaseRefreshStr : pullDownStr);
        arrow.setRotation(release ? 180f : 0f);
        arrow.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            text.setText(pullDownStr);
            arrow.setRotation(0f);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        text.setText(refreshingStr);
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener listener) {
        listener.onAnimEnd();
    }

    @Override
    public void reset() {
        text.setText(pullDownStr);
        arrow.setRotation(0f);
        arrow.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
    }
}
