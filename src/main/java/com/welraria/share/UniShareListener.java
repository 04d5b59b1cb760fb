package com.welraria.share;

import android.app.Activity;

import com.welraria.client.share.R;
import com.welraria.share.bean.ShareUniDataBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.share.api.ShareListener;

/**
 * Shares a uni-app page's link as the share popups do: the app icon as thumbnail, the title and
 * description, to the requested platform.
 */
public class UniShareListener implements ShareListener {

    @Override
    public void share(Activity activity, ShareUniDataBean data) {
        UMWeb web = new UMWeb(data.getUrl());
        web.setThumb(new UMImage(activity, R.drawable.shanks_app_icon));
        web.setTitle(data.getTitle());
        web.setDescription(data.getDescription());
        new ShareAction(activity)
                .setPlatform(data.getPlatform())
                .withMedia(web)
                .setCallback(new SimpleUMShareListener())
                .share();
    }
}
