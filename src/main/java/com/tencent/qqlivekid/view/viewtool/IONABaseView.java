/*
 * Contract for views that accept an arbitrary data object and report clicks to a listener, passing
 * the action, the clicked view and an extra object.
 */
package com.tencent.qqlivekid.view.viewtool;

import android.view.View;

import com.tencent.qqlivekid.protocol.jce.Action;

public interface IONABaseView
{
	public interface IActionListener
	{
		void onViewActionClick(Action action, View view, Object obj);
	}
	void setData(Object obj);

	void setOnActionListener(IActionListener iActionListener);
}
