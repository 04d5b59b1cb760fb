/*
 * Adapter for exercise projects in which each row shows a name, an image and a CornerSelectorView
 * carrying a per-project count. projects and counts are parallel lists: the count at index i
 * belongs to the project at index i. increment and decrement find a project by equality, change
 * its count and notify with a "refreshCorner" payload, and the payload overload of
 * onBindViewHolder then updates only the count. Every selector reports selection changes straight
 * to the shared SelectProjectViewModel.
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
import com.welraria.comb.view.CornerSelectorView;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.param.ExerciseProject;

import java.util.ArrayList;
import java.util.List;

public class CornerProjectAdapter extends RecyclerView.Adapter<CornerProjectAdapter.ProjectCornerViewHolder> {
    public List<ExerciseProject> projects;
    /**
     * Must hold at least as many entries as projects, because binding reads counts.get(position)
     * for every row.
     */
    public List<Integer> counts;
    public SelectProjectViewModel viewModel;

    public CornerProjectAdapter(SelectProjectViewModel viewModel) {
        this.viewModel = viewModel;
        projects = new ArrayList<>();
        counts = new ArrayList<>();
    }

    public void increment(ExerciseProject project) {
        // indexOf compares with equals. A project not in the list gives -1 and is ignored, and
        // with duplicates only the first match changes.
        int index = projects.indexOf(project);
        if (index >= 0) {
            int value = counts.get(index);
            counts.set(index, value + 1);
            // The payload marks a count-only change. For example, incrementing a project whose
            // count is 2 stores 3, and the payload bind calls setNum(3) on that row.
            notifyItemChanged(index, "refreshCorner");
        }
    }

    public void decrement(ExerciseProject project) {
        int index = projects.indexOf(project);
        if (index >= 0) {
            int value = counts.get(index);
            // The count is not clamped, so decrementing a count of 0 stores -1.
            counts.set(index, value - 1);
            notifyItemChanged(index, "refreshCorner");
        }
    }

    @Override
    public void onBindViewHolder(ProjectCornerViewHolder holder, int position) {
        ExerciseProject project = projects.get(position);
        holder.nameView.setText(project.getName());

        Glide.with(holder.itemView.getContext()).load(project.getImage()).into(holder.imageView);
        holder.cornerView.setNum(counts.get(position));
        holder.cornerView.setProject(project);

        // 设置监听器
        holder.cornerView.setSelectedChangeCallback(this.viewModel);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectCornerViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload list means only the count changed, so just the selector number is
        // refreshed.
        boolean flag = XUtil.isNotEmpty(payloads);
        if (flag) {
            holder.cornerView.setNum(counts.get(position));
        } else {
            // An empty payload list asks for a full bind of name, image, count and callback.
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public ProjectCornerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exer_info, parent, false);
        return new ProjectCornerViewHolder(v);
    }

    /**
     * Copies the projects into the adapter's own list, so the caller's list is never cleared; the
     * counts list itself is kept. The whole list is then redrawn.
     */
    public void setProjects(List<ExerciseProject> items, List<Integer> counts) {
        projects.clear();
        projects.addAll(items);
        this.counts = counts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    public static class ProjectCornerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public CornerSelectorView cornerView;

        public ProjectCornerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_project_name);
            imageView = itemView.findViewById(R.id.iv_project_bg);
            cornerView = itemView.findViewById(R.id.corner);
        }
    }
}
