package pager;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import app.viewpager.FixedSpeedScroller;

/**
 * Gives every added pager a scroller with the same fixed duration, so pagers that change page
 * together (see {@link ViewPagerSyncListener}) also move at the same speed.
 */
public class PagerSyncManager {
    private final Context context;

    public PagerSyncManager(Context context) {
        this.context = context;
    }

    public void addPager(ViewPager pager) {
        FixedSpeedScroller scroller = new FixedSpeedScroller(context, new DecelerateInterpolator());
        scroller.attachToPager(pager);
    }
}
