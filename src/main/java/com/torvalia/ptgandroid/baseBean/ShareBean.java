/*
 * Read-only share request: type, friend, link, title, image url and callbackStr, all kept as
 * strings and never set here.
 */
package com.torvalia.ptgandroid.baseBean;

public class ShareBean {
    private String type;
    private String friend;
    private String link;
    private String title;
    private String imgUrl;
    private String callbackStr;

    public String getType() {
        return type;
    }

    public String getFriend() {
        return friend;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCallbackStr() {
        return callbackStr;
    }
}
