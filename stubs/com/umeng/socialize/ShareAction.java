/*
 * STAND-IN for Umeng U-Share's com.umeng.socialize.ShareAction, which the registry does not serve.
 * No platform's share SDK (WeChat, QQ) is rebuilt here, so share() carries the share out as
 * Android does without the platform's app: an ACTION_SEND of the link, image or text to the
 * system's chooser, titled with the platform, and then onResult. It calls onError only where the
 * call itself is wrong: no platform, or nothing to share.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (platform == null) {
            fail(new IllegalArgumentException("no platform to share to"));
            return;
        } else if (web != null && !TextUtils.isEmpty(web.getUrl())) {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, join(web.getTitle(), web.getDescription(), web.getUrl()));
        } else if (image != null) {
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, image.toUri());
            send.putExtra(Intent.EXTRA_TEXT, text);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (!TextUtils.isEmpty(text)) {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
        } else {
            fail(new IllegalArgumentException(platform + ": nothing to share"));
            return;
        }
        activity.startActivity(Intent.createChooser(send, platform.name()));
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private void fail(Throwable error) {
        if (listener != null) {
            listener.onError(platform, error);
        }
    }

    private static String join(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                joined.append(joined.length() == 0 ? "" : "\n").append(part);
            }
        }
        return joined.toString();
    }
}
