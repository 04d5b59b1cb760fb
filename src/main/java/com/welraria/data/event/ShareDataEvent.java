package com.welraria.data.event;

/**
 * What the league web page asks to share: the page url, its title and its text.
 */
public class ShareDataEvent {
    private String shareUrl;
    private String title;
    private String content;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
