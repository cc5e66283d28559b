/*
 * Turns a notification-click broadcast into an in-app jump: it reads the "cid" extra, places it
 * into a fixed deep-link template and hands the resulting URL to ActionManager with the
 * application context. A null intent or a missing cid does nothing, and any exception from
 * building or running the action is caught and printed.
 */
package com.tencent.qqlivekid.player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.manager.ActionManager;

public class NotificationClickReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.tencent.qqlivekid.ACTION_NOTIFICATION_CLICK";

    public static String getActionUrl(String cid) {
        // The cid is placed between a fixed prefix and a fixed suffix of the template.
        return LogStringUtil.concatThreeStrings("qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7b%22cid%22%3a%22",
                cid,
                "%22%2c%22play_mode%22%3a%22listen%22%7d&jump_source=test");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        if (intent == null) {
            return;
        }
        try {
            String cid = intent.getStringExtra("cid");
            if (cid != null) {
                String url = getActionUrl(cid);
                if (url != null) {
                    ActionManager.doAction(url, QQLiveKidApplication.getAppContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
