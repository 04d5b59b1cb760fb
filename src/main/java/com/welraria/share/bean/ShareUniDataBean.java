package com.welraria.share.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * A share request passed to ShareProxyActivity under "key_share_bean" and handed to the
 * ShareListener service: a uni-app page's link, with its title and description, to a platform.
 */
public class ShareUniDataBean implements Serializable {

    private SHARE_MEDIA platform;
    private String url;
    private String title;
    private String description;

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
