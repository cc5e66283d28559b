/*
 * Stand-in for the reporting SDK's report-aware progress dialog (outside SDK): a ProgressDialog that reports when it
 * is shown and dismissed.
 */
package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.tencent.qqlive.module.videoreport.VideoReport;

public class ReportProgressDialog extends ProgressDialog {
    public ReportProgressDialog(Context context) {
        super(context);
    }

    public ReportProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        VideoReport.reportEvent("dialog_show", this, null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        VideoReport.reportEvent("dialog_dismiss", this, null);
    }
}
