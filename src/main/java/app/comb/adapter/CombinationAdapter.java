/*
 * RecyclerView adapter that shows exercise combinations as cards, each with a name, a background
 * image loaded by Glide and a subtitle built from the first exercise part. setCombinations
 * replaces the adapter's own list and redraws it. A tap on a card goes through dispatchItemClick
 * to the listener set by setOnItemClickListener. Rows are bound from the combinations list by
 * position, and that list also gives the item count.
 */
package app.comb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welraria.base.utils.XUtil;
import com.welraria.comb.R;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseWrapperV1;
import com.welraria.sport.utils.ExerciseDetailUtil;

import java.util.ArrayList;
import java.util.List;

import app.context.AppUtils;

public class CombinationAdapter extends RecyclerView.Adapter<CombinationAdapter.CombinationViewHolder> {
    /**
     * The adapter owns this list; setCombinations fills it by copying, so it never shares the
     * caller's list.
     */
    public final List<ExerciseCombination> combinations = new ArrayList<>();
    public OnCombinationClickListener itemClickListener;

    @NonNull
    @Override
    public CombinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exer_comb, parent, false);
        return new CombinationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CombinationViewHolder holder, int position) {
        ExerciseCombination combination = combinations.get(position);
        holder.nameView.setText(combination.getName());

        String backImage = combination.getBackImage();
        // Glide ties the image request to the item view's context, so the load follows that view's
        // lifecycle.
        Glide.with(holder.itemView.getContext()).load(backImage).into(holder.iconView);

        // The subtitle uses the first exercise part only: its component count and total calories.
        // For example, 5 projects summing to 120 give the format arguments (5, 120). With no parts
        // the subtitle is cleared.
        if (XUtil.isNotEmpty(combination.getExerciseParts())) {
            ExerciseWrapperV1 wrapperV1 = combination.getExerciseParts().get(0);
            List<ExerciseProject> projects = wrapperV1.getComponents();

            int calories = ExerciseDetailUtil.getTotalCalories(projects);
            // The string is resolved through the app-wide context, not the item view's context.
            holder.subtitleView.setText(AppUtils.getContext().getString(R.string.train_comb_adapter_sub, projects.size(), calories));
        } else {
            holder.subtitleView.setText("");
        }

        // The lambda captures the combination bound at this position, and a later rebind of the
        // holder replaces it with one for the new item.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(combination, v));
    }

    @Override
    public int getItemCount() {
        return combinations.size();
    }

    public void setCombinations(List<ExerciseCombination> items) {
        // Clearing and then copying means later changes to the caller's list do not alter the
        // rows.
        combinations.clear();
        combinations.addAll(items);
        notifyDataSetChanged();
    }

    private void dispatchItemClick(ExerciseCombination combination, View v) {
        // The listener is called with no null check, so setOnItemClickListener must run before any
        // card can be tapped.
        itemClickListener.onCombinationClick(combination);
    }

    public void setOnItemClickListener(OnCombinationClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class CombinationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView subtitleView;

        public CombinationViewHolder(View itemView) {
            // Each view is looked up once per holder, so binding does not repeat findViewById.
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_comb_name);
            iconView = itemView.findViewById(R.id.iv_comb_icon);
            subtitleView = itemView.findViewById(R.id.tv_sub_title);
        }
    }

    public interface OnCombinationClickListener {
        void onCombinationClick(ExerciseCombination combination);
    }

}
