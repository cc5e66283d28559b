/*
 * Handles the confirm button of the mobile-data tip panel. It stores whether the tip should show
 * again and on which day, lets playback continue through the listener, hides the panel and reports
 * the click. Player3GViewHelper.show3GTip creates it with the panel's select view.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.videodetail.controller.PlayerNetworkController;

public final class ConfirmClickListener implements View.OnClickListener {
    public final View view;
    public final PlayerNetworkController.On3GTipListener listener;
    public final Player3GViewHelper helper;

    @Override
    public final void onClick(View v) {
        Player3GViewHelper player3GViewHelper = this.helper;
        View view = this.view;
        PlayerNetworkController.On3GTipListener On3GTipListener = this.listener;
        EventCollector.getInstance().onViewClickedBefore(v);
        // Stores the inverse of the select view's state, so a selected box saves false under
        // KEY_IS_SHOW_3GTIP.
        KidMMKV.putBoolen(Player3GViewHelper.KEY_IS_SHOW_3GTIP, !view.isSelected());
        // Saves today's date next to that flag, in getCurrentDay's yyyy-MM-dd form.
        KidMMKV.putString(Player3GViewHelper.KEY_SHOW_3GTIP_DAY, Player3GViewHelper.getCurrentDay());
        if (On3GTipListener != null) {
            On3GTipListener.onContinuePlay();
        }
        player3GViewHelper.dismiss();
        player3GViewHelper.reportEvent("clck", "network_panel_\u7ee7\u7eed\u64ad\u653e", "button", "network_panel");
        EventCollector.getInstance().onViewClicked(v);
    }

    public ConfirmClickListener(Player3GViewHelper player3GViewHelper, View view, PlayerNetworkController.On3GTipListener On3GTipListener) {
        this.helper = player3GViewHelper;
        this.view = view;
        this.listener = On3GTipListener;
    }
}
