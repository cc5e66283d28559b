/*
 * Routes a click to KidDetailActivity.onFavClick when the view's context is that activity, then
 * reports the click to EventCollector.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;

import app.util.LogStringUtil;

public final class FavClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view; the private constructor keeps it
     * the only one.
     */
    public static final FavClickListener INSTANCE = new FavClickListener();

    private FavClickListener() {
    }

    @Override
    public final void onClick(View view) {
        if (LogStringUtil.getContextAfterClickEvent(view) instanceof KidDetailActivity) {
            ((KidDetailActivity) view.getContext()).onFavClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
