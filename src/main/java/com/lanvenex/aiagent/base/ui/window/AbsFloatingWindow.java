/*
 * Base for full-screen overlay views that attach themselves to the WindowManager as their own
 * window. show() adds the view once and records that in mIsWindowAdded. hide() removes it and
 * resets the timing state. postHide() schedules hide() on a main-looper Handler, with a delay
 * taken from mPostHideDelay and the setShowUntil deadline. The constructor builds the window
 * LayoutParams before it calls the subclass's initViews(), and listener callbacks fire after each
 * add and each removal.
 */
package com.lanvenex.aiagent.base.ui.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppUtils;

public abstract class AbsFloatingWindow extends FrameLayout implements IFloatingWindow {
    private static final String TAG = "AbsFloatingWindow";

    /**
     * Default auto-hide delay of 5000 ms. hide() restores mPostHideDelay to this value, so a
     * custom delay from setHideDelay lasts for one showing only.
     */
    protected static final long POST_HIDE_DELAY_TIME = 5 * DateUtils.SECOND_IN_MILLIS;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected boolean mIsWindowAdded;
    protected WindowManager.LayoutParams mLayoutParams;
    protected WindowManager mWindowManager;
    protected IWindowListener mWindowListener;

    protected Handler mHandler;
    /**
     * A value of -1 makes postHide() cancel any pending hide instead of scheduling one, so the
     * window stays up until hide() is called directly.
     */
    protected long mPostHideDelay = POST_HIDE_DELAY_TIME;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, set by setShowUntil. At 0 the deadline
     * minus the current time is negative, so postHide() falls back to mPostHideDelay.
     */
    protected long mShowUntilTime;

    public AbsFloatingWindow(@NonNull Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Bound to the main looper, so the delayed hide runs on the UI thread whichever thread
        // called postHide().
        mHandler = new Handler(context.getMainLooper());
        // initViews() runs inside this superclass constructor, before a subclass's own field
        // initializers execute. A subclass field with an initializer would therefore overwrite
        // what initViews() assigned, so view fields are assigned only inside initViews().
        initWindowParams();
        initViews();
    }

    protected abstract void initViews();

    protected void initWindowParams() {
        mLayoutParams = new WindowManager.LayoutParams();
        // Picks the window type from both the device SDK and the app's target SDK. O or newer on
        // both gives TYPE_APPLICATION_OVERLAY, any other device at M or newer gives TYPE_PHONE,
        // and older devices get TYPE_TOAST. For example, an O device with a target of 23 lands on
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                AppUtils.getTargetSdkVersion(mContext) >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                AppUtils.getTargetSdkVersion(mContext) >= Build.VERSION_CODES.M) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        ALog.i(TAG, "Window Type: " + mLayoutParams.type);

        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // With not-focusable and not-touch-modal set, the overlay takes no key input and touches
        // outside its bounds go to the windows beneath it. setFocusable(true) clears the first of
        // these flags.
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void setLayoutParamsFocusable(boolean focusable) {
        if (focusable) {
            // Clearing FLAG_NOT_FOCUSABLE lets the window receive key events. This only edits
            // mLayoutParams, so a shown window is unchanged until updateViewLayout is called.
            mLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
    }

    @Override
    public void setListener(IWindowListener windowListener) {
        mWindowListener = windowListener;
    }

    @Override
    public void show() {
        ALog.i(TAG, "show");
        // Adding the same view twice would fail, so an already attached window skips straight to
        // cancelling the pending hide. This is how a repeat show() keeps the window on screen.
        if (!mIsWindowAdded) {
            try {
                mWindowManager.addView(this, mLayoutParams);
                mIsWindowAdded = true;
                ALog.i(TAG, "onWindowAdded");
                onWindowAdded();
            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, "showInner error: " + e);
                // On failure the flag stays false and removeView clears any partial attachment, so
                // a later show() can retry. The early return leaves any pending hide in place.
                mIsWindowAdded = false;
                try {
                    mWindowManager.removeView(this);
                } catch (Exception removeError) {
                    removeError.printStackTrace();
                    ALog.e(TAG, "showInner error and try remove error: " + e);
                }
                return;
            }
        }
        mHandler.removeCallbacks(mDelayHideRunnable);
    }

    @Override
    public void hide() {
        ALog.i(TAG, "hide");
        // Cancelling first stops a queued hide from firing again after this call.
        mHandler.removeCallbacks(mDelayHideRunnable);
        if (mIsWindowAdded) {
            try {
                mWindowManager.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, "hide error: " + e);
            }
            // State is reset even when removeView threw, so the next show() attempts a fresh
            // addView with default timing.
            mIsWindowAdded = false;
            mShowUntilTime = 0;
            mPostHideDelay = POST_HIDE_DELAY_TIME;
            ALog.i(TAG, "onWindowRemoved");
            onWindowRemoved();
        }
    }

    @Override
    public void release() {
        ALog.i(TAG, "release");
        hide();
        // Child views are dropped after hiding, so a released window shows nothing if show() is
        // called again, unless views are added back.
        removeAllViews();
    }

    @Override
    public boolean isShowing() {
        return mIsWindowAdded;
    }

    @Override
    public void postHide() {
        if (mPostHideDelay == -1) {
            ALog.i(TAG, "postHide, delay=continuous");
            mHandler.removeCallbacks(mDelayHideRunnable);
        } else {
            // Waits for whichever comes later, the show-until deadline or the normal delay.
            // Example: setShowUntil(8000) at 100000 ms gives a deadline of 108000. A postHide() at
            // 102000 then compares 6000 against 5000 and waits 6000. With no deadline the
            // difference is negative and the plain delay wins.
            long delay = mShowUntilTime - SystemClock.elapsedRealtime();
            delay = Math.max(delay, mPostHideDelay);
            ALog.i(TAG, "postHide, delay=" + delay);
            // Removing first means only the latest postHide() counts: earlier schedules are
            // replaced, not stacked.
            mHandler.removeCallbacks(mDelayHideRunnable);
            mHandler.postDelayed(mDelayHideRunnable, delay);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        ALog.i(TAG, "setFocusable: " + focusable);
        // Updates the window flags. When the window is not attached, the change is kept in
        // mLayoutParams and applied on the next addView.
        setLayoutParamsFocusable(focusable);
        if (mIsWindowAdded) {
            try {
                mWindowManager.updateViewLayout(this, mLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void setHideDelay(long hideDelay) {
        mPostHideDelay = hideDelay;
    }

    @Override
    public void setShowUntil(long showUntilDeadline) {
        // The argument is added to the current elapsedRealtime, so it is a duration in
        // milliseconds from now rather than an absolute time. It only takes effect at the next
        // postHide().
        mShowUntilTime = SystemClock.elapsedRealtime() + showUntilDeadline;
    }

    /**
     * Called after mIsWindowAdded turns true. A null listener is allowed.
     */
    protected void onWindowAdded() {
        if (mWindowListener != null) {
            mWindowListener.onWindowShow();
        }
    }

    protected void onWindowRemoved() {
        if (mWindowListener != null) {
            mWindowListener.onWindowHide();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            ALog.i(TAG, "onWindowVisibility");
        }
    }

    /**
     * Posted by postHide() and removed by show() and hide().
     */
    private Runnable mDelayHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
}
