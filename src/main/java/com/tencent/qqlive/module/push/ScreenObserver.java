/*
 * Listens for screen-on, screen-off and user-present broadcasts and forwards each one to an
 * optional listener. create wraps the application context. start registers one receiver, and stop
 * unregisters it. Both check the receiver field, so repeated calls do nothing. The listener is
 * read at each broadcast, so it can be set before or after start; while it is null, events are
 * only logged.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

class ScreenObserver {
    private static final String TAG = "ScreenObserver";

    private Context mContext;
    private ScreenBroadcastReceiver mScreenBroadcastReceiver;
    private ScreenObserverListener mScreenObserverListener;

    private ScreenObserver(Context context) {
        // The application context is kept, so the registration is not tied to the lifetime of the
        // component passed in.
        mContext = context.getApplicationContext();
    }

    static ScreenObserver create(Context context) {
        return new ScreenObserver(context);
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared against the three registered actions; any other action is
            // ignored.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                PushLog.i(TAG, "ACTION_SCREEN_ON");
                if (mScreenObserverListener != null) {
                    mScreenObserverListener.onScreenOn(context);
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                PushLog.i(TAG, "ACTION_SCREEN_OFF");
                if (mScreenObserverListener != null) {
                    mScreenObserverListener.onScreenOff(context);
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                PushLog.i(TAG, "ACTION_USER_PRESENT");
                if (mScreenObserverListener != null) {
                    mScreenObserverListener.onUserPresent(context);
                }
            }

        }

    }

    /**
     * 当前是否亮屏
     */
    public boolean isScreenOn() {
        // The state is queried live from PowerManager on each call, whether or not start has been
        // called.
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 设置监听回调
     */

    public void setScreenObserverListener(ScreenObserverListener listener) {
        mScreenObserverListener = listener;
    }


    void start() {
        // The null check prevents registering a second receiver for the same events.
        if (mScreenBroadcastReceiver == null) {
            mScreenBroadcastReceiver = new ScreenBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // Screen on/off broadcasts reach only receivers registered at runtime, which is why
            // registration happens here and not in a manifest.
            mContext.registerReceiver(mScreenBroadcastReceiver, filter);
        }
    }

    void stop() {
        if (mScreenBroadcastReceiver != null) {
            mContext.unregisterReceiver(mScreenBroadcastReceiver);
            // Clearing the field lets a later start register again.
            mScreenBroadcastReceiver = null;
        }
    }

    public interface ScreenObserverListener {
        void onScreenOn(Context context);

        void onScreenOff(Context context);

        void onUserPresent(Context context);
    }
}
