/*
 * Shows a ranked list of students by exercise duration, one row each with a rank, name, gender
 * icon and duration count. setItems replaces the list and redraws every row. onBindViewHolder
 * shows position + 1 as the rank, so the order of the given list is the ranking displayed. The
 * first three rows show medal images instead of rank numbers. Row backgrounds alternate between
 * the row's original background and transparent.
 */
package adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.data.resultBody.StudentsExerciseDuration;
import com.welraria.user.R;

import app.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentDurationAdapter extends RecyclerView.Adapter<StudentDurationAdapter.StudentDurationViewHolder> {

    public final List<StudentsExerciseDuration.StudentsExerciseDurationDTO> items = new ArrayList<>();

    public static class StudentDurationViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout containerLayout;
        public final TextView numberView;
        public final ImageView medalView;
        public final TextView nameView;
        public final ImageView genderView;
        public final TextView durationView;
        /**
         * Captured from the freshly inflated row, so that even positions can restore it after a
         * recycled odd row was made transparent.
         */
        private final Drawable defaultBackground;

        public StudentDurationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.containerLayout = itemView.findViewById(R.id.rl_container);
            this.numberView = itemView.findViewById(R.id.tv_number);
            this.medalView = itemView.findViewById(R.id.iv_medal);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.genderView = itemView.findViewById(R.id.iv_gender);
            this.durationView = itemView.findViewById(R.id.tv_duration);
            this.defaultBackground = itemView.getBackground();
            // The font is loaded from assets once per holder and applied only to the rank number.
            Typeface numberTypeFace = Typeface.createFromAsset(numberView.getResources().getAssets(), "oswald_regular.ttf");
            numberView.setTypeface(numberTypeFace);
        }

        public static ImageView getMedalView(StudentDurationViewHolder holder) {
            return holder.medalView;
        }

        public static TextView getNumberView(StudentDurationViewHolder holder) {
            return holder.numberView;
        }

        public static TextView getNameView(StudentDurationViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getGenderView(StudentDurationViewHolder holder) {
            return holder.genderView;
        }

        public static TextView getDurationView(StudentDurationViewHolder holder) {
            return holder.durationView;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public StudentDurationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_time_list_layout, parent, false);
        return new StudentDurationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentDurationViewHolder holder, int position) {
        // Every branch sets both the medal image and the number's visibility. A recycled row
        // therefore never keeps the previous row's medal or hidden number.
        if (position == 0) {
            StudentDurationViewHolder.getMedalView(holder).setImageResource(R.mipmap.icon_rank_first);
            StudentDurationViewHolder.getNumberView(holder).setVisibility(View.GONE);
        } else if (position == 1) {
            StudentDurationViewHolder.getMedalView(holder).setImageResource(R.mipmap.icon_rank_second);
            StudentDurationViewHolder.getNumberView(holder).setVisibility(View.GONE);
        } else if (position == 2) {
            StudentDurationViewHolder.getMedalView(holder).setImageResource(R.mipmap.icon_rank_third);
            StudentDurationViewHolder.getNumberView(holder).setVisibility(View.GONE);
        } else {
            // Clearing the drawable removes a medal that the holder may still carry from a
            // top-three row.
            StudentDurationViewHolder.getMedalView(holder).setImageDrawable(null);
            StudentDurationViewHolder.getNumberView(holder).setVisibility(View.VISIBLE);
        }
        // Odd positions, meaning the second, fourth and later alternate rows, are transparent.
        // Even positions get back the saved default background.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.transparent));
        } else {
            holder.itemView.setBackground(holder.defaultBackground);
        }
        // The rank text is set even when the top three hide it, so it is already correct whenever
        // the view becomes visible again.
        StudentDurationViewHolder.getNumberView(holder).setText(String.valueOf(position + 1));
        StudentsExerciseDuration.StudentsExerciseDurationDTO bean = items.get(position);
        String norberioName = bean.getNorberioName();
        int sex = bean.getSex();
        int exerciseDuration = bean.getExerciseDuration();
        StudentDurationViewHolder.getNameView(holder).setText(norberioName);
        // Only sex 1 gets the man icon. Any other value, including 0, shows the woman icon.
        StudentDurationViewHolder.getGenderView(holder).setImageResource(sex == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman);
        // Divides the duration by 60 and rounds half up before formatting: 90 gives 2, 89 gives 1,
        // and 29 gives 0.
        StudentDurationViewHolder.getDurationView(holder).setText(StringFormatUtils.formatCount((int) (exerciseDuration / 60f + 0.5)));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<StudentsExerciseDuration.StudentsExerciseDurationDTO> bean) {
        items.clear();
        items.addAll(bean);
        notifyDataSetChanged();
    }

}
