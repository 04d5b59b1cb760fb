/*
 * Builds an endlessly looping carousel from a LoopViewPager and a row of progress-bar indicators.
 * setAdapter installs the scroller and adapter, jumps to a position far from 0 and builds the
 * indicators. Each page selection rebuilds the row, and only the bar of the current real item
 * animates to full. The pager's stop and start callbacks pause and resume that bar, and taps reach
 * PageSelectedListener as a real item index. Positions from the pager are virtual and map to real
 * items with modulo getRealCount().
 */
package com.welraria.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import android.view.animation.PathInterpolator;

import com.welraria.ui.R;

import app.util.DensityUtil;
import app.viewpager.FixedSpeedScroller;

public class LooperPagerViewLayout extends LinearLayout {

    /**
     * Subclasses give the real item count and build the views, and the base class maps virtual
     * pager positions onto them.
     */
    public abstract static class LooperPagerAdapter extends PagerAdapter {

        public abstract int getRealCount();

        public abstract View createView(ViewGroup container, int position);

        @Override
        public int getCount() {
            // A very large count lets the pager scroll on endlessly over the real items.
            if (getRealCount() > 1) {
                return Integer.MAX_VALUE / 2;
            }

            return getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the virtual position to a real one: position 7 with 3 real items builds item 1.
            View view = createView(container, position % getRealCount());

            // createView may return a view that is still attached elsewhere, and addView refuses a
            // child that already has a parent, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface PageSelectedListener {
        void onPageSelected2(int index);
    }

    public LoopViewPager viewPager;
    public LooperPagerAdapter adapter;
    public LinearLayout indicatorContainer;
    public PageSelectedListener looperListener = null;

    public LooperPagerViewLayout(Context context) {
        this(context, null);
    }

    public LooperPagerViewLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperPagerViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.looper_pager_layout, this, false);
        addView(rootView);
        initViews();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initViews() {
        viewPager = findViewById(R.id.looper_view_pager);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(DensityUtil.dpToPx(getContext(), 20));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 空实现
            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the whole indicator row so that the bar of the newly current item
                // animates from empty.
                refreshIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 空实现
            }
        });

        indicatorContainer = findViewById(R.id.looper_ll_container);

        viewPager.setPageItemClickListener(new LoopViewPager.ItemClickListener() {
            @Override
            public void onLooperStopped(int index) {
                // Needs refreshIndicators to have built one CardView per real item, each holding
                // an AutoIncreaseProgressIndicator as child 0. It pauses the bar of the current
                // item.
                if (adapter != null && adapter.getRealCount() > 0) {
                    int realPosition = index % adapter.getRealCount();
                    // The row is hidden for a single item and then has no children, so that case
                    // is skipped.
                    if (indicatorContainer != null && indicatorContainer.getVisibility() == View.VISIBLE) {
                        CardView viewContainer = (CardView) indicatorContainer.getChildAt(realPosition);
                        AutoIncreaseProgressIndicator autoIncreaseProgressIndicator =
                                (AutoIncreaseProgressIndicator) viewContainer.getChildAt(0);
                        autoIncreaseProgressIndicator.pause();
                    }
                }
            }

            @Override
            public void onLooperStarted(int index) {
                if (adapter != null && adapter.getRealCount() > 0) {
                    int realPosition = index % adapter.getRealCount();
                    if (indicatorContainer != null && indicatorContainer.getVisibility() == View.VISIBLE) {
                        CardView viewContainer = (CardView) indicatorContainer.getChildAt(realPosition);
                        AutoIncreaseProgressIndicator autoIncreaseProgressIndicator =
                                (AutoIncreaseProgressIndicator) viewContainer.getChildAt(0);
                        autoIncreaseProgressIndicator.resume();
                    }
                }
            }

            @Override
            public void onItemClick(int index) {
                if (looperListener != null && adapter != null && adapter.getRealCount() > 0) {
                    // Passes the tap on as a real item index rather than a virtual position.
                    int realPosition = index % adapter.getRealCount();
                    looperListener.onPageSelected2(realPosition);
                }
            }
        });
    }

    public final void refreshIndicators() {
        if (adapter != null) {
            int realCount = adapter.getRealCount();
            // The old indicators and their animators are dropped every time, and new ones are
            // built from scratch.
            indicatorContainer.removeAllViews();
            // A single item needs no indicator, so the row is hidden; with zero items it stays
            // visible but empty.
            if (realCount == 1) {
                indicatorContainer.setVisibility(View.GONE);
                return;
            }

            indicatorContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < realCount; i++) {
                CardView cardView = new CardView(getContext());
                // Each bar is 20dp wide and 3dp tall, with 4dp of margin on either side.
                LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(getContext(), 20),
                        DensityUtil.dpToPx(getContext(), 3)
                );

                cardLp.setMargins(
                        DensityUtil.dpToPx(getContext(), 4),
                        0,
                        DensityUtil.dpToPx(getContext(), 4),
                        0
                );
                cardView.setLayoutParams(cardLp);
                cardView.setRadius(12);
                cardView.setElevation(0);

                AutoIncreaseProgressIndicator autoIncreaseProgressIndicator = new AutoIncreaseProgressIndicator(getContext());
                autoIncreaseProgressIndicator.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                autoIncreaseProgressIndicator.setBarOrientation(0);
                autoIncreaseProgressIndicator.setBgColor(0x1A000000);
                // 3000 ms equals LoopViewPager's default delayTime, so the current bar fills in
                // about the time left before the next auto-advance.
                autoIncreaseProgressIndicator.setTotalDuration(3000);
                autoIncreaseProgressIndicator.setProgressColor(Color.WHITE);
                autoIncreaseProgressIndicator.setMax(100);

                // Only the bar of the current real item animates to 100 percent; the others target
                // 0 and stay empty.
                if (viewPager.getCurrentItem() % adapter.getRealCount() == i) {
                    autoIncreaseProgressIndicator.setProgress(100);
                } else {
                    autoIncreaseProgressIndicator.setProgress(0);
                }

                cardView.addView(autoIncreaseProgressIndicator);

                indicatorContainer.addView(cardView);
            }
        }
    }

    public void setAdapter(LooperPagerAdapter adapter) {
        this.adapter = adapter;
        FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(getContext(), new PathInterpolator(0.62f, 0f, 0.31f, 1f));
        fixedSpeedScroller.attachToPager(viewPager);
        viewPager.setAdapter(adapter);
        // Starts far from position 0 so the user can scroll backward too. realCount * 100 is a
        // multiple of realCount, so the first real item shows; with 4 items the pager starts at
        // 400.
        viewPager.setCurrentItem(adapter.getRealCount() * 100);
        refreshIndicators();
    }

    public void setLooperListener(PageSelectedListener listener) {
        this.looperListener = listener;
    }

    public void setBottomMargin(int bottom) {
        if (indicatorContainer != null) {
            // The cast requires the row's parent in the inflated layout to be a RelativeLayout,
            // and bottom is given in dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    indicatorContainer.getLayoutParams();

            layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(getContext(), bottom));
            indicatorContainer.setLayoutParams(layoutParams);
        }
    }
}
