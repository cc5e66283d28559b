/*
 * Hosts the shared login service singleton inside an Android bound service and keeps its login
 * alive. Creating the service sets up the singleton and starts a login refresh. Binding,
 * rebinding, and network reconnects or changes each ask it to retry a login that failed. Clients
 * that bind get an AIDL stub that only registers or unregisters callbacks on the singleton.
 */
package com.tencent.qqlivekid.login.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.raft.log.LogService;

public class LoginService extends Service {
    private static final String TAG = "LoginManagerService";
    /**
     * Disconnects are only logged; reconnects and network switches retry a failed login.
     */
    private final NetworkMonitor.ConnectivityChangeListener connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        public void onConnected(APN apn) {
            LogService.iff("LoginManagerService", "onConnected(apn=%s)", apn);
            LoginService.this.mLoginServiceImpl.refreshLoginIfFailed();
        }

        public void onDisconnected(APN apn) {
            LogService.iff("LoginManagerService", "onDisconnected(apn=%s)", apn);
        }

        public void onConnectivityChanged(APN oldApn, APN newApn) {
            LogService.iff("LoginManagerService", "onConnectivityChanged(old=%s, new=%s)", oldApn, newApn);
            LoginService.this.mLoginServiceImpl.refreshLoginIfFailed();
        }
    };
    private LoginServiceImpl mLoginServiceImpl;
    /**
     * Clients reach the service only through this stub, and all state lives in the singleton.
     */
    private ILoginServiceAidl.Stub serviceStub = new ILoginServiceAidl.Stub() {
        public void registerCallback(ILoginServiceCallback callback) throws RemoteException {
            LoginService.this.mLoginServiceImpl.registerCallback(callback);
        }

        public void unregisterCallback(ILoginServiceCallback callback) throws RemoteException {
            LoginService.this.mLoginServiceImpl.unregisterCallback(callback);
        }
    };

    public LoginService() {
        LogService.i("LoginManagerService", "LoginService()");
        // The singleton is assigned before the listener is registered, so a network callback never
        // finds this field null.
        this.mLoginServiceImpl = LoginServiceImpl.getInstance();
        NetworkMonitor.getInstance().register(this.connectivityChangeListener);
    }

    public IBinder onBind(Intent intent) {
        LogService.iff("LoginManagerService", "onBind(intent=%s)", intent);
        this.mLoginServiceImpl.refreshLoginIfFailed();
        return this.serviceStub;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
        // Returns the start mode chosen by super after it passes through the monitor hook.
        return MethodMonitor.afterServiceOnStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }

    public void onCreate() {
        LogService.iff("LoginManagerService", "onCreate()", new Object[0]);
        super.onCreate();
        // Set up before the refresh below runs.
        this.mLoginServiceImpl.onCreate();
        this.mLoginServiceImpl.refreshLogin();
    }

    public void onDestroy() {
        super.onDestroy();
        this.mLoginServiceImpl.onDestroy();
        LogService.iff("LoginManagerService", "onDestroy()", new Object[0]);
    }

    public void onRebind(Intent intent) {
        LogService.iff("LoginManagerService", "onRebind(intent=%s)", intent);
        this.mLoginServiceImpl.refreshLoginIfFailed();
        super.onRebind(intent);
    }

    public boolean onUnbind(Intent intent) {
        LogService.iff("LoginManagerService", "onUnbind(intent=%s)", intent);
        // Returning true asks Android to call onRebind for later binds, which retries a failed
        // login.
        return true;
    }
}
