/*
 * Shows a per-project ranking in list order, so the order of the given list is the ranking. Each
 * row shows the rank (a medal icon for the first three, a number otherwise), the name, a gender
 * icon, the times challenged, the highest score rounded to a whole number and a rating badge
 * coloured by level. Tapping the challenge icon first notifies the optional listener, then routes
 * to the challenge detail page with that row's user id, record id and exercise date.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.data.resultBody.SingleProjectListRankings;
import com.welraria.user.R;

import router.Router;
import app.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectRankAdapter extends RecyclerView.Adapter<ProjectRankAdapter.RankViewHolder> {

    public final List<SingleProjectListRankings> rankings = new ArrayList<>();
    public OnChallengeClickListener listener;

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SingleProjectListRankings> newData) {
        rankings.clear();
        rankings.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnChallengeClickListener(OnChallengeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_list_layout, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        // Rows 0 to 2 show a medal image and hide the number. From row 3 on, the medal is cleared
        // and the number is shown, e.g. row 3 shows "4". The clear is needed because a recycled
        // holder may still carry a medal.
        if (position == 0) {
            RankViewHolder.getMedalImage(holder).setImageResource(R.mipmap.icon_rank_first);
            RankViewHolder.getRankText(holder).setVisibility(View.GONE);
        } else if (position == 1) {
            RankViewHolder.getMedalImage(holder).setImageResource(R.mipmap.icon_rank_second);
            RankViewHolder.getRankText(holder).setVisibility(View.GONE);
        } else if (position == 2) {
            RankViewHolder.getMedalImage(holder).setImageResource(R.mipmap.icon_rank_third);
            RankViewHolder.getRankText(holder).setVisibility(View.GONE);
        } else {
            RankViewHolder.getMedalImage(holder).setImageDrawable(null);
            RankViewHolder.getRankText(holder).setVisibility(View.VISIBLE);
        }
        // The number is set on every row, including the ones where it is hidden.
        RankViewHolder.getRankText(holder).setText(String.valueOf(position + 1));

        SingleProjectListRankings itemData = rankings.get(position);

        String name = itemData.getNorberioName();
        RankViewHolder.getNameText(holder).setText(name);

        int sex = itemData.getSex();
        // A sex of 1 gets the man icon, and any other value gets the woman icon.
        RankViewHolder.getGenderIcon(holder).setImageResource(sex == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman);

        int challengedTimes = itemData.getPkCount();
        Resources resources = RankViewHolder.getChallengedTimesText(holder).getResources();
        // The format string receives the challenge count as its argument.
        String timesText = resources.getString(R.string.string_project_list_challenged_times, challengedTimes);
        RankViewHolder.getChallengedTimesText(holder).setText(timesText);

        double score = itemData.getHighestScore();
        // Adding 0.5 before the int cast rounds non-negative scores half up, e.g. 87.5 becomes 88
        // and 87.4 becomes 87.
        RankViewHolder.getScoreText(holder).setText(StringFormatUtils.formatCount((int) (score + 0.5)));

        String level = itemData.getRating();
        Resources scoreResources = RankViewHolder.getLevelText(holder).getResources();
        // Ratings are matched against the train module's S, A and B strings, and any other
        // non-empty value gets the C colours. An empty rating clears the level view.
        if (!TextUtils.isEmpty(level)) {
            int levelColor;
            int levelShape;
            if (level.equals(scoreResources.getString(com.welraria.train.R.string.string_level_s))) {
                levelColor = scoreResources.getColor(com.welraria.train.R.color.color_text_score_level_s);
                levelShape = com.welraria.train.R.drawable.shape_text_orange_3_s;
            } else if (level.equals(scoreResources.getString(com.welraria.train.R.string.string_level_a))) {
                levelColor = scoreResources.getColor(com.welraria.train.R.color.color_text_score_level_a);
                levelShape = com.welraria.train.R.drawable.shape_text_orange_3_a;
            } else if (level.equals(scoreResources.getString(com.welraria.train.R.string.string_level_b))) {
                levelColor = scoreResources.getColor(com.welraria.train.R.color.color_text_score_level_b);
                levelShape = com.welraria.train.R.drawable.shape_text_orange_3_b;
            } else {
                levelColor = scoreResources.getColor(com.welraria.train.R.color.color_text_score_level_c);
                levelShape = com.welraria.train.R.drawable.shape_text_orange_3_c;
            }
            RankViewHolder.getLevelText(holder).setTextColor(levelColor);
            RankViewHolder.getLevelText(holder).setBackgroundResource(levelShape);
            RankViewHolder.getLevelText(holder).setText(level);
        } else {
            // Background resource 0 removes the badge, so a recycled row shows no leftover level.
            RankViewHolder.getLevelText(holder).setBackgroundResource(0);
            RankViewHolder.getLevelText(holder).setText("");
        }
        // 点击进入挑战详情页
        RankViewHolder.getPkEntranceIcon(holder).setOnClickListener(v -> {
            // The listener is told first, and navigation happens whether or not a listener is set.
            if (listener != null) {
                listener.onChallengeClick();
            }
            // itemData is captured per bind, so the route carries the data of the row whose icon
            // was tapped.
            Router.getInstance().build("/pk/challengedDetail")
                    .withString("recipientId", itemData.getNorberioId())
                    .withString("recipientRecordId", itemData.getRecordId())
                    .withLong("recipientExerciseDate", itemData.getExerciseDate())
                    .navigation();
        });
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        public final TextView rankText;
        public final ImageView medalImage;
        public final TextView nameText;
        public final ImageView genderIcon;
        public final TextView challengedTimesText;
        public final TextView scoreText;
        public final TextView levelText;
        public final ImageView pkEntranceIcon;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_number);
            medalImage = itemView.findViewById(R.id.iv_medal);
            nameText = itemView.findViewById(R.id.tv_name);
            genderIcon = itemView.findViewById(R.id.iv_gender);
            challengedTimesText = itemView.findViewById(R.id.tv_challenged_times);
            scoreText = itemView.findViewById(R.id.tv_score);
            levelText = itemView.findViewById(R.id.tv_level);
            pkEntranceIcon = itemView.findViewById(R.id.iv_pk_entrance);
            // The asset font is loaded once per holder and applied to the rank, level and score
            // text.
            Typeface fontTypeface = Typeface.createFromAsset(rankText.getResources().getAssets(), "oswald_regular.ttf");
            rankText.setTypeface(fontTypeface);
            levelText.setTypeface(fontTypeface);
            scoreText.setTypeface(fontTypeface);
        }

        public static ImageView getMedalImage(RankViewHolder holder) {
            return holder.medalImage;
        }

        public static TextView getRankText(RankViewHolder holder) {
            return holder.rankText;
        }

        public static TextView getNameText(RankViewHolder holder) {
            return holder.nameText;
        }

        public static ImageView getGenderIcon(RankViewHolder holder) {
            return holder.genderIcon;
        }

        public static TextView getChallengedTimesText(RankViewHolder holder) {
            return holder.challengedTimesText;
        }

        public static TextView getScoreText(RankViewHolder holder) {
            return holder.scoreText;
        }

        public static TextView getLevelText(RankViewHolder holder) {
            return holder.levelText;
        }

        public static ImageView getPkEntranceIcon(RankViewHolder holder) {
            return holder.pkEntranceIcon;
        }
    }

    /**
     * Takes no arguments, so the listener learns only that a challenge was tapped, not which row.
     */
    public interface OnChallengeClickListener {
        void onChallengeClick();
    }
}
