/*
 * A RecyclerView adapter that lists Norberio accounts to choose between and puts a check mark on
 * the row whose id equals selectedUserId. Each row shows avatar, name, a gender icon only when a
 * school roll id is present, and a line joining school and class names. A row tap passes its
 * record to the listener, if one is set. setSelectedUserId only stores the id and triggers no
 * redraw, so it shows on the next bind, for example when it is called before setUsers.
 */
package auth.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welraria.auth.R;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;

import java.util.ArrayList;
import java.util.List;

import auth.databinding.RollSwitchUserItemBinding;

public class RollSwitchUserAdapter extends RecyclerView.Adapter<RollSwitchUserAdapter.RollSwitchUserViewHolder> {

    /**
     * Owned by the adapter and refilled only through setUsers.
     */
    public final List<Norberio> users = new ArrayList<>();
    /**
     * May stay null; onUserItemClick checks it first.
     */
    public OnUserSelectedListener listener;
    /**
     * Compared with each record's id on bind.
     */
    public String selectedUserId;

    public interface OnUserSelectedListener {
        void onUserSelected(Norberio norberio);
    }

    public static class RollSwitchUserViewHolder extends RecyclerView.ViewHolder {
        public RollSwitchUserItemBinding binding;

        public RollSwitchUserViewHolder(@NonNull RollSwitchUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RollSwitchUserViewHolder holder, int position) {
        int adapterPosition = holder.getBindingAdapterPosition();
        Norberio norberio = users.get(adapterPosition);

        // Unlike the list adapters above, the avatar is loaded with no empty check, so Glide alone
        // decides what an empty or null address shows.
        Glide.with(holder.itemView.getContext()).load(norberio.getAvatar()).circleCrop().into(holder.binding.ivAvatar);
        // When selectedUserId is null, no row gets the check mark. Each norberio must have a
        // non-null id, or this line throws.
        holder.binding.ivSelected.setVisibility(norberio.getId().equals(selectedUserId) ? View.VISIBLE : View.GONE);
        // Empty text stops a recycled row from keeping another record's name.
        holder.binding.tvName.setText(TextUtils.isEmpty(norberio.getRealName()) ? "" : norberio.getRealName());
        String organizationName = norberio.getOrganizationName();//学校名称
        String className = norberio.wrapperClassName();//班级名称
        // The gender icon shows only when the school roll id is not empty by XUtil.isEmpty.
        holder.binding.ivGender.setVisibility(XUtil.isEmpty(norberio.getSchoolRollId()) ? View.GONE : View.VISIBLE);
        // Gender 1 gives the male icon and any other value the female one; the image is set even
        // while the icon is hidden.
        holder.binding.ivGender.setImageResource(norberio.getGender() == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman);

        StringBuilder info = new StringBuilder();
        // Appending an empty string leaves the builder empty.
        info.append("");
        if(!TextUtils.isEmpty(organizationName)){
            // Example: school "A" and class "B" give "A B"; school alone gives "A " with a
            // trailing space; class alone gives "B"; both empty give an empty line.
            info.append(organizationName).append(" "); // 学校名称和班级名称之间加一个空格
        }
        if(!TextUtils.isEmpty(className)){
            info.append(norberio.wrapperClassName());
        }

        holder.binding.tvSchoolClass.setText(info);

        // The whole row is the tap target, not a single control.
        holder.itemView.setOnClickListener(v -> onUserItemClick(norberio, v));

    }

    private void onUserItemClick(Norberio norberio, View v) {
        // Taps made before setListener is called are dropped.
        if (listener != null) {
            listener.onUserSelected(norberio);
        }
    }

    @NonNull
    @Override
    public RollSwitchUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        RollSwitchUserItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_roll_switch_user, parent, false);
        return new RollSwitchUserViewHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setUsers(List<Norberio> users) {
        // Clear then copy replaces the old accounts; a null argument makes addAll throw
        // NullPointerException.
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void setSelectedUserId(String userId) {
        // No notify follows, so rows already on screen keep their old check mark until they are
        // rebound.
        this.selectedUserId = userId;
    }

    public void setListener(OnUserSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
