/*
 * Keeps a binding to a given service class and rebinds when the binding drops. startService starts
 * the service first unless the caller says it is already started, then binds with BIND_IMPORTANT.
 * The bind runs immediately when the service is known to be started, or after 200 ms on the main
 * looper otherwise. hasConnect is shared with the connection callbacks: a disconnect clears it and
 * calls startService(false), which restarts the service and rebinds.
 */
package com.tencent.qqlive.module.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

class ServiceAliveMonitor {
    private boolean hasConnect = false;
    private static final String TAG = "ServiceAliveMonitor";
    private MyServiceConnection connection = new MyServiceConnection();
    private Class serviceCls;
    private Context appContext;

    public ServiceAliveMonitor(Context context, Class serviceCls) {
        this.serviceCls = serviceCls;
        this.appContext = context.getApplicationContext();
    }

    void startService(boolean hasStart) {
        // While a connection is live, calls return early so no duplicate bind is made.
        if (hasConnect) {
            return;
        }
        if (!hasStart) {
            Intent intent = new Intent(appContext, serviceCls);
            intent.putExtra("start_from_remote", true);
            // hasStart now holds whether the start call succeeded, and that result decides how
            // soon the bind happens.
            hasStart = PushUtils.startService(appContext, intent);
        }
        Runnable bindRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(appContext, serviceCls);
                    intent.putExtra("start_from_remote", true);
                    connection.enable = true;
                    appContext.bindService(intent, connection, Context.BIND_IMPORTANT);
                } catch (Exception e) {
                    PushLog.e(TAG, e);
                }
            }
        };
        if (!hasStart) {
            // For example, a failed start gives hasStart false, so the bind runs 200 ms later on
            // the main thread; otherwise it runs now on the calling thread.
            new Handler(Looper.getMainLooper()).postDelayed(bindRunnable, 200);
        } else {
            bindRunnable.run();
        }
    }

    private class MyServiceConnection implements ServiceConnection {
        boolean enable = true;

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            hasConnect = true;
            PushLog.i(TAG, "connected with  " + connection);
        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            PushLog.i(TAG, "onServiceDisconnected  链接断开 :" + connection);
            hasConnect = false;
            // Passing false forces an explicit start before the rebind.
            startService(false);
        }
    }
}
