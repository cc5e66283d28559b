/*
 * Stand-in for the reporting SDK's report-aware alert dialog (outside SDK): an AlertDialog that reports when it
 * is shown and dismissed.
 */
package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.qqlive.module.videoreport.VideoReport;

public class ReportAlertDialog extends AlertDialog {
    public ReportAlertDialog(Context context) {
        super(context);
    }

    public ReportAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReportAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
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
