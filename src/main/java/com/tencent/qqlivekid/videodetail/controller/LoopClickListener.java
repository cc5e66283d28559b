/*
 * Routes a click to KidDetailActivity.onLoopClick when the view's context is that activity, then
 * reports the click to EventCollector.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;

import app.util.LogStringUtil;

public final class LoopClickListener implements View.OnClickListener {
    public static final LoopClickListener INSTANCE = new LoopClickListener();

    private LoopClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // For any other context the click still reaches EventCollector, but no activity handler is
        // called.
        if (LogStringUtil.getContextAfterClickEvent(view) instanceof KidDetailActivity) {
            ((KidDetailActivity) view.getContext()).onLoopClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
