/*
 * Adds gaps around RecyclerView items. The LinearLayoutManager's orientation decides which sides
 * get spacing, padding or the edge spacing.
 */
package app.ui.select;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int padding;
    public int edgeSpacing;

    public ItemSpacingDecoration(int spacing, int padding, int edgeSpacing) {
        this.spacing = spacing;
        this.padding = padding;
        this.edgeSpacing = edgeSpacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // In a vertical list every item gets padding on top, and only the last one also gets
            // it at the bottom.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = padding;
            }
            outRect.top = padding;
            outRect.right = outRect.left = spacing;
        } else {
            // Horizontally, with spacing 8 and edgeSpacing 16 over three items, the left offsets
            // are 16, 8, 8 and only the last item gets a right offset of 16.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = edgeSpacing;
            } else {
                outRect.left = spacing;
            }
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = edgeSpacing;
            }
            outRect.bottom = outRect.top = padding;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
