/*
 * A RecyclerView adapter for managing Norberio records, with one row per record showing avatar and
 * name. Unauthenticated rows, those whose school roll id is empty, show an authenticate button and
 * a delete action. Other rows show gender, school and class and an orange unbind action. The
 * holder keeps the action text's original colors so a recycled row that turns back into an
 * unauthenticated one gets them back. Both taps go to the one ManagerActionListener set through
 * setListener, and setExercisers replaces the shown records and redraws all rows.
 */
package auth.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welraria.auth.R;
import com.welraria.data.bean.Norberio;

import java.util.ArrayList;
import java.util.List;

import auth.databinding.ManagerItemBinding;

public class ManagerListAdapter extends RecyclerView.Adapter<ManagerListAdapter.ManagerViewHolder> {

    /**
     * Owned by the adapter; setExercisers copies the caller's entries in, and direct edits are not
     * drawn until a notify call.
     */
    public final List<Norberio> exercisers = new ArrayList<>();
    /**
     * May stay null; both click handlers check it first.
     */
    public ManagerActionListener listener;

    public static class ManagerViewHolder extends RecyclerView.ViewHolder {
        public ManagerItemBinding binding;
        /**
         * Read once at creation, before any bind has recolored the text, so it holds the layout's
         * own colors.
         */
        private final ColorStateList actionTextColors;

        public ManagerViewHolder(@NonNull ManagerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.actionTextColors = binding.tvAction.getTextColors();
        }
    }

    /**
     * @param norberio 选择的用户
     * @param view 点击控件
     * 处理用户点击认证时的回调
     */
    private void onAuthenticateClick(Norberio norberio, View view) {
        // Nothing happens on a tap until setListener has been called.
        if (listener != null) {
            listener.gotoAuthenticate(norberio);
        }
    }

    /**
     * @param norberio 选择待解绑的用户
     * @param view 点击控件
     * 处理用户点击解绑时的回调
     */
    private void onUnbindClick(Norberio norberio, View view) {
        // Reached from the action text in both its delete and its unbind form.
        if (listener != null) {
            listener.unBinding(norberio);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerViewHolder holder, int position) {
        int adapterPosition = holder.getBindingAdapterPosition();
        Norberio norberio = exercisers.get(adapterPosition);
        // A null entry skips all view setup, so the row keeps whatever a recycled view last
        // showed, while the click handlers below still get attached with a null record.
        if (norberio != null) {
            String image     = norberio.getAvatar();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(holder.itemView.getContext()).load(image).circleCrop().into(holder.binding.ivAvatar);
            } else {
                Glide.with(holder.itemView.getContext()).clear(holder.binding.ivAvatar);
                // Setting a null drawable after the clear leaves the avatar view empty instead of
                // showing a previous row's image.
                holder.binding.ivAvatar.setImageDrawable(null);
            }
            if(!TextUtils.isEmpty(norberio.getRealName())){
                holder.binding.tvName.setText(norberio.getRealName());
            } else {
                // Empty text stops a recycled row from keeping another record's name.
                holder.binding.tvName.setText("");
            }
            // An empty school roll id marks the norberio as unauthenticated.
            if (TextUtils.isEmpty(norberio.getSchoolRollId())){//未认证
                holder.binding.ivGender.setVisibility(View.GONE);
                holder.binding.tvSchoolClass.setVisibility(View.GONE);
                holder.binding.btnAuthenticate.setVisibility(View.VISIBLE);
                //删除按钮
                holder.binding.tvAction.setText(R.string.auth_delete);
                // Restores the saved colors, since the orange set in the other branch would
                // otherwise stay on a recycled view.
                holder.binding.tvAction.setTextColor(holder.actionTextColors);
            } else {
                holder.binding.ivGender.setVisibility(View.VISIBLE);
                // Gender 1 gives the male icon; any other value gives the female icon.
                holder.binding.ivGender.setImageResource(norberio.getGender() == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman);
                String organizationName = norberio.getOrganizationName();
                String className = norberio.wrapperClassName();
                // The format string takes the school name first and the class name second.
                holder.binding.tvSchoolClass.setText(holder.itemView.getResources().getString(R.string.string_school_and_class, organizationName, className));
                holder.binding.tvSchoolClass.setVisibility(View.VISIBLE);
                holder.binding.btnAuthenticate.setVisibility(View.GONE);
                //解绑按钮
                holder.binding.tvAction.setText(R.string.auth_unbinding);
                // Orange marks the unbind form of the action text.
                holder.binding.tvAction.setTextColor(holder.itemView.getResources().getColor(R.color.color_bg_orange));
            }
        }
        // Attached on every bind so the lambda holds this row's record even while the button is
        // hidden.
        holder.binding.btnAuthenticate.setOnClickListener(view -> onAuthenticateClick(norberio, view));
        // The action text reports through unBinding both when it reads delete and when it reads
        // unbind. The listener has to tell the two cases apart from the norberio itself.
        holder.binding.tvAction.setOnClickListener(view -> onUnbindClick(norberio, view));
    }

    @NonNull
    @Override
    public ManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        ManagerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_manager_layout, parent, false);
        return new ManagerViewHolder(binding);
    }

    public void setExercisers(List<Norberio> exercisers) {
        // Clear then copy replaces the old records; a null argument makes addAll throw
        // NullPointerException.
        this.exercisers.clear();
        this.exercisers.addAll(exercisers);
        // Redraws every row without item animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.exercisers.size();
    }

    public interface ManagerActionListener {
        /**
         * Called from the authenticate button with the row's record.
         */
        void gotoAuthenticate(Norberio norberio);
        /**
         * Called from the action text for both the delete and the unbind form.
         */
        void unBinding(Norberio norberio);
    }

    public void setListener(ManagerActionListener listener) {
        this.listener = listener;
    }

}
