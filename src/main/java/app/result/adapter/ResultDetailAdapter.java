/*
 * Turns a statistic response into one list row per scored item, showing its name, rounded score, a
 * letter level, finish rate, pass percentage and a rank label. updateStatistic is the only shown
 * way data gets in: it copies the response's level and item list into the adapter and then redraws
 * every row. Each bind reads both the item at its position and the shared level field, so level
 * has to be set before rows are bound. The view holder looks up its views once, and the bind code
 * reaches them through static getters.
 */
package app.result.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.record.R;
import com.welraria.train.response.ConciseStatistic;
import com.welraria.train.response.ItemsResult;

import java.util.ArrayList;
import java.util.List;

public class ResultDetailAdapter extends RecyclerView.Adapter<ResultDetailAdapter.ResultDetailViewHolder> {
    /**
     * Rows in display order. updateStatistic replaces the whole list, and onBindViewHolder reads
     * it by index, so it should only change together with a notify call.
     */
    public List<ItemsResult> items = new ArrayList<>();

    /**
     * Scope code from the last statistic, used to pick the rank label. 6 selects the class string,
     * -1 the country string, and any other value, including the starting 0, the school string.
     */
    public int level = 0;



    @NonNull
    @Override
    public ResultDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout's own layout params apply.
        View view = layoutInflater.inflate(R.layout.item_result_single_detail_layout, parent, false);
        return new ResultDetailViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ResultDetailViewHolder holder, int position) {
        ItemsResult item = items.get(position);

        // Resources come from the name view's context, and this one object serves every string
        // lookup in the bind.
        Resources resources = ResultDetailViewHolder.getNameView(holder).getResources();
        StringBuilder nameSb = new StringBuilder().append(item.getName());
        // Only COUNT and COUNTANDTIME items get the count suffix, and TextUtils.equals treats a
        // null count type as unequal. Example: name X with count 20 shows "X | 20" followed by the
        // count unit string.
        if (TextUtils.equals( item.getCountType(),"COUNT") || TextUtils.equals( item.getCountType(),"COUNTANDTIME"))
        {
            nameSb.append(" ").append("|").append(" ").append(item.getCount()).append(resources.getString(R.string.string_unit_action_count));
        }
        ResultDetailViewHolder.getNameView(holder).setText(nameSb);
        int score = 0;


        // Adding 0.5 before the int cast rounds halves up for non-negative scores: 84.5 becomes
        // 85.0 and then 85, while 84.4 becomes 84.9 and is cut to 84. This rounded score feeds
        // both the text and the level below.
        score = (int) (item.getScore() + 0.5);
        ResultDetailViewHolder.getScoreView(holder).setText(String.valueOf(score));

        // With a full score the level is relative: the rounded score divided by the rounded full
        // score, tested against the strict thresholds 0.8, 0.5 and 0.2. Example: 40 out of 50
        // gives exactly 0.8, which is not above 0.8, so the row gets level A, not S.
        if (item.getFullScore() != null){
            int allCount = (int) (item.getFullScore() + 0.5);
            // a zero full score counts as a full ratio
            float result = 1.0f;
            if ( allCount != 0){
                result = score * 1.0f / allCount;
            }
            if (result > 0.8f) {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_s));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_s));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_s));
            } else if (result > 0.5f) {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_a));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_a));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_a));
            } else if (result > 0.2f) {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_b));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_b));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_b));
            } else {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_c));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_c));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_c));
            }
        }else{
            // Without a full score, the rounded score is compared with fixed inclusive cut-offs:
            // 90 and up is S, 80 to 89 is A, 70 to 79 is B, and anything lower is C. Every branch
            // sets text, color and background together, so a recycled row never keeps another
            // level's styling.
            if (score >= 90) {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_s));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_s));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_s));
            } else if (score >= 80) {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_a));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_a));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_a));
            } else if (score >= 70) {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_b));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_b));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_b));
            } else {
                ResultDetailViewHolder.getLevelView(holder).setText(resources.getString(R.string.string_level_c));
                ResultDetailViewHolder.getLevelView(holder).setTextColor(ResultDetailViewHolder.getLevelView(holder).getResources().getColor(R.color.color_text_score_level_c));
                ResultDetailViewHolder.getLevelView(holder).setBackground(ResultDetailViewHolder.getLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_c));
            }
        }


        // The finish rate is a fraction turned into a truncated whole percent: 0.876 becomes 87.6
        // and then 87, not 88.
        ResultDetailViewHolder.getFinishRateView(holder).setText(resources.getString(R.string.string_finish) + (int)(item.getFinishRate() * 100.0) + resources.getString(R.string.string_unit_percent));
        // The rank label depends only on level, so every row from one statistic shows the same
        // scope string.
        ResultDetailViewHolder.getRankView(holder).setText(resources.getString(R.string.string_over) + resources.getString(level == 6 ? R.string.string_all_class : level == -1 ? R.string.string_all_country : R.string.string_result_all_school));
        // The pass rate uses the same truncating percent conversion as the finish rate.
        ResultDetailViewHolder.getPassPercentView(holder).setText((int)(item.getPassedRate() * 100.0) + resources.getString(R.string.string_unit_percent));

        // The divider is hidden only under the last row. It is set both ways because holders are
        // recycled across positions.
        ResultDetailViewHolder.getBottomLine(holder).setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateStatistic(ConciseStatistic statistic) {
        // Level is written before the list is refreshed, so the redraw from notifyDataSetChanged
        // binds every row with the new scope. Because every row depends on level, a full refresh
        // is used instead of per-item notifications.
        level = statistic.getLevel();
        items.clear();
        items.addAll(statistic.getItemsResults());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Caches the row's views when the holder is created, so binding does no view lookups.
     */
    public static class ResultDetailViewHolder extends RecyclerView.ViewHolder{
        public final TextView nameView;
        public final TextView scoreView;
        public final TextView rankView;
        public final TextView finishRateView;
        public final TextView passPercentView;
        public final TextView levelView;
        public final View bottomLine;

        public ResultDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name_result_single_detail_item);
            scoreView = itemView.findViewById(R.id.tv_score_result_single_detail_item);
            rankView = itemView.findViewById(R.id.tv_pass_rank_result_single_detail_item);
            finishRateView = itemView.findViewById(R.id.tv_finish_rate_result_single_detail_item);
            passPercentView = itemView.findViewById(R.id.tv_pass_percent_result_single_detail_item);
            levelView = itemView.findViewById(R.id.tv_level_result_single_detail_item);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);

            // The typeface is created from the asset once per holder and applied to the score,
            // pass percent and level views. Binding never changes typefaces.
            Typeface typeface = Typeface.createFromAsset(itemView.getResources().getAssets(), "oswald_bold.ttf");
            scoreView.setTypeface(typeface);
            passPercentView.setTypeface(typeface);
            levelView.setTypeface(typeface);
        }

        public static TextView getNameView(ResultDetailViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getScoreView(ResultDetailViewHolder holder) {
            return holder.scoreView;
        }

        public static TextView getLevelView(ResultDetailViewHolder holder) {
            return holder.levelView;
        }

        public static TextView getFinishRateView(ResultDetailViewHolder holder) {
            return holder.finishRateView;
        }

        public static TextView getRankView(ResultDetailViewHolder holder) {
            return holder.rankView;
        }

        public static TextView getPassPercentView(ResultDetailViewHolder holder) {
            return holder.passPercentView;
        }

        public static View getBottomLine(ResultDetailViewHolder holder) {
            return holder.bottomLine;
        }
    }

}
