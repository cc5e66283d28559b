/*
 * Listener for a click on a list cell, given its container, action item and index.
 */
package com.tencent.qqlivekid.theme;

import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;

public interface IListItemListener {
    void onCellClick(ThemeView container, ActionItem item, int index);
}
