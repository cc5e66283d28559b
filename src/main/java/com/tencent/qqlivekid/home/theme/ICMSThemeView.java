/*
 * Callback the theme presenter uses to set the page title.
 */
package com.tencent.qqlivekid.home.theme;

public interface ICMSThemeView {
    void updateTitle(String title);
}
