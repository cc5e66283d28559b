/*
 * Routes a click to KidDetailActivity.onTimeSetClick when the view's context is that activity,
 * then reports the click to EventCollector.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;

import app.util.LogStringUtil;

public final class TimeSetClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view; the private constructor keeps it
     * the only one.
     */
    public static final TimeSetClickListener INSTANCE = new TimeSetClickListener();

    private TimeSetClickListener() {
    }

    @Override
    public final void onClick(View view) {
        if (LogStringUtil.getContextAfterClickEvent(view) instanceof KidDetailActivity) {
            ((KidDetailActivity) view.getContext()).onTimeSetClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
