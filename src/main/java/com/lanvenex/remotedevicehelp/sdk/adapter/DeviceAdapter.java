/*
 * Base for adapters that connect to a remote device and install on it. Each instance starts its
 * own HandlerThread, whose Handler runs background work such as connection timeouts. It also keeps
 * a main-looper Handler for toasts and dialogs. Subclasses implement connect and install. Callers
 * may register callbacks that supply an Activity or show a confirm dialog, and the tips dialog
 * appears only when the dialog callback is set.
 */
package com.lanvenex.remotedevicehelp.sdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.ConfirmDialogCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.GetActivityCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

public abstract class DeviceAdapter {
    /**
     * Holds one of the status codes 0 to 6 below; this class only sets it to STATUS_WAIT.
     */
    public int mStatus = STATUS_WAIT;
    public static final int STATUS_WAIT = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_CONNECT_FAIL = 3;
    public static final int STATUS_INSTALLING= 4;
    public static final int STATUS_INSTALLED = 5;
    public static final int STATUS_INSTALL_FAIL = 6;

    protected DeviceInfo mDeviceInfo;
    public Handler mUiHandler = null;
    public Handler mHandler;
    protected Context mContext;
    private final HandlerThread mHandlerThread = new HandlerThread("serverDeviceAdapter");
    private ConfirmDialogCallBack mConfirmDialogCallBack;
    private GetActivityCallBack mGetActivityCallBack;


    /**
     * The worker thread is started before getLooper, which waits until its looper exists. context
     * must be non-null because its main looper is read here.
     */
    protected DeviceAdapter(Context context, DeviceInfo deviceInfo) {
        mHandlerThread.start();
        Looper looper = mHandlerThread.getLooper();
        mHandler = new Handler(looper);
        mUiHandler = new Handler(context.getMainLooper());
        mContext = context;
        mDeviceInfo = deviceInfo;
    }

    /**
     * Returns null when no GetActivityCallBack has been set.
     */
    public Context getActivity() {
        if (mGetActivityCallBack != null) {
            return mGetActivityCallBack.onGetActivity();
        }
        return null;
    }

    /**
     * The default only logs; subclasses may override it.
     */
    public void openApp() {
        ICLog.i("DeviceAdapter", "openApp");
    }

    public void setGetActivityCallBack(GetActivityCallBack getActivityCallBack) {
        mGetActivityCallBack = getActivityCallBack;
    }

    public abstract boolean connect(final ConnectCallBack callBack);

    public abstract boolean install(final InstallCallBack installCallBack);

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public Handler getThreadHandler() {
        return mHandler;
    }

    public void setConfirmDialogCallBack(ConfirmDialogCallBack confirmDialogCallBack) {
        mConfirmDialogCallBack = confirmDialogCallBack;
    }

    /**
     * Posts the toast to the main thread, so callers on the worker thread, such as install, can
     * use it.
     */
    public void showToast(final String toast)  {
        if (mHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The dialog is built on the main thread when the posted runnable runs.
     */
    public void showTipsDialog(final String tips, ConfirmDialogCallBack.OnResultListener onResultListener)  {
        if (mHandler != null) {
            mUiHandler.post(new TipsRunnable(tips, onResultListener));
        }
    }

    private class TipsRunnable implements Runnable {
        String mTips;
        ConfirmDialogCallBack.OnResultListener mOnResultListener;

        TipsRunnable(String tips, ConfirmDialogCallBack.OnResultListener onResultListener) {
            mTips = tips;
            mOnResultListener = onResultListener;
        }

        @Override
        public void run() {
            // The callback is read when the runnable runs, not when it is posted. Without one, no
            // dialog appears and the listener is never called.
            if (mConfirmDialogCallBack != null) {
                mConfirmDialogCallBack.showConfirmDialog("提示", mTips, "确认", "取消",
                        mOnResultListener);
            }
        }
    }
}
