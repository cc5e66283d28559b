/*
 * Click handler that closes a CareSetDialog, placing the dismissal between EventCollector's before
 * and after click hooks.
 */
package com.tencent.qqlivekid.videodetail;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public final class CareSetCloseListener implements View.OnClickListener {
    public final CareSetDialog dialog;

    public CareSetCloseListener(CareSetDialog careSetDialog) {
        this.dialog = careSetDialog;
    }

    @Override
    public final void onClick(View view) {
        CareSetDialog careSetDialog = this.dialog;

        EventCollector.getInstance().onViewClickedBefore(view);

        // Dismissing between the two collector calls lets the collector record the click around
        // its effect.
        careSetDialog.dismiss();

        EventCollector.getInstance().onViewClicked(view);
    }
}
