/*
 * Hosts one pager navigator as its only child and forwards page scroll, selection and scroll-state
 * events to it. setNavigator detaches the previous navigator, removes all child views, and adds
 * the new one to fill the frame. Forwarded events are dropped while no navigator is set.
 */
package com.tencent.qqlivekid.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.view.indicator.abs.IPagerNavigator;

/**
 * 支持的特性: <br>
 * 1. 配合ViewPager <br>
 * 
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }
    
    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, so the current one is not detached and
        // re-attached.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View is still stored and receives forwarded events, but it is
        // not added or told it was attached. Passing null just leaves the frame empty.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
