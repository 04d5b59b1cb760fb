// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by the
// registry): a small replacement written from this project's callers. Refresh callbacks with empty
// bodies; callers override onRefresh and/or onLoadMore.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    /** Pull-to-refresh was released past the header height; call finishRefreshing() when done. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pull-up was released past the footer height; call finishLoadmore() when done. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }

    /** A started load-more was given up before it finished (this layout never gives one up). */
    public void onLoadMoreCanceled() {
    }
}
