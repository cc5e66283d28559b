/*
 * Receives a click on a theme view together with the action item it triggers.
 */
package com.tencent.qqlivekid.theme;

import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;

public interface IActionHandler {
    void onThemeClick(ThemeView clickView, ActionItem actionItem);

}
