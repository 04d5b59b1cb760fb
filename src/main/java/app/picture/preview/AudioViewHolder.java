package app.picture.preview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.SelectMainStyle;

import j9.p_2;

/**
 * 音频视图持有者
 */
public class AudioViewHolder extends MediaViewHolder {

    public final TextView durationView;

    /**
     * Each style value is applied only when its p_2 check passes; otherwise the layout's own value
     * stays.
     */
    public AudioViewHolder(@NonNull View itemView, PictureSelectionConfig config) {
        super(itemView, config);
        this.durationView = itemView.findViewById(R.id.tv_duration);
        SelectMainStyle selectMainStyle = PictureSelectionConfig.T0.c();
        int drawableLeft = selectMainStyle.g();
        if (p_2.c(drawableLeft)) {
            this.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, 0, 0, 0);
        }
        int size = selectMainStyle.j();
        if (p_2.b(size)) {
            this.durationView.setTextSize(size);
        }
        int color = selectMainStyle.i();
        if (p_2.c(color)) {
            this.durationView.setTextColor(color);
        }
        int backgroundColor = selectMainStyle.f();
        if (p_2.c(backgroundColor)) {
            // The style value goes in as a resource id, not a color int.
            this.durationView.setBackgroundResource(backgroundColor);
        }
        int[] relativeLayoutRules = selectMainStyle.h();
        if (p_2.a(relativeLayoutRules) && this.durationView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) this.durationView.getLayoutParams()).removeRule(12);
            for (int value : relativeLayoutRules) {
                ((RelativeLayout.LayoutParams) this.durationView.getLayoutParams()).addRule(value);
            }
        }

    }

    @Override
    public void bindMedia(LocalMedia media, int position) {
        super.bindMedia(media, position);
        durationView.setText(j9.d.b(media.m()));

    }

    @Override
    public void showAudioPlaceholder(String cut) {
        // The cut argument is not used, so every item shows the same placeholder.
        image.setImageResource(R.drawable.ps_audio_placeholder);
    }


}
