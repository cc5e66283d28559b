/*
 * A mutable holder of layout values for a whole feed ad view. Whatever lays the view out fills it
 * through the setters and reads it back through the getters, and it adds these fields to those of
 * QAdFeedBaseUiParams. Nothing is computed or checked here: every int starts at 0 and
 * showSplitView at false until a setter runs, and any value, negative included, is stored as
 * given.
 */
package com.tencent.qqlive.qaduikit.feed.UIParams;

/**
 * Layout of a whole feed ad view: its width, margins, paddings and the split lines above and below it, in pixels.
 */
public class QAdFeedUiParams extends QAdFeedBaseUiParams {
    /**
     * Stays 0 until setWidth is called, so a reader cannot tell an unset width from one set to 0.
     */
    private int width;
    private int marginTop;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    /**
     * The paddings are kept apart from the margins above, and the two groups are set and read
     * independently of each other.
     */
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Defaults to false. The two split-view margins below are stored whether or not this flag is
     * set, and nothing in this class ties them to it.
     */
    private boolean showSplitView;
    /**
     * The gap under the split line above the view; bottomSplitViewMarginTop holds the matching gap
     * for the line below.
     */
    private int topSplitViewMarginBottom;
    private int bottomSplitViewMarginTop;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public boolean isShowSplitView() {
        return showSplitView;
    }

    public void setShowSplitView(boolean showSplitView) {
        this.showSplitView = showSplitView;
    }

    public int getTopSplitViewMarginBottom() {
        return topSplitViewMarginBottom;
    }

    public void setTopSplitViewMarginBottom(int topSplitViewMarginBottom) {
        this.topSplitViewMarginBottom = topSplitViewMarginBottom;
    }

    public int getBottomSplitViewMarginTop() {
        return bottomSplitViewMarginTop;
    }

    public void setBottomSplitViewMarginTop(int bottomSplitViewMarginTop) {
        this.bottomSplitViewMarginTop = bottomSplitViewMarginTop;
    }
}
