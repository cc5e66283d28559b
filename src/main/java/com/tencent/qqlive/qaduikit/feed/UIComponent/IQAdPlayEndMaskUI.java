/*
 * Contract for a mask view: its title, icon URL, action text and string colors, and the visibility
 * of the mask and its replay layout.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

interface IQAdPlayEndMaskUI {

    void updateMaskAdTitle(String text);

    void updateMaskIcon(String url);

    void updateActionText(String text);

    void updateActionTextColor(String color);

    void updateActionBgColor(String color);

    void setMaskVisibility(int visibility);

    void setReplayLayoutVisibility(int visibility);
}
