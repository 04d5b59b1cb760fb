package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener for a source pager that makes a target pager follow it: when the source selects
 * a page, the target scrolls to the same index. Add it to the source with
 * addOnPageChangeListener.
 */
public class ViewPagerSyncListener implements ViewPager.OnPageChangeListener {
    private final ViewPager source;
    private final ViewPager target;

    public ViewPagerSyncListener(ViewPager source, ViewPager target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (target.getCurrentItem() != position) {
            target.setCurrentItem(position, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A settle that ends on a page the target missed (for example after an adapter reload)
        // still leaves both pagers on the same index.
        if (state == ViewPager.SCROLL_STATE_IDLE && target.getCurrentItem() != source.getCurrentItem()) {
            target.setCurrentItem(source.getCurrentItem(), false);
        }
    }
}
