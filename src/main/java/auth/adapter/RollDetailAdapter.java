/*
 * A single-choice list of RollDetailBean entries, in which the row at selectedPosition gets the
 * selected background and every other row gets the unselected one. A tap on a row moves
 * selectedPosition to it and redraws only the old and new rows. It then passes the bean to the
 * listener. setRollDetails replaces the entries and resets the choice to the first row. The
 * listener is called without a null check, so setOnItemClickListener must run before any row can
 * be tapped.
 */
package auth.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.auth.R;
import com.welraria.auth.bean.RollDetailBean;

import app.util.StringFormatUtils;

import auth.databinding.RollDetailItemBinding;

import java.util.ArrayList;
import java.util.List;

public class RollDetailAdapter extends RecyclerView.Adapter<RollDetailAdapter.RollDetailViewHolder> {
    public final List<RollDetailBean> rollDetails = new ArrayList<>();
    /**
     * Index into rollDetails; 0 highlights the first row, and on an empty list no row matches.
     */
    public int selectedPosition = 0; // 记录当前选中的位置

    /**
     * Must be set before a row is tapped, since onRollDetailClick calls it directly.
     */
    public OnRollDetailSelectedListener listener;

    public static class RollDetailViewHolder extends RecyclerView.ViewHolder {
        public RollDetailItemBinding binding;
        public RollDetailViewHolder(RollDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RollDetailViewHolder holder, int position) {
        int adapterPosition = holder.getBindingAdapterPosition();
        RollDetailBean rollDetailBean = rollDetails.get(adapterPosition);
        // Every bind picks one of the two backgrounds, so a recycled row never keeps a stale
        // highlight.
        holder.binding.clItem.setBackground(holder.itemView.getResources().getDrawable(selectedPosition == adapterPosition ? R.drawable.shape_roll_detail_16_selected : R.drawable.shape_roll_detail_16_unselected));
        // The class label is built from the class number, grade number and level.
        holder.binding.tvClass.setText(StringFormatUtils.getGradeName(rollDetailBean.getClassNumber(), rollDetailBean.getGradeNumber(), rollDetailBean.getLevel()));
        // Gender 1 shows the male text; any other value shows the female text.
        holder.binding.tvGender.setText(rollDetailBean.getGender() == 1 ? R.string.auth_roll_man : R.string.auth_roll_woman);
        holder.binding.tvSchool.setText(rollDetailBean.getSchoolName());

        // The position captured here stays valid because the list only changes as a whole,
        // followed by a full redraw.
        holder.binding.clItem.setOnClickListener(view -> onRollDetailClick(adapterPosition, rollDetailBean, view));
    }

    @NonNull
    @Override
    public RollDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RollDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_roll_detail_layout, parent, false);
        return new RollDetailViewHolder(binding);
    }

    public void setRollDetails(List<RollDetailBean> rollDetails) {
        // Reset before the redraw so the first row of the new list is drawn as selected.
        this.selectedPosition = 0; // 重置选中位置
        this.rollDetails.clear();
        this.rollDetails.addAll(rollDetails);
        notifyDataSetChanged();
    }

    private void onRollDetailClick(int position, RollDetailBean rollDetailBean, View view) {
        // Example: with row 0 selected, a tap on row 3 sets selectedPosition to 3, then rows 0 and
        // 3 are rebound, unhighlighted and highlighted; tapping the selected row rebinds it twice
        // with no change.
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position; // 更新选中位置

        // 重绘之前选中的项和新选中的项
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(selectedPosition);

        // Called after the redraw is queued, with the bean the row was bound to.
        listener.onRollDetailSelected(rollDetailBean);
    }

    @Override
    public int getItemCount() {
        return rollDetails.size();
    }

    public interface OnRollDetailSelectedListener {
        void onRollDetailSelected(RollDetailBean rollDetailBean);
    }

    public void setOnItemClickListener(OnRollDetailSelectedListener listener){
        this.listener = listener;
    }
}
