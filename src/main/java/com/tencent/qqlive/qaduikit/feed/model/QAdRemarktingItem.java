/*
 * Describes an app icon, name text and action-button text plus a show flag; the fields start as
 * empty strings and false.
 */
package com.tencent.qqlive.qaduikit.feed.model;

public class QAdRemarktingItem implements IQAdItem {
    public String appIcon = "";
    public String apkNameText = "";
    public String actionButtonText = "";
    public boolean isShow = false;

    /**
     * The no-argument form keeps those defaults, so isShow stays false.
     */
    public QAdRemarktingItem() {

    }

    /**
     * The full form overwrites every default, so null arguments replace the empty strings.
     */
    public QAdRemarktingItem(String appIcon, String apkNameText, String actionButtonText, boolean isShow) {
        this.appIcon = appIcon;
        this.apkNameText = apkNameText;
        this.actionButtonText = actionButtonText;
        this.isShow = isShow;
    }


}
