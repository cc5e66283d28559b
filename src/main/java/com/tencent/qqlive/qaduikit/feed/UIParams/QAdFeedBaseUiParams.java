/*
 * Holds the four int fields that every feed region's UI parameters share: UI size type, feed
 * style, data type and view position. The constructor sets nothing, so any field a layout config
 * never assigns reads as 0.
 */
package com.tencent.qqlive.qaduikit.feed.UIParams;

/**
 * 推荐流基础字段类
 */
public class QAdFeedBaseUiParams {
    private int uiSizeType;
    private int adFeedStyle;
    private int adFeedDataType;
    /**
     * The layout configs use view position 0 for top, 2 for poster, and 3 or 4 for bottom.
     */
    private int adFeedViewPostion;

    public QAdFeedBaseUiParams() {
    }

    public int getAdFeedDataType() {
        return adFeedDataType;
    }

    public int getAdFeedStyle() {
        return adFeedStyle;
    }

    public int getAdFeedViewPostion() {
        return adFeedViewPostion;
    }

    public int getUiSizeType() {
        return uiSizeType;
    }

    public void setAdFeedDataType(int adFeedDataType) {
        this.adFeedDataType = adFeedDataType;
    }

    public void setAdFeedStyle(int adFeedStyle) {
        this.adFeedStyle = adFeedStyle;
    }

    public void setAdFeedViewPostion(int adFeedViewPostion) {
        this.adFeedViewPostion = adFeedViewPostion;
    }

    public void setUiSizeType(int uiSizeType) {
        this.uiSizeType = uiSizeType;
    }

}
