/*
 * Lists task finish statuses in a RecyclerView. Each row shows a mode label, a finished or
 * unfinished state, the date and a go-to arrow. Taps go to the registered OnTaskClickListener,
 * except on finished CLOCKIN entries, which are ignored and also have their arrow hidden.
 * setTaskList replaces the whole list and rebinds every row.
 */
package app.task.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.task.R;
import com.welraria.train.response.GetTaskRecordResult;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordAdapter extends RecyclerView.Adapter<TaskRecordAdapter.TaskRecordViewHolder> {

    /**
     * The adapter's own copy of the statuses; rows read from it by adapter position.
     */
    public final List<GetTaskRecordResult.TaskFinishStatus> taskList = new ArrayList<>();
    public OnTaskClickListener listener;

    @NonNull
    @Override
    public TaskRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_task_record_list, parent, false);
        return new TaskRecordViewHolder(view);
    }

    /**
     * Must match the arrow rule in onBindViewHolder: a finished CLOCKIN tap returns here, exactly
     * where the arrow is set INVISIBLE, which keeps its space, unlike GONE. Without a listener the
     * tap is dropped.
     */
    private void handleItemClick(GetTaskRecordResult.TaskFinishStatus status, View view) {
        if (status.isFinished() && "CLOCKIN".equals(status.getMode())) {
            return;
        }
        if (listener != null) {
            listener.onTaskClick(status);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TaskRecordViewHolder holder, int position) {
        GetTaskRecordResult.TaskFinishStatus status = taskList.get(position);
        // The lambda captures this row's status. Since setTaskList rebinds every row, a tap
        // reports the status that was last bound.
        holder.itemView.setOnClickListener(v -> handleItemClick(status, v));

        // 设置模式名称
        String modeText = "体育作业";
        // Unfinished tasks, and finished ones with an unlisted mode, keep 体育作业. For example, a
        // finished AIMODE task shows AI检测模式, while an unfinished AIMODE task shows 体育作业. A
        // finished status needs a non-null mode, because switching on a null String throws
        // NullPointerException.
        if (status.isFinished()) {
            switch (status.getMode()) {
                case "VIDEOMODE":
                    modeText = "视频跟练模式";
                    break;
                case "AIMODE":
                    modeText = "AI检测模式";
                    break;
                case "CLOCKIN":
                    modeText = "快速打卡";
                    break;
                case "LEAGUE":
                    modeText = "活动抵扣";
                    break;
                default:
                    break;
            }
        }
        TaskRecordViewHolder.getModeView(holder).setText(modeText);

        // 设置完成状态
        TaskRecordViewHolder.getFinishStateView(holder).setText(status.isFinished() ? "已完成" : "未完成");
        TaskRecordViewHolder.getFinishStateView(holder).setTextColor(
                TaskRecordViewHolder.getFinishStateView(holder).getResources().getColor(
                        status.isFinished() ? R.color.color_text_black_2 : R.color.sport_not_finish
                )
        );

        // 设置日期
        TaskRecordViewHolder.getDateView(holder).setText(DateUtils.formatDateOnly(status.getDate()));

        // 根据是否完成和模式类型设置前往提示
        TaskRecordViewHolder.getGotoView(holder).setVisibility(
                (status.isFinished() && "CLOCKIN".equals(status.getMode()))
                        ? View.INVISIBLE : View.VISIBLE
        );
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTaskList(List<GetTaskRecordResult.TaskFinishStatus> taskList) {
        this.taskList.clear();
        this.taskList.addAll(taskList);
        notifyDataSetChanged();
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so each bind only sets their contents.
     */
    public static class TaskRecordViewHolder extends RecyclerView.ViewHolder {

        public final TextView modeView;
        public final TextView finishStateView;
        public final TextView dateView;
        public final ImageView gotoView;

        public TaskRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            modeView = itemView.findViewById(R.id.tv_mode);
            finishStateView = itemView.findViewById(R.id.tv_finish_state);
            dateView = itemView.findViewById(R.id.tv_sport_date);
            gotoView = itemView.findViewById(R.id.iv_goto);
        }

        public static TextView getModeView(TaskRecordViewHolder holder) {
            return holder.modeView;
        }

        public static TextView getFinishStateView(TaskRecordViewHolder holder) {
            return holder.finishStateView;
        }

        public static TextView getDateView(TaskRecordViewHolder holder) {
            return holder.dateView;
        }

        public static ImageView getGotoView(TaskRecordViewHolder holder) {
            return holder.gotoView;
        }

    }

    /**
     * Receives the status of a tapped row; it is not called for finished CLOCKIN entries.
     */
    public interface OnTaskClickListener {
        void onTaskClick(GetTaskRecordResult.TaskFinishStatus status);
    }

}
