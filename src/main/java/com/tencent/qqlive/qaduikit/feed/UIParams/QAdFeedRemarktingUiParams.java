/*
 * Holds remarketing-region values on top of the shared base fields. Both layout configs only set
 * hasRoundCorner to false, which is already its default, so radius and marginTop read 0.
 */
package com.tencent.qqlive.qaduikit.feed.UIParams;

public class QAdFeedRemarktingUiParams extends QAdFeedBaseUiParams{
    private boolean hasRoundCorner;
    private int marginTop;
    private int radius;

    public int getMarginTop() {
        return marginTop;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isHasRoundCorner() {
        return hasRoundCorner;
    }

    public void setHasRoundCorner(boolean hasRoundCorner) {
        this.hasRoundCorner = hasRoundCorner;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

}
