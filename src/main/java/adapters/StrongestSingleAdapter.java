/*
 * Lists each best single result as a card with an optional date, a rounded image, the project
 * name, a rounded score and a letter grade of S, A, B or C. setData replaces the items and the
 * date mode and then redraws every row; onBindViewHolder reads the mode for each row. When an item
 * has no full score, the grade comes from fixed score bands. Otherwise it comes from the
 * score-to-full-score ratio through setScoreLevelByRatio. Every grade branch sets text, text color
 * and background together, so a recycled row never keeps the styling of an earlier grade.
 */
package adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welraria.user.R;
import com.welraria.user.bean.resultBody.StrongestSingleBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StrongestSingleAdapter extends RecyclerView.Adapter<StrongestSingleAdapter.StrongestViewHolder> {

    /**
     * This is the adapter's own copy of the data. setData is the path that also triggers a redraw.
     */
    public final List<StrongestSingleBean> items = new ArrayList<>();
    /**
     * Only 0 hides the date. The initial -1 and any other value show it.
     */
    public int dateMode = -1;

    public static class StrongestViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateView;
        public final ImageView imageView;
        public final TextView projectNameView;
        public final TextView scoreView;
        public final TextView scoreLevelView;

        public StrongestViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.tv_strong_single_date);
            this.imageView = itemView.findViewById(R.id.iv_strong_single);
            this.projectNameView = itemView.findViewById(R.id.tv_strong_single_project_name);
            this.scoreView = itemView.findViewById(R.id.tv_strong_single_score);
            this.scoreLevelView = itemView.findViewById(R.id.tv_strong_single_score_level);
            // Loads the font from assets once per view holder and applies it to the score and
            // grade texts. The project name keeps its layout font.
            Typeface projectNameTypeFace = Typeface.createFromAsset(scoreView.getResources().getAssets(), "oswald_bold.ttf");
            scoreView.setTypeface(projectNameTypeFace);
            scoreLevelView.setTypeface(projectNameTypeFace);
        }

        public static TextView getDateView(StrongestViewHolder holder) {
            return holder.dateView;
        }

        public static ImageView getImageView(StrongestViewHolder holder) {
            return holder.imageView;
        }

        public static TextView getProjectNameView(StrongestViewHolder holder) {
            return holder.projectNameView;
        }

        public static TextView getScoreView(StrongestViewHolder holder) {
            return holder.scoreView;
        }

        public static TextView getScoreLevelView(StrongestViewHolder holder) {
            return holder.scoreLevelView;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public StrongestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_rv_strong_single_adapter, parent, false);
        return new StrongestViewHolder(view);
    }

    // 按得分与满分的比例设置等级
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setScoreLevelByRatio(StrongestViewHolder holder, float ratio) {
        // Each band uses a strict greater-than, so a value exactly on a boundary falls to the
        // lower grade: 0.8 gives A, 0.5 gives B and 0.2 gives C.
        if (ratio > 0.8f) {
            StrongestViewHolder.getScoreLevelView(holder).setText("S");
            StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_s));
            StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_s));
        } else if (ratio > 0.5f) {
            StrongestViewHolder.getScoreLevelView(holder).setText("A");
            StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_a));
            StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_a));
        } else if (ratio > 0.2f) {
            StrongestViewHolder.getScoreLevelView(holder).setText("B");
            StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_b));
            StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_b));
        } else {
            StrongestViewHolder.getScoreLevelView(holder).setText("C");
            StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_c));
            StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_c));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull StrongestViewHolder holder, int position) {
        StrongestSingleBean bean = items.get(position);
        // Visibility is set in both branches because holders are recycled. Without the VISIBLE
        // call, a row once hidden in mode 0 would stay hidden.
        if (dateMode == 0) {
            StrongestViewHolder.getDateView(holder).setVisibility(View.GONE);
        } else {
            StrongestViewHolder.getDateView(holder).setVisibility(View.VISIBLE);
            // The pattern puts year, month and day with literal unit characters and uses the
            // default locale. The long date is formatted as epoch milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            long date = bean.getDate();
            String times = simpleDateFormat.format(date);
            StrongestViewHolder.getDateView(holder).setText(times);
        }
        // Crops to fill the target first and then rounds the corners with a 16-pixel radius. Both
        // the source and the transformed image are cached on disk.
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.ALL);

        // The request is tied to the row's context, so Glide follows that context's lifecycle.
        Glide.with(holder.itemView.getContext())
                .load(bean.getImage())
                .apply(requestOptions)
                .into(StrongestViewHolder.getImageView(holder));

        StrongestViewHolder.getProjectNameView(holder).setText(bean.getProjectName());

        double qualityScore = bean.getQualityScore();
        // Rounds half up for non-negative scores: 84.5 becomes 85 and 84.49 becomes 84. The grade
        // below is computed from this integer, not from the raw score.
        int score = (int) (qualityScore + 0.5);
        StrongestViewHolder.getScoreView(holder).setText(String.valueOf(score));
        Double fullScore = bean.getFullScore();
        // With no full score, the grade uses absolute bands on the rounded score, and each lower
        // bound is inclusive: 90 and up is S, 80 to 89 is A, 70 to 79 is B, and below 70 is C.
        if (fullScore == null) {
            if (score >= 90) {
                StrongestViewHolder.getScoreLevelView(holder).setText("S");
                StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_s));
                StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_s));
            } else if (score >= 80) {
                StrongestViewHolder.getScoreLevelView(holder).setText("A");
                StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_a));
                StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_a));
            } else if (score >= 70) {
                StrongestViewHolder.getScoreLevelView(holder).setText("B");
                StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_b));
                StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_b));
            } else {
                StrongestViewHolder.getScoreLevelView(holder).setText("C");
                StrongestViewHolder.getScoreLevelView(holder).setTextColor(StrongestViewHolder.getScoreLevelView(holder).getResources().getColor(R.color.color_text_score_level_c));
                StrongestViewHolder.getScoreLevelView(holder).setBackground(StrongestViewHolder.getScoreLevelView(holder).getResources().getDrawable(R.drawable.shape_text_orange_3_c));
            }
        } else {
            // The full score is rounded the same way as the score. For example, a score of 45 with
            // a full score of 60 gives a ratio of 0.75 and grade A. A score of 30 with a full
            // score of 60 gives exactly 0.5 and grade B.
            int max = (int) (fullScore + 0.5);
            float ratio;
            if (max != 0) {
                ratio = score * 1.0f / max;
            } else {
                ratio = 1.0f;
            }
            // More examples: 95 out of 100 gives 0.95 and S, while 10 out of 100 gives 0.1 and C.
            setScoreLevelByRatio(holder, ratio);
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<StrongestSingleBean> bean, int dateMode) {
        items.clear();
        items.addAll(bean);
        this.dateMode = dateMode;
        notifyDataSetChanged();
    }

}
