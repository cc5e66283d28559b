/*
 * Provides a dialog-fragment base that dismisses itself when the host activity is absent or
 * finishing. Exceptions during activity creation are reported rather than allowed to propagate.
 * hideSystemUIBar hides the dialog window's system bars and registers this as the visibility
 * listener. Every later change is then passed to AppUIUtils for that same window.
 */
package com.tencent.qqlivekid.fragment;

import android.os.Bundle;
import android.view.View;

import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.utils.AppUIUtils;

public class ThemeBaseDialogFragment extends ReportAndroidXDialogFragment implements View.OnSystemUiVisibilityChangeListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Any exception from the dismiss or the super call is printed and reported as a user event
        // instead of escaping.
        try {
            if(getActivity() == null || getActivity().isFinishing()) {
                dismissAllowingStateLoss();
            }
            super.onActivityCreated(savedInstanceState);
        } catch (Exception ex) {
            ex.printStackTrace();
            MTAReport.reportUserEvent("Exception"
                    , "exception", ex.toString());
        }
    }

    protected void hideSystemUIBar() {
        // Uses getDialog(), so it needs the dialog to exist when called.
        AppUIUtils.hideSystemUIBar(getDialog().getWindow(), 2);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        AppUIUtils.onSystemUiVisibilityChange(getDialog().getWindow());
    }
}
