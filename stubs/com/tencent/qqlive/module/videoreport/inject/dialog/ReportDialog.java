/*
 * Stand-in for the reporting SDK's report-aware dialog (outside SDK): a Dialog that reports when it
 * is shown and dismissed.
 */
package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.Dialog;
import android.content.Context;

import com.tencent.qqlive.module.videoreport.VideoReport;

public class ReportDialog extends Dialog {
    public ReportDialog(Context context) {
        super(context);
    }

    public ReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReportDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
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
