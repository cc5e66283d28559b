/*
 * Forwards a click to DetailSettingController.onBlockClick, calling the EventCollector
 * before-click hook first and the clicked hook after the handler returns.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public final class DetailSettingClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; each click is handled by this controller.
     */
    public final DetailSettingController controller;

    public DetailSettingClickListener(DetailSettingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        DetailSettingController controller = this.controller;
        EventCollector.getInstance().onViewClickedBefore(view);
        controller.onBlockClick(view);
        EventCollector.getInstance().onViewClicked(view);
    }
}
