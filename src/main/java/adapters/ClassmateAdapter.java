/*
 * Lists classmates' exercise records in a RecyclerView. setDynamics replaces the whole list, and
 * onBindViewHolder fills each row with avatar, name, gender icon, finish time, a project label,
 * the score and a rating badge. The badge colour is chosen by matching the rating text against the
 * S, A and B strings. Video-mode records hide the PK entrance, score and rating. Tapping the PK
 * icon hands that row's record to the optional OnPKClickListener.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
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

import com.bumptech.glide.Glide;
import com.welraria.data.resultBody.ClassmatesStatus;
import com.welraria.user.R;

import app.util.DateUtils;
import app.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassmateAdapter extends RecyclerView.Adapter<ClassmateAdapter.ClassmateViewHolder> {
    /**
     * Adapter-owned copy of the records; positions in the list are the row positions.
     */
    public final List<ClassmatesStatus.StudentExerciseDynamicsDTO> dynamics = new ArrayList<>();
    public OnPKClickListener listener;

    /**
     * Clears and copies the records, then rebinds every row, because the new list may differ
     * anywhere.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDynamics(List<ClassmatesStatus.StudentExerciseDynamicsDTO> dynamics) {
        this.dynamics.clear();
        this.dynamics.addAll(dynamics);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassmateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.item_classmate_layout, parent, false);
        return new ClassmateViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassmateViewHolder holder, int position) {
        ClassmatesStatus.StudentExerciseDynamicsDTO data = dynamics.get(position);
        Glide.with(holder.getAvatarView()).load(data.getAvatar()).circleCrop().into(holder.getAvatarView());
        holder.getNameView().setText(data.getNorberioName());
        // Only sex == 1 gets the male icon; any other value, including 0, shows the female icon.
        Glide.with(holder.getGenderView())
                .load(data.getSex() == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman)
                .circleCrop()
                .into(holder.getGenderView());
        holder.getFinishTimeView().setText(DateUtils.formatSmartDate(data.getNorberioEndTime()));
        // A record with a task id is homework, labelled by its mode; otherwise the label is the
        // combined-exercise text for "MIX" or the exercise's own name. For example, taskId set and
        // mode "VIDEOMODE" gives the video-homework label, while taskId null and type "MIX" gives
        // the combined label.
        String projectName;
        if (data.getTaskId() != null) {
            projectName = TextUtils.equals("VIDEOMODE", data.getMode()) ? "视频作业" : "AI作业";
        } else {
            projectName = "MIX".equals(data.getExerciseType()) ? "组合运动" : data.getExerciseName();
        }
        holder.getProjectView().setText(holder.getProjectView().getResources().getString(R.string.string_classmate_finish_project, projectName));
        // The cast drops any fraction before formatting, so 87.9 is shown as 87.
        holder.getScoreView().setText(StringFormatUtils.formatCount((int) data.getScore()));
        String level = data.getRating();
        Resources resources = holder.getLevelView().getResources();
        int levelColor;
        int bg;
        // TextUtils.equals tolerates a null rating, so a null or unknown rating falls through to
        // the C colour and background. The level strings, colours and shapes come from the train
        // module's resources.
        if (TextUtils.equals(resources.getString(com.welraria.train.R.string.string_level_s), level)) {
            levelColor = resources.getColor(com.welraria.train.R.color.color_text_score_level_s);
            bg = com.welraria.train.R.drawable.shape_text_orange_3_s;
        } else if (TextUtils.equals(resources.getString(com.welraria.train.R.string.string_level_a), level)) {
            levelColor = resources.getColor(com.welraria.train.R.color.color_text_score_level_a);
            bg = com.welraria.train.R.drawable.shape_text_orange_3_a;
        } else if (TextUtils.equals(resources.getString(com.welraria.train.R.string.string_level_b), level)) {
            levelColor = resources.getColor(com.welraria.train.R.color.color_text_score_level_b);
            bg = com.welraria.train.R.drawable.shape_text_orange_3_b;
        } else {
            levelColor = resources.getColor(com.welraria.train.R.color.color_text_score_level_c);
            bg = com.welraria.train.R.drawable.shape_text_orange_3_c;
        }
        holder.getLevelView().setTextColor(levelColor);
        holder.getLevelView().setBackgroundResource(bg);
        holder.getLevelView().setText(level);
        // Both branches set every view, because recycled holders keep the visibility of the record
        // they showed before.
        if (TextUtils.equals(data.getMode(), "VIDEOMODE")) {
            //判断当前视频作业
            holder.getPkEntranceView().setVisibility(View.GONE);
            holder.getScoreView().setVisibility(View.GONE);
            holder.getScoreUnitView().setVisibility(View.GONE);
            holder.getLevelView().setVisibility(View.GONE);
        } else {
            holder.getPkEntranceView().setVisibility(View.VISIBLE);
            holder.getScoreView().setVisibility(View.VISIBLE);
            holder.getScoreUnitView().setVisibility(View.VISIBLE);
            holder.getLevelView().setVisibility(View.VISIBLE);
        }
        // The listener is reset on each bind so that the click sends the record now shown in this
        // holder, not an earlier one.
        holder.getPkEntranceView().setOnClickListener(v -> dispatchPkClick(data, v));

    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }


    /**
     * Clicks are ignored until setOnPKClickListener has supplied a listener.
     */
    private void dispatchPkClick(ClassmatesStatus.StudentExerciseDynamicsDTO dto, View v) {
        if (listener != null)
            listener.onPKClick(dto);
    }

    public void setOnPKClickListener(OnPKClickListener listener) {
        this.listener = listener;
    }

    public interface OnPKClickListener {
        void onPKClick(ClassmatesStatus.StudentExerciseDynamicsDTO dto);
    }

    /**
     * Looks up the row views once per holder. It also loads the bundled bold font from assets and
     * applies it to the score and level text.
     */
    public static class ClassmateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView finishTimeView;
        public final ImageView genderView;
        public final ImageView pkEntranceView;
        public final TextView projectView;
        public final TextView scoreView;
        public final TextView scoreUnitView;
        public final TextView levelView;

        public ClassmateViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            finishTimeView = itemView.findViewById(R.id.tv_finish_time);
            genderView = itemView.findViewById(R.id.iv_gender);
            pkEntranceView = itemView.findViewById(R.id.iv_pk_entrance);
            projectView = itemView.findViewById(R.id.tv_project);
            scoreView = itemView.findViewById(R.id.tv_score);
            scoreUnitView = itemView.findViewById(R.id.tv_score_unit);
            AssetManager manager = scoreView.getResources().getAssets();
            Typeface font = Typeface.createFromAsset(manager, "oswald_bold.ttf");
            scoreView.setTypeface(font);
            levelView = itemView.findViewById(R.id.tv_level);
            levelView.setTypeface(font);
        }

        public ImageView getAvatarView() {
            return avatarView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public ImageView getGenderView() {
            return genderView;
        }

        public TextView getFinishTimeView() {
            return finishTimeView;
        }

        public TextView getProjectView() {
            return projectView;
        }

        public TextView getScoreView() {
            return scoreView;
        }

        public TextView getLevelView() {
            return levelView;
        }

        public ImageView getPkEntranceView() {
            return pkEntranceView;
        }

        public TextView getScoreUnitView() {
            return scoreUnitView;
        }
    }
}
