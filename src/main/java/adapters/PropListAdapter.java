package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.client.R;

import java.util.List;

/**
 * One text row per string, in list order, for the super-user menus and info dumps. Taps are
 * handled by the list's RecyclerItemClickListener, by position.
 */
public class PropListAdapter extends RecyclerView.Adapter<PropListAdapter.PropViewHolder> {

    public final List<String> items;

    public PropListAdapter(List<String> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public PropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_superuser_item, parent, false);
        return new PropViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PropViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PropViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public PropViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
        }
    }
}
