package com.tencent.qqlive.qaduikit.feed.model;

/**
 * The end mask of a feed ad video: its action button (icon, title, colours).
 */
public class QAdMaskEndItem implements IQAdItem {
    private String actionIcon;
    private int defaultIcon;
    private String actionTitle;
    private String actionTextColor;
    private String actionBgColor;

    public QAdMaskEndItem(String actionIcon, int defaultIcon, String actionTitle, String actionTextColor,
                          String actionBgColor) {
        this.actionIcon = actionIcon;
        this.defaultIcon = defaultIcon;
        this.actionTitle = actionTitle;
        this.actionTextColor = actionTextColor;
        this.actionBgColor = actionBgColor;
    }

    public String getActionIcon() {
        return actionIcon;
    }

    /**
     * The drawable shown while the icon loads or when it fails.
     */
    public int getDefaultIcon() {
        return defaultIcon;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionTextColor() {
        return actionTextColor;
    }

    public String getActionBgColor() {
        return actionBgColor;
    }
}
