/*
 * Stacks the items in one vertical column padded with offset blank rows at each end, so scrolling
 * to index * itemHeight puts item index in the middle slot. Every row is assumed as tall as the
 * first, and the view is sized to offset * 2 + 1 rows. When a touch ends, a 50 ms poll waits for
 * any fling to stop, then snap rounds to the nearest row. Colours follow the scroll as it moves,
 * and two divider lines frame the middle slot.
 */
package com.welraria.ui.custome.birthdaySelector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items used by the birthday selectors. It shows the selected item in
 * the middle with {@code offset} items above and below it; after a scroll or fling it snaps to the
 * nearest item, makes it the selection and reports it through {@link OnWheelViewListener}.
 * setSelection selects an item without reporting it.
 */
public class WheelView extends ScrollView {

    /** Told about the item the wheel stopped on; index counts from 0 in the items. */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;
    /**
     * Delay between scroll-position checks; the wheel counts as settled when two checks 50 ms
     * apart see the same scroll offset.
     */
    private static final long SETTLE_CHECK_MS = 50;

    private final LinearLayout column;
    private final Paint divider = new Paint();
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    private int itemHeight;
    /**
     * Scroll offset seen by the last settle check; -1 until the first touch ends.
     */
    private int lastScrollY = -1;
    private OnWheelViewListener listener;

    /**
     * Keeps reposting itself while the wheel is still moving, so snap runs once, after a fling has
     * stopped.
     */
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_MS);
            } else {
                snap();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        divider.setColor(0xFFE5E5E5);
        divider.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    /** Number of items shown above and below the selected one. */
    public void setOffset(int offset) {
        // Negative values become 0, which shows just the selected row with no padding rows.
        this.offset = Math.max(0, offset);
        rebuild();
    }

    /** Replaces the items; the selection keeps its index, moved to the last item if too big. */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // With an empty list this gives 0; with 3 items and a previous index of 5 it gives 2.
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        rebuild();
    }

    /** Selects the item at index (from 0) without telling the listener. */
    public void setSelection(int index) {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        updateColors();
        // Posted so the scroll happens after layout, when the column is tall enough to reach that
        // offset.
        post(() -> scrollTo(0, selectedIndex * itemHeight));
    }

    public String getSelectedItem() {
        // An empty wheel reports an empty string rather than failing on index 0.
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every row from scratch, so colours and scroll are reapplied afterwards.
     */
    private void rebuild() {
        column.removeAllViews();
        for (int i = 0; i < offset; i++) {
            column.addView(createItem(""));
        }
        for (String item : items) {
            column.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            column.addView(createItem(""));
        }
        // The first row, blank when offset is above 0, sets itemHeight; when the column is empty
        // the previous itemHeight is kept.
        TextView first = (TextView) column.getChildAt(0);
        if (first != null) {
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // For example, offset 1 and rows 60 px tall give a 180 px view showing three rows.
            lp.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(lp);
        }
        requestLayout();
        updateColors();
        post(() -> scrollTo(0, selectedIndex * itemHeight));
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void updateColors() {
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView tv = (TextView) column.getChildAt(i);
            // Child i shows item i - offset, because the first offset children are the blank
            // padding rows.
            tv.setTextColor(i - offset == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until rows are measured, itemHeight is 0 and the parent's height spec is used as given.
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0 && !items.isEmpty()) {
            // Only recolours the row nearest the middle slot; the selection itself does not change
            // until snap.
            int index = Math.max(0, Math.min(Math.round(t / (float) itemHeight), items.size() - 1));
            for (int i = 0; i < column.getChildCount(); i++) {
                ((TextView) column.getChildAt(i)).setTextColor(i - offset == index ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both lifting the finger and cancelling start the settle poll; any pending poll is
        // removed first so only one runs.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, SETTLE_CHECK_MS);
        }
        return super.onTouchEvent(ev);
    }

    /** Scrolls to the nearest item and reports it as the selection. */
    private void snap() {
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        // For example, itemHeight 60 and scrollY 130 round to index 2, scroll to 120, and select
        // the third item.
        int index = Math.max(0, Math.min(Math.round(getScrollY() / (float) itemHeight), items.size() - 1));
        // The listener is told at once, not when the smooth scroll finishes; because no settle
        // check is posted, this scroll does not trigger another snap.
        smoothScrollTo(0, index * itemHeight);
        selectedIndex = index;
        updateColors();
        if (listener != null) {
            listener.onSelected(index, items.get(index));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            // Adding getScrollY keeps the two lines on the middle slot's top and bottom edges
            // while the content scrolls under them.
            float top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, divider);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, divider);
        }
    }
}
