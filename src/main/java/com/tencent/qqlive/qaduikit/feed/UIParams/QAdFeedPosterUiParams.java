/*
 * Carries the poster region's size and decoration values on top of the shared base fields.
 * LargeLayoutConfig fills the size and rounded corners. RegularLayoutConfig fills the size, data
 * type and play-icon flag. Width and height arrive as ints, with the height derived from the
 * already truncated width.
 */
package com.tencent.qqlive.qaduikit.feed.UIParams;

/**
 * Feedposter ui 属性类
 */
public class QAdFeedPosterUiParams extends QAdFeedBaseUiParams {
    private int width;
    private int height;
    private boolean hasRoundCorner;
    private int roundRadius;
    /**
     * RegularLayoutConfig sets this from whether the data type counts as video.
     */
    private boolean hasPlayIcon;
    private boolean hasInsTag;
    /**
     * Neither layout config sets marginTop, hasInsTag or hasMaskTitle, so in those configs they
     * read as 0 and false.
     */
    private int marginTop;
    private boolean hasMaskTitle;

    public int getHeight() {
        return height;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public int getWidth() {
        return width;
    }

    public boolean isHasInsTag() {
        return hasInsTag;
    }

    public boolean isHasMaskTitle() {
        return hasMaskTitle;
    }

    public boolean isHasPlayIcon() {
        return hasPlayIcon;
    }

    public boolean isHasRoundCorner() {
        return hasRoundCorner;
    }

    public void setHasInsTag(boolean hasInsTag) {
        this.hasInsTag = hasInsTag;
    }

    public void setHasMaskTitle(boolean hasMaskTitle) {
        this.hasMaskTitle = hasMaskTitle;
    }

    public void setHasPlayIcon(boolean hasPlayIcon) {
        this.hasPlayIcon = hasPlayIcon;
    }

    public void setHasRoundCorner(boolean hasRoundCorner) {
        this.hasRoundCorner = hasRoundCorner;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
