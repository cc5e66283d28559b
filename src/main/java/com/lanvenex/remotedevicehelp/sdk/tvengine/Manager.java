/*
 * Drives a remote install on a target device. install chooses by DeviceInfo.type between two
 * paths: an AdbAdapter whose connect and install are run from a private background HandlerThread,
 * or the native install overload. The background flow reports each stage through MtaReportMng,
 * connects, checks that UpgradeManager's APK file exists, installs it, and relays results to the
 * caller's callbacks. The static showDialog, showConfirmDialog and showToast post UI work to the
 * main looper of the context returned by the registered GetActivityCallBack. They pass pairing
 * codes or confirm choices back through native methods. The callback fields on the singleton are
 * shared by every install and dialog.
 */
package com.lanvenex.remotedevicehelp.sdk.tvengine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.adapter.AdbAdapter;
import com.lanvenex.remotedevicehelp.sdk.adapter.DeviceAdapter;
import com.lanvenex.remotedevicehelp.sdk.core.ConfirmDialogCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.GetActivityCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;
import com.lanvenex.remotedevicehelp.sdk.ui.TvPairingDialog;
import com.lanvenex.remotedevicehelp.sdk.upgrade.UpgradeManager;
import com.lanvenex.remotedevicehelp.sdk.utils.MtaReportMng;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.connect.Connect;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Manager {
    private static final String TAG = "Manager";
    private static volatile Manager instance;

    private WeakReference<Context> mContextWeakReference;
    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;
    private ConfirmDialogCallBack mConfirmDialogCallBack;
    private GetActivityCallBack mGetActivityCallBack;

    /**
     * The thread starts together with the singleton, and every MyRunnable and delayed result is
     * posted to its one looper. Their run methods therefore execute one at a time on this thread.
     */
    private Manager() {
        mHandlerThread = new HandlerThread("ManagerThread");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper());
    }

    public static Manager getInstance() {

        if (instance == null) {
            synchronized (Manager.class) {
                if (instance == null) {
                    instance = new Manager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the context or deviceInfo is missing, and for types 1 and 3, whose work
     * the native overload does with the caller's callbacks. Only type 2 returns an adapter. For an
     * unlisted type deviceAdapter stays null; a MyRunnable is still posted, and its run does
     * nothing because it checks for a null adapter.
     */
    public DeviceAdapter install(DeviceInfo deviceInfo, Context context, ConnectCallBack connectCallBack,
                                 InstallCallBack installCallBack) {
        ICLog.d(TAG, "call install");
        if (context == null || deviceInfo == null) {
            ICLog.i(TAG, "install fail,check deviceinfo or context");
            return null;
        }
        // The context is held weakly so that this process-wide singleton does not keep it from
        // being collected.
        mContextWeakReference = new WeakReference<>(context);
        Map<String, String> attrs = new HashMap<>();
        attrs.put("device",deviceInfo.name);
        // Sent before the type switch, so the start event goes out for every device type,
        // including those handed to native code.
        MtaReportMng.onMtaReport("t_remote_apk_install_start",attrs);
        ICLog.d(TAG, "install:" + deviceInfo.toString());
        DeviceAdapter deviceAdapter = null;
        switch (deviceInfo.type) {
            case 2:
                deviceAdapter = new AdbAdapter(context, deviceInfo);
                break;
            case 1:
                // The three-argument call resolves to the native overload, not to this method, so
                // there is no recursion.
                install(deviceInfo, connectCallBack, installCallBack);
                return null;
            case 3:
                install(deviceInfo, connectCallBack, installCallBack);
                return null;
        }
        ICLog.e(TAG, "call install end");
        // Passes the Manager's current callbacks to the new adapter; a later setter call changes
        // only the Manager's fields.
        if (deviceAdapter != null) {
            deviceAdapter.setGetActivityCallBack(mGetActivityCallBack);
            deviceAdapter.setConfirmDialogCallBack(mConfirmDialogCallBack);
        }
        // Posting returns at once, so the caller receives the adapter before the connection
        // attempt begins.
        mThreadHandler.post(new MyRunnable(deviceAdapter, connectCallBack, installCallBack));
        return deviceAdapter;
    }


    /**
     * Carries one install's adapter and callbacks. Its nested callbacks and helper methods read
     * these fields, so every event of that install reaches the same caller callbacks.
     */
    private class MyRunnable implements Runnable {
        private MyRunnable(DeviceAdapter deviceAdapter, ConnectCallBack connectCallBack,
                           InstallCallBack installCallBack) {
            mDeviceAdapter = deviceAdapter;
            mConnectCallBack = connectCallBack;
            mInstallCallBack = installCallBack;
        }

        private DeviceAdapter mDeviceAdapter;
        private ConnectCallBack mConnectCallBack;
        private InstallCallBack mInstallCallBack;

        @Override
        public void run() {
            long time = System.currentTimeMillis();
            ICLog.i(TAG, "start connect,time:" + time);
            Map<String, String> attrs = new HashMap<>();
            // When there is no adapter or no device info, the whole attempt is skipped, connect
            // included, and neither caller callback is ever invoked.
            if (mDeviceAdapter != null && mDeviceAdapter.getDeviceInfo() != null) {
                attrs.put("device", mDeviceAdapter.getDeviceInfo().name);
                attrs.put("time", String.valueOf(time));
                MtaReportMng.onMtaReport("t_remote_connect_started", attrs);
                mDeviceAdapter.connect(new ManagerConnectCallBack());
            }
        }

        private class ManagerConnectCallBack implements ConnectCallBack {
            @Override
            public void connected(int err, String msg) {
                // err 0 means connected. Any other value goes to onInstallFail, so a failed
                // connect produces both a connected call and an onInstalled call with the same
                // err.
                long time = System.currentTimeMillis();
                ICLog.i(TAG, "connected,time:" + time);
                Map<String, String> attrs = new HashMap<>();
                if (mDeviceAdapter.getDeviceInfo() != null) {
                    attrs.put("device", mDeviceAdapter.getDeviceInfo().name);
                }
                attrs.put("time", String.valueOf(time));
                attrs.put("errcode", String.valueOf(err));
                MtaReportMng.onMtaReport("t_remote_connect_end", attrs);
                if (mConnectCallBack != null) {
                    mConnectCallBack.connected(err, msg);
                }
                if (err != 0) {
                    onInstallFail(err, msg);
                } else {
                    // The install proceeds only when getApkFilePath is non-empty and names an
                    // existing regular file. Otherwise the caller's onInstalled gets 1002 with
                    // "need install apk", and the adapter's install is never called.
                    boolean isApkExists = false;
                    String apkPath = UpgradeManager.getApkFilePath();
                    if (!TextUtils.isEmpty(apkPath)) {
                        File file = new File(apkPath);
                        if (file.isFile() && file.exists()) {
                            isApkExists = true;
                        }

                    }
                    if (!isApkExists) {
                        onInstallFail(1002, "need install apk");
                        return;
                    }
                    mDeviceAdapter.install(new InstallCallBack() {
                        @Override
                        public void onInstalling(int step, int process, Object obj) {
                            // Step 0 is reported once as the internal install start. Every step, 0
                            // included, is still forwarded to the caller's onInstalling.
                            if (step == 0) {
                                long time = System.currentTimeMillis();
                                ICLog.i(TAG, "start install,time:" + time);
                                Map<String, String> attrs = new HashMap<>();
                                if (mDeviceAdapter.getDeviceInfo() != null) {
                                    attrs.put("device", mDeviceAdapter.getDeviceInfo().name);
                                }
                                attrs.put("time", String.valueOf(time));
                                MtaReportMng.onMtaReport("t_remote_internal_install_stared", attrs);
                            }
                            if (mInstallCallBack != null) {
                                mInstallCallBack.onInstalling(step, process, obj);
                            }
                        }

                        @Override
                        public void onInstalled(int err, String msg) {
                            long time = System.currentTimeMillis();
                            ICLog.i(TAG, "onInstalled,time:" + time);
                            Map<String, String> attrs = new HashMap<>();
                            if (mDeviceAdapter.getDeviceInfo() != null) {
                                attrs.put("device", mDeviceAdapter.getDeviceInfo().name);
                            }
                            attrs.put("time", String.valueOf(time));
                            attrs.put("errcode", String.valueOf(err));
                            MtaReportMng.onMtaReport("t_remote_internal_install_end", attrs);

                            // Both branches reach the caller's onInstalled, but success is delayed
                            // through onInstalledSucc while failure is delivered at once.
                            if (err == 0) {
                                onInstalledSucc(err, msg);
                            } else {
                                onInstallFail(err, msg);
                            }
                        }
                    });
                }
            }

        }

        /**
         * Sends the success report, then posts the caller's onInstalled with a 10000 ms delay on
         * the background handler. The caller therefore hears of success about ten seconds after
         * the adapter reports it.
         */
        private void onInstalledSucc(final int err, final String msg) {
            Map<String, String> attr = new HashMap<>();
            if (mDeviceAdapter.getDeviceInfo() != null) {
                attr.put("device", mDeviceAdapter.getDeviceInfo().name);
            }
            MtaReportMng.onMtaReport("t_remote_apk_installed", attr);

            // Without a caller InstallCallBack nothing is posted, so only the report is sent.
            if (mInstallCallBack != null) {
                for (int port : Connect.PORTS) {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.ipAddr = mDeviceAdapter.getDeviceInfo().ipAddr;
                    deviceInfo.port = port;
                }
                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInstallCallBack.onInstalled(err, msg);
                    }
                }, 10000);
            }
        }

        /**
         * Common end point for connect errors, a missing APK and adapter install errors. The
         * caller's onInstalled runs directly on the current thread, with no delay.
         */
        private void onInstallFail(int err, String msg) {
            ICLog.i(TAG, "connect fail");
            Map<String, String> attrs = new HashMap<>();
            if (mDeviceAdapter.getDeviceInfo() != null) {
                attrs.put("device", mDeviceAdapter.getDeviceInfo().name);
            }
            attrs.put("errcode", String.valueOf(err));
            MtaReportMng.onMtaReport("t_remote_apk_install_fail", attrs);

            if (mInstallCallBack != null) {
                mInstallCallBack.onInstalled(err, msg);
            }
        }


    }

    public void setActivity(Activity activity) {
        mContextWeakReference = new WeakReference<Context>(activity);
    }

    /**
     * Implemented in native code; the Java install above hands types 1 and 3 to it.
     */
    public native void install(DeviceInfo deviceInfo, ConnectCallBack connectCallBack,
                               InstallCallBack installCallBack);

    /**
     * Called when the pairing dialog closes without a code; confirmInstallCode below receives an
     * entered code instead.
     */
    public native void dismissInstallCode();

    public native void confirmInstallCode(String code);

    public void setConfirmDialogCallBack(ConfirmDialogCallBack confirmDialogCallBack) {
        mConfirmDialogCallBack = confirmDialogCallBack;
    }

    public void setGetActivityCallBack(GetActivityCallBack getActivityCallBack) {
        mGetActivityCallBack = getActivityCallBack;
    }

    public native void confirmDialogCode(String code);

    /**
     * Uses the static singleton both as the source of callbacks and as the receiver of codes, so
     * getInstance must have run first or instance is null.
     */
    public static void showDialog() {
        showDialog(instance);
    }

    /**
     * Shared by all pairing dialogs. It is reset to false when a dialog is scheduled and set true
     * once a code is entered, so the dismiss listener can tell a cancel from a submitted code.
     */
    static boolean isEnterCode = false;

    public static void showDialog(final Manager manager) {
        ICLog.i(TAG, "showDialog");
        Context context = null;
        // Callbacks are read from the static instance, not from manager; manager only receives the
        // entered code or the dismissal.
        if (instance.mGetActivityCallBack != null) {
            context = instance.mGetActivityCallBack.onGetActivity();
        }
        if (context != null) {
            isEnterCode = false;
            // The activity is requested twice: once here to find a main looper, and again on the
            // main thread, where a null result only logs an error.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context context = instance.mGetActivityCallBack.onGetActivity();
                    if (context != null) {
                        TvPairingDialog tvPairingDialog = new TvPairingDialog(context);
                        tvPairingDialog.setOnPairingSuccessListener(new TvPairingDialog.IOnPairingSuccessListener() {
                            @Override
                            public void onEnter(String code) {
                                ICLog.i(TAG, "OnPairingSuccessListener：" + code);
                                isEnterCode = true;
                                manager.confirmInstallCode(code);
                            }
                        });
                        tvPairingDialog.show();
                        // If onEnter runs before the dialog is dismissed, isEnterCode is already
                        // true. dismissInstallCode is then sent only for a dialog closed without a
                        // code.
                        tvPairingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!isEnterCode) {
                                    manager.dismissInstallCode();
                                }
                            }
                        });
                    } else {
                        ICLog.e(TAG, "OnPairingSuccessListener,can't get activity");
                    }
                }
            });
        } else {
            ICLog.e(TAG, "showDialog,can't get activity");
        }
    }

    /**
     * Shows a two-button dialog through the registered ConfirmDialogCallBack on the main thread
     * and maps its result to confirmDialogCode: "1" for confirm, "0" for cancel.
     */
    public static void showConfirmDialog(final String msg) {
        ICLog.i(TAG, "showConfirmDialog " + msg);
        Context context = null;
        if (instance.mGetActivityCallBack != null) {
            context = instance.mGetActivityCallBack.onGetActivity();
        }
        if (context != null) {
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With no ConfirmDialogCallBack the posted task runs but shows nothing, and no
                    // code is sent back to native code.
                    if (getInstance().mConfirmDialogCallBack != null) {
                        getInstance().mConfirmDialogCallBack.showConfirmDialog("提示", msg, "确认", "取消", new ConfirmDialogCallBack.OnResultListener() {
                            @Override
                            public void onCancel() {
                                ICLog.i(TAG, "showConfirmDialog onCancel");
                                getInstance().confirmDialogCode("0");
                            }

                            @Override
                            public void onConfirm() {
                                ICLog.i(TAG, "showConfirmDialog onConfirm");
                                getInstance().confirmDialogCode("1");
                            }
                        });
                    }
                }
            });
        } else {
            ICLog.e(TAG, "showConfirmDialog,can't get activity");
        }
    }

    /**
     * Follows the same two-step activity lookup as showDialog. The context found now only supplies
     * the main looper; the toast uses the one fetched again on the main thread, and a null from
     * either lookup only logs an error.
     */
    public static void showToast(final String msg) {
        Context context = null;
        if (instance.mGetActivityCallBack != null) {
            context = instance.mGetActivityCallBack.onGetActivity();
        }
        if (context != null) {
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Context context = instance.mGetActivityCallBack.onGetActivity();
                    if (context != null) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        ICLog.e(TAG, "showToast handler,can't get activity");
                    }
                }
            });

        } else {
            ICLog.e(TAG, "showToast,can't get activity");
        }
    }
}
