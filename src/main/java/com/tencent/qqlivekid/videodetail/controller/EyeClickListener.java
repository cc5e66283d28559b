/*
 * Routes a click to KidDetailActivity.onEyeClick when the view's context is that activity, then
 * reports the click to EventCollector.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;

import app.util.LogStringUtil;

public final class EyeClickListener implements View.OnClickListener {
    public static final EyeClickListener INSTANCE = new EyeClickListener();

    private EyeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // For any other context the click still reaches EventCollector, but no activity handler is
        // called.
        if (LogStringUtil.getContextAfterClickEvent(view) instanceof KidDetailActivity) {
            ((KidDetailActivity) view.getContext()).onEyeClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
