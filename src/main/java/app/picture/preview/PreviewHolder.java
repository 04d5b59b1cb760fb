/*
 * Base holder for preview pages. The constructor reads the shared selector config from the
 * provider singleton, measures the screen, finds preview_image and then calls initView. create
 * inflates a layout and picks a subclass by viewType. bind stores the media, computes a size and
 * caps it with BitmapUtils.getMaxImageSize before loadImage. It then adjusts layout and scale
 * type, and finally calls the onRecycle and onMediaBound hooks, in that order.
 */
package app.picture.preview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.utils.BitmapUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;

public abstract class PreviewHolder extends RecyclerView.ViewHolder {

    public final SelectorConfig config;
    public PhotoView previewImage;
    /**
     * Null until setOnPreviewEventListener is called; this class only stores it for subclasses.
     */
    public PreviewEventListener listener;
    public LocalMedia media;

    public final int screenWidth;
    public final int screenHeight;
    public final int maxSize;

    /**
     * initView runs inside this constructor, after config, the screen sizes and previewImage are
     * set. It runs before a subclass's own field initializers, so anything initView assigns to a
     * subclass field that has an initializer is overwritten afterwards.
     */
    public PreviewHolder(@NonNull View itemView) {
        super(itemView);
        this.config = SelectorProviders.getInstance().getSelectorConfig();
        screenWidth = DensityUtil.getRealScreenWidth(itemView.getContext());
        screenHeight = DensityUtil.getScreenHeight(itemView.getContext());
        maxSize = DensityUtil.getRealScreenHeight(itemView.getContext());
        previewImage = itemView.findViewById(R.id.preview_image);
        initView(itemView);
    }

    public abstract void initView(View itemView);

    /**
     * viewType 2 and 3 pick the two specific holders; every other value falls through to
     * ImageViewHolder. The view is inflated without attaching it to the parent.
     */
    public static PreviewHolder create(ViewGroup parent, int viewType, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (viewType == 2) {
            return new app.picture.preview.VideoViewHolder(view);
        } else if (viewType == 3) {
            return new app.picture.preview.AudioPreviewHolder(view);
        } else {
            return new app.picture.preview.ImageViewHolder(view);
        }
    }

    public void bind(LocalMedia media, int position) {
        this.media = media;

        int[] size = computeMediaSize(media);
        int[] screenSize = BitmapUtils.getMaxImageSize(size[0], size[1]);
        loadImage(media, screenSize[0], screenSize[1]);
        adjustLayoutParams(media);
        setImageScaleType(media);
        onRecycle();
        onMediaBound(media);
    }

    public int[] computeMediaSize(LocalMedia media) {
        // The crop size is used only when isCut() holds and both are positive. Otherwise the
        // media size is returned, even when it is zero.
        if (media.isCut() && media.getCropImageWidth() > 0 && media.getCropImageHeight() > 0) {
            // For example, a cut image with a 300×200 crop yields {300, 200}. If either crop side
            // is 0, the raw media size is used instead.
            return new int[]{media.getCropImageWidth(), media.getCropImageHeight()};
        }
        return new int[]{media.getWidth(), media.getHeight()};
    }

    public void setImageScaleType(LocalMedia media) {
        // This uses the raw media width and height, not the crop size, so a cut image is judged by
        // its original shape.
        if (MediaUtils.isLongImage(media.getWidth(), media.getHeight())) {
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void adjustLayoutParams(LocalMedia media) {
        // 竖屏时调整ImageView尺寸
        if (!config.isPreviewZoomEffect && screenWidth < screenHeight && media.getWidth() > 0 && media.getHeight() > 0) {
            // Runs only in portrait, with the zoom effect off and a positive media size. The
            // params object is changed in place, the cast requires FrameLayout params, and the
            // height is the real screen height rather than screenHeight.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
            params.width = screenWidth;
            params.height = maxSize;
            params.gravity = Gravity.CENTER;
        }
    }

    public abstract void loadImage(LocalMedia media, int width, int height);

    public abstract void onRecycle();

    public abstract void onMediaBound(LocalMedia media);

    /**
     * No-op by default; subclasses override it to react when the page is shown or hidden.
     */
    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * 设置预览事件监听器
     *
     * @param previewEventListener 监听器
     */
    public void setOnPreviewEventListener(PreviewEventListener previewEventListener) {
        this.listener = previewEventListener;
    }

    /**
     * 预览事件回调接口
     */
    public interface PreviewEventListener {
        void onMediaSelected(LocalMedia media);

        void onBack();

        void onError(String message);
    }


}
