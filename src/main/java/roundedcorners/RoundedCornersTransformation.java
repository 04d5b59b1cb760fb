/*
 * A Glide transformation that crops at source resolution, not at output size. transform finds the
 * largest centered region of the source with the output's aspect ratio and rescales the four radii
 * from output to crop pixels. It then paints the source through a shader shifted to the crop
 * origin onto an ARGB_8888 bitmap of the crop size, clipped by a rounded-rectangle path. The
 * result goes back to Glide wrapped with the shared bitmap pool.
 */
package roundedcorners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Crops the bitmap to the target aspect ratio and rounds its corners.
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Taken from Glide for the given context; transform draws into bitmaps from it and wraps the
     * result with it.
     */
    public BitmapPool bitmapPool;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public boolean hasTopLeft;
    public boolean hasTopRight;
    public boolean hasBottomLeft;
    public boolean hasBottomRight;

    public RoundedCornersTransformation(Context context, float topLeftRadius, float
            bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
        // The parameter order is top-left, bottom-left, top-right, bottom-right, which differs
        // from the field order, so callers must pass the radii in this order.
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        if (topLeftRadius != 0) {
            hasTopLeft = true;
        }

        this.bottomLeftRadius = bottomLeftRadius;
        if (bottomLeftRadius != 0) {
            hasBottomLeft = true;
        }

        this.topRightRadius = topRightRadius;
        if (topRightRadius != 0) {
            hasTopRight = true;
        }

        this.bottomRightRadius = bottomRightRadius;
        if (bottomRightRadius != 0) {
            hasBottomRight = true;
        }
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();
        int cropWidth;
        int cropHeight;

        // Landscape output: keep the source width unless the height would overflow. With a 200x100
        // output and a 400x300 source the crop is 400x200. With a 400x150 source the height 200
        // overflows, so the crop becomes 300x150.
        if (outWidth > outHeight) {
            cropWidth = source.getWidth();
            cropHeight = (int)((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            if (cropHeight > source.getHeight()) {
                cropHeight = source.getHeight();
                cropWidth = (int)((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait output works the other way: with a 100x200 output and a 300x400 source the
            // width is 200. If that exceeds the source width, the width is clamped and the height
            // recomputed.
            cropHeight = source.getHeight();
            cropWidth = (int)((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            if (cropWidth > source.getWidth()) {
                cropWidth = source.getWidth();
                cropHeight = (int)((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // A square output takes a square of the shorter source side.
            cropWidth = Math.min(source.getWidth(), source.getHeight());
            cropHeight = cropWidth;
        }

        // Radii are given in output pixels and rescaled to crop pixels. Example: radius 10, output
        // height 100 and crop height 400 give 40. The scaled values are held in locals, so the
        // fields keep the given radii.
        float topLeftRadius = (this.topLeftRadius) * ((float) cropHeight / outHeight);
        float bottomLeftRadius = (this.bottomLeftRadius) * ((float) cropHeight / outHeight);
        float topRightRadius = (this.topRightRadius) * ((float) cropHeight / outHeight);
        float bottomRightRadius = (this.bottomRightRadius) * ((float) cropHeight / outHeight);
        Bitmap result = bitmapPool.get(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);

        if (result == null) {
            // Used only when the pool returns no bitmap of the crop size.
            result = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centers the crop. A 400x300 source cropped to 400x200 gives dx 0 and dy 50, so the
        // shader is shifted up 50 pixels; integer division rounds odd differences down.
        int dx = (source.getWidth() - cropWidth) / 2;
        int dy = (source.getHeight() - cropHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        // addRoundRect reads x/y radius pairs clockwise from top-left (top-left, top-right,
        // bottom-right, bottom-left). Each corner gets the same x and y radius, so the corners are
        // circular arcs.
        float[] radius = new float[8];
        radius[0] = topLeftRadius;
        radius[1] = topLeftRadius;
        radius[2] = topRightRadius;
        radius[3] = topRightRadius;
        radius[4] = bottomRightRadius;
        radius[5] = bottomRightRadius;
        radius[6] = bottomLeftRadius;
        radius[7] = bottomLeftRadius;
        Path path = new Path();
        path.addRoundRect(rect, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
        // released.
        return BitmapResource.obtain(result, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
