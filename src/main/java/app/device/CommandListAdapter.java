/*
 * Shows a list of command strings as one button each in a RecyclerView and reports taps to a
 * listener by position. The list is held by reference and read on every bind and count, so the
 * caller must notify the adapter after changing it.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.bluetooth.R;

import java.util.List;

public class CommandListAdapter extends RecyclerView.Adapter<CommandListAdapter.CommandViewHolder> {

    public final List<String> commands;
    public final OnItemClickListener listener;

    public CommandListAdapter(List<String> commands, OnItemClickListener listener) {
        this.commands = commands;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cmd, parent, false);
        return new CommandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommandViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument. The two agree
        // during a normal bind.
        int pos = holder.getBindingAdapterPosition();
        final String command = commands.get(pos);
        holder.button.setText(command);
        holder.button.setOnClickListener(view -> notifyCommandClick(holder, view));
    }

    private void notifyCommandClick(CommandViewHolder holder, View view) {
        // The position is read again at tap time, so it reflects moves made after binding. If the
        // item has been removed it can be RecyclerView.NO_POSITION (-1), and the listener receives
        // that value as is.
        listener.onItemClick(holder.getBindingAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return commands.size();
    }

    public static class CommandViewHolder extends RecyclerView.ViewHolder {
        public Button button;

        public CommandViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button_cmd);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
