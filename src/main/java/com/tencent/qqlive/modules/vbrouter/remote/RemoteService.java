/*
 * Bound service that returns the binder from RemoteInterface.getInstance to each client. onBind
 * and onStartCommand report to AutoStartMonitor first.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;
import com.tencent.qqlive.modules.vbrouter.utils.DefaultLogger;

public class RemoteService extends Service {
    private static final String TAG = "RemoteService";
    private ILogger logger = new DefaultLogger();
    public RemoteService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AutoStartMonitor.serviceOnBind(this, intent);
        logger.info(TAG, "onBind");
        return RemoteInterface.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
        // The default start result from Service goes through
        // MethodMonitor.afterServiceOnStartCommand, and whatever that returns becomes the result.
        return MethodMonitor.afterServiceOnStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }
}
