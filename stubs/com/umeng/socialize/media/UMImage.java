/*
 * Stand-in for Umeng U-Share's com.umeng.socialize.media.UMImage, which the registry does not
 * serve: an image to share, from a Bitmap or a drawable resource, with an optional thumbnail.
 * ShareAction hands it to the system as a PNG in the cache, through the app's file provider.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage {

    private final Context context;
    private final Bitmap bitmap;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.bitmap = null;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public Uri toUri() {
        Bitmap picture = bitmap;
        if (picture == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            picture = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, picture.getWidth(), picture.getHeight());
            drawable.draw(new Canvas(picture));
        }
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
