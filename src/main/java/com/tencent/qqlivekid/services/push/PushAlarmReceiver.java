/*
 * On each alarm broadcast, and only when the channel config allows push, takes a wake lock and
 * starts PushService. It passes a flag saying whether the broadcast carried the repeating-alarm
 * action. PushService.onStartCommand reads that flag and releases the lock; if startService
 * throws, the lock is released here instead.
 */
package com.tencent.qqlivekid.services.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.log.LogHelper;

public class PushAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ChannelConfig.getInstance().canUsePush()) {
            LogHelper.debug("PushService", "PushAlarmReceiver.onReceive()");

            // The wake lock is taken before startService so the device stays awake until the
            // service has handled the command.
            WakeLockUtils.acquireWakeLock(context);
            try {
                Intent startIntent = new Intent(context, PushService.class);
                // The constant is on the left, so a broadcast with a null action yields false
                // rather than throwing.
                final boolean fromAlarm = "alarm.push.timer.action".equals(intent.getAction());
                startIntent.putExtra("alarm.push.timer.action", fromAlarm);
                context.startService(startIntent);
            } catch (Exception e){
                WakeLockUtils.releaseWakeLock();
            }
        }
    }
}
