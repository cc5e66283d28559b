/*
 * Uses reflection to read the activity launch message still waiting in the main thread's message
 * queue, so the starting component's name and its Intent can be learned before the activity runs.
 * findMessage gets the current ActivityThread, its handler mH and that handler's queue head
 * mMessages, then walks the next chain for the launch message. The API 28 and later paths read the
 * first activity callback of the message's transaction, while older paths read fields of
 * message.obj directly. The message, component info and Intent are kept in static fields, and only
 * non-null results stick, so a failed lookup is retried on the next call. Each failure logs a
 * warning and yields null, and both public methods catch exceptions.
 */
package com.tencent.qqlive.utils;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import java.util.ArrayList;

public class AppLaunchUtil {
    private static final String TAG = "AppLaunchUtil";

    /**
     * 反射相关字段
     **/
    private static final String ANDROID_APP_ACTIVITY_THREAD = "android.app.ActivityThread";
    private static final String CURRENT_ACTIVITY_THREAD = "currentActivityThread";
    private static final String M_H = "mH";
    private static final String M_MESSAGES = "mMessages";
    private static final String ACTIVITY_INFO = "activityInfo";
    private static final String ANDROID_OS_MESSAGE = "android.os.Message";
    private static final String NEXT = "next";
    private static final String INTENT = "intent";
    private static final String LAUNCH_ACTIVITY_ITEM = "android.app.servertransaction.LaunchActivityItem";
    private static final String M_ACTIVITY_CALLBACKS = "mActivityCallbacks";
    private static final String M_INFO = "mInfo";
    private static final String M_INTENT = "mIntent";

    /**
     * 反射ActivityThread的100和159两个值
     **/
    private static final int LAUNCH_ACTIVITY = 100;
    /**
     * Below API 28 a launch is queued as what 100; from API 28 it arrives as what 159, which
     * carries other transactions too, so its callback type must also be checked.
     */
    private static final int EXECUTE_INSTRUMENT = 159;

    /**
     * Shared by findComponentName and findStartupIntent, so both read the same queued message;
     * stays null until a search succeeds.
     */
    private static Message mMessage;
    private static PackageItemInfo mInfo;
    private static Intent mIntent;

    /**
     * Returns the cached name if known; otherwise resolves the component info and returns null
     * while the launch message cannot be found, leaving mInfo null so a later call searches again.
     */
    public static String findComponentName() {
        try {
            if (mInfo != null) {
                return mInfo.name;
            }
            mInfo = getPackageItemInfo();
            if (mInfo == null) {
                Log.w(TAG, "mInfo hook fail");
                return null;
            }
            Log.i(TAG, "findComponentName = " + mInfo.name);
        } catch (Exception e) {
            Log.w(TAG, e);
        }

        return mInfo != null ? mInfo.name : null;
    }

    private static PackageItemInfo getPackageItemInfo() {
        Message message = findMessage();
        if (message == null) {
            Log.w(TAG, "MessageQueue.mMessages not have EXECUTE_TRANSACTION message");
            return null;
        }
        return getPackageItemInfo(message);
    }

