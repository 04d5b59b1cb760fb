/*
 * Sizes a RecyclerView to fit all of its items rather than a viewport. onMeasure asks
 * measureFirstItem for each position in turn. measureFirstItem measures that item's view with the
 * layout manager's padding taken off and writes its width and height, margins included, into the
 * shared itemSizes array. Along the orientation those sizes are summed, and across it the first
 * item's size is used. Vertical scrolling is switched off.
 */
package com.welraria.user.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch buffer reused for every item: index 0 holds the width and index 1 the height, each
     * with margins. It keeps the last measured item's sizes between measure passes.
     */
    public int[] itemSizes = new int[2];

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    protected FullyLinearLayoutManager(){
        // The one-argument LinearLayoutManager constructor sets vertical orientation, not
        // reversed.
        super(null);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // With an empty adapter the loop is skipped, so both sizes stay 0 unless a spec is
        // EXACTLY.
        for (int i = 0; i < getItemCount(); i++) {
            measureFirstItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSizes);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width += itemSizes[0];
                if (i == 0) {
                    height = itemSizes[1];
                }
            } else {
                // Example, vertical: items 40, 50 and 60 pixels tall with margins give a height of
                // 150, and the width is the first item's width.
                height += itemSizes[1];
                if (i == 0) {
                    width = itemSizes[0];
                }
            }
        }
        // An EXACTLY spec keeps the parent's size. AT_MOST and UNSPECIFIED take the summed content
        // size instead.
        setMeasuredDimension((widthMode == View.MeasureSpec.EXACTLY) ? widthSize : width, (heightMode == View.MeasureSpec.EXACTLY) ? heightSize : height);
    }

    // Measures the view at the given position and writes its size, margins included, into
    // outDimensions.
    public final void measureFirstItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] outDimensions) {
        try {
            int count = getItemCount();
            // With an empty adapter, outDimensions is left unchanged. The recycler gives the view
            // even before any child is attached, as on the first measure pass.
            if (count != 0) {
                View view = recycler.getViewForPosition(position);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, this.getPaddingLeft() + this.getPaddingRight(), params.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, this.getPaddingTop() + this.getPaddingBottom(), params.height);
                view.measure(childWidthSpec, childHeightSpec);
                outDimensions[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                outDimensions[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
                // Returning the view to the recycler lets later layout reuse it.
                recycler.recycleView(view);
            }

        } catch (IndexOutOfBoundsException e) {
            // A position outside the adapter's range is only logged, and outDimensions then keeps
            // the values from the previous call.
            e.printStackTrace();
        }

    }

}
