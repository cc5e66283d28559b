package com.tencent.tads.view;

import android.app.Activity;

import com.tencent.adcore.view.AdCoreServiceHandler;

/**
 * What the host app gives the splash SDK (AppTadConfig.setTadServiceHandler): the ad core's services
 * and the landing page's activity going to the front or back.
 */
public interface TadServiceHandler extends AdCoreServiceHandler {
    void resumeActivity(Activity activity);

    void pauseActivity(Activity activity);
}
