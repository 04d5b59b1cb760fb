/*
 * Describes one configured operation entry: an id, a name, the address it opens, how it opens as a
 * skip type, and a sort value. BannerConfig adds a banner image address, and PopConfig adds a
 * popup image address plus a key built from id and skip type.
 */
package com.welraria.home.bean;

import java.io.Serializable;

public class OperationConfigBean implements Serializable {
    /**
     * skipType is a free string; these constants name two values, but nothing in this class
     * restricts it to them.
     */
    public static final String SKIP_TYPE_WEB = "WEB";
    public static final String SKIP_TYPE_UNI = "UNI";

    public String activityUrl;
    public String id;
    public String name;
    public String skipType;
    public int sort;

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSkipType() {
        return skipType;
    }

    public int getSort() {
        return sort;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public static class BannerConfig extends  OperationConfigBean {
        public String bannerImageUrl;

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }

        public void setBannerImageUrl(String bannerImageUrl) {
            this.bannerImageUrl = bannerImageUrl;
        }
    }

    public static class PopConfig extends OperationConfigBean {
        public String popupImageUrl;

        /**
         * Joins id and skipType with an underscore, so id 12 and skipType WEB give 12_WEB; a null
         * part is written as the text null, giving null_WEB when id is unset.
         */
        public String createKey() {
            return id + "_" + skipType;
        }

        public String getPopupImageUrl() {
            return popupImageUrl;
        }

        public void setPopupImageUrl(String popupImageUrl) {
            this.popupImageUrl = popupImageUrl;
        }
    }

}
