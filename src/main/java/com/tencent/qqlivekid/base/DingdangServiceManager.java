/*
 * Singleton that binds to an external voice service over AIDL and feeds its events through one
 * Handler on the main looper. The audio-event receiver and the device callback are built around
 * that Handler. handleMessage dispatches by message code, and EVENT_HANDLE_CALLBACK messages carry
 * a Bundle that handleCallback dispatches by method name. mService is set only in
 * onServiceConnected and cleared on disconnect or unbind, so getService returns null until
 * bindDingdangService has connected. An exit callback releases the service before the exit call,
 * and foreground or background callbacks resume or interrupt the top DetailPlayerActivity.
 */
package com.tencent.qqlivekid.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.lanvenex.aiagent.device.aidl.IDeviceAudioEventAidl;
import com.lanvenex.aiagent.device.aidl.IDeviceCallbackAidl;
import com.lanvenex.aiagent.device.aidl.IDeviceVoiceServiceAidl;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.SystemProperties;
import com.tencent.qqlivekid.videodetail.DetailPlayerActivity;

public class DingdangServiceManager implements Handler.Callback {
    private static  final  String TAG  = "DingdangServiceManager";

    private IDeviceVoiceServiceAidl mService = null;
    private IDeviceAudioEventAidl mEventReceiver = null;
    private IDeviceCallbackAidl mDeviceCallback = null;
    private static DingdangServiceManager sInstance;

    private DingdangServiceManager() {
        // Field initializers, including the mHandler = null below, run before this body, so the
        // handler assigned here is not overwritten.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mEventReceiver = new IDeviceAudioEventAidlImpl(mHandler);
        mDeviceCallback = new IDeviceCallbackAidlImpl(mHandler);
    }

    public static synchronized DingdangServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new DingdangServiceManager();
        }
        return sInstance;
    }

    private Handler mHandler = null;

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogService.d(TAG, "onServiceConnected");
            // If requestAudio throws, setCallback is skipped because both calls share one try.
            mService = IDeviceVoiceServiceAidl.Stub.asInterface(iBinder);
            try {
                mService.requestAudio(16000, 1, 0, mEventReceiver);
                mService.setCallback(mDeviceCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogService.d(TAG, "onServiceDisconnected");
            // Only the reference is cleared; the BIND_AUTO_CREATE binding stays registered, so
            // Android can call onServiceConnected again when the service comes back.
            mService = null;
        }
    };

    public void    bindDingdangService() {
        if (mService == null) {
            // The action and package come from system properties, with built-in defaults used when
            // the properties are unset.
            String action = SystemProperties.get("ro.tencent.voice.action", "com.tencent.dingdang.screenspeaker.BINDER_POOL_SERVICE");
            String pkg = SystemProperties.get("ro.tencent.voice.package", "com.tencent.dingdang.screenspeaker");
            Intent intent = new Intent(action);
            intent.setPackage(pkg);
            try {
                // Binds through the application context so the binding is not tied to any
                // activity's lifetime.
                QQLiveKidApplication.getAppContext().getApplicationContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public IDeviceVoiceServiceAidl getService() {
        return mService;
    }

    /**
     * Does nothing unless connected; the finally clears mService even when unbindService throws.
     */
    public void unbindDingdangService() {
        if (mService != null) {
            try {
                QQLiveKidApplication.getAppContext().getApplicationContext().unbindService(mServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mService = null;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.EVENT_DATA_READABLE:
                LogService.d(TAG, "EVENT_DATA_READABLE");
                printLog("receive EVENT_DATA_READABLE event...");
                break;

            case Constants.EVENT_DATA_END:
                LogService.d(TAG, "EVENT_DATA_END");
                printLog("receive EVENT_DATA_END event...");
                break;

            case Constants.EVENT_ASR_TEXT_RESULT:
                LogService.d(TAG, "EVENT_ASR_TEXT_RESULT");
                printLog("receive EVENT_ASR_TEXT_RESULT event... result: " + msg.obj);
                break;

            case Constants.EVENT_HANDLE_CALLBACK:
                LogService.d(TAG, "EVENT_HANDLE_CALLBACK");
                // The sender must put a Bundle in obj holding the "method" and "params" strings.
                Bundle bundle = (Bundle) msg.obj;
                String method = bundle.getString("method");
                String jsonData = bundle.getString("params");
                handleCallback(method, jsonData);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Queues an EVENT_PRINT_LOG message on the same handler, so it is handled later on the main
     * thread by the default branch.
     */
    private void printLog(String log) {
        Message message = mHandler.obtainMessage();
        message.what = Constants.EVENT_PRINT_LOG;
        message.obj = log;
        mHandler.sendMessage(message);
    }

    private void handleCallback(String method, String jsonData) {
        LogService.d(TAG, "handleCallback method: " + method + ", jsonData: " + jsonData);
        // A switch on a String throws NullPointerException if method is null.
        switch (method) {
            case Constants.CALLBACK_WAKEUP_DETECTED:
                LogService.d(TAG, "EVENT_WAKEUP_DETECTED");
                printLog("receive EVENT_WAKEUP_DETECTED event...");
                break;

            case Constants.CALLBACK_EXIT_APP:
                LogService.d(TAG, "EVENT_EXIT_APP");
                printLog("receive EVENT_EXIT_APP event...");
                try {
                    // The callback is detached and audio is abandoned before unbinding, because
                    // mService is null once unbindDingdangService has run.
                    if (mService != null) {
                        mService.setCallback(null);
                        mService.abandonAudio();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                unbindDingdangService();
                LogService.e(TAG, "handleCallback, Constants.CALLBACK_EXIT_APP System.exit");
                AppUtils.exit(0);
                break;

            case Constants.CALLBACK_GUIDANCE_BAR_CLICKED:
                LogService.d(TAG, "CALLBACK_GUIDANCE_BAR_CLICKED");
                printLog("receive CALLBACK_GUIDANCE_BAR_CLICKED event..." + jsonData);
                break;

            case Constants.CALLBACK_GUIDANCE_BAR_SHOWN:
                LogService.d(TAG, "CALLBACK_GUIDANCE_BAR_SHOWN");
                printLog("receive CALLBACK_GUIDANCE_BAR_SHOWN event..." + jsonData);
                break;

            case Constants.CALLBACK_GUIDANCE_BAR_HIDED:
                LogService.d(TAG, "CALLBACK_GUIDANCE_BAR_HIDED");
                printLog("receive CALLBACK_GUIDANCE_BAR_HIDED event...");
                break;

            case Constants.CALLBACK_ENTER_FOREGROUND:
                LogService.d(TAG, "EVENT_ENTER_FOREGROUND");
                printLog("receive EVENT_ENTER_FOREGROUND event...");
                // Only a DetailPlayerActivity at the top of the stack reacts; any other top
                // activity is left as it is.
                BaseActivity topActivity = ActivityListManager.getTopActivity();
                if (topActivity instanceof DetailPlayerActivity) {
                    ((DetailPlayerActivity) topActivity).recoverPlayer();
                }
                break;

            case Constants.CALLBACK_ENTER_BACKGROUND:
                LogService.d(TAG, "EVENT_ENTER_BACKGROUND");
                printLog("receive EVENT_ENTER_BACKGROUND event...");
                topActivity = ActivityListManager.getTopActivity();
                if (topActivity instanceof DetailPlayerActivity) {
                    ((DetailPlayerActivity) topActivity).interruptPlayer();
                }
                break;

            default:
                break;
        }
    }
}
