/*
 * Adapter for the user's chosen exercise projects; the user can reorder the list by dragging and
 * shorten it by deleting. Each row shows a name, an image and a keep/rest time line. A touch down
 * on the move icon asks the DragStartListener to start a drag, and the drag helper reports each
 * move through onMove. Reorders and deletions both reach the ExerciseProjectListener: onMove sends
 * a copy of the new order, and DeleteClickListener sends the removed project.
 */
package app.comb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welraria.comb.R;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.ui.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ui.drag.DragCallback;
import ui.drag.ExerciseProjectListener;

public class SelectedProjectsAdapter extends RecyclerView.Adapter<SelectedProjectsAdapter.SelectedViewHolder> implements DragCallback.ItemMoveListener {
    public final List<ExerciseProject> projects = new LinkedList<>();
    public DragStartListener deleteListener;
    public ExerciseProjectListener sortListener;

    public SelectedProjectsAdapter(List<ExerciseProject> projects) {
        // The initial projects are copied into the adapter's own LinkedList, so the caller's list
        // is not reordered or shortened.
        this.projects.addAll(projects);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull SelectedViewHolder holder, int position) {
        // The holder's binding position is used instead of the position argument, and the delete
        // listener stores this same position.
        int pos = holder.getBindingAdapterPosition();
        ExerciseProject project = this.projects.get(pos);
        // The time line is formatted from the string resource with the keep time first and the
        // rest time second.
        holder.nameView.setText(project.getName());
        // 消耗时间
        holder.timeView.setText(String.format(holder.itemView.getContext()
                .getString(R.string.train_custom_bottom_time), project.getKeepTime(), project.getRestTime()));
        Glide.with(holder.itemView.getContext()).load(project.getImage()).into(holder.roundImageView);

        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, pos));
        holder.moveIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag. Returning true consumes every touch on the
                // icon, so the touch is not passed on as a click.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteListener.onStartDrag(holder);
                }
                return true;
            }
        });
    }

    @NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_exer_selected, parent, false);
        return new SelectedViewHolder(itemView);
    }

    /**
     * Sets the listener that the move icon's touch handler asks to start a drag.
     */
    public void setOnDeleteListener(DragStartListener listener) {
        this.deleteListener = listener;
    }

    public void setOnSortChangedListener(ExerciseProjectListener listener) {
        this.sortListener = listener;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView roundImageView;
        public TextView nameView;
        public TextView timeView;
        public ImageView deleteIcon;
        public ImageView moveIcon;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            roundImageView = itemView.findViewById(R.id.iv_round);
            nameView = itemView.findViewById(R.id.tv_item_name);
            timeView = itemView.findViewById(R.id.tv_time_consuming);
            deleteIcon = itemView.findViewById(R.id.ic_delete);
            moveIcon = itemView.findViewById(R.id.ic_move);
        }
    }

    public interface DragStartListener {
        void onStartDrag(SelectedViewHolder holder);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        Collections.swap(projects, fromPosition, toPosition);
        // A copy is sent, so the listener holding it cannot change the adapter's own order.
        ArrayList<ExerciseProject> allItems = new ArrayList<>(projects);
        sortListener.onSortChanged(allItems);

        // 这里需要传 要移动item 的原始位置和当前位置
        notifyItemMoved(fromPosition, toPosition);
        // The range covers every row between the two ends. For example, a move from 1 to 4 rebinds
        // 4 - 1 + 1 = 4 rows (1 to 4), so each row's stored delete position matches its new place.
        if (fromPosition < toPosition) {
            notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1);
        } else {
            notifyItemRangeChanged(toPosition, fromPosition - toPosition + 1);
        }
    }
}