    /**
     * API 28 and up read mInfo from the first activity callback; older versions read activityInfo
     * from message.obj itself.
     */
    private static PackageItemInfo getPackageItemInfo(Message message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getPackageItemInfo28(message);
        }
        return getPackageItemInfo21(message);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static PackageItemInfo getPackageItemInfo21(Message message) {
        if (message == null) {
            return null;
        }
        Object obj = message.obj;
        if (obj == null) {
            Log.w(TAG, "message.obj is null");
            return null;
        }

        return (PackageItemInfo) SystemReflectUtil.getField(obj.getClass(), ACTIVITY_INFO, obj);
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static PackageItemInfo getPackageItemInfo28(Message message) {
        Object activityCallback = getActivityCallback(message);
        if (activityCallback == null) {
            return null;
        }

        return (PackageItemInfo) SystemReflectUtil.getField(activityCallback.getClass(), M_INFO, activityCallback);
    }

    /**
     * Same caching as findComponentName: a null message makes both version paths return null, so
     * mIntent stays null and the next call retries.
     */
    public static Intent findStartupIntent() {
        try {
            if (mIntent != null) {
                return mIntent;
            }
            Message message = findMessage();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mIntent = findStartupIntent28(message);
            } else {
                mIntent = findStartupIntent21(message);
            }
            Log.i(TAG, "findStartupIntent = " + mIntent);
        } catch (Exception e) {
            Log.w(TAG, e);
        }

        return mIntent;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Intent findStartupIntent21(Message message) {
        if (message == null) {
            return null;
        }
        Object obj = message.obj;
        if (obj == null) {
            Log.w(TAG, "message.obj is null");
            return null;
        }

        return (Intent) SystemReflectUtil.getField(obj.getClass(), INTENT, obj);
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static Intent findStartupIntent28(Message message) {
        Object activityCallback = getActivityCallback(message);
        if (activityCallback == null) {
            return null;
        }

        return (Intent) SystemReflectUtil.getField(activityCallback.getClass(), M_INTENT, activityCallback);
    }

    /**
     * Reads the mActivityCallbacks list from message.obj and returns only its first entry; returns
     * null when obj is missing, the field cannot be read, or the list is empty.
     */
    private static Object getActivityCallback(Message message) {
        if (message == null) {
            return null;
        }
        Object obj = message.obj;
        if (obj == null) {
            Log.w(TAG, "message.obj is null");
            return null;
        }

        ArrayList<Object> mActivityCallbacks = (ArrayList<Object>) SystemReflectUtil.getField(obj.getClass(), M_ACTIVITY_CALLBACKS, obj);
        if (mActivityCallbacks == null) {
            Log.w(TAG, "ClientTransaction.mActivityCallbacks hook fail");
            return null;
        }
        if (mActivityCallbacks.isEmpty()) {
            Log.w(TAG, "ClientTransaction.mActivityCallbacks is empty");
            return null;
        }

        return mActivityCallbacks.get(0);
    }

    /**
     * Reflects ActivityThread.currentActivityThread(), then its mH handler, then the head of that
     * handler's Looper queue, stopping with null at the first step that fails.
     */
    private static Message findMessage() {
        if (mMessage != null) {
            return mMessage;
        }
        Object currentActivityThread = SystemReflectUtil.invokeMethod(ANDROID_APP_ACTIVITY_THREAD, CURRENT_ACTIVITY_THREAD, null, null, null);
        if (currentActivityThread == null) {
            Log.w(TAG, "ActivityThread.currentActivityThread() hook fail");
            return null;
        }
        Object mH = SystemReflectUtil.getField(currentActivityThread.getClass(), M_H, currentActivityThread);
        if (mH == null) {
            Log.w(TAG, "hookActivityThreadH >>> mH hook fail!");
            return null;
        }
        Handler handler = (Handler) mH;
        // mMessages is the head of the queue's linked list of pending messages, read through the
        // MessageQueue class because the field is declared there.
        Message mMessages = (Message) SystemReflectUtil.getField(MessageQueue.class, M_MESSAGES, handler.getLooper().getQueue());
        if (mMessages == null) {
            Log.w(TAG, "MessageQueue.mMessages hook fail");
            return null;
        }
        mMessage = findMessageWithWhat(mMessages);
        return mMessage;
    }

    private static Message findMessageWithWhat(Message mMessages) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return findMessageWithWhat28(mMessages);
        }
        return findMessageWithWhat21(mMessages);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Message findMessageWithWhat21(Message mMessages) {
        Message message = mMessages;
        // Follows next links until a message with what 100 is found; reaching the end returns
        // null.
        while (message != null && message.what != LAUNCH_ACTIVITY) {
            message = getNext(message);
        }
        return message;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static Message findMessageWithWhat28(Message mMessages) {
        Message message = mMessages;
        while (message != null) {
            // Other message kinds are skipped; a 159 message counts only when its first callback's
            // class is exactly LaunchActivityItem, so a transaction without that callback keeps
            // the walk going.
            if (message.what != EXECUTE_INSTRUMENT) {
                message = getNext(message);
                continue;
            }
            Object activityCallback = getActivityCallback(message);
            if (activityCallback != null && activityCallback.getClass() == SystemReflectUtil.forName(LAUNCH_ACTIVITY_ITEM)) {
                return message;
            }

            message = getNext(message);
        }
        return null;
    }

    /**
     * Reads Message.next by reflection, which links pending messages in queue order; null ends the
     * walk.
     */
    private static Message getNext(Message message) {
        return (Message) SystemReflectUtil.getField(ANDROID_OS_MESSAGE, NEXT, message);
    }
}
