/*
 * Static holder for a pluggable view factory: callers register an IQAdViewFactory once, and the
 * two create methods delegate to it.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskBaseView;

public class QAdViewFactory {
    /**
     * Volatile, so a factory set on one thread is seen by creators on others.
     */
    private static volatile IQAdViewFactory mIQAdViewFactory;

    public static QAdBaseVideoView createQAdVideoView(Context context) {
        // Returns null until a factory is registered.
        return mIQAdViewFactory != null ? mIQAdViewFactory.createQAdVideoView(context) : null;
    }

    public static QAdMaskBaseView createQAdMaskView(Context context){
        return mIQAdViewFactory != null ? mIQAdViewFactory.createQAdMaskView(context) : null;
    }

    public static void setQAdViewFactory(IQAdViewFactory IQADViewFactory) {
        // Replaces any earlier factory; passing null makes both create methods return null.
        QAdViewFactory.mIQAdViewFactory = IQADViewFactory;
    }

}
