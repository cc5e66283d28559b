package com.tencent.qqlive.h5;

/**
 * A picture a page offers for sharing: the full image and its thumbnail.
 */
public class SharePicInfo {
    private String imgUrl;
    private String thumbUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
