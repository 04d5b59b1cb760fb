/*
 * Shows a list of sports records in a RecyclerView, one card per record, and reports taps through
 * an optional callback. setRecords copies a new list into the adapter-owned records and rebinds
 * everything. onBindViewHolder then fills each recycled holder from the record at its position: it
 * picks the icon, title and plan section by sport type, and shows a rounded score with an S, A, B
 * or C grade only in AI mode. A tap hands the record's id and mode to the registered
 * OnItemCheckedListener. The holder finds its child views once, so binding only sets their content
 * and visibility.
 */
package adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.user.R;
import com.welraria.user.bean.resultBody.PlanInfo;
import com.welraria.user.bean.resultBody.SportsRecords;
import com.welraria.user.custome.UnDraggableSeekBar;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SportsRecordAdapter extends RecyclerView.Adapter<SportsRecordAdapter.SportsRecordViewHolder> {
    /**
     * May stay null, in which case taps are silently dropped.
     */
    public OnItemCheckedListener listener;
    /**
     * setRecords copies entries into this list instead of keeping the caller's list, so later
     * changes to the caller's list do not show until setRecords is called again.
     */
    public final List<SportsRecords> records = new ArrayList<>();

    /**
     * Forwards the id of the record at the tapped position; nothing is sent when that entry or the
     * listener is null.
     */
    private void notifyItemChecked(int position, boolean isAIMode, View v) {
        if (records.get(position) != null) {
            String recordId = records.get(position).getId();
            if (this.listener != null) {
                this.listener.onItemChecked(recordId, isAIMode);
            }
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull SportsRecordViewHolder holder, int position) {
        holder.scoreView.setTypeface(Typeface.createFromAsset(holder.scoreView.getResources().getAssets(), "oswald_bold.ttf"));
        // Reset before the early returns because holders are recycled; otherwise a redo label left
        // from an earlier plan record could stay on this card.
        holder.redoView.setVisibility(View.GONE);
        if (records.size() == 0) {
            return;
        }
        // Null entries are tolerated: binding stops here, after only the font and redo resets.
        if (records.get(position) == null) {
            return;
        }
        SportsRecords record = records.get(position);

        holder.startTimeView.setText(DateUtils.formatTime(record.getStartTime()));
        // Duration is the end time minus the start time, formatted by DateUtils.
        holder.durationView.setText(DateUtils.formatDuration(record.getEndTme() - record.getStartTime()));
        // Resource label, then the raw calorie value, then a fixed kilocalorie suffix.
        holder.caloriesView.setText(holder.caloriesView.getResources().getString(R.string.user_string_consume) + record.getCalorie() + "千卡");

        String title = "";
        // The default check icon remains for a plan record that has no planInfo or no target date.
        int sportTypeResId = R.mipmap.ic_plan_detail_green_check;
        // A missing mode counts as AI mode; only a non-null value other than "AIMODE" takes the
        // video path, which hides the score views below.
        boolean isAIMode = record.getMode() == null || record.getMode().equals("AIMODE");

        int sportType = record.getSportType();
        // Only type 1 shows the plan section; the other branches hide it, because a recycled
        // holder may still show it from a plan record.
        if (sportType == 1) {
            // 计划运动
            if (record.getPlanInfo() != null) {
                PlanInfo planInfo = record.getPlanInfo();
                // A plan record with a target date gets the compensatory icon.
                boolean isCompensatory = planInfo.getTargetDate() != null;
                sportTypeResId = isCompensatory ? R.mipmap.icon_plan_compensatory : sportTypeResId;
                String type = isAIMode ? holder.titleView.getResources().getString(R.string.string_record_task_type_ai) : holder.titleView.getResources().getString(R.string.string_record_task_type_video);
                // The title comes from a format resource filled with either the AI or the video
                // task-type label.
                title = holder.titleView.getResources().getString(R.string.string_record_task_name, type);
                holder.planLayout.setVisibility(View.VISIBLE);
                // The week in the data is zero-based, so week 0 reads as week 1; task sex 1 maps
                // to male, 2 to female and any other value to the whole class.
                String planTitle = "第" + (planInfo.getWeek() + 1) + "周" + (planInfo.getTaskSex() == 1 ? "男" : planInfo.getTaskSex() == 2 ? "女" : "全班") + "锻炼";
                holder.planTitleView.setText(planTitle);
                holder.planProgressView.setText(planInfo.getPlanCompletedDay() + "/" + planInfo.getPlanTotalDay());
                // For example, 3 of 10 completed days gives the label 3/10 and a bar with max 10
                // at progress 3.
                holder.seekBar.setMax(planInfo.getPlanTotalDay());
                holder.seekBar.setProgress(planInfo.getPlanCompletedDay());
                boolean isRedo = planInfo.isRedo();
                holder.redoView.setVisibility(isRedo ? View.VISIBLE : View.GONE);
            }
        } else if (sportType == 3) {
            // 组合运动
            holder.planLayout.setVisibility(View.GONE);
            sportTypeResId = R.mipmap.ic_group;
            // An untitled combination falls back to text built from the number of projects in the
            // record.
            title = TextUtils.isEmpty(record.getTitle()) ? "共" + record.getProjects().size() + "个运动项目" : record.getTitle();
        } else if (sportType == 4) {
            // 自定义计划
            holder.planLayout.setVisibility(View.GONE);
            sportTypeResId = R.mipmap.icon_custom_plan;
            title = record.getTitle();
        } else {
            // 单个运动
            holder.planLayout.setVisibility(View.GONE);
            sportTypeResId = R.mipmap.ic_single;
            title = record.getTitle();
        }

        // A type 1 record without planInfo reaches here with the default icon and an empty title.
        holder.sportTypeIcon.setImageResource(sportTypeResId);
        holder.titleView.setText(title);

        if (isAIMode) {
            // Adding 0.5 and truncating rounds a non-negative score to the nearest integer. For
            // example, 89.5 becomes 90 and earns S, while 89.4 becomes 89 and earns A.
            int score = (int) (record.getScore() + 0.5);
            holder.scoreView.setText(String.valueOf(score));
            if (record.getFullScore() == null) {
                // fullScore为空时按分数直接评定级别
                if (score >= 90) {
                    holder.scoreLevelView.setText("S");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_s));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_s));
                } else if (score >= 80) {
                    holder.scoreLevelView.setText("A");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_a));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_a));
                } else if (score >= 70) {
                    holder.scoreLevelView.setText("B");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_b));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_b));
                } else {
                    holder.scoreLevelView.setText("C");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_c));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_c));
                }
            } else {
                // The full score is rounded the same way, and the grade then uses strict ratio
                // thresholds. For example, 42 of 50 is 0.84 and gives S, but 40 of 50 is exactly
                // 0.8 and gives A.
                int fullScore = (int) (record.getFullScore() + 0.5);
                // A full score that rounds to 0, such as 0.3, would mean dividing by zero, so the
                // ratio is set to 1.0, which grades as S.
                float scale = fullScore != 0 ? (1.0f * score / fullScore) : 1.0f;
                if (scale > 0.8f) {
                    holder.scoreLevelView.setText("S");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_s));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_s));
                } else if (scale > 0.5f) {
                    holder.scoreLevelView.setText("A");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_a));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_a));
                } else if (scale > 0.2f) {
                    holder.scoreLevelView.setText("B");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_b));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_b));
                } else {
                    holder.scoreLevelView.setText("C");
                    holder.scoreLevelView.setTextColor(holder.scoreLevelView.getResources().getColor(R.color.color_text_score_level_c));
                    holder.scoreLevelView.setBackground(holder.scoreLevelView.getResources().getDrawable(R.drawable.shape_text_orange_3_c));
                }
            }
        }
        // The score, grade and unit appear only in AI mode, and the video icon only otherwise. In
        // video mode the grade text is not updated, but it stays hidden.
        holder.scoreView.setVisibility(isAIMode ? View.VISIBLE : View.GONE);
        holder.scoreLevelView.setVisibility(isAIMode ? View.VISIBLE : View.GONE);
        holder.scoreUnitView.setVisibility(isAIMode ? View.VISIBLE : View.GONE);
        holder.videoModeIcon.setVisibility(isAIMode ? View.GONE : View.VISIBLE);
        // Each bind replaces the click listener with one carrying this position and mode, so a
        // recycled card does not keep the previous record's handler.
        holder.itemView.setOnClickListener(v -> this.notifyItemChecked(position, isAIMode, v));
    }

    @NonNull
    @Override
    public SportsRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the item layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_sport_records_layout, parent, false);
        return new SportsRecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<SportsRecords> records) {
        // A null list is ignored and keeps the current records, while an empty list clears them.
        // notifyDataSetChanged rebinds every visible card because no per-item change is worked
        // out.
        if (records != null) {
            this.records.clear();
            this.records.addAll(records);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Passing null stops tap callbacks.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckedListener {
        /**
         * Receives the tapped record's id and the AI-mode flag worked out when the card was bound.
         */
        void onItemChecked(String id, boolean isAiMode);
    }

    public static class SportsRecordViewHolder extends RecyclerView.ViewHolder {

        public final TextView startTimeView;
        public final TextView durationView;
        public final TextView caloriesView;
        public final TextView planTitleView;
        public final LinearLayout planLayout;
        public final TextView planProgressView;
        public final TextView redoView;
        public final TextView titleView;
        public final TextView scoreView;
        public final TextView scoreUnitView;
        public final TextView scoreLevelView;
        public final ImageView sportTypeIcon;
        public final UnDraggableSeekBar seekBar;
        public final ImageView videoModeIcon;

        /**
         * Each cast assumes the item layout declares that id with a matching view type;
         * findViewById returns null for an id the layout lacks.
         */
        public SportsRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            startTimeView = (TextView) itemView.findViewById(R.id.tv_record_start_time);
            durationView = (TextView) itemView.findViewById(R.id.tv_record_duration);
            caloriesView = (TextView) itemView.findViewById(R.id.tv_record_calories);

            planTitleView = (TextView) itemView.findViewById(R.id.tv_record_plan_title);
            planProgressView = (TextView) itemView.findViewById(R.id.tv_record_plan_progress);
            redoView = (TextView) itemView.findViewById(R.id.tv_record_redo);

            titleView = (TextView) itemView.findViewById(R.id.tv_record_title);
            scoreView = (TextView) itemView.findViewById(R.id.tv_record_score);
            scoreUnitView = (TextView) itemView.findViewById(R.id.tv_record_score_unit);
            scoreLevelView = (TextView) itemView.findViewById(R.id.tv_record_score_level);
            sportTypeIcon = (ImageView) itemView.findViewById(R.id.iv_record_sport_type);

            videoModeIcon = (ImageView) itemView.findViewById(R.id.iv_video_mode);

            seekBar = (UnDraggableSeekBar) itemView.findViewById(R.id.seek_bar_record_plan);

            planLayout = (LinearLayout) itemView.findViewById(R.id.ll_record_plan);

        }

    }
}
