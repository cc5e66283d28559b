/*
 * Flips the selected state of the view given at construction, which need not be the clicked view;
 * ConfirmClickListener later reads that state as the tip preference.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public final class ToggleSelectClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View v) {
        View v2 = this.view;
        EventCollector.getInstance().onViewClickedBefore(v);
        v2.setSelected(!v2.isSelected());
        EventCollector.getInstance().onViewClicked(v);
    }

    public ToggleSelectClickListener(View view) {
        this.view = view;
    }
}
