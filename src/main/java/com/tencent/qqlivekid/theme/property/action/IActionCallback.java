/*
 * Callback that receives a theme action as a LinkedList of ActionItem.
 */
package com.tencent.qqlivekid.theme.property.action;

import java.util.LinkedList;

public interface IActionCallback {
    void onThemeAction(LinkedList<ActionItem> action);
}
