/*
 * Stand-in for Umeng U-Share's com.umeng.socialize.media.UMWeb, which the registry does not serve:
 * a web link to share, with thumbnail, title and description.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private UMImage thumb;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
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
