/*
 * Base for pages inside the channel ViewPager that report page-in and page-out events. Subclasses
 * say whether they have data and how to report, and the showing flag is mirrored to an optional
 * report presenter.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.home.BaseReportPresenter;

public abstract class BaseReportPagerView extends FrameLayout {
    protected boolean mIsShowing = false;

    protected BaseReportPresenter mReportPresenter;

    public boolean ismIsShowing() {
        return mIsShowing;
    }

    /**
     * Keeps mIsShowing and the presenter's showing flag in step; the presenter is skipped while
     * null.
     */
    public void setmIsShowing(boolean mIsShowing) {
        this.mIsShowing = mIsShowing;
        if (mReportPresenter != null) {
            mReportPresenter.setShowing(mIsShowing);
        }
    }

    public abstract boolean hasData();

    public BaseReportPagerView(@NonNull Context context) {
        super(context);
    }

    public BaseReportPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseReportPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void reportPage(String action);

    /**
     * Called when this page becomes the selected one; does nothing by default.
     */
    protected void setSelected() {

    }
}
