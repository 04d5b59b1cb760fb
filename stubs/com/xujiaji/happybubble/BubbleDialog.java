// Stands in for HappyBubble (com.xujiaji.happybubble, not served by the registry): a small
// replacement written from this project's callers. A dialog that shows its content in a
// BubbleLayout next to the clicked view: below it when there is room, else above, with the
// bubble's look pointing at the view's centre. A touch outside closes it.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    private BubbleLayout bubbleLayout;
    private View content;
    private View clickedView;
    private int offsetY;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setCanceledOnTouchOutside(true);
    }

    /** The view shown inside the bubble. */
    public BubbleDialog addContentView(View view) {
        content = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    /** No dimming behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    /** Extra distance in px between the clicked view and the bubble's look. */
    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** The view the bubble points at. */
    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (content != null && content.getParent() == null) {
            bubbleLayout.addView(content);
        }
        if (bubbleLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubbleLayout.getParent()).removeView(bubbleLayout);
        }
        setContentView(bubbleLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (transparentBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            position(window);
        }
        super.show();
    }

    private void position(Window window) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (clickedView == null) {
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            return;
        }
        int[] at = new int[2];
        clickedView.getLocationOnScreen(at);
        int anchorCenterX = at[0] + clickedView.getWidth() / 2;
        // Measure with the bubble's look on top first; only the side changes afterwards.
        bubbleLayout.setLook(BubbleLayout.Look.TOP);
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = bubbleLayout.getMeasuredWidth();
        int h = bubbleLayout.getMeasuredHeight();
        int below = dm.heightPixels - (at[1] + clickedView.getHeight());
        int y;
        if (below >= h + offsetY || at[1] < h + offsetY) {
            bubbleLayout.setLook(BubbleLayout.Look.TOP);
            y = at[1] + clickedView.getHeight() + offsetY;
        } else {
            bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
            y = at[1] - h - offsetY;
        }
        int x = Math.max(0, Math.min(anchorCenterX - w / 2, dm.widthPixels - w));
        bubbleLayout.setLookPosition(anchorCenterX - x);
        window.setGravity(Gravity.TOP | Gravity.START);
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }
}
