/*
 * Shows a themed progress dialog and drives a simulated progress value for it. Once the theme
 * views load, a main-thread timer raises the progress by one each second up to 99 and pushes it
 * into the view data. setStatus stops that timer and hands a status value to the theme to render.
 * A "retry" action runs a one-shot listener, and "close" cancels the dialog. Progress and status
 * share one ViewData object, so each fill carries both values.
 */
package com.tencent.qqlivekid.jsgame.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ProcessingDialog extends ThemeBaseDialog {
    public static final String PAGE_HOME = "floating-progress-waiting.json";
    public static final String STATUS_LOWER_SPACE = "lower-space";
    public static final String STATUS_NETWORK_ERROR = "network-error";
    public static final String STATUS_OVERTIME = "overtime";

    private ViewData mData = null;

    private int mProgress = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int UPDATE_INTERVAL = 1000;
    private Runnable mRetryListener = null;
    /**
     * Each tick adds one and reposts itself while the value is below 99. Starting from 0, it
     * reaches 99 after about 99 seconds and then stops reposting, so this timer never shows 100.
     */
    private Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            if (mProgress < 99) {
                mProgress++;
                setProgress(mProgress);
                mHandler.postDelayed(mStatusChecker, UPDATE_INTERVAL);
            }
        }
    };

    public ProcessingDialog(Context context) {
        super(context);
    }

    /**
     * Stops the timer and drops the retry listener. Both dismiss and the close action use it, so
     * no tick runs after the dialog is gone.
     */
    private void release() {
        setProgressTimer(false);
        mRetryListener = null;
    }

    public void dismiss()
    {
        release();
        super.dismiss();
    }

    @Override
    public void onLoadSubView(boolean hasScrollBarView) {
        super.onLoadSubView(hasScrollBarView);

        // The timer starts only after the theme subviews exist, so the first fill has a root view
        // to write into.
        setProgressTimer(true);
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem action) {
        final String type = action.getType();
        if (!TextUtils.isEmpty(type) && type.equals("close")) {
            release();
            this.cancel();
        }else if (TextUtils.equals("retry", type)) {
            if (mRetryListener != null) {
                mRetryListener.run();
                // The listener is cleared after it runs, so a second retry click does nothing
                // until setRetryListener is called again.
                mRetryListener = null;
            }
        }
    }

    public void setProgress(int progress) {
        // The ViewData is created on first use and then reused. If there is no theme controller
        // yet, the value is still stored and goes out with the next fill.
        if (mData == null) {
            mData = new ViewData();
        }
        mData.updateValue("progress", String.valueOf(progress));
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }
    }

    public void setProgressTimer(boolean startOrStop) {
        if (startOrStop) {
            // Each start resets the count to 0, so a restarted timer climbs from the beginning
            // again.
            mProgress = 0;
            mHandler.postDelayed(mStatusChecker, UPDATE_INTERVAL);
        } else {
            mHandler.removeCallbacks(mStatusChecker);
        }
    }

    public void setRetryListener(Runnable listener) {
        mRetryListener = listener;
    }

    public void setStatus(final String status) {
        // Stopping first keeps later ticks from refilling the view once a status is shown. The
        // fill is posted to the main looper so callers may be on any thread, and the controller is
        // checked again when the post runs.
        setProgressTimer(false);
        if (mData == null) {
            mData = new ViewData();
        }
        mData.updateValue("status", status);
        if (mThemeController != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mThemeController != null) {
                        mThemeController.fillData(mThemeRootView, mData);
                    }
                }
            });

        }
    }
}
