package com.tencent.qqlive.qaduikit.feed.UIParams;

/**
 * Layout of the top bar of a feed ad view: its margins in pixels.
 */
public class QAdFeedTopUiParams extends QAdFeedBaseUiParams {
    private int marginTop;
    private int marginBottom;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }
}
