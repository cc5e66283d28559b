/*
 * Android service that hosts the offline-download binder. On creation it initializes the
 * VBOfflineServiceImpl singleton with the application context, then starts keep-alive when a
 * manager is available; binding clients receive that singleton's binder.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;

public class VBOfflineService extends Service {
    private void startKeepAlive() {
        IVBDownloadServiceKeepAliveManager iVBDownloadServiceKeepAliveManager = VBChildProcessInitImpl.getKeepAliveManager();
        // The keep-alive manager comes from the child-process init and can be null, in which case
        // keep-alive is skipped.
        if (iVBDownloadServiceKeepAliveManager != null) {
            iVBDownloadServiceKeepAliveManager.startKeepAlive(this);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return VBOfflineServiceImpl.getInstance().getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Init runs before keep-alive starts, and onBind later returns the binder of this same
        // singleton.
        VBOfflineServiceImpl.getInstance().init(getApplicationContext());
        startKeepAlive();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AutoStartMonitor.serviceOnStartCommand(this,intent,flags,startId);
        // The value returned to the system is what afterServiceOnStartCommand produces from the
        // default onStartCommand result.
        return MethodMonitor.afterServiceOnStartCommand(super.onStartCommand(intent, flags, startId),this, intent, flags, startId);
    }
}
