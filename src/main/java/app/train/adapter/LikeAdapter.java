/*
 * Shows like records, one row each. setItems copies the given records into the adapter's own list
 * and refreshes everything. Each bind fills the avatar, name and formatted timestamp from one
 * record, and hides the top divider on the first row.
 */
package app.train.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welraria.train.R;
import com.welraria.train.response.GetRecordLikeResult;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.LikeViewHolder> {

    public final List<GetRecordLikeResult> items = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<GetRecordLikeResult> items) {
        // Copies the records, so later changes to the caller's list do not reach the adapter. A
        // null list makes addAll throw NullPointerException.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list_layout, parent, false);
        return new LikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeViewHolder holder, int position) {
        GetRecordLikeResult item = items.get(position);

        // Set both ways on every bind because holders are reused. Only position 0 hides the line,
        // so a holder moved from row 0 to row 3 gets it back.
        holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Glide loads a non-empty avatar string; otherwise any pending load and image are cleared.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(holder.avatar).load(item.getAvatar()).into(holder.avatar);
        } else {
            Glide.with(holder.avatar).clear(holder.avatar);
            // Setting the image to null keeps a recycled holder from showing a previous row's
            // avatar.
            holder.avatar.setImageDrawable(null);
        }
        holder.teacherName.setText(item.getName());
        // The timestamp is formatted by the app's own DateUtils, not the picture library's.
        holder.likeDate.setText(DateUtils.formatDateTime(item.getTimestamp()));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LikeViewHolder extends RecyclerView.ViewHolder {
        public final View topLine;
        public final ImageView avatar;
        public final TextView teacherName;
        public final TextView likeDate;
        public final TextView likeContent;

        public LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.v_top_line_task_list_item);
            avatar = itemView.findViewById(R.id.iv_avatar_task_list_item);
            teacherName = itemView.findViewById(R.id.tv_teacher_name_task_list_item);
            likeDate = itemView.findViewById(R.id.tv_like_date_task_list_item);
            likeContent = itemView.findViewById(R.id.tv_like_content);
        }
    }

}
