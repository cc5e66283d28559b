/*
 * Contract for a title bar with settable text and a listener for back and title clicks; the H5
 * listener adds close, backward, forward and more callbacks.
 */
package com.tencent.qqlivekid.view.viewtool;

public interface ITitleBar
{
	public interface ITitleBarListener
	{
		void onBackClick();

		void onTitleClick();
	}
	public interface ITitleBarListenerForH5 extends ITitleBarListener
	{
		void onCloseClick();

		void onBackwardClick();

		void onForwardClick();

		void onMoreClick();
	}
	void setTitle(String str);

	void setTitleBarListener(ITitleBarListener iTitleBarListener);
}
