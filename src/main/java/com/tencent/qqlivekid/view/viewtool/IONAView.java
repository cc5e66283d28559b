/*
 * Extends the data-and-click view contract with a config map, debug info, theme style, a cell
 * animation hook and access to the view's list of actions.
 */
package com.tencent.qqlivekid.view.viewtool;

import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.UIStyle;

import java.util.ArrayList;
import java.util.Map;

public interface IONAView extends IONABaseView
{
	void addCellAnimation();

	ArrayList<Action> getActionList();

	void setConfig(Map<String, String> map);

	void setDebugInfo(DebugInfo debugInfo);

	void setThemeStyle(UIStyle uIStyle);
}
