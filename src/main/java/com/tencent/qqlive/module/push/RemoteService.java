/*
 * Sticky Android service that returns a binder reporting only this class's name. When resist-kill
 * is enabled in PushConfig and a start intent arrives, it creates one ServiceAliveMonitor for the
 * process. That monitor binds to PushService and restarts it whenever the connection drops.
 */
package com.tencent.qqlive.module.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class RemoteService extends Service {
    private static final String TAG = "RemoteService";
    private MyBinder mBinder;
    /**
     * The field is static, so the null check below creates at most one monitor per process, even
     * when this service is recreated.
     */
    private static ServiceAliveMonitor serviceAliveMonitor;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is built on every bind request.
        mBinder = new MyBinder();
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushLog.i(TAG, "onCreate :" + this);
    }

    @Override
    public void onDestroy() {
        PushLog.i(TAG, "onDestroy :" + this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            PushLog.i(TAG, "onStartCommand fromRemote:" + intent.getBooleanExtra("start_from_remote", false) + " " + this);
            // Passing true skips the explicit start and binds to PushService at once.
            if (serviceAliveMonitor == null && PushConfig.isResistKillEnable()) {
                serviceAliveMonitor = new ServiceAliveMonitor(this, PushService.class);
                serviceAliveMonitor.startService(true);
            }
        }
        // START_STICKY lets the system recreate the service after a kill, possibly with a null
        // intent; in that case no monitor is created.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        PushLog.i(TAG, "onTaskRemoved :" + this);
    }

    private class MyBinder extends IServiceCallback.Stub {

        @Override
        public String getServiceName() {
            return RemoteService.class.getName();
        }
    }
}
