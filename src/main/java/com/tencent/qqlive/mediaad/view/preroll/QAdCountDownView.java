/*
 * Concrete countdown overlay for preroll ads. init inflates the countdown layout into this view,
 * binds the inherited fields to its children and then hands over to the base init. initCustomView
 * additionally inflates the VIP entry view from its stub.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;

public class QAdCountDownView extends QAdBaseCountDownView {

    public QAdCountDownView(Context context) {
        super(context);
    }

    public QAdCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        LinearLayout.inflate(context, R.layout.preroll_count_down_view, this);

        mWarnerTipButtonLayout = (FrameLayout)findViewById(R.id.warnertips_layout);
        mLcdTimeTextView = (QAdBaseLCDDigits)findViewById(R.id.lcd_time);
        // The time readout is set to show two digits.
        mLcdTimeTextView.setDigitNum(2);
        mSkipTextViewSeparator = (TextView)findViewById(R.id.tv_separator);
        mSkipTextViewTip = (TextView)findViewById(R.id.tv_skip_tips);
        mSkipTrueViewButtonLayout = (FrameLayout)findViewById(R.id.skip_true_view_layout);
        mSkipTextViewLeftTimeTip = (TextView) findViewById(R.id.tv_left_time_tip);
        // All fields are bound before super.init, so they are already set when the base
        // initialization runs.
        super.init(context);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        intEnterVipPageView();
    }

    public void intEnterVipPageView() {
        // The null check ensures the stub is inflated only once; a ViewStub is replaced in the
        // hierarchy when it is inflated, so a second lookup of its id would return null.
        if(mEnterVipLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.entervip_layout);
            mEnterVipLayout = viewStub.inflate();
            mEnterVipPageView = (TextView) mEnterVipLayout.findViewById(R.id.tv_enter_vip_page);
        }
    }
}
