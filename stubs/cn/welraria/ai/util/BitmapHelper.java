/*
 * Stand-in for the image helper of the maker's AI SDK (cn.welraria.ai.util.BitmapHelper), which no
 * registry serves. convertYUV2Bmp turns one camera frame (ImageFormat.YUV_420_888, from the
 * ImageReader of com.welraria.sport.impl.camera2.RecoUseCase) into a Bitmap for the screenshot:
 * the planes are packed as NV21, compressed by android.graphics.YuvImage and decoded again.
 * The frame is read as it is, without rotation. The caller closes the Image.
 */
package cn.welraria.ai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class BitmapHelper {

    private static final int JPEG_QUALITY = 95;

    private BitmapHelper() {
    }

    public static Bitmap convertYUV2Bmp(Image image, Context context) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = toNv21(image);
        YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, width, height), JPEG_QUALITY, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * Packs the Y plane, then V and U interleaved (NV21), honouring each plane's row and pixel
     * strides.
     */
    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];

        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[pos++] = y.get(row * yRowStride + col * yPixelStride);
            }
        }

        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        int chromaHeight = (height + 1) / 2;
        int chromaWidth = (width + 1) / 2;
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                int index = row * uvRowStride + col * uvPixelStride;
                nv21[pos++] = v.get(index);
                nv21[pos++] = u.get(index);
            }
        }
        return nv21;
    }
}
