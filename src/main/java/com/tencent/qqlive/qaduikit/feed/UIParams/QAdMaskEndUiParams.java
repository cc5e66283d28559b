/*
 * Holds rounded-corner and tag settings for a mask-end region on top of the shared base fields. It
 * mirrors those fields of the poster params but has no size or margins, and every field defaults
 * to false or 0.
 */
package com.tencent.qqlive.qaduikit.feed.UIParams;

public class QAdMaskEndUiParams extends QAdFeedBaseUiParams{
    private boolean hasRoundCorner;
    private int roundRadius;
    private boolean hasInsTag;

    public int getRoundRadius() {
        return roundRadius;
    }

    public boolean isHasInsTag() {
        return hasInsTag;
    }

    public boolean isHasRoundCorner() {
        return hasRoundCorner;
    }

    public void setHasInsTag(boolean hasInsTag) {
        this.hasInsTag = hasInsTag;
    }

    public void setHasRoundCorner(boolean hasRoundCorner) {
        this.hasRoundCorner = hasRoundCorner;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

}
