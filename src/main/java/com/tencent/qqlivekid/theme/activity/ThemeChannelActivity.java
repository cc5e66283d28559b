/*
 * Adds the current content channel as "open.content_channel" to a theme activity's page data. The
 * base class fills the open-source fields first. Touch and configuration events are also forwarded
 * to EventCollector, as in the base.
 */
package com.tencent.qqlivekid.theme.activity;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ChannelUtil;

public abstract class ThemeChannelActivity extends ThemeBaseActivity {

    @Override
    public void onLoadSubView(boolean isSubView) {
        // The base fills the open.* fields first; the channel goes in a separate fillData call.
        super.onLoadSubView(isSubView);
        if (mThemeController != null) {
            ViewData viewData = new ViewData();
            viewData.addData("open.content_channel", ChannelUtil.getInstance().getCurrantChannel());
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

}
