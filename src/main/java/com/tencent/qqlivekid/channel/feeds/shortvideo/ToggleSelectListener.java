/*
 * Click listener for the mobile-data tip's checkbox: each click flips the selected state of the
 * view given to the constructor, wrapped in EventCollector click reporting.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public final class ToggleSelectListener implements View.OnClickListener {
    public ToggleSelectListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        View target = this.view;
        String KEY_IS_SHOW_3GTIP = ShortVideoView.KEY_IS_SHOW_3GTIP;
        // It toggles the stored target rather than v, so the listener can flip a view other than
        // the one clicked.
        EventCollector.getInstance().onViewClickedBefore(v); target.setSelected(!target.isSelected());
        EventCollector.getInstance().onViewClicked(v);
    }

    public final View view;
}
