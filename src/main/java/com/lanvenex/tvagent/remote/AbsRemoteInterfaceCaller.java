/*
 * Client-side base for calling an IRemoteInterface service in another component named by package
 * and class. A subclass calls bindRemoteService to start a binding. The inner connection stores
 * the proxy in mRemoteInterface when the service connects and clears it when the service dies or
 * disconnects. Every call, get and put method forwards through that field. While it is null, or
 * when the remote call throws, getters return their def argument, puts return false and call
 * returns null, so callers never see an exception from these methods. unbindRemoteService drops
 * both the interface and the connection, so a later bind starts over.
 */
package com.lanvenex.tvagent.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.lanvenex.aiagent.base.binder.BinderServiceConnection;
import com.lanvenex.aiagent.base.log.ALog;

/**
 * 远程接口调用基类
 */
public abstract class AbsRemoteInterfaceCaller {
    private static final String TAG = "RemoteInterfaceCaller";

    /**
     * Public so that subclasses see the same limit that is handed to the BinderServiceConnection
     * constructor below.
     */
    public static final int REBIND_COUNT_LIMIT = 10;

    private Context mContext;
    private ComponentName mTargetComponent;
    private InterfaceServiceConnection mServiceConnection;
    /**
     * Null until onServiceConnected sets it, and set back to null on service death, on disconnect
     * and by unbindRemoteService.
     */
    private IRemoteInterface mRemoteInterface;

    /**
     * Only the target is recorded here; nothing is bound until a subclass calls bindRemoteService.
     */
    public AbsRemoteInterfaceCaller(Context context, String pkg, String cls) {
        mContext = context;
        mTargetComponent = new ComponentName(pkg, cls);
    }

    protected void bindRemoteService() {
        // The null guard makes repeated binds a no-op until unbindRemoteService clears the
        // connection; BIND_AUTO_CREATE has Android create the service if it is not already
        // running.
        if (mServiceConnection == null) {
            Intent intent = new Intent();
            intent.setComponent(mTargetComponent);
            ALog.i(TAG, "bindRemoteService: " + intent);
            mServiceConnection = new InterfaceServiceConnection(mContext);
            mServiceConnection.bindService(intent, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Returns null both when not yet connected and when the remote call throws, so a null result
     * cannot tell these cases apart from a service that itself returned null.
     */
    public Bundle call(String cmd, Bundle params, IRemoteCallback callback) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.call(cmd, params, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * For example, getBoolean("k", true) before the connection is up returns true without any IPC;
     * the other getters follow the same pattern.
     */
    public boolean getBoolean(String key, boolean def) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.getBoolean(key, def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public Bundle getBundle(String key, Bundle def) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.getBundle(key, def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Like the numeric getters, this returns def when not connected or on failure.
        return def;
    }

    public double getDouble(String key, double def) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.getDouble(key, def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public int getInt(String key, int def) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.getInt(key, def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public long getLong(String key, long def) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.getLong(key, def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public String getString(String key, String def) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.getString(key, def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns def when not connected or on failure.
        return def;
    }

    /**
     * False comes back for three cases alike: not connected, a remote exception, or the service
     * itself reporting false.
     */
    public boolean putBoolean(String key, boolean value) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.putBoolean(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean putBundle(String key, Bundle value) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.putBundle(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean putDouble(String key, double value) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.putDouble(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean putInt(String key, int value) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.putInt(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean putLong(String key, long value) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.putLong(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean putString(String key, String value) {
        if (mRemoteInterface != null) {
            try {
                return mRemoteInterface.putString(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The interface is cleared first so that calls made from here on return defaults at once; the
     * connection is then released and nulled so bindRemoteService can bind again.
     */
    protected void unbindRemoteService() {
        if (mRemoteInterface != null) {
            mRemoteInterface = null;
        }

        if (mServiceConnection != null) {
            ALog.i(TAG, "unbindRemoteService: " + mTargetComponent);
            mServiceConnection.unbindService();
            mServiceConnection = null;
        }
    }

    /**
     * Inner class so its callbacks can write the outer mRemoteInterface directly; the outer class
     * creates exactly one per binding and drops it on unbind.
     */
    private class InterfaceServiceConnection extends BinderServiceConnection {

        private InterfaceServiceConnection(Context context) {
            // The numeric arguments are passed through as they are, and their meaning is defined
            // by BinderServiceConnection.
            super(TAG, context, 3, REBIND_COUNT_LIMIT, 120000L, 8000L);
        }

        @Override
        public void onRebindingService(int rebindCount) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The base bookkeeping runs before the interface is stored; if asInterface throws, the
            // exception is printed and mRemoteInterface keeps its previous value.
            super.onServiceConnected(name, service);
            try {
                mRemoteInterface = IRemoteInterface.Stub.asInterface(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDied() {
            // Clearing the field here makes every forwarding method fall back to its default until
            // the service connects again.
            mRemoteInterface = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            super.onServiceDisconnected(name);
            mRemoteInterface = null;
        }
    }
}
