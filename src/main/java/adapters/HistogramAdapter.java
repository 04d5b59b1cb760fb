/*
 * Feeds a RecyclerView of histogram columns, one per HistogramData entry, with a date label under
 * each column. A column is drawn either as a pair of bars (exercise time and calorie) or as a
 * single bar for one of those measures. Callers load rows with setData and set the scale with
 * setMaxValues. displayMode, timeUnit, selectedPosition and todayIndex are shared state that every
 * bind reads, so changing them through their setters rebinds the affected rows. Binding reports
 * taps to the listener, and binding the selected row also calls onBarBound with that row's range
 * and values, so the listener is expected to be set before rows are bound.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.ui.custome.Histogram;
import com.welraria.user.R;
import com.welraria.user.bean.resultBody.HistogramData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistogramAdapter extends RecyclerView.Adapter<HistogramAdapter.HistogramViewHolder> {

    /**
     * Entries may be null. A null entry keeps its slot but is bound as an invisible view, so the
     * positions after it do not shift.
     */
    public List<HistogramData> items = new ArrayList<>();
    public int displayMode = 0; // 模式：0表示显示双杠；1表示显示时间；2表示显示热量
    public int timeUnit = 0; // 时间单位：0表示日；1表示周；2表示月
    public int maxExerciseTime = 0;
    public int maxCalorie = 0;
    /**
     * Index of the current period's column. bindDateLabel gives only this column the "today",
     * "this week" or "this month" label, and insertItems works out its insert point from this
     * value. It stays 3 until setData replaces it.
     */
    public int todayIndex = 3;
    /**
     * -1 means nothing is selected. The selected column gets the measure's own end colour, and
     * every other column gets the shared not-selected end colour.
     */
    public int selectedPosition = -1;
    public OnHistogramClickListener clickListener;

    /**
     * Replaces the rows and the today index together, because every row's label depends on both; a
     * full rebind follows.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<HistogramData> newData, int index) {
        items.clear();
        items.addAll(newData);
        todayIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Only stores the scales and does not notify, so new maxima show up only on the next bind. A
     * bar's percent is value / max, e.g. 30 minutes against a max of 60 gives 0.5.
     */
    public void setMaxValues(int maxExerciseTime, int maxCalorie) {
        this.maxExerciseTime = maxExerciseTime;
        this.maxCalorie = maxCalorie;
    }

    /**
     * Rebinds the old selected row so it loses its highlight, then the new row so it gains one.
     * For example, moving from 2 to 5 rebinds rows 2 and 5, and passing the current position
     * rebinds that row twice.
     */
    public void setSelectedPosition(int position) {
        notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTimeUnit(int timeUnit) {
        // timeUnit changes the label format of every row, so all rows are rebound.
        this.timeUnit = timeUnit;
        notifyDataSetChanged();
    }

    /**
     * 设置模式
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDisplayMode(int mode) {
        // Every row switches between the two-bar and one-bar layouts, hence the full rebind.
        this.displayMode = mode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistogramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_histogram_layout, parent, false);
        return new HistogramViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HistogramViewHolder holder, int position) {
        if (items.get(position) == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // The view is made visible again here because a recycled holder may have been hidden for a
        // null entry.
        holder.itemView.setVisibility(View.VISIBLE);
        // Mode 0 shows the double layout and hides the single bar; modes 1 and 2 do the reverse.
        HistogramViewHolder.getDoubleLayout(holder).setVisibility(displayMode == 0 ? View.VISIBLE : View.GONE);
        HistogramViewHolder.getSingleBar(holder).setVisibility(displayMode == 0 ? View.GONE : View.VISIBLE);

        // For example, with todayIndex 3 only row 3 gets the current-period label, and every other
        // row shows its formatted dates.
        bindDateLabel(items.get(position), position == todayIndex, holder);

        int time = items.get(position).getExerciseTime();
        int calorie = items.get(position).getCalorie();
        // Binding the selected row sends its start, end, time and calorie to the listener. Any
        // rebind of that row, including the one from setSelectedPosition, repeats onBarBound.
        if (selectedPosition == position) {
            clickListener.onBarBound(items.get(position).getStartTime(), items.get(position).getEndTime(), String.valueOf(time), String.valueOf(calorie), position);
        }
        // Mode 1 scales exercise time by maxExerciseTime and mode 2 scales calorie by maxCalorie.
        // The start colour follows the mode, and the end colour is the mode's own only for the
        // selected row.
        if (displayMode == 1 || displayMode == 2) {
            HistogramViewHolder.getSingleBar(holder).setRadius(32);
            HistogramViewHolder.getSingleBar(holder).setStartColor(holder.itemView.getResources().getColor(displayMode == 1 ? R.color.color_time_start : R.color.color_calorie_start));
            HistogramViewHolder.getSingleBar(holder).setEndColor(holder.itemView.getResources().getColor(displayMode == 1 ? (selectedPosition == position ? R.color.color_time_end : R.color.color_not_select_end) : (selectedPosition == position ? R.color.color_calorie_end : R.color.color_not_select_end)));
            // Multiplying the max by 1.0f forces float division, so 45 against 60 gives 0.75
            // rather than the integer result 0.
            float percent = displayMode == 1 ? items.get(position).getExerciseTime() / (maxExerciseTime * 1.0f) : items.get(position).getCalorie() / (maxCalorie * 1.0f);
            HistogramViewHolder.getSingleBar(holder).setPercent(percent);
        } else {
            // Mode 0 shows exercise time on the left bar and calorie on the right, each scaled by
            // its own maximum, with the same selected and not-selected end colours as the single
            // bar.
            HistogramViewHolder.getLeftBar(holder).setStartColor(holder.itemView.getResources().getColor(R.color.color_time_start));
            HistogramViewHolder.getRightBar(holder).setStartColor(holder.itemView.getResources().getColor(R.color.color_calorie_start));
            HistogramViewHolder.getLeftBar(holder).setEndColor(holder.itemView.getResources().getColor(selectedPosition == position ? R.color.color_time_end : R.color.color_not_select_end));
            HistogramViewHolder.getRightBar(holder).setEndColor(holder.itemView.getResources().getColor(selectedPosition == position ? R.color.color_calorie_end : R.color.color_not_select_end));
            HistogramViewHolder.getLeftBar(holder).setPercent(items.get(position).getExerciseTime() / (maxExerciseTime * 1.0f));
            HistogramViewHolder.getRightBar(holder).setPercent(items.get(position).getCalorie() / (maxCalorie * 1.0f));
        }
        // The lambda captures the position passed to this bind, and that is the value reported on
        // a tap.
        holder.itemView.setOnClickListener(v -> clickListener.onBarClick(position));
    }

    /**
     * 绑定日期信息
     *
     * @param item  实体对象
     * @param today 判断是否是今天
     * @param h     目标对象
     */
    public final void bindDateLabel(HistogramData item, boolean today, HistogramViewHolder h) {
        // The formatters are created on each call and use the default time zone, and Date reads
        // the times as epoch milliseconds. "M.d" renders a day as month.day without padding, e.g.
        // 3.7.
        SimpleDateFormat sdfDay = new SimpleDateFormat("M.d");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("M月");
        long startTime = item.getStartTime();
        long endTime = item.getEndTime();
        String timeLabel = "";
        // Unit 0 labels a day by its start, unit 1 labels a week as start-end (e.g. 3.7-3.13), and
        // unit 2 labels a month by its start. The today flag swaps in the current-period word, and
        // any other unit leaves the label empty.
        switch (timeUnit) {
            case 0:
                timeLabel = sdfDay.format(new Date(Long.parseLong(String.valueOf(startTime))));
                if (today) {
                    timeLabel = "今日";
                }
                break;
            case 1:
                timeLabel = sdfDay.format(new Date(Long.parseLong(String.valueOf(startTime)))) + "-" + sdfDay.format(new Date(Long.parseLong(String.valueOf(endTime))));
                if (today) {
                    timeLabel = "本周";
                }
                break;
            case 2:
                timeLabel = sdfMonth.format(new Date(Long.parseLong(String.valueOf(startTime))));
                if (today) {
                    timeLabel = "本月";
                }
                break;
            default:
                break;
        }
        HistogramViewHolder.getTimeLabel(h).setText(timeLabel);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void insertItems(List<HistogramData> moreItems) {
        // Counts back todayIndex entries from the end. For example, 10 rows with todayIndex 3
        // insert at index 7, so the last three rows stay at the end. todayIndex itself is not
        // changed, and if it exceeds the list size, addAll throws IndexOutOfBoundsException.
        int position = items.size() - todayIndex;
        items.addAll(position, moreItems);
        notifyDataSetChanged();
    }

    public void setOnBarClickListener(OnHistogramClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the five views once per holder so that binds skip findViewById; the static getters
     * simply return them.
     */
    public static class HistogramViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeLabel;
        public final Histogram singleBar;
        public final LinearLayout doubleLayout;
        public final Histogram leftBar;
        public final Histogram rightBar;

        public HistogramViewHolder(@NonNull View itemView) {
            super(itemView);
            timeLabel = itemView.findViewById(R.id.tv_time);
            singleBar = itemView.findViewById(R.id.histogram_single);
            doubleLayout = itemView.findViewById(R.id.ll_histogram_double);
            leftBar = itemView.findViewById(R.id.histogram_double_left);
            rightBar = itemView.findViewById(R.id.histogram_double_right);
        }

        public static LinearLayout getDoubleLayout(HistogramViewHolder holder) {
            return holder.doubleLayout;
        }

        public static Histogram getSingleBar(HistogramViewHolder holder) {
            return holder.singleBar;
        }

        public static Histogram getLeftBar(HistogramViewHolder holder) {
            return holder.leftBar;
        }

        public static Histogram getRightBar(HistogramViewHolder holder) {
            return holder.rightBar;
        }

        public static TextView getTimeLabel(HistogramViewHolder holder) {
            return holder.timeLabel;
        }
    }

    /**
     * onBarClick gets the tapped row. onBarBound gets the selected row's start and end times, its
     * time and calorie as decimal strings, and its index.
     */
    public interface OnHistogramClickListener {
        void onBarClick(int position);
        void onBarBound(long startTime, long endTime, String time, String calorie, int index);
    }
}
