/*
 * Placeholder pull-to-refresh header that inflates an empty header layout and offers the
 * LoadingLayout-style setters, most of which do nothing. Its state is the mode, passed in once,
 * and a loading flag. Refreshing() sets the flag. The reset methods, setInternalText and hiding
 * the view with GONE clear it. Size setters write straight into the existing layout params.
 */
package com.tencent.qqlivekid.view.pulltorefesh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUIUtils;

public class EmptyLoadingView extends RelativeLayout {
    public static final String TAG = "LoadingLayout";
    private final int mMode;
    private boolean mIsLoading = false;
    private int mScreenWidth;

    /**
     * This constructor ignores the label arguments and leaves mScreenWidth at 0.
     */
    public EmptyLoadingView(Context context, int mode, String pullLabel, String releaseLabel,
            String refreshingLabel) {
        super(context);
        mMode = mode;

        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_empty_header, this,
                true);
    }

    public EmptyLoadingView(Context context, int mode) {
        super(context);
        mMode = mode;

        // Only this constructor records the screen width and sets the tag.
        mScreenWidth = AppUIUtils.getVerticalScreenWidth(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_empty_header, this,
                true);

        // The String argument resolves to the empty setTag(String) overload below, not
        // View.setTag(Object).
        setTag(TAG);
    }

    private boolean isNeedResetView() {
        // True only for modes 33, 36 and 20.
        return mMode == 33
                || mMode == 36
                || mMode == 20;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void updateTheme(String theme) {
    }

    public void pullToRefresh() {
    }

    public void releaseToRefresh() {
    }

    public void refreshing() {
        mIsLoading = true;
    }

    public void reset() {
        mIsLoading = false;
    }

    public void resetFailed() {
        mIsLoading = false;
    }

    public void resetOver() {
        mIsLoading = false;
    }

    public void setHeight(int height) {
        // Layout params must already be set, otherwise getLayoutParams() returns null and the next
        // line throws.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    public void setInternalText(String text) {
        mIsLoading = false;
    }

    public void setOnSizeChangeListener(LoadingLayout.OnSizeChangeListener sizeChangeListener) {
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE clears the loading flag, while INVISIBLE keeps it.
        if (visibility == View.GONE) {
            mIsLoading = false;
        }
        super.setVisibility(visibility);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    public void setTag(String tag) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setPageOverLabel(String tag) {
    }

    public void setPullLabel(String tag) {
    }

    public void setReleaseLabel(String tag) {
    }

    public void setReleaseImg(int resId) {
    }
}
