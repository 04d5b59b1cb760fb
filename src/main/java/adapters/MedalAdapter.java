/*
 * Shows a list of medals with name, earned date and image. Medals with no date are greyed out, and
 * the matching earned or unearned image is loaded through Glide. A normal bind fills the whole
 * row, while refreshMedals rebinds every row with a payload so the payload overload plays a
 * staggered scale-and-fade animation instead of refilling the row. The optional listener hears
 * when each image is ready and when a medal's image, name or date is tapped.
 */
package adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.NorberioMedalDetailsDTO;
import com.welraria.user.R;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MedalViewHolder> {

    /**
     * Owned by the adapter; setData replaces its contents rather than keeping the caller's list.
     */
    public final List<NorberioMedalDetailsDTO> medals = new ArrayList<>();
    public OnMedalClickListener listener;

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<NorberioMedalDetailsDTO> list) {
        medals.clear();
        medals.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MedalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal_list_layout, parent, false);
        return new MedalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedalViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Resources resources = MedalViewHolder.getNameText(holder).getResources();
        if (!XUtil.isNotEmpty(medals)) {
            return;
        }
        NorberioMedalDetailsDTO medal = medals.get(position);
        MedalViewHolder.getNameText(holder).setText(medal.getName());

        // A null date marks a medal as not earned. Such a medal gets the "not got" string, grey
        // text and the unearned image, while a date is formatted through DateUtils.formatIsoDate.
        Long date = medal.getDate();
        String dateFormat = date != null ? DateUtils.formatIsoDate(date) : resources.getString(R.string.string_not_got);
        MedalViewHolder.getDateText(holder).setText(dateFormat);
        String image = medal.getImageActivation();
        if (date == null) {
            MedalViewHolder.getNameText(holder).setTextColor(resources.getColor(R.color.color_text_5));
            MedalViewHolder.getDateText(holder).setTextColor(resources.getColor(R.color.color_text_5));
            image = medal.getImageNoActivation();
        } else {
            // Restores the colours captured when the holder was created, so a recycled holder that
            // last showed an unearned medal loses its grey.
            MedalViewHolder.getNameText(holder).setTextColor(holder.defaultNameColors);
            MedalViewHolder.getDateText(holder).setTextColor(holder.defaultDateColors);
        }
        // DiskCacheStrategy.DATA caches the fetched source data on disk. Both callbacks return
        // false, so Glide still puts the result into the target itself, and onResourceReady also
        // reports this bind's position.
        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onMedalLoaded(position);
                        }
                        return false;
                    }
                })
                .into(MedalViewHolder.getMedalImage(holder));

        // The image, date and name all dispatch the same click, and each passes the image view
        // along with the medal.
        MedalViewHolder.getMedalImage(holder).setOnClickListener(v -> dispatchMedalClick(MedalViewHolder.getMedalImage(holder), medal));
        MedalViewHolder.getDateText(holder).setOnClickListener(v -> dispatchMedalClick(MedalViewHolder.getMedalImage(holder), medal));
        MedalViewHolder.getNameText(holder).setOnClickListener(v -> dispatchMedalClick(MedalViewHolder.getMedalImage(holder), medal));
    }

    @Override
    public void onBindViewHolder(@NonNull MedalViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list, as sent by refreshMedals, only animates the row and leaves its
        // content as is; an empty list falls back to the full bind. The delay staggers rows, e.g.
        // row 0 waits 100 ms and row 4 waits 500 ms, and each animation then runs 300 ms with
        // deceleration.
        if (XUtil.isNotEmpty(payloads)) {
            AnimatorSet animatorSet = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(MedalViewHolder.getMedalImage(holder), "scaleX", 1.2f, 1.0f));
            animators.add(ObjectAnimator.ofFloat(MedalViewHolder.getMedalImage(holder), "scaleY", 1.2f, 1.0f));
            animators.add(ObjectAnimator.ofFloat(MedalViewHolder.getMedalImage(holder), "alpha", 0f, 1.0f));
            animators.add(ObjectAnimator.ofFloat(MedalViewHolder.getNameText(holder), "alpha", 0f, 1.0f));
            animators.add(ObjectAnimator.ofFloat(MedalViewHolder.getDateText(holder), "alpha", 0f, 1.0f));
            animatorSet.playTogether(animators);
            animatorSet.setStartDelay((position + 1) * 100L);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(300L);
            animatorSet.start();
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public final void dispatchMedalClick(ImageView medalImage, NorberioMedalDetailsDTO medal) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onMedalClick(medalImage, medal);
        }
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    public void refreshMedals() {
        // Sends the medal list as a non-null payload, so each bound row takes the animation path
        // instead of a full rebind.
        notifyItemRangeChanged(0, medals.size(), medals);
    }

    public void setOnMedalClickListener(OnMedalClickListener listener) {
        this.listener = listener;
    }

    public static class MedalViewHolder extends RecyclerView.ViewHolder {
        public final ImageView medalImage;
        public final TextView nameText;
        public final TextView dateText;
        /**
         * The layout's own text colours, kept so earned medals can return to them after a grey
         * bind.
         */
        private final ColorStateList defaultNameColors;
        private final ColorStateList defaultDateColors;

        public MedalViewHolder(@NonNull View itemView) {
            super(itemView);
            medalImage = itemView.findViewById(R.id.iv_medal);
            nameText = itemView.findViewById(R.id.tv_name);
            dateText = itemView.findViewById(R.id.tv_date);
            defaultNameColors = nameText.getTextColors();
            defaultDateColors = dateText.getTextColors();
        }

        public static TextView getNameText(MedalViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getDateText(MedalViewHolder holder) {
            return holder.dateText;
        }

        public static ImageView getMedalImage(MedalViewHolder holder) {
            return holder.medalImage;
        }
    }

    /**
     * onMedalLoaded gets the position captured at bind time once the image is ready. onMedalClick
     * gets the image view and the tapped medal.
     */
    public interface OnMedalClickListener {
        void onMedalLoaded(int index);

        void onMedalClick(ImageView icon, NorberioMedalDetailsDTO medal);
    }
}
