/*
 * Callbacks TadHttpService runs on a pool thread: onStart, then onReceived with the body, or
 * onFailed.
 */
package com.tencent.tad.http;

public interface TadHttpListener {
	public void onStart();
	public void onReceived(String retString);
	public void onFailed();
}
