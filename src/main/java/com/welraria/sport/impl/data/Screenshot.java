/*
 * Copies the Y and VU planes of a camera frame into buffers this object owns, so a Bitmap can be
 * made after the ImageProxy is gone. createBitmap joins the two buffers into one NV21 array,
 * compresses it to JPEG and decodes the JPEG back into a Bitmap.
 */
package com.welraria.sport.impl.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.camera.core.ImageProxy;

import com.welraria.base.utils.XUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class Screenshot {


    private ByteBuffer yBuffer, vuBuffer;
    private int width;
    private int height;

    public Screenshot(ImageProxy image) {
        if (image != null && XUtil.isNotEmpty(image.getPlanes())) {
            yBuffer = clone(image.getPlanes()[0].getBuffer());
            // Plane 2's buffer is taken as the interleaved VU bytes that follow the Y bytes in
            // NV21. If the image is null or has no planes, the buffers stay null and createBitmap
            // returns null.
            vuBuffer = clone(image.getPlanes()[2].getBuffer());
            width = image.getWidth();
            height = image.getHeight();
        }
    }

    /**
     * Copies from index 0 up to the limit into a new heap buffer, then rewinds the source back to
     * 0. The flip leaves the copy readable from 0 to the copied length.
     */
    public static ByteBuffer clone(ByteBuffer original) {
        ByteBuffer clone = ByteBuffer.allocate(original.capacity());
        original.rewind();//copy from the beginning
        clone.put(original);
        original.rewind();
        clone.flip();
        return clone;
    }


    public Bitmap createBitmap() {
        if (!hasData()) {
            return null;
        }
        int ySize = yBuffer.remaining();
        int vuSize = vuBuffer.remaining();

        byte[] nv21 = new byte[ySize + vuSize];
        yBuffer.get(nv21, 0, ySize);
        // For example, ySize 307200 and vuSize 153600 give a 460800-byte array whose VU bytes
        // start at index 307200.
        vuBuffer.get(nv21, ySize, vuSize);

        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 50, out);
        byte[] imageBytes = out.toByteArray();
        //获取指定Bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // clear puts each position back to 0, so a later call reads the same bytes again.
        vuBuffer.clear();
        yBuffer.clear();
        return bitmap;
    }


    /**
     * Buffers from ByteBuffer.allocate have a backing array, so this holds once the constructor
     * has copied a frame.
     */
    private boolean hasData() {
        return yBuffer != null && vuBuffer != null && yBuffer.hasArray() && vuBuffer.hasArray();
    }

}
