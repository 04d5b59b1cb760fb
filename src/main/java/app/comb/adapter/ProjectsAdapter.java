/*
 * Adapter that lists exercise projects, each with a name and a background image loaded through
 * Glide. Each bind attaches a ProjectClickListener holding that row's project. Its onClick goes
 * through SingleClickAspect, and when the click is allowed, handleClick passes the project to the
 * OnProjectClickListener set with setOnItemClickListener. setProjects copies the given items into
 * the adapter's own list and redraws the whole list.
 */
package app.comb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welraria.comb.R;
import com.welraria.sport.param.ExerciseProject;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleClickAspect;

public class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.ProjectViewHolder> {
    /**
     * Binding and getItemCount both read this list, so any change made outside setProjects needs a
     * notify call before the rows reflect it.
     */
    public final List<ExerciseProject> projects = new ArrayList<>();
    public OnProjectClickListener listener;

    @NonNull
    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_exer_project, parent, false);

        return new ProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        ExerciseProject project = projects.get(position);
        holder.nameView.setText(project.getName());

        String bgImg = project.getImage();
        // Glide loads the image into the holder's background view, tied to the item view's
        // context.
        Glide.with(holder.itemView.getContext()).load(bgImg).into(holder.bgView);

        // The listener captures the project object rather than the position, so a click reports
        // the item that was bound. The next bind of this holder replaces the listener.
        holder.itemView.setOnClickListener(new ProjectClickListener(this, project));
    }

    /**
     * Pairs the adapter with one project; handleClick reads the adapter's listener only when the
     * click happens.
     */
    public static class ProjectClickListener implements View.OnClickListener {
        public final ProjectsAdapter adapter;
        public final ExerciseProject project;

        public ProjectClickListener(ProjectsAdapter adapter, ExerciseProject project) {
            this.adapter = adapter;
            this.project = project;
        }

        @Override
        public void onClick(View v) {
            // handleClick does the work. onClick passes it to SingleClickAspect.aroundClick as a
            // closure holding the listener, view and join point.
            try {
                org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointStaticPart, ProjectClickListener.this, this, v);
                SingleClickAspect singleClickAspect = SingleClickAspect.getAspect();
                Object[] linkClosureAndJoinPoint = {this, v, joinPoint};
                singleClickAspect.aroundClick(new ProjectClickClosure(linkClosureAndJoinPoint).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }

        }

        public static final void handleClick(ProjectClickListener arg, View v, org.aspectj.lang.JoinPoint joinPoint) {
            // There is no null check, so setOnItemClickListener must have been called before the
            // first tap.
            arg.adapter.listener.onProjectClick(arg.project);
        }

        // Creates the static join point for onClick
        public static void ajc$preClinit__0() {
            // Builds the static join point describing onClick once, when the class initializes.
            org.aspectj.runtime.reflect.Factory jp = new org.aspectj.runtime.reflect.Factory("ProjectsAdapter.java", ProjectClickListener.class);
            org.aspectj.lang.JoinPoint.StaticPart memberSignature = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick", "com.welraria.comb.adapter.ProjectsAdapter$1", "android.view.View", "view", "", "void"), 65);
            joinPointStaticPart = memberSignature;
        }

        public static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

        // Static Call
        static {ajc$preClinit__0();}

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    public void setProjects(List<ExerciseProject> items) {
        projects.clear();
        // The items are copied, so the adapter keeps its own list and the caller's list can change
        // freely.
        projects.addAll(items);
        notifyDataSetChanged();
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView bgView;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_project_name);
            bgView = itemView.findViewById(R.id.iv_project_bg);
        }
    }

    /**
     * Receives the project of the row that was tapped, after the single-click check lets the click
     * through.
     */
    public interface OnProjectClickListener {
        void onProjectClick(ExerciseProject project);
    }

    public void setOnItemClickListener(OnProjectClickListener listener) {
        this.listener = listener;
    }

}
