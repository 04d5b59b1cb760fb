/*
 * Renders one audio entry in the media grid. The constructor finds the duration label and applies
 * each optional style from the selector config's main style. bindData lets the base holder bind
 * first and then writes the formatted duration. loadCover shows the fixed audio placeholder no
 * matter which path it is given.
 */
package app.picture.preview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.SelectMainStyle;

import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.StyleUtils;

/**
 * 音频视图持有者
 */
public class AudioViewHolder extends BaseRecyclerMediaHolder {

    /**
     * Duration label inside the cell. It is styled once in the constructor and gets new text on
     * every bind.
     */
    public final TextView durationView;

    /**
     * Each style value is applied only when its StyleUtils check passes; otherwise the layout's own value
     * stays.
     */
    public AudioViewHolder(@NonNull View itemView, SelectorConfig config) {
        super(itemView, config);
        this.durationView = itemView.findViewById(R.id.tv_duration);
        SelectMainStyle selectMainStyle = config.selectorStyle.getSelectMainStyle();
        int drawableLeft = selectMainStyle.getAdapterDurationDrawableLeft();
        if (StyleUtils.checkStyleValidity(drawableLeft)) {
            this.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, 0, 0, 0);
        }
        int size = selectMainStyle.getAdapterDurationTextSize();
        if (StyleUtils.checkSizeValidity(size)) {
            this.durationView.setTextSize(size);
        }
        int color = selectMainStyle.getAdapterDurationTextColor();
        if (StyleUtils.checkStyleValidity(color)) {
            this.durationView.setTextColor(color);
        }
        int backgroundColor = selectMainStyle.getAdapterDurationBackgroundResources();
        if (StyleUtils.checkStyleValidity(backgroundColor)) {
            this.durationView.setBackgroundResource(backgroundColor);
        }
        int[] relativeLayoutRules = selectMainStyle.getAdapterDurationGravity();
        // Gravity rules apply only when the array passes the check and the label's params are
        // RelativeLayout params, because the casts below need that type. One existing rule is
        // removed first, then each configured verb is added with no anchor.
        if (StyleUtils.checkArrayValidity(relativeLayoutRules) && this.durationView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) this.durationView.getLayoutParams()).removeRule(12);
            for (int value : relativeLayoutRules) {
                ((RelativeLayout.LayoutParams) this.durationView.getLayoutParams()).addRule(value);
            }
        }

    }

    @Override
    public void bindData(LocalMedia media, int position) {
        super.bindData(media, position);
        // The text is rewritten on each bind because the holder is reused for other media.
        durationView.setText(DateUtils.formatDurationTime(media.getDuration()));

    }

    @Override
    public void loadCover(String cut) {
        ivPicture.setImageResource(R.drawable.ps_audio_placeholder);
    }


}
