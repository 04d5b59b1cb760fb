/*
 * Shows stored records as rows, each with a formatted timestamp and name above the raw data, and
 * passes a tapped row's raw data to the caller's copy listener. setData replaces the whole list
 * and redraws every row.
 */
package database;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.client.R;
import com.welraria.sport.param.DatabaseInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the database viewer: time and name on the first line, the raw data below. Tapping a row
 * hands its raw data to the copy listener.
 */
public class DatabaseInfoAdapter extends RecyclerView.Adapter<DatabaseInfoAdapter.InfoViewHolder> {

    public interface OnCopyListener {
        /**
         * The returned flag is ignored by the click handler in onBindViewHolder.
         */
        boolean copy(String text);
    }

    /**
     * Owned by the adapter; setData copies into it, so later changes to the caller's list are not
     * shown until setData runs again.
     */
    public final List<DatabaseInfoBean> items = new ArrayList<>();
    public final OnCopyListener copyListener;

    public DatabaseInfoAdapter(OnCopyListener copyListener) {
        this.copyListener = copyListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<DatabaseInfoBean> newData) {
        items.clear();
        items.addAll(newData);
        // Redraws all rows, because no finer set of changes is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_train, parent, false);
        return new InfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        DatabaseInfoBean bean = items.get(position);
        // getTime is read as epoch milliseconds and formatted in the device's locale and time
        // zone; two spaces then separate it from the name.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(bean.getTime()));
        holder.titleView.setText(time + "  " + bean.getName());
        holder.dataView.setText(bean.getOriginData());
        // The listener is set on every bind because holders are reused for other positions, so it
        // must capture this position's bean.
        holder.itemView.setOnClickListener(v -> copyListener.copy(bean.getOriginData()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView dataView;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            dataView = itemView.findViewById(R.id.summary);
        }
    }
}
