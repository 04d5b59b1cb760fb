/*
 * A RecyclerView adapter that lists Norberio records, each row showing an avatar and name, plus
 * either an authenticate button or a gender icon with school and class text. setExercisers fills
 * the adapter's own list, and onBindViewHolder reads each row from that list by the holder's
 * position. The row is unauthenticated when its school roll id is empty, and only that case shows
 * the button. A button tap passes the row's record to whatever listener setListener stored, and
 * does nothing while none is set.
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
import com.welraria.data.bean.Norberio;

import app.util.StringFormatUtils;

import auth.databinding.AuthListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class AuthListAdapter extends RecyclerView.Adapter<AuthListAdapter.AuthViewHolder> {

    /**
     * May stay null; onAuthenticateClick checks it before every call.
     */
    public OnAuthenticateListener listener;
    /**
     * Owned by the adapter and filled only by copying entries in setExercisers; edits made to it
     * directly are not drawn until a notify call.
     */
    public final List<Norberio> exercisers = new ArrayList<>();

    /**
     * 处理用户点击认证时的回调
     */
    private void onAuthenticateClick(Norberio norberio, View view) {
        // Taps made before setListener is called are dropped here.
        if (listener != null) {
            listener.gotoAuthenticate(norberio);
        }
    }

    public static class AuthViewHolder extends RecyclerView.ViewHolder {
        public AuthListItemBinding binding;
        public AuthViewHolder(@NonNull AuthListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AuthViewHolder holder, int position) {
        int adapterPosition = holder.getBindingAdapterPosition();
        Norberio norberio = exercisers.get(adapterPosition);
        String image     = norberio.getAvatar();
        int    authState = 0;
        if (!TextUtils.isEmpty(image)) {
            // Loads the avatar cropped to a circle; the clear in the else branch cancels any
            // pending load so a recycled view does not keep the previous row's picture.
            Glide.with(holder.itemView.getContext()).load(image).circleCrop().into(holder.binding.ivAvatar);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.binding.ivAvatar);
        }
        // Writing an empty string rather than skipping keeps a recycled row from showing another
        // record's name.
        if(!TextUtils.isEmpty(norberio.getRealName())){
            holder.binding.tvName.setText(norberio.getRealName());
        } else {
            holder.binding.tvName.setText("");
        }

        // Null or empty school roll id gives state 1 (unauthenticated); any other value gives 2,
        // so the initial 0 is always overwritten.
        if (TextUtils.isEmpty(norberio.getSchoolRollId())) {
            authState = 1;
        } else {
            authState = 2;
        }
        switch (authState) {
            case 1 : //未认证
                holder.binding.ivGender.setVisibility(View.GONE);
                holder.binding.tvSchoolClass.setVisibility(View.GONE);
                holder.binding.btnAuthenticate.setVisibility(View.VISIBLE);
                break;
            // Any state other than 1 lands here, which in practice is 2, the authenticated case.
            default:
                holder.binding.ivGender.setVisibility(View.VISIBLE);
                // Gender 1 selects the male icon; every other value, 0 included, selects the
                // female icon.
                holder.binding.ivGender.setImageResource(norberio.getGender() == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman);
                String organizationName = norberio.getOrganizationName();//学校
                // Stays empty when extract data is missing, so the formatted text then shows the
                // school with an empty class part.
                String className = "";
                if (norberio.getExtractData() != null){
                    className = StringFormatUtils.getGradeName(norberio.getExtractData().getClassNumber(), norberio.getExtractData().getGradeNumber(), norberio.getLevel()); //班级
                }
                holder.binding.tvSchoolClass.setVisibility(View.VISIBLE);
                // The format string takes the school name first and the class name second.
                holder.binding.tvSchoolClass.setText(holder.itemView.getResources().getString(R.string.string_school_and_class, organizationName, className));
                holder.binding.btnAuthenticate.setVisibility(View.GONE);
                break;
        }
        // Attached on every bind, even while the button is hidden, so the lambda always holds this
        // row's record instead of one from a recycled row.
        holder.binding.btnAuthenticate.setOnClickListener(view -> onAuthenticateClick(norberio, view));

    }

    @NonNull
    @Override
    public AuthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        AuthListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_auth_list_layout, parent, false);
        return new AuthViewHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setExercisers(List<Norberio> exercisers) {
        // Clears before copying, so the new list replaces the old one; a null argument makes
        // addAll throw NullPointerException.
        this.exercisers.clear();
        this.exercisers.addAll(exercisers);
        // Redraws every row without item animations.
        notifyDataSetChanged();
    }

    public interface OnAuthenticateListener {
        void gotoAuthenticate(Norberio norberio);
    }

    public void setListener(OnAuthenticateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return exercisers.size();
    }
}
