/*
 * Handles the cancel button of the mobile-data tip panel. It opens a fixed web page in H5Activity
 * using the panel's context and reports the click; unlike the confirm button, it neither hides the
 * panel nor resumes playback.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.view.View;

import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public final class UnicomFreeClickListener implements View.OnClickListener {
    public final Player3GViewHelper helper;

    @Override
    public final void onClick(View v) {
        Player3GViewHelper player3GViewHelper = this.helper;
        EventCollector.getInstance().onViewClickedBefore(v);
        // Needs mRootView to be set, which show3GTip does before attaching this listener.
        H5Activity.jumpToH5(player3GViewHelper.mRootView.getContext(), "https://txwk.10010.com/t/jwy5f", "", "腾讯王卡", 0, "", "");
        player3GViewHelper.reportEvent("clck", "network_panel_\u514d\u6d41\u64ad\u653e", "button", "network_panel");
        EventCollector.getInstance().onViewClicked(v);
    }

    public UnicomFreeClickListener(Player3GViewHelper player3GViewHelper) {
        this.helper = player3GViewHelper;
    }
}
