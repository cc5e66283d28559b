/*
 * Stand-in for the reporting SDK's report-aware dialog fragment (outside SDK): reports when the fragment's
 * page comes into and goes out of view.
 */
package com.tencent.qqlive.module.videoreport.inject.fragment;

import androidx.fragment.app.DialogFragment;

import com.tencent.qqlive.module.videoreport.VideoReport;

public class ReportAndroidXDialogFragment extends DialogFragment {
    @Override
    public void onResume() {
        super.onResume();
        VideoReport.reportEvent("page_in", this, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoReport.reportEvent("page_out", this, null);
    }
}
