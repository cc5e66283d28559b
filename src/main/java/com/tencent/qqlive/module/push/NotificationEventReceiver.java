/*
 * Turns notification clicks, closes, deletes and flushes into app-local broadcasts and handles
 * them in one place. The PendingIntent factories and the send* methods first make sure a single
 * receiver is registered on the application context. They then wrap the notify id, event name and
 * push message item into an intent for ACTION. onReceive drops a repeat of the last event it saw,
 * cancels the notification, reports the event, and updates the single saved push item kept by
 * PushUtils. That saved item is shared through static state and storage.
 */
package com.tencent.qqlive.module.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.UUID;

public class NotificationEventReceiver extends BroadcastReceiver {

    public static final String ACTION       = "com.tencent.qqlive.module.push.notification.event";
    private static final String EVENT        = "event";
    private static final String EVENT_CLICK  = "click";
    private static final String EVENT_CLOSE  = "close";
    private static final String EVENT_DELETE = "delete";
    private static final String EVENT_FLUSH  = "flush";
    private static final String MSG_ITEM     = "msg_item";
    private static final String NOTIFY_ID    = "notify_id";
    private static final String TAG          = "NotificationEventReceiver";
    private static       String lastReceiveEvent; // 这种方式获取的事件，一个事件可能二次发送，需要在此过滤一下
    /**
     * Keeps registerReceiver from registering more than once per process. unregisterReceiver
     * clears it so that a later call can register again.
     */
    private static boolean hasRegister = false;
    private static NotificationEventReceiver receiver;
    private static final String REASON_CODE = "reason_code";

    /**
     * Clears the saved push data only when the item has cmd 1 and its msgId matches the saved
     * item. A click or close on some other message leaves the saved data as it is.
     */
    private static void checkClearSavePushData(Context context, PushMsgItem pushMsgItem) {
        if (pushMsgItem != null) {
            if (pushMsgItem.cmd == 1) {
                String savePushDataStr = PushUtils.restorePushData(context);
                PushMsgItem savePushMsgItem = PushMsgItem.fromJSON(savePushDataStr);
                if (savePushMsgItem != null && pushMsgItem.msgId == savePushMsgItem.msgId) {
                    PushUtils.savePushData(context, null);
                }
            }
        }
    }

    /**
     * Toggles the saved item for cmd 1 messages. If nothing is saved, or a different msgId is
     * saved, this item is stored; if the same msgId is already saved, the storage is cleared. For
     * example, a flush and then a delete of msgId 7 first saves the item and then clears it.
     */
    private static void checkSavePushData(Context context, PushMsgItem pushMsgItem) {
        if (pushMsgItem != null) {
            if (pushMsgItem.cmd == 1) {
                String savePushDataStr = PushUtils.restorePushData(context);
                PushMsgItem savePushMsgItem = PushMsgItem.fromJSON(savePushDataStr);
                if (savePushMsgItem != null && pushMsgItem.msgId == savePushMsgItem.msgId) {
                    PushUtils.savePushData(context, null);
                } else {
                    PushUtils.savePushData(context, pushMsgItem.toJSON());
                }
            }
        }
    }

