/*
 * Stand-in for Umeng U-Share's com.umeng.socialize.media.UMImage, which the registry does not
 * serve: an image to share, from a Bitmap or a drawable resource, with an optional thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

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
}
