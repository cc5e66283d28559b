/*
 * Server-side base for an Android Service that exposes IRemoteInterface. The constructor creates a
 * single stub binder, and onBind returns that same binder to every client. The stub forwards each
 * incoming call, get and put unchanged to the matching abstract method, which a subclass
 * implements. When clients are in another process, those methods run on binder threads, not the
 * main thread. On the client side, AbsRemoteInterfaceCaller catches any exception from these calls
 * and falls back to def, false or null.
 */
package com.lanvenex.tvagent.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * 远程接口服务基类
 */
public abstract class AbsRemoteInterfaceService extends Service {
    private static final String TAG = "RemoteInterfaceService";

    /**
     * Created once per service instance in the constructor, so all bound clients share one binder
     * and one set of implementations.
     */
    private IRemoteInterfaceStub mRemoteInterfaceStub;

    public AbsRemoteInterfaceService() {
        mRemoteInterfaceStub = new IRemoteInterfaceStub(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ALog.i(TAG, "onBind: " + intent);
        return mRemoteInterfaceStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ALog.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        ALog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ALog.i(TAG, "onStartCommand: " + intent);
        // START_STICKY asks Android to recreate the service after its process is killed while
        // started; on such a restart the intent passed here can be null.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ALog.i(TAG, "onUnbind: " + intent);
        // The default Service.onUnbind returns false, so onRebind is not requested when clients
        // bind again.
        return super.onUnbind(intent);
    }

    /**
     * The parameters match AbsRemoteInterfaceCaller one for one; def is the value the client would
     * fall back to, and the put methods report success as a boolean.
     */
    public abstract Bundle call(String cmd, Bundle params, IRemoteCallback callback);

    public abstract boolean getBoolean(String key, boolean def);

    public abstract Bundle getBundle(String key, Bundle def);

    public abstract double getDouble(String key, double def);

    public abstract int getInt(String key, int def);

    public abstract long getLong(String key, long def);

    public abstract String getString(String key, String def);

    public abstract boolean putBoolean(String key, boolean value);

    public abstract boolean putBundle(String key, Bundle value);

    public abstract boolean putDouble(String key, double value);

    public abstract boolean putInt(String key, int value);

    public abstract boolean putLong(String key, long value);

    public abstract boolean putString(String key, String value);

    /**
     * Holds an explicit reference to the owning service and forwards each AIDL method to it with
     * the same arguments, adding no logic of its own.
     */
    private class IRemoteInterfaceStub extends IRemoteInterface.Stub {
        private AbsRemoteInterfaceService service;

        IRemoteInterfaceStub(AbsRemoteInterfaceService service) {
            this.service = service;
        }

        @Override
        public Bundle call(String cmd, Bundle params, IRemoteCallback callback) throws RemoteException {
            return service.call(cmd, params, callback);
        }

        @Override
        public boolean getBoolean(String key, boolean def) throws RemoteException {
            return service.getBoolean(key, def);
        }

        @Override
        public Bundle getBundle(String key, Bundle def) throws RemoteException {
            return service.getBundle(key, def);
        }

        @Override
        public double getDouble(String key, double def) throws RemoteException {
            return service.getDouble(key, def);
        }

        @Override
        public int getInt(String key, int def) throws RemoteException {
            return service.getInt(key, def);
        }

        @Override
        public long getLong(String key, long def) throws RemoteException {
            return service.getLong(key, def);
        }

        @Override
        public String getString(String key, String def) throws RemoteException {
            return service.getString(key, def);
        }

        @Override
        public boolean putBoolean(String key, boolean value) throws RemoteException {
            return service.putBoolean(key, value);
        }

        @Override
        public boolean putBundle(String key, Bundle value) throws RemoteException {
            return service.putBundle(key, value);
        }

        @Override
        public boolean putDouble(String key, double value) throws RemoteException {
            return service.putDouble(key, value);
        }

        @Override
        public boolean putInt(String key, int value) throws RemoteException {
            return service.putInt(key, value);
        }

        @Override
        public boolean putLong(String key, long value) throws RemoteException {
            return service.putLong(key, value);
        }

        @Override
        public boolean putString(String key, String value) throws RemoteException {
            return service.putString(key, value);
        }
    }

}