    /**
     * The intent is limited to this package, which matches the non-exported receiver.
     */
    static PendingIntent getClickPendingIntent(Context context, int notifyId, PushMsgItem startPushMsgItem) {
        PendingIntent pi = null;
        registerReceiver(context);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(NOTIFY_ID, notifyId);
        intent.putExtra("event", "click");
        intent.putExtra("msg_item", startPushMsgItem);
        // A random request code keeps PendingIntents for different notifications apart, so
        // FLAG_UPDATE_CURRENT does not overwrite another notification's extras.
        pi = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    /**
     * Same as the click intent, but for the "close" event.
     */
    static PendingIntent getClosePendingIntent(Context context, int notifyId, PushMsgItem closePushMsgItem) {
        PendingIntent pi = null;
        registerReceiver(context);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(NOTIFY_ID, notifyId);
        intent.putExtra("event", "close");
        intent.putExtra("msg_item", closePushMsgItem);
        pi = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    /**
     * Same as the click intent, but for the "delete" event, which the system fires when the user
     * dismisses the notification.
     */
    static PendingIntent getDeletePendingIntent(Context context, int notifyId, PushMsgItem deletePushMsgItem) {
        PendingIntent pi = null;
        registerReceiver(context);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(NOTIFY_ID, notifyId);
        intent.putExtra("event", "delete");
        intent.putExtra("msg_item", deletePushMsgItem);
        pi = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    /**
     * Builds the key used to spot repeats, for example "event=click&notifyId=5&transId=42".
     * Without an item the transId part is left out.
     */
    private static String makeEventKey(String eventType, int notifyId, PushMsgItem pushMsgItem) {
        String eventKey = "event=" + eventType + "&notifyId=" + notifyId;
        if (pushMsgItem != null) {
            eventKey += "&transId=" + pushMsgItem.transId;
        }
        return eventKey;
    }

    /**
     * A new instance is created before each registration, so the receiver field always refers to
     * the one that was actually registered.
     */
    static void registerReceiver(Context context) {
        if (!hasRegister) {
            receiver = new NotificationEventReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            try {
                // From API 33 the receiver is registered as not exported, so it only gets
                // broadcasts sent inside the app. Older versions use the two-argument overload.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.getApplicationContext().registerReceiver(receiver, filter);
                }
                // The flag is set only after registration succeeds, so a failure is retried on the
                // next call.
                hasRegister = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                hasRegister = false;
            }
        }
    }

    /**
     * Sends the delete event right away instead of through a PendingIntent, and adds a reason code
     * that onReceive passes to the delete report.
     */
    static void sendNotificationDeleteEvent(Context context, int notifyId, PushMsgItem startPushMsgItem, int reasonCode) {
        registerReceiver(context);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(NOTIFY_ID, notifyId);
        intent.putExtra("event", "delete");
        intent.putExtra("msg_item", startPushMsgItem);
        intent.putExtra(REASON_CODE, reasonCode);
        context.sendBroadcast(intent);
    }

    /**
     * Sends a "flush" event right away. onReceive treats it like a delete, without a reason code.
     */
    static void sendNotificationFlushEvent(Context context, int notifyId, PushMsgItem startPushMsgItem) {
        registerReceiver(context);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(NOTIFY_ID, notifyId);
        intent.putExtra("event", "flush");
        intent.putExtra("msg_item", startPushMsgItem);
        context.sendBroadcast(intent);
    }

    /**
     * Does nothing if registration never succeeded. If unregistering throws, hasRegister stays
     * true.
     */
    static void unregisterReceiver(Context context) {
        if (hasRegister && receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
                hasRegister = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any exception during handling is logged and the broadcast is ignored.
     */
    public void onReceive(Context context, Intent intent) {
        try {
            if ((intent != null) && (ACTION.equals(intent.getAction())))
            {
                String eventType = intent.getStringExtra("event");
                int notifyId = intent.getIntExtra(NOTIFY_ID, 0);
                PushMsgItem pushMsgItem = (PushMsgItem)intent.getParcelableExtra(MSG_ITEM);
                String eventKey = makeEventKey(eventType, notifyId, pushMsgItem);
                // Only the most recent key is remembered, so an immediate repeat is dropped. A key
                // that comes back after a different event is handled again.
                if (eventKey.equals(lastReceiveEvent)) {
                    return;
                }
                lastReceiveEvent = eventKey;
                String transId = pushMsgItem != null ? String.valueOf(pushMsgItem.transId) : "null";
                PushLog.i(TAG, "onReceive event:" + eventType + " notifyId:" + notifyId + " msgItem:" + transId);
                // The notification is cancelled for every event type before branching, flush
                // included.
                NotificationUtils.cancelNotification(context, notifyId);
                if ("click".equals(eventType)) {
                    PushReport.reportPushNotificationClick(context, pushMsgItem);
                    PushUtils.openPushMsgByService(context, pushMsgItem);
                    checkClearSavePushData(context, pushMsgItem);
                } else if (EVENT_DELETE.equals(eventType)) {
                    // If no reason code was supplied, 0 is used. A delete without an item is
                    // neither reported nor saved.
                    int reasonCode = intent.getIntExtra(REASON_CODE, 0);
                    if (pushMsgItem != null) {
                        PushReport.reportPushNotificationDelete(context, pushMsgItem, reasonCode);
                        checkSavePushData(context, pushMsgItem);
                    }
                } else if (EVENT_CLOSE.equals(eventType)) {
                    PushReport.reportPushNotificationClose(context, pushMsgItem);
                    checkClearSavePushData(context, pushMsgItem);
                } else if ("flush".equals(eventType)) {
                    PushReport.reportPushNotificationFlush(context, pushMsgItem);
                    checkSavePushData(context, pushMsgItem);
                }
                return;
            }
        }
        catch (Exception ex)
        {
            PushLog.e(TAG, ex);
            return;
        }
    }
}
