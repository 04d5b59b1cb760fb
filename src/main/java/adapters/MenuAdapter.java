/*
 * Lists menu entry names with one entry highlighted in orange with a visible selection icon, while
 * the other entries use black text and hide the icon. Tapping a different row moves the highlight
 * itself by rebinding the old and new rows, then tells the optional listener. Tapping the row that
 * is already selected does nothing.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.user.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public final List<String> items = new ArrayList<>();
    /**
     * Row 0 starts out selected.
     */
    public int selectedPosition = 0;
    public OnMenuItemClickListener listener;

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> newData) {
        items.clear();
        items.addAll(newData);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Only stores the index and does not notify, so the highlight moves the next time rows are
        // bound, e.g. on setData.
        selectedPosition = position;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_project_list_layout, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        String item = items.get(position);
        MenuViewHolder.getNameText(holder).setText(item);
        if (position == selectedPosition) {
            MenuViewHolder.getNameText(holder).setTextColor(MenuViewHolder.getNameText(holder).getResources().getColor(R.color.color_text_orange));
            MenuViewHolder.getSelectedIcon(holder).setVisibility(View.VISIBLE);
        } else {
            MenuViewHolder.getNameText(holder).setTextColor(MenuViewHolder.getNameText(holder).getResources().getColor(R.color.color_text_black_2));
            // INVISIBLE keeps the icon's space, so the text does not shift between the selected
            // and unselected states.
            MenuViewHolder.getSelectedIcon(holder).setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The old index is saved before it is overwritten so that both rows rebind; e.g.
            // moving from 0 to 2 rebinds rows 0 and 2, and only then is the listener told.
            if (selectedPosition != position) {
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView selectedIcon;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.iv_selected_status);
            nameText = itemView.findViewById(R.id.tv_project_name);
        }

        public static TextView getNameText(MenuViewHolder holder) {
            return holder.nameText;
        }

        public static ImageView getSelectedIcon(MenuViewHolder holder) {
            return holder.selectedIcon;
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick(int position);
    }
}
