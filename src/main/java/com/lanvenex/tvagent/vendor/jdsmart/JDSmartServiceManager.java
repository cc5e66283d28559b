/*
 * Keeps one process-wide binding to the remote smart service and exposes its ISmartManager
 * interface. bindService sends an intent addressed by action and package. The interface becomes
 * available only when onServiceConnected fires, and it is cleared on disconnect or by
 * unbindService. Binding is asynchronous, so callers must check getServiceAidl for null.
 */
package com.lanvenex.tvagent.vendor.jdsmart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.jd.smartservice.ISmartManager;
import com.lanvenex.aiagent.base.log.ALog;

/**
 * 智能服务连接管理类
 */
public class JDSmartServiceManager {

    private static final String TAG = "JDSmartServiceManager";

    private static final String PACKAGE_JD_SMART_SERVICE = "com.jd.smartservice";

    private static final String ACTION_JD_SMART_SERVICE = "com.jd.smartservice.remote_service";

    private static volatile JDSmartServiceManager sInstance;

    private Context mContext;

    private ISmartManager mServiceAidl;

    private boolean mBound;

    /**
     * Double-checked locking on the volatile field creates the instance once. Only the first
     * caller's context is used, reduced to its application context, and later callers' contexts
     * are ignored.
     */
    public static JDSmartServiceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (JDSmartServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new JDSmartServiceManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private JDSmartServiceManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public void bindService() {
        // The guard checks the interface, not mBound, so a call made before onServiceConnected
        // arrives issues another bindService with the same connection object.
        if (mServiceAidl == null) {
            Intent intent = new Intent();
            intent.setAction(ACTION_JD_SMART_SERVICE);
            intent.setPackage(PACKAGE_JD_SMART_SERVICE);
            boolean result = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            // mBound records that a bind was requested, and it is the flag unbindService checks.
            mBound = true;
            ALog.i(TAG, "bindService result=" + result);
        }
    }

    @Nullable
    public ISmartManager getServiceAidl() {
        return mServiceAidl;
    }

    public void unbindService() {
        if (mBound) {
            ALog.i(TAG, "unbindService");
            // State is cleared before the system call, so getServiceAidl returns null as soon as
            // unbinding starts.
            mBound = false;
            mServiceAidl = null;
            mContext.unbindService(mServiceConnection);
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ALog.i(TAG, "onServiceConnected ComponentName=" + name);
            // asInterface turns the binder into the ISmartManager whose controlByVoice
            // handleAction calls.
            mServiceAidl = ISmartManager.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ALog.i(TAG, "onServiceDisconnected ComponentName=" + name);
            // After a disconnect, handleAction sees a null interface and returns false until a new
            // connection arrives.
            mServiceAidl = null;
        }
    };
}
