/*
 * Collapses runs of consecutive matching exercises into grouped rows and shows each group as one
 * list item. setProjects rebuilds items through groupProjects and refreshes the whole list. Each
 * bind loads the first project's cover, name, times and difficulty, and shows the repeat count
 * only for runs longer than one. A row click passes the group's first project to the listener.
 */
package app.train.adapter;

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
import com.welraria.sport.param.ExerciseProject;
import com.welraria.train.R;

import java.util.ArrayList;
import java.util.List;

public class ExerciseGroupAdapter extends RecyclerView.Adapter<ExerciseGroupAdapter.GroupViewHolder> {

    /**
     * count starts at 1 and is raised in place by groupProjects. The stored project is the run's
     * first element, so its image and name stand for the whole run.
     */
    public static class GroupItem {
        public ExerciseProject project;  // 代表第一个动作的信息
        public int count;                // 连续的次数
        public GroupItem(ExerciseProject project, int count) {
            this.project = project;
            this.count = count;
        }

        public ExerciseProject getProject() {
            return project;
        }
    }

    public final List<GroupItem> items = new ArrayList<>();

    /**
     * Walks the list once, comparing each project with the one just before it on code, rest time
     * and keep time. A match bumps the last group's count; anything else starts a new group.
     * Example: A, A, B, A with equal times gives A×2, B×1, A×1, because non-adjacent repeats are
     * never merged. An empty list leaves items empty.
     */
    public final void groupProjects(List<ExerciseProject> projects) {
        items.clear(); // 清空之前的数据

        for (int i = 0; i < projects.size(); i++) {
            if (i == 0) {
                // 第一个元素直接加入
                items.add(new GroupItem(projects.get(i), 1));
            } else {
                ExerciseProject current = projects.get(i);
                ExerciseProject prev = projects.get(i - 1);

                // 如果当前项和前一项相同，则增加计数
                if (current.getCode().equals(prev.getCode()) && current.getRestTime() == prev.getRestTime() && current.getKeepTime() == prev.getKeepTime()) {
                    // Comparing with the previous element is enough: all three fields are matched
                    // by equality, so every member of a run matches the group's first project.
                    items.get(items.size() - 1).count++;
                } else {
                    // 不同则新建一个GroupItem
                    items.add(new GroupItem(current, 1));
                }
            }
        }
    }



    public OnProjectClickListener listener;

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setProjects(List<ExerciseProject> projects) {
        // Regrouping replaces all rows, so the whole list is refreshed rather than individual
        // ranges.
        groupProjects(projects);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnProjectClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_single_group_project_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @android.annotation.SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupItem groupItem = items.get(position);
        ExerciseProject project = groupItem.getProject();

        // Center crop runs before the 16-pixel rounded corners, so the rounding applies to the
        // cropped image. ALL caches both the source and the transformed result on disk.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(holder.cover.getContext())
                .load(project.getImage())
                .apply(options)
                .into(holder.cover);

        holder.name.setText(project.getName());

        // For COUNT projects the shown time is the count multiplied by the per-action time, with
        // any fractional part dropped by the int cast. Other types use getKeepTime directly.
        int keepTime = "COUNT".equals(project.getCountType()) ? (int)(project.getCount() * project.getActionKeepTime()) : project.getKeepTime();
        holder.keepTime.setText(keepTime + "s");
        holder.restTime.setText("休息" + project.getRestTime() + "s");

        // 动作难度
        holder.difficulty.setText(holder.difficulty.getResources()
                .getString(R.string.train_string_difficulty, (int)project.getMet()));

        // 显示组合次数（如果大于1才显示）
        if (groupItem.count > 1) {
            holder.breakLabel.setVisibility(View.VISIBLE);
            holder.countLabel.setVisibility(View.VISIBLE);
            holder.countLabel.setText(holder.countLabel.getResources()
                    .getString(R.string.train_string_count, groupItem.count));
        } else {
            // Both labels are hidden explicitly because a reused holder may still show them from
            // an earlier multi-count row.
            holder.breakLabel.setVisibility(View.GONE);
            holder.countLabel.setVisibility(View.GONE);
        }

        // 设置点击监听
        holder.itemView.setOnClickListener(v -> {
            // position is the one captured at bind time, and the group is read from items when the
            // click happens. The click does nothing while no listener is set.
            if (listener != null) {
                listener.onProjectClick(items.get(position).getProject());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView keepTime;
        public final TextView restTime;
        public final TextView breakLabel;
        public final TextView countLabel;
        public final TextView difficulty;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover_group_item);
            name = itemView.findViewById(R.id.tv_name_group_item);
            keepTime = itemView.findViewById(R.id.tv_keep_time_group_item);
            restTime = itemView.findViewById(R.id.tv_rest_time_group_item);
            difficulty = itemView.findViewById(R.id.tv_difficulty_group_item);
            breakLabel = itemView.findViewById(R.id.tv_break_group_item);
            countLabel = itemView.findViewById(R.id.tv_count_group_item);
        }
    }

    public interface OnProjectClickListener {
        void onProjectClick(ExerciseProject project);
    }
}
