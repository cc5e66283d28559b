/*
 * Holds the text, icon and colour values for the area below an ad's poster as public fields,
 * filled in by one of two constructors; toString prints every field for logging.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * 下文区域的属性
 */
public class QAdBottomItem implements IQAdItem {
    /**
     * 标题
     */
    public String title;
    /**
     * 子标题
     */
    public String subTitle;
    /**
     * 行为按钮文案
     */
    public String actionTitle;
    /**
     * 行为按钮图标
     */
    public String actionIcon;
    /**
     * 行为按钮默认图标
     */
    public int defaultIcon;

    /**
     * 下文标题背景色，类似"#C2B494"
     */
    public String titleBackgroundColor;
    /**
     * 下文标题字体色，类似"#C2B494"
     */
    public String titleColor;

    /**
     * The full constructor stores each argument as given, so null strings and a zero defaultIcon
     * are kept without any check.
     */
    public QAdBottomItem(String title, String subTitle, String actionTitle, String actionIcon, int defaultIcon,
                         String titleBackgroundColor, String titleColor) {
        this.title = title;
        this.subTitle = subTitle;
        this.actionTitle = actionTitle;
        this.actionIcon = actionIcon;
        this.defaultIcon = defaultIcon;
        this.titleBackgroundColor = titleBackgroundColor;
        this.titleColor = titleColor;
    }

    public QAdBottomItem(String title, String subTitle, String actionTitle, String actionIcon, int defaultIcon) {
        // The short form delegates to the full constructor with empty strings for both colour
        // fields, so those fields are empty rather than null.
        this(title, subTitle, actionTitle, actionIcon, defaultIcon, "", "");
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and defaultIcon is printed bare, so a null
        // title appears as 'null'.
        return "QAdBottomItem{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", actionTitle='" + actionTitle + '\'' +
                ", actionIcon='" + actionIcon + '\'' +
                ", defaultIcon=" + defaultIcon +
                ", titleBackgroundColor='" + titleBackgroundColor + '\'' +
                ", titleColor='" + titleColor + '\'' +
                '}';
    }
}
