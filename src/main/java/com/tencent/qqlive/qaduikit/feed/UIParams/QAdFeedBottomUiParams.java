/*
 * Carries the bottom region's margins, split spacings, title line limit and visibility flags, on
 * top of the shared base fields. Layout configs fill it in initBottomUIParams, calling only the
 * setters they need. Ints they skip stay 0, and flags they skip stay false.
 */
package com.tencent.qqlive.qaduikit.feed.UIParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * feedbottom ui 属性类
 */
public class QAdFeedBottomUiParams extends QAdFeedBaseUiParams {
    private int marginTop;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    /**
     * Starts at -1 rather than 0, and neither LargeLayoutConfig nor RegularLayoutConfig changes
     * it, so readers get -1 unless setTitleMaxLine is called.
     */
    private int titleMaxLine = -1;
    private int splitTitleBelow;
    private int splitSubTitleBelow;
    private int splitActionBtnLayoutBelow;
    /**
     * The three flags below default to false, and neither layout config sets them.
     */
    private boolean titleInVisible;
    private boolean subTitleInVisible;
    private boolean moreBtnInvisible;

    /**
     * Starts at 0, the same value as Style.STYLE_REGULAR_DEFAULT.
     */
    private int style;

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getSplitActionBtnLayoutBelow() {
        return splitActionBtnLayoutBelow;
    }

    public int getSplitSubTitleBelow() {
        return splitSubTitleBelow;
    }

    public int getSplitTitleBelow() {
        return splitTitleBelow;
    }

    public int getTitleMaxLine() {
        return titleMaxLine;
    }

    public boolean isMoreBtnInvisible() {
        return moreBtnInvisible;
    }

    public boolean isSubTitleInVisible() {
        return subTitleInVisible;
    }

    public boolean isTitleInVisible() {
        return titleInVisible;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMoreBtnInvisible(boolean moreBtnInvisible) {
        this.moreBtnInvisible = moreBtnInvisible;
    }

    public void setSplitActionBtnLayoutBelow(int splitActionBtnLayoutBelow) {
        this.splitActionBtnLayoutBelow = splitActionBtnLayoutBelow;
    }

    public void setSplitSubTitleBelow(int splitSubTitleBelow) {
        this.splitSubTitleBelow = splitSubTitleBelow;
    }

    public void setSplitTitleBelow(int splitTitleBelow) {
        this.splitTitleBelow = splitTitleBelow;
    }

    public void setSubTitleInVisible(boolean subTitleInVisible) {
        this.subTitleInVisible = subTitleInVisible;
    }

    public void setTitleInVisible(boolean titleInVisible) {
        this.titleInVisible = titleInVisible;
    }

    public void setTitleMaxLine(int titleMaxLines){
        this.titleMaxLine = titleMaxLines;
    }

    /**
     * SOURCE retention means the compiler drops this annotation, so it only marks int values in
     * source; the constant inside is an ordinary compile-time int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {

        int STYLE_REGULAR_DEFAULT = 0;
    }


}
