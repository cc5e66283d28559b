/*
 * Measures exposure against the nearest ancestor of the configured parent class instead of the ad
 * view itself. When no such ancestor exists, it falls back to the base behaviour. getParentView
 * caches the found ancestor weakly. Both updateView overloads clear that cache, so the next check
 * searches again.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

/**
 * 焦点曝光Runnable
 *
 */
public class FocusExposureRunnable extends ExposureRunnable
{
    private WeakReference<View> mParentViewRef;

    public FocusExposureRunnable(float exposureRatio, boolean checkOriginExposure, boolean checkValidExposure, ExposureRunnableListener listener)
    {
        super(exposureRatio, checkOriginExposure, checkValidExposure, listener);
    }

    private View getParentView(View view)
    {
        Class parentCls = getParentClass();
        View parentView = null;
        if (parentCls != null && view != null)
        {
            // Returns the cached ancestor while it is still alive, without walking the chain
            // again; updateView is what invalidates it.
            if (mParentViewRef != null && mParentViewRef.get() != null)
            {
                return mParentViewRef.get();
            }
            ViewParent parent = view.getParent();
            while (parent != null)
            {
                if (parentCls.isInstance(parent) && parent instanceof View)
                {
                    parentView = (View) parent;
                    mParentViewRef = new WeakReference<View>(parentView);
                    break;
                }
                parent = parent.getParent();
            }

            // Clearing the cache on a miss, or on null inputs, keeps an earlier ancestor from
            // being reused.
            if (parentView == null)
            {
                mParentViewRef = null;
            }
        }
        else
        {
            mParentViewRef = null;
        }
        return parentView;
    }

    @Override
    protected boolean onCheckValidExposure(View view, float validRatio)
    {
        View parentView = getParentView(view);
        if (parentView != null)
        {
            // The visible ratio is taken from the ancestor, so a partly shown ancestor limits
            // exposure even if the ad view is fully inside it.
            return isValidExposure(parentView, validRatio);
        }
        return super.onCheckValidExposure(view, validRatio);
    }

    @Override
    protected boolean onCheckViewInScreen(View view, Rect rect, boolean iseAppInScreen)
    {
        View parentView = getParentView(view);
        // With no ancestor, the view is treated as in screen.
        if (parentView == null)
        {
            return true;
        }
        // 屏幕是否可见
        if (iseAppInScreen && rect != null)
        {
            // 父view的可见区域
            parentView.getGlobalVisibleRect(rect);
            // When the app is on screen, rect is filled with the ancestor's global visible area
            // and true is returned whatever getGlobalVisibleRect reports.
            return true;
        }
        return ExposureRunnable.isViewInScreen(parentView, rect, iseAppInScreen);
    }

    @Override
    public void updateView(View currentView)
    {
        super.updateView(currentView);
        // Drops the cached ancestor, since the new view may sit under a different parent.
        mParentViewRef = null;
    }

    @Override
    public void updateView(Class parentCls)
    {
        super.updateView(parentCls);
        mParentViewRef = null;
    }
}
