/*
 * A process-wide static flag: requestSlideIntercept sets it, cancelSlideIntercept clears it and
 * isBeingIntercepted reports it. It stays set until it is explicitly cancelled.
 */
package com.tencent.qqlivekid.view.viewtool;

public class RoofSlideIntercepter {
	private static boolean mSlideIntercepted = false;

	public static void requestSlideIntercept() {
		mSlideIntercepted = true;
	}

	public static void cancelSlideIntercept() {
		mSlideIntercepted = false;
	}

	public static boolean isBeingIntercepted() {
		return mSlideIntercepted;
	}
}
