/*
 * Handles the panel button that plays the first free video. When the context is a
 * KidDetailActivity it starts that video and hides the VIP panel, and it reports the click either
 * way. PlayerVipViewHelper.showVipVideo attaches it only when DetailDataManager reports neither
 * isAllVip nor isOffline.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;

public final class PlayFirstFreeClickListener implements View.OnClickListener {
    public final PlayerVipViewHelper helper;
    public final Context context;

    @Override
    public final void onClick(View v) {
        PlayerVipViewHelper playerVipViewHelper = this.helper;
        Context context = this.context;
        EventCollector.getInstance().onViewClickedBefore(v);
        // With any other context nothing plays and the panel stays visible.
        if ((context instanceof KidDetailActivity)) {
            ((KidDetailActivity) context).playFirstFreeVideo();
            playerVipViewHelper.mRootView.setVisibility(View.GONE);
        }
        playerVipViewHelper.reportEvent("clck", "pay_panel_\u770b\u7b2c\u4e00\u96c6", "button", "pay_panel");
        EventCollector.getInstance().onViewClicked(v);
    }

    public PlayFirstFreeClickListener(PlayerVipViewHelper playerVipViewHelper, Context context) {
        this.helper = playerVipViewHelper;
        this.context = context;
    }
}
