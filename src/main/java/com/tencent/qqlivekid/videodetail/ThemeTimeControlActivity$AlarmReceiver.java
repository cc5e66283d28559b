package com.tencent.qqlivekid.videodetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;

public class ThemeTimeControlActivity$AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when the time-control screen is the top activity; otherwise the broadcast is
        // ignored.
        BaseActivity activity = ActivityListManager.getTopActivity();
        if (activity != null && activity instanceof ThemeTimeControlActivity) {
            ((ThemeTimeControlActivity) activity).exitOnTimeout();
        }
    }
}
