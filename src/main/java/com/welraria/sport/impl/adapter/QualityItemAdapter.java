/*
 * Draws a row of bottom-aligned bars in a RecyclerView, one for each percentage appended through
 * insertData. Each bar is 10 dp wide and stands up to 90 dp tall for 100 percent.
 */
package com.welraria.sport.impl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.sport.R;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class QualityItemAdapter extends RecyclerView.Adapter<QualityItemAdapter.InnerHolder> {

    private final List<Integer> dataList = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        // Guards against binding while the list is empty.
        if (dataList.size() == 0) {
            return;
        }
        Integer percent = dataList.get(position);
        float rate = percent * 1.0F / 100;
        int targetHeight = DensityUtil.dpToPx(holder.viewItem.getContext(), 90F);
        int width = DensityUtil.dpToPx(holder.viewItem.getContext(), 10F);
        // 50 percent gives 45 dp in pixels; values above 100 draw taller than 90 dp.
        int height = (int) (targetHeight * rate);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The first bar gets a 9 dp start margin and the others 12 dp.
        int start = position == 0 ? DensityUtil.dpToPx(holder.itemView.getContext(), 9F) : DensityUtil.dpToPx(holder.itemView.getContext(), 12F);
        layoutParams.setMarginStart(start);
        // Aligned to the parent bottom, so bars grow upward from a common baseline.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        holder.viewItem.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quality_layout, parent, false);
        return new InnerHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void insertData(int percent) {
        dataList.add(percent);
        // Notifies only the appended position, so existing bars are not rebound.
        notifyItemInserted(dataList.size() - 1);
    }

    public int getLastPosition() {
        // Returns -1 when empty.
        return dataList.size() - 1;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }



    public static class InnerHolder extends RecyclerView.ViewHolder {

        private final View viewItem;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            viewItem = itemView.findViewById(R.id.v_item);
        }
    }
}
