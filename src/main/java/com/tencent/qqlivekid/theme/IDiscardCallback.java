/*
 * Callbacks to show or hide the theme view passed in as discard view.
 */
package com.tencent.qqlivekid.theme;

import com.tencent.qqlivekid.theme.view.ThemeView;

public interface IDiscardCallback {
    void showDiscardView(ThemeView discardView);

    void hideDiscardView(ThemeView discardView);
}
