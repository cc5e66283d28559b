package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One look at an ad view, run by its ExposureChecker round after round: whether the view is on screen (origin
 * exposure) and whether at least the exposure ratio of its area shows (valid exposure). Subclasses change how the
 * view (or a parent of the class given) is measured.
 */
public class ExposureRunnable implements Runnable {
    private final float mExposureRatio;
    private final boolean mCheckOriginExposure;
    private final boolean mCheckValidExposure;
    private final ExposureRunnableListener mListener;
    private WeakReference<View> mViewRef;
    private Class mParentCls;

    public ExposureRunnable(float exposureRatio, boolean checkOriginExposure, boolean checkValidExposure,
            ExposureRunnableListener listener) {
        mExposureRatio = exposureRatio;
        mCheckOriginExposure = checkOriginExposure;
        mCheckValidExposure = checkValidExposure;
        mListener = listener;
    }

    /** Whether the view shows with some of it inside the screen; rect, when given, gets its visible area. */
    public static boolean isViewInScreen(View view, Rect rect, boolean isAppInScreen) {
        Rect visible = rect != null ? rect : new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(visible) && (isAppInScreen || view.hasWindowFocus());
    }

    /** Whether at least validRatio of the view's area is visible. */
    protected static boolean isValidExposure(View view, float validRatio) {
        Rect visible = new Rect();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) visible.width() * visible.height() >= validRatio * area;
    }

    protected boolean onCheckValidExposure(View view, float validRatio) {
        return isValidExposure(view, validRatio);
    }

    protected boolean onCheckViewInScreen(View view, Rect rect, boolean iseAppInScreen) {
        return isViewInScreen(view, rect, iseAppInScreen);
    }

    public Class getParentClass() {
        return mParentCls;
    }

    public void updateView(View currentView) {
        mViewRef = new WeakReference<>(currentView);
    }

    public void updateView(Class parentCls) {
        mParentCls = parentCls;
    }

    @Override
    public void run() {
        View view = mViewRef == null ? null : mViewRef.get();
        Rect rect = new Rect();
        boolean appInScreen = view != null && view.getWindowVisibility() == View.VISIBLE;
        boolean inScreen = view != null && onCheckViewInScreen(view, rect, appInScreen);
        boolean exposure = inScreen && mCheckValidExposure && onCheckValidExposure(view, mExposureRatio);
        if (mListener != null) {
            mListener.onCheckResult(inScreen && mCheckOriginExposure, exposure, view != null && view.hasWindowFocus());
        }
    }

    public interface ExposureRunnableListener {
        /**
         * @param checkOrigin the view is on screen (its origin exposure is due)
         * @param isExposure enough of it shows for a valid exposure
         * @param isFocus its window has the focus
         */
        void onCheckResult(boolean checkOrigin, boolean isExposure, boolean isFocus);
    }
}
