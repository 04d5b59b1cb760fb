/*
 * Shows practice entries as a count and a project name, with a divider under every row except the
 * last two. Rows only enter through setData, which replaces the whole list and rebinds everything.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.user.R;
import com.welraria.user.bean.resultBody.PracticeSingleBean;

import java.util.ArrayList;
import java.util.List;

public class PracticeAdapter extends RecyclerView.Adapter<PracticeAdapter.PracticeViewHolder> {

    /**
     * Owned by the adapter; setData copies the given entries into it.
     */
    public final List<PracticeSingleBean> items = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<PracticeSingleBean> newData) {
        items.clear();
        items.addAll(newData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PracticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_practice_single_adapter, parent, false);
        return new PracticeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PracticeViewHolder holder, int position) {
        PracticeSingleBean item = items.get(position);
        PracticeViewHolder.getTimesText(holder).setText(String.valueOf(item.getCount()));
        PracticeViewHolder.getProjectNameText(holder).setText(item.getProjectName());
        // The last two rows hide their divider, e.g. with 6 rows, rows 4 and 5 have none, and a
        // single row has none. Visibility is set both ways because recycled holders keep their old
        // state.
        PracticeViewHolder.getSplitLine(holder).setVisibility(position == items.size() - 1 || position == items.size() - 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per holder; the static getters return them.
     */
    public static class PracticeViewHolder extends RecyclerView.ViewHolder {
        public final TextView timesText;
        public final TextView projectNameText;
        public final View splitLine;

        public PracticeViewHolder(@NonNull View itemView) {
            super(itemView);
            timesText = itemView.findViewById(R.id.tv_practice_single_times);
            projectNameText = itemView.findViewById(R.id.tv_practice_single_project_name);
            splitLine = itemView.findViewById(R.id.v_split_line);
        }

        public static TextView getTimesText(PracticeViewHolder holder) {
            return holder.timesText;
        }

        public static TextView getProjectNameText(PracticeViewHolder holder) {
            return holder.projectNameText;
        }

        public static View getSplitLine(PracticeViewHolder holder) {
            return holder.splitLine;
        }
    }
}
