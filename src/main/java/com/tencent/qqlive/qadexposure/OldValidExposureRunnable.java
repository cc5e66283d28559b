/*
 * Applies the legacy in-screen rule. It always reports the view as in screen, and when the app is
 * on screen it fills rect with the view's global visible area. All other checks come from
 * ExposureRunnable.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;

/**
 * 老的检测逻辑
 *
 */
public class OldValidExposureRunnable extends ExposureRunnable
{
    public OldValidExposureRunnable(float exposureRatio, boolean checkOriginExposure, boolean checkValidExposure, ExposureRunnableListener listener)
    {
        super(exposureRatio, checkOriginExposure, checkValidExposure, listener);
    }

    @Override
    protected boolean onCheckViewInScreen(View view, Rect rect, boolean iseAppInScreen)
    {
        // 屏幕是否可见
        if (iseAppInScreen && view != null && rect != null)
        {
            // view的可见区域
            view.getGlobalVisibleRect(rect);
        }
        // The result of getGlobalVisibleRect is not used; only rect is updated.
        return true;
    }
}
