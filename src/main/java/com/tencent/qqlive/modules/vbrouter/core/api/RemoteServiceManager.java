/*
 * Gets another process's IRemoteInterface by binding to a bound service, with one pooled
 * connection object per process name. The callback form runs on the LogisticsCenter executor and
 * makes up to three attempts, then hands the result, which may be null, to the callback. Each
 * connection returns its cached interface while the interface's testing() check passes. Otherwise
 * it binds and waits up to 1000 ms for onServiceConnected, then tests again. A failed test unbinds
 * and clears the cached state so a later call binds again.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.qqlive.modules.vbrouter.annotation.RouteApi;
import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.facade.api.AbsRemoteInterfaceManager;
import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;
import com.tencent.qqlive.modules.vbrouter.remote.IRemoteInterface;
import com.tencent.qqlive.modules.vbrouter.remote.RemoteService;
import com.tencent.qqlive.modules.vbrouter.utils.DefaultLogger;
import com.tencent.qqlive.modules.vbrouter.utils.TextUtils;

import java.util.HashMap;

@RouteApi(group = "vbrouter", interfaces = AbsRemoteInterfaceManager.class, isSingleton = true, name = "RemoteServiceManagerApi")
public class RemoteServiceManager extends AbsRemoteInterfaceManager {
    private static final String TAG = "RemoteServiceManager";
    private static final String PACKAGE = "com.tencent.qqlive.modules.vbrouter.facade.service";
    private static final int RETRY_COUNT = 3;

    private final ILogger logger = new DefaultLogger();

    /**
     * Keyed by process name with any leading colon removed. Access is guarded by locking the map
     * itself, and entries are never removed here.
     */
    private final HashMap<String, InnerServiceConnection> serviceConnectionPool = new HashMap<>();

    class InnerServiceConnection implements ServiceConnection {
        /**
         * Stops repeated bindService calls while a bind is pending. It is reset on a failed bind,
         * an unbind or a disconnect.
         */
        private volatile boolean isStarting = false;
        private final String processName;
        private volatile IRemoteInterface remoteInterface;

        public InnerServiceConnection(String processName) {
            this.processName = processName;
        }

        /**
         * Called only from the synchronized getRemoteInterface, so the unbind and reset below run
         * under the connection's lock. Both a false test and an exception count as a dead
         * interface.
         */
        private IRemoteInterface getAndTestInterface() {
            if (remoteInterface == null) {
                return null;
            }
            try {
                if (remoteInterface.testing()) {
                    return remoteInterface;
                }
            } catch (Exception e) {
                logger.error(TAG, "getAndTestInterface()", e);
            }
            logger.info(TAG, "unbindService");
            getContext().unbindService(this);
            remoteInterface = null;
            isStarting = false;
            return null;
        }

        /**
         * If a bind is still pending, return at once, so a caller can get null while the bind is
         * in flight.
         */
        private void startService() {
            if (isStarting)
                return;
            isStarting = true;
            // An empty process name binds RemoteService itself. "remote" binds
            // com.tencent.qqlive.modules.vbrouter.facade.service.VBRouter_Service_remote.
            String serviceName = TextUtils.isEmpty(processName) ?
                    RemoteService.class.getName() :
                    new StringBuilder(PACKAGE).append(".VBRouter_Service_").append(processName).toString();
            ComponentName componentName = new ComponentName(getContext(), serviceName);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            try {
                logger.info(TAG, "bindService " + componentName.toShortString());
                if (getContext().bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                    // wait needs this object's monitor, which the synchronized caller holds.
                    // Waiting releases the monitor so the synchronized onServiceConnected can
                    // store the interface and call notifyAll. If no connection arrives within 1000
                    // ms, isStarting stays true and later calls skip binding until a disconnect or
                    // failed test resets it.
                    wait(1000);
                } else {
                    // A refused bind clears the flag so the next call can try again.
                    isStarting = false;
                }
            } catch (Exception e) {
                logger.error(TAG, "startService()", e);
            }
        }

        public synchronized IRemoteInterface getRemoteInterface() {
            IRemoteInterface iRemoteInterface = getAndTestInterface();
            if (iRemoteInterface != null) {
                return iRemoteInterface;
            }
            startService();
            logger.info(TAG, "Started service");
            // Tests the interface that may have arrived during the wait; null if it has not
            // arrived or fails the test.
            return getAndTestInterface();
        }

        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder service) {
            logger.info(TAG, "onServiceConnected " + name.toShortString());
            remoteInterface = IRemoteInterface.Stub.asInterface(service);
            // Wakes the thread blocked in startService.
            notifyAll();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Not synchronized; the volatile fields make the cleared state visible to the next
            // getRemoteInterface.
            logger.error(TAG, new StringBuilder("onServiceDisconnected ").append(name.toShortString()).toString());
            remoteInterface = null;
            isStarting = false;
        }
    }

    private InnerServiceConnection getServiceConnection(final String processName) {
        synchronized (serviceConnectionPool) {
            InnerServiceConnection conn = serviceConnectionPool.get(processName);
            if (conn == null) {
                conn = new InnerServiceConnection(processName);
                serviceConnectionPool.put(processName, conn);
            }
            return conn;
        }
    }

    @Override
    public void getRemoteInterface(final String processName, final Callback callback) {
        LogisticsCenter.execute(new Runnable() {
            @Override
            public void run() {
                IRemoteInterface iRemoteInterface = null;
                // retryCount-- > 0 tests 3, 2 and 1, so there are three attempts, and the loop
                // stops early on the first non-null interface.
                int retryCount = RETRY_COUNT;
                while (retryCount-- > 0) {
                    iRemoteInterface = getRemoteInterface(processName);
                    if (iRemoteInterface != null) {
                        break;
                    }
                }
                if (callback != null) {
                    callback.onCalled(iRemoteInterface);
                }
            }
        });
    }

    @Override
    protected IRemoteInterface realGetRemoteInterface(String processName) {
        // Strips one leading colon, so ":remote" and "remote" share a pooled connection. The
        // process name must not be null.
        return getServiceConnection(processName.startsWith(":")?processName.substring(1):processName).getRemoteInterface();
    }
}
