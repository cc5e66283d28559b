package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The countdown of a video ad: the seconds left (LCD digits), the skip and warner buttons and the
 * way to the VIP page. Subclasses inflate their layout and bind the views in init, then call
 * super.init.
 */
public abstract class QAdBaseCountDownView extends LinearLayout {
    protected FrameLayout mWarnerTipButtonLayout;
    protected QAdBaseLCDDigits mLcdTimeTextView;
    protected TextView mSkipTextViewSeparator;
    protected TextView mSkipTextViewTip;
    protected FrameLayout mSkipTrueViewButtonLayout;
    protected TextView mSkipTextViewLeftTimeTip;
    protected View mEnterVipLayout;
    protected TextView mEnterVipPageView;

    public QAdBaseCountDownView(Context context) {
        super(context);
        init(context);
    }

    public QAdBaseCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        initCustomView();
    }

    /**
     * Sets up the views a subclass adds; the default has none.
     */
    public void initCustomView() {
    }

    /**
     * Shows the seconds left.
     */
    public void updateCountDownValue(int countDownValue) {
        if (mLcdTimeTextView != null) {
            mLcdTimeTextView.setDigitValue(Math.max(countDownValue, 0));
        }
    }
}
