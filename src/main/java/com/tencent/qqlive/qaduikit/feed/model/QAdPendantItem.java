/*
 * Keeps the image URL for a poster's top-left badge and the colour of the poster's top line. Both
 * are private, and getters and setters let callers read or change them after construction.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * 角标
 */
public class QAdPendantItem implements IQAdItem {

    /**
     * 海报左上角图片的url
     */
    private String leftTopImageUrl;

    /**
     * 海报的顶部直线的颜色值
     */
    private String topLineColor;

    /**
     * Both values are stored as given, nulls included.
     */
    public QAdPendantItem(String leftTopImageUrl, String topLineColor) {
        this.leftTopImageUrl = leftTopImageUrl;
        this.topLineColor = topLineColor;
    }

    public String getLeftTopImageUrl() {
        return leftTopImageUrl;
    }

    public String getTopLineColor() {
        return topLineColor;
    }

    public void setLeftTopImageUrl(String leftTopImageUrl) {
        this.leftTopImageUrl = leftTopImageUrl;
    }

    public void setTopLineColor(String topLineColor) {
        this.topLineColor = topLineColor;
    }
}
