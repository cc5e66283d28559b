/*
 * Base for the player overlay helpers: subclasses set mRootView when they inflate a panel, and
 * dismiss and isShowing act on it, doing nothing while it is null.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.view.View;

public abstract class  PlayerViewBaseHelper {
    protected  View mRootView;
    public void dismiss() {
        if ((mRootView != null) && (mRootView.getVisibility() != View.GONE)) {
            mRootView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }



}
