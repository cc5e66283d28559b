/*
 * Hosts a theme-driven dialog screen on top of the shared theme activity base. When the detail
 * screen is on top at creation, it sets the Theme3GDialog.interrupt flag. It turns off enter and
 * exit transitions whenever the base class asks for app activity animations. It forwards touch
 * dispatch and configuration changes to the event collector for reporting.
 */
package com.tencent.qqlivekid.theme.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;
import com.tencent.qqlivekid.videodetail.DetailActivity;

public class ThemeDialogActivity extends ThemeBaseActivity {

    @Override
    public void finish() {
        super.finish();
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This is checked before super.onCreate, so the flag is already set while the base class
        // builds the screen; this class only ever sets it and never clears it.
        if(ActivityListManager.getTopActivity() instanceof DetailActivity){
            Theme3GDialog.interrupt = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void overrideEnterAnimation() {
        if (isNeedAppActivityAnim()) {
            // Zero for both animation resources means no transition, so the dialog appears without
            // an animation.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void overrideExitAnimation() {
        if (isNeedAppActivityAnim()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Activity-级别事件采集
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,false, true);
        // The collector is called once before dispatch with a placeholder false result, then again
        // afterwards with the real handled result.
        boolean ret = super.dispatchTouchEvent(ev);
        // Activity-级别事件采集
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    protected String getPageID() {
        // Returning null gives this screen no page id of its own.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

}
