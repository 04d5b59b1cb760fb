/*
 * Pairs a banner image address with the address it links to; both come from the constructor and
 * may be replaced through setters. Being Serializable, an instance can be written out whole with
 * Java serialization.
 */
package com.welraria.home.bean;

import java.io.Serializable;

public class BannerUrl implements Serializable {
    private String imageUrl;
    private String activitUrl;

    public BannerUrl(String imageUrl, String activitUrl) {
        this.imageUrl = imageUrl;
        this.activitUrl = activitUrl;
    }

    public String getActivitUrl() {
        return activitUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setActivitUrl(String activitUrl) {
        this.activitUrl = activitUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
