/*
 * Bridges the PictureSelector ImageEngine interface to Glide. A single shared instance, created
 * lazily through a holder class, serves all callers. Every method first checks the context and
 * returns without doing anything if the check fails. Grid cells and album covers load downscaled
 * and center-cropped with a placeholder, while the two loadImage variants load at natural size or
 * within given bounds.
 */
package engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector image loading through Glide (the picker, its album list and the preview of
 * AddFeedbackActivity). Requests for a destroyed activity are skipped.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The private constructor keeps createGlideEngine as the only way to obtain an instance.
     */
    private GlideEngine() {
    }

    /**
     * Always returns the same instance, since it holds no per-call state.
     */
    public static GlideEngine createGlideEngine() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initialises the holder class on first use, so INSTANCE is created lazily and exactly
     * once without locking.
     */
    private static final class InstanceHolder {
        static final GlideEngine INSTANCE = new GlideEngine();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // When the check rejects the context, nothing is loaded and the ImageView keeps its
        // current content.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth,
                          int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override makes Glide decode at no more than maxWidth by maxHeight pixels, e.g. 1080 by
        // 1920, instead of the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // asBitmap shows animated images as a single still frame, and the 180 by 180 decode keeps
        // album thumbnails small.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode at 200 by 200 and are center-cropped, so images of any aspect ratio
        // fill the square cell.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pauses all requests of this context's Glide request manager, for example while a list
        // scrolls; resumeRequests undoes it.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
