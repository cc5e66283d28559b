/*
 * Builds and posts push notifications in several layouts, keeps a capped registry of the ones on
 * show, and can tie one of them to the push service's foreground state. showNotification picks a
 * layout from the item's uiType, then its cmd, then the device maker. Each show method fills a
 * builder on one shared low-importance channel and hands the result to sendNotification, which
 * evicts the lowest non-foreground id once 15 are tracked. notifyIDMap and notificationMap are
 * static and keyed by notify id; the picture layout posts from a worker thread, so both maps are
 * also written off the caller's thread. cancelNotification removes entries, and once nothing is
 * tracked it stops the foreground service and unregisters the event receiver.
 */
package com.tencent.qqlive.module.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.R;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class NotificationUtils {

    private static final String TAG = "NotificationUtils";
    /**
     * Every notification built here uses this one channel id; getNotificationBuilder creates the
     * channel on Android O and later, and isNotificationChannelAllow reads its importance.
     */
    private static final String CHANNEL_ID = "qqlive-push-channel";

    /**
     * sendNotification calls onShow after each successful post, and never when notify throws.
     */
    interface OnNotificationShowListener {
        void onShow();
    }

    public static final int UI_TYPE_DEFAULT = 0;            //默认样式，带标题文案
    public static final int UI_TYPE_NORMAL = 1;             //普通样式
    public static final int UI_TYPE_NORMAL_WHITE = 2;       //白色样式
    public static final int UI_TYPE_PIC = 3;                // 图片大图
    /**
     * Selects the white layout with a close button; the notification is ongoing and becomes the
     * push service's foreground notification.
     */
    public static final int UI_TYPE_NORMAL_WHITE_CLOSE = 12; // 白色样式，独立前台服务，自带关闭按钮

    /**
     * Next id handed out by getNotifyId, which wraps it back to 3478 before it can reach
     * Integer.MAX_VALUE.
     */
    private static int notifyId = 3478;

    /**
     * recording send Notifications and notifyId of the corresponding
     */
    private static HashMap<Integer, PushMsgItem> notifyIDMap = new HashMap<>();
    /**
     * Keeps the built Notification for each id so getNotifyIdOnShow can return it; entries are
     * removed by cancelNotification, while the eviction in sendNotification removes only from
     * notifyIDMap.
     */
    private static HashMap<Integer, Notification> notificationMap = new HashMap<>();
    /**
     * Once notifyIDMap holds this many entries, sendNotification cancels one before posting, so
     * the tracked count stays at 15.
     */
    private static int NOTIFICATION_MAX_SIZE = 15;

    private static OnNotificationShowListener onNotificationShowListener;

    // 前台服务使用的notifyId
    private static int bindNotifyId = -1;
    /**
     * Created and registered once, on the first shown item whose cmd is 2.
     */
    private static PackageDetector.IPackageDetector iPackageDetector;

    /**
     * cancel the notification with the given notifyId
     */
    static void cancelNotification(Context context, int notifyId) {
        PushLog.i(TAG, "cancelNotification notifyId:" + notifyId);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both maps are cleared before the checks below, so the isEmpty tests see the state after
        // this removal; cancelling the last tracked id therefore stops foreground and unregisters
        // the receiver.
        notifyIDMap.remove(notifyId);
        notificationMap.remove(notifyId);

        // Two separate checks: the id bound here and the id PushService reports as its foreground
        // one; either match stops foreground and clears bindNotifyId.
        if (notifyId == bindNotifyId) {
            bindNotifyId = -1;
            stopFrontService();
        }

        // If the id is not the service's foreground id, foreground still stops once no tracked
        // notification is left.
        if (notifyId == PushService.getForegroundServiceNotifyId()) {
            bindNotifyId = -1;
            stopFrontService();
        } else if (notifyIDMap.isEmpty()) {
            stopFrontService();
        }

        if (notifyIDMap.isEmpty()) {
            NotificationEventReceiver.unregisterReceiver(context);
        }
        // The system notification is cancelled last, after the bookkeeping.
        notificationManager.cancel(notifyId);
    }

    /**
     * Registers a single package listener lazily; onAdd is ignored and onRemove routes to
     * deleteAppNotification, so notifications for an uninstalled package go away.
     */
    private static void checkInitPackageDetector(final Context context) {
        if (iPackageDetector == null) {
            iPackageDetector = new PackageDetector.IPackageDetector() {

                @Override
                public void onAdd(Context context, String packageName) {
                }

                @Override
                public void onRemove(Context context, String packageName) {
                    PushLog.i(TAG, "onRemove packageName:" + packageName);
                    //卸载某个应用，则清除该应用所有通知
                    deleteAppNotification(context, packageName);
                }
            };
            PackageDetector.getInstance(context).register(iPackageDetector);
        }
    }

    /**
     * Builds a channel with no sound, no vibration and no badge, hidden on the lock screen when
     * hideOnLockScreen is true and private otherwise; below Android O it does nothing, and
     * failures of createNotificationChannel are swallowed.
     */
    private static void createChannel(Context context, String channelId, String channelName, String groupId, int importance, boolean hideOnLockScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setVibrationPattern(new long[]{0});
            channel.enableVibration(false);
            channel.setGroup(groupId);
            channel.setSound(null, null);
            channel.setShowBadge(false);

            if (hideOnLockScreen) {
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            } else {
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            }

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                try {
                    manager.createNotificationChannel(channel);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Null or empty names are ignored; for each tracked item whose packageName matches, a delete
     * event is sent with its id, the item and 1, and this loop itself leaves the map unchanged.
     */
    private static void deleteAppNotification(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Iterator<Map.Entry<Integer, PushMsgItem>> ite = notifyIDMap.entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<Integer, PushMsgItem> entry = ite.next();
            final PushMsgItem item = entry.getValue();
            final int notifyId = entry.getKey();
            if (packageName.equals(item.packageName)) {
                NotificationEventReceiver.sendNotificationDeleteEvent(context, notifyId, item, 1);
            }
        }
    }

    /**
     * Returns the smallest tracked id other than bindNotifyId, which is usually the oldest because
     * getNotifyId counts up; with keys {3478, 3479, 3480} and bindNotifyId 3478 it returns 3479,
     * and it returns Integer.MAX_VALUE when no other id exists.
     */
    private static int getHeadNotifyId() {
        int lastNotificationId = Integer.MAX_VALUE;
        Iterator<Integer> it = notifyIDMap.keySet().iterator();
        while (it.hasNext()) {
            int Id = it.next();
            if (Id < lastNotificationId && Id != bindNotifyId) {
                lastNotificationId = Id;
            }
        }
        return lastNotificationId;
    }

    /**
     * 获取当前显示的通知栏ID
     */
    static int getLastNotifyIdOnShow() {
        // Returns the largest tracked id, or Integer.MIN_VALUE when nothing is tracked; an
        // exception while iterating is logged and the maximum found so far is returned.
        int max = Integer.MIN_VALUE;
        try {
            Iterator<Integer> it = notifyIDMap.keySet().iterator();
            while (it.hasNext()) {
                int Id = it.next();
                if (Id > max) {
                    max = Id;
                }
            }
        } catch (Exception e) {
            PushLog.e(TAG, e);
        }
        return max;
    }

    /**
     * On Android O and later it makes sure the low-importance, lock-screen-hidden channel exists
     * and binds the builder to it; older versions use the channel-less constructor.
     */
    private static NotificationCompat.Builder getNotificationBuilder(Context context) {
        final NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, CHANNEL_ID, "消息推送", null, NotificationManager.IMPORTANCE_LOW, true);
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        return builder;
    }

    /**
     * Returns the current value, then increments it; when the counter equals Integer.MAX_VALUE -
     * 1000 it is reset first, so that call returns 3478 and the next returns 3479.
     */
    static int getNotifyId() {
        if (notifyId == Integer.MAX_VALUE - 1000) {
            notifyId = 3478;
        }
        return notifyId++;
    }

    /**
     * Returns null when the id is not tracked.
     */
    static Notification getNotifyIdOnShow(int notifyId) {
        return notificationMap.get(notifyId);
    }

    /**
     * Uses the configured icon if nonzero, else the app's own icon resource, then probes it by
     * loading the drawable; if loading throws (for example for id 0), the system default app icon
     * is used.
     */
    private static int getSmallIcon(Context context) {
        int iconId = PushConfig.getNotificationSmallIcon();
        if (iconId == 0) {
            iconId = PushUtils.getAppIconResID(context, context.getPackageName());
        }
        try {
            context.getResources().getDrawable(iconId);
        } catch (Exception e) {
            iconId = android.R.drawable.sym_def_app_icon;
        }
        return iconId;
    }

    /**
     * Below API 26 it always returns true, as it also does when the channel has not been created
     * yet; otherwise it returns false only when the channel importance is IMPORTANCE_NONE (0).
     */
    static boolean isNotificationChannelAllow(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = systemService.getNotificationChannel(CHANNEL_ID);
        if (channel == null) {
            return true;
        }
        return channel.getImportance() != 0;
    }

    /**
     * Builds but does not post a fixed "running" notification; both the content and delete intents
     * are the delete pending intent with a null item, and the timestamp is hidden.
     */
    static Notification makeKeepAliveNotification(Context context, int notifyId) {
        PushLog.d(TAG, "makeKeepAliveNotification");
        NotificationCompat.Builder builder = getNotificationBuilder(context);

        final PendingIntent pendingIntent = NotificationEventReceiver.getDeletePendingIntent(context, notifyId, null);
        Bitmap bitmap = PushUtils.drawable2Bitmap(PushUtils.getAppIcon(context, context.getPackageName()));

        builder.setContentTitle(context.getString(R.string.push_module_run_title));
        builder.setContentText(context.getString(R.string.push_module_run_sub_title));
        builder.setTicker(null);
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setShowWhen(false);
        }
        builder.setDeleteIntent(NotificationEventReceiver.getDeletePendingIntent(context, notifyId, null));
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        builder.setSmallIcon(getSmallIcon(context));
        builder.setSound(null);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setAutoCancel(true);
        return builder.build();
    }

    /**
     * Reposts under the same id without touching the maps or the size cap; any failure is
     * swallowed.
     */
    static void resendNotification(Context context, int notifyId, Notification notification) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyId, notification);
        } catch (Exception e) {
        }
    }

    private static void sendNotification(Context context, int notifyId, Notification notification, PushMsgItem item) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Example: with ids 3478 to 3492 tracked and bindNotifyId -1, the head id 3478 is
        // cancelled, removed, and a flush event is sent before the new one is posted.
        if (notifyIDMap.size() >= NOTIFICATION_MAX_SIZE) {
            // 删除队列首部通知，并发送通知刷新事件
            int headId = getHeadNotifyId();
            notificationManager.cancel(headId);
            PushMsgItem headItem = notifyIDMap.remove(headId);
            // Null when getHeadNotifyId found no candidate and returned Integer.MAX_VALUE, so no
            // flush event is sent.
            if (headItem != null) {
                NotificationEventReceiver.sendNotificationFlushEvent(context, headId, headItem);
            }
        }
        try {
            // The maps are updated only after notify succeeds; if it throws, the error is logged
            // and nothing is recorded.
            notificationManager.notify(notifyId, notification);
            notifyIDMap.put(notifyId, item);
            notificationMap.put(notifyId, notification);
            // Only cmd 2 items start watching package removals, which deleteAppNotification
            // matches on item.packageName.
            if (item != null && item.cmd == 2) {
                checkInitPackageDetector(context);
            }
            if (onNotificationShowListener != null) {
                onNotificationShowListener.onShow();
            }
        } catch (Exception e) {
            PushLog.e(TAG, e);
        }
    }

    static void setOnNotificationShowListener(OnNotificationShowListener onNotificationShowListener) {
        NotificationUtils.onNotificationShowListener = onNotificationShowListener;
    }

    /**
     * On the device makers PushUtils checks for, the custom white layout is used; otherwise the
     * system template. Either way a fresh id is allocated (-1).
     */
    private static void showDefaultNotification(Context context, PushMsgItem item) {
        if (PushUtils.isGIONEEManufacturer() || PushUtils.isHuaWeiManufacturer() || PushUtils.isOppoManufacturer()) {
            showNormalWhiteNotification(context, item, false, -1);
        } else {
            showNormalNotification(context, item, -1);
        }
    }

    /**
     * A notifyId of zero or below means a new id is allocated. It uses the standard system
     * template at high priority, adds the item package's icon as the large icon only for cmd 2,
     * posts the notification and returns it.
     */
    static Notification showNormalNotification(Context context, PushMsgItem item, int notifyId) {
        if (notifyId <= 0) {
            notifyId = getNotifyId();
        }
        NotificationCompat.Builder builder = getNotificationBuilder(context);
        final PendingIntent pendingIntent = NotificationEventReceiver.getClickPendingIntent(context, notifyId, item);

        builder.setContentTitle(item.title);
        builder.setContentText(item.description);
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setShowWhen(true);
        }
        if (item.cmd == 2) {
            builder.setLargeIcon(PushUtils.drawable2Bitmap(PushUtils.getAppIcon(context, item.packageName)));
        }
        builder.setDeleteIntent(NotificationEventReceiver.getDeletePendingIntent(context, notifyId, item));
        builder.setSmallIcon(getSmallIcon(context)).setTicker(item.title).setDefaults(16);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSound(null);
        Notification notification = builder.build();
        sendNotification(context, notifyId, notification, item);
        return notification;
    }

    /**
     * Fills the custom white layout. With isClose it shows a close button wired to the close
     * intent, hides the time, makes the notification ongoing and, after posting, moves the
     * foreground binding to this id. Returns the id used.
     */
    private static int showNormalWhiteNotification(Context context, final PushMsgItem msgItem, boolean isClose,
        int notifyId) {
        if (notifyId <= 0) {
            notifyId = getNotifyId();
        }
        final PendingIntent pendingIntent = NotificationEventReceiver.getClickPendingIntent(
                context, notifyId, msgItem);

        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_normal_white);
        contentView.setTextViewText(R.id.title, msgItem.title);
        contentView.setTextViewText(R.id.content, msgItem.description);
        Bitmap bitmap = PushUtils.drawable2Bitmap(PushUtils.getAppIcon(context, msgItem.packageName));
        contentView.setImageViewBitmap(R.id.icon, bitmap);
        if (isClose) {
            contentView.setViewVisibility(R.id.close_iv, View.VISIBLE);
            PendingIntent closeIntent = NotificationEventReceiver.getClosePendingIntent(context, notifyId, msgItem);
            contentView.setOnClickPendingIntent(R.id.close_iv, closeIntent);
            contentView.setViewVisibility(R.id.time, View.GONE);
        } else {
            // Calls setTime(long) on the layout's time view with the current time, so that view
            // must provide that method.
            contentView.setLong(R.id.time, "setTime", System.currentTimeMillis());
        }
        NotificationCompat.Builder builder = getNotificationBuilder(context);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setShowWhen(true);
        }
        builder.setContent(contentView);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(msgItem.title);
        builder.setContentText(msgItem.description);
        builder.setDeleteIntent(NotificationEventReceiver.getDeletePendingIntent(context, notifyId, msgItem));
        builder.setSmallIcon(getSmallIcon(context));
        builder.setTicker(msgItem.title);
        builder.setAutoCancel(true);
        builder.setSound(null);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        if (isClose) {
            builder.setOngoing(true);
        }
        Notification notification = builder.build();
        sendNotification(context, notifyId, notification, msgItem);
        if (isClose) {
            // 发送原前台通知的刷新事件
            PushMsgItem item = notifyIDMap.get(bindNotifyId);
            if (item != null) {
                NotificationEventReceiver.sendNotificationFlushEvent(context, bindNotifyId, item);
            }
            startFrontService(notifyId, notification);
        }
        return notifyId;
    }

    /**
     * uiType is checked first, and cmd == 1 only applies for other uiTypes; for example uiType 12
     * gives the white layout with close. The default branch ignores notifyId and allocates a new
     * id.
     */
    static void showNotification(Context context, PushMsgItem item, int notifyId) {
        if (item.uiType == UI_TYPE_NORMAL) {
            showNormalNotification(context, item, notifyId);
        } else if (item.uiType == UI_TYPE_NORMAL_WHITE) {
            showNormalWhiteNotification(context, item, false, notifyId);
        } else if (item.uiType == UI_TYPE_PIC) {
            showPicNotification(context, item, notifyId);
        } else if (item.uiType == UI_TYPE_NORMAL_WHITE_CLOSE) {
            showNormalWhiteNotification(context, item, true, notifyId);
        } else if (item.cmd == 1) {
            showNormalNotification(context, item, notifyId);
        } else {
            showDefaultNotification(context, item);
        }
    }

    /**
     * The id is resolved on the caller's thread and returned at once, before the notification
     * exists; the image download and post run on a worker, and if the image cannot be loaded the
     * white layout is posted under the same id.
     */
    private static int showPicNotification(final Context context, final PushMsgItem msgItem, int notifyId) {
        if (notifyId <= 0) {
            notifyId = getNotifyId();
        }

        final int id = notifyId;
        PushUtils.postOnWorkThread(new Runnable() {

            @Override
            public void run() {
                Bitmap imgBitmap = PushUtils.getImageFromNet(msgItem.imgUrl);
                if (imgBitmap == null) {
                    showNormalWhiteNotification(context, msgItem, false, id);
                    return;
                }
                PendingIntent pendingIntent = NotificationEventReceiver.getClickPendingIntent(context, id, msgItem);
                PendingIntent deleteIntent = NotificationEventReceiver.getDeletePendingIntent(context, id, msgItem);
                RemoteViews contentView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_one_pic_style);
                contentView.setTextViewText(R.id.title, msgItem.title);
                contentView.setTextViewText(R.id.content, msgItem.description);
                Bitmap bitmap = PushUtils.drawable2Bitmap(PushUtils.getAppIcon(context, msgItem.packageName));
                contentView.setImageViewBitmap(R.id.app_logo, bitmap);
                contentView.setImageViewBitmap(R.id.icon_image, imgBitmap);
                contentView.setLong(R.id.time, "setTime", System.currentTimeMillis());

                NotificationCompat.Builder builder = getNotificationBuilder(context);

                builder.setWhen(System.currentTimeMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    builder.setShowWhen(true);
                }
                builder.setContent(contentView);
                builder.setContentTitle(msgItem.title);
                builder.setContentText(msgItem.description);
                builder.setContentIntent(pendingIntent);
                builder.setDeleteIntent(deleteIntent);
                builder.setSmallIcon(getSmallIcon(context));
                builder.setTicker(msgItem.title);
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                sendNotification(context, id, builder.build(), msgItem);
            }
        });
        return notifyId;
    }

    /**
     * bindNotifyId is recorded only when a service instance exists; otherwise nothing changes.
     */
    static void startFrontService(int notifyId, Notification notification) {
        PushService serviceInstance = PushService.getService();
        if (serviceInstance != null) {
            bindNotifyId = notifyId;
            PushLog.d(TAG, "startForeground notifyId:" + notifyId);
            serviceInstance.startForegroundService(notifyId, notification);
        }
    }

    /**
     * Does nothing when the push service is not running.
     */
    private static void stopFrontService() {
        PushService serviceInstance = PushService.getService();
        if (serviceInstance != null) {
            PushLog.d(TAG, "stopForeground");
            serviceInstance.stopFrontService(false);
        }
    }
}
