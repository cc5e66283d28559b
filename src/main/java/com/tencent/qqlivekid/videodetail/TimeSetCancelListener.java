/*
 * Cancel-button handler for TimeSetDialog that closes the dialog without saving a duration and
 * reports the cancel click, between EventCollector's before and after hooks.
 */
package com.tencent.qqlivekid.videodetail;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public final class TimeSetCancelListener implements View.OnClickListener {
    public final TimeSetDialog dialog;

    public TimeSetCancelListener(TimeSetDialog timeSetDialog) {
        this.dialog = timeSetDialog;
    }

    @Override
    public final void onClick(View view) {
        TimeSetDialog timeSetDialog = this.dialog;

        EventCollector.getInstance().onViewClickedBefore(view);

        timeSetDialog.dismiss();
        // Reporting after dismiss works because reportEvent only builds a map and sends it,
        // without touching the dialog's views.
        timeSetDialog.reportEvent("clck", "duration_setting_取消", "button", "duration_setting");

        EventCollector.getInstance().onViewClicked(view);
    }
}
