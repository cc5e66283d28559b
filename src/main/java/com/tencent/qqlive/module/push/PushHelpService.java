/*
 * Short-lived foreground service that relays work. On creation it goes foreground with a
 * keep-alive notification. In onStartCommand it forwards an embedded service intent and opens an
 * embedded push message, then leaves the foreground and stops itself. Both extras are optional.
 */
package com.tencent.qqlive.module.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

public class PushHelpService extends Service {

    public static final String INTENT_SERVICE_DATA = "intent_service_data";
    public static final String PUSH_MSG_DATA = "push_msg_data";
    private static final String TAG = "PushHelpService";
    /**
     * The same id is used for startForeground and for the cancel in onStartCommand, so the
     * notification is removed when the service stops.
     */
    private static int KEEP_ALIVE_NOTIFY_ID = 500000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushLog.d(TAG, "onCreate");
        KeepAliveMgr.markSendAliveTime(this);
        Notification notification = NotificationUtils.makeKeepAliveNotification(this, KEEP_ALIVE_NOTIFY_ID);
        startForeground(KEEP_ALIVE_NOTIFY_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushLog.d(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent launchInent = null;
        PushMsgItem msgItem = null;
        if (intent != null) {
            launchInent = intent.getParcelableExtra(INTENT_SERVICE_DATA);
            msgItem = intent.getParcelableExtra(PUSH_MSG_DATA);
        }
        PushLog.d(TAG, "onStartCommand serviceIntent:" + launchInent + " msgItem:" + msgItem);
        // The embedded intent is started only when its explicit component lies in this app's
        // package; intents with no component are dropped.
        if (launchInent != null && isOwnComponent(launchInent)) {
            try {
                // Clears all four URI-grant flags so the forwarded intent cannot pass URI
                // permissions on.
                launchInent.setFlags(launchInent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                startService(launchInent);
            } catch (Exception e) {
                PushLog.e(TAG, e);
            }
        }
        if (msgItem != null) {
            PushUtils.openPushMsg(this, msgItem);
        }
        // Runs on every start, even with no extras, so each start ends with the foreground
        // notification removed and a stop request.
        stopForeground(true);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(KEEP_ALIVE_NOTIFY_ID);
        stopSelf();
        return START_STICKY_COMPATIBILITY;
    }

    private boolean isOwnComponent(Intent target) {
        ComponentName component = target.getComponent();
        return component != null && getPackageName().equals(component.getPackageName());
    }
}
