/*
 * Runs as an Android service that hands a voice-recognizer binder to bound clients and opens the
 * default video app through a voice-trigger deep link. onCreate stores the instance in a static
 * field and builds the AIDL bridge, whose stub onBind returns. onStartCommand reads the trigger
 * extras and, when is_voice_trigger is set, calls activeVoice, which opens the app and queues the
 * trigger text on the bridge. The inner protocol stub reopens the app carrying a protocol string
 * once one is delivered. onDestroy releases the bridge, clears the static instance and schedules a
 * delayed process kill, which onCreate cancels if the service starts again first.
 */
package com.lanvenex.aiagent.api.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.api.bridge.VoiceRecognizerAidlBridge;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.aiagent.core.IVoiceProtocolAidl;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.aiagent.device.DeviceVoiceMiddleware;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.stat.AgentAliveReporter;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;

public class VoiceRecognizerBridgeService extends Service {
    public static final String TAG = "VoiceRecognizerBridgeService";
    /**
     * Set in onCreate and cleared in onDestroy, so null means no live service; the kill runnable
     * depends on this.
     */
    private static VoiceRecognizerBridgeService sInstance;
    private static final String EXTRA_KEY_PROTOCOL = "protocol";

    private static final String URI_VOICE_TRIGGER = "txvideo://v.qq.com/VoiceTriggerMessage";
    private VoiceRecognizerAidlBridge mVoiceRecognizerAidlBridge;

    private IVoiceProtocolAidl mLocalProtocol = new ActiveVoiceAppProtocolAidlStub();

    // 语音配置
    private RecognizerConfig mLocalConfig = new RecognizerConfig.Builder().recordMode(1).
            create();
    private String mExtraJsonParams = null;

    public static VoiceRecognizerBridgeService getInstance() {
        return sInstance;
    }

    /**
     * Kept static so the same Runnable object reaches both SimpleThrottle.onEvent and cancelEvent.
     * It checks sInstance again when it runs, so a service recreated during the delay keeps the
     * process alive.
     */
    private static Runnable sKillRunnable = new Runnable() {
        @Override
        public void run() {
            if (sInstance == null) {
                ALog.i(TAG, "killMyselfProcess, do it!!!");
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                ALog.i(TAG, "killMyselfProcess, service still exist, skip it!");
            }
        }
    };

    /**
     * Schedules the kill only while no instance exists. onDestroy clears sInstance just before
     * calling this, so a destroy at 0 ms kills the process at about 8000 ms unless onCreate
     * cancels it sooner.
     */
    private void killMyselfProcess() {
        if (sInstance == null) {
            ALog.i(TAG, "killMyselfProcess, will kill after 8000ms");
            SimpleThrottle.onEvent(sKillRunnable, 8000L);
        }
    }

    /**
     * Limits the VIEW intent to the default video package, so only that app can handle it.
     * protocol is null on the first launch from activeVoice and set when the protocol stub
     * relaunches; mExtraJsonParams comes from the latest start command.
     */
    private void launcherTargetVoiceApp(String protocol) {
        if (!DeviceVoiceMiddleware.isVoiceMiddlewareServiceEnabled()) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(URI_VOICE_TRIGGER);
        intent.setData(uri);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(TVAgentHelper.getDefaultVideoPackage());
        intent.putExtra(EXTRA_KEY_PROTOCOL, protocol);
        intent.putExtra("extra_json_params", mExtraJsonParams);
        LogStringUtil.logAppendedInfo(new StringBuilder().append("launcherTargetVoiceApp: mExtraJsonParams = "),
                mExtraJsonParams, TAG);
        try {
            AppContext.get().startActivity(intent);
            ALog.i(TAG, "launcherTargetVoiceApp: " + intent);
        }
        catch (Exception exception) {
            LogStringUtil.logAlogException("launcherTargetVoiceApp error: ", exception, TAG);
        }
    }

    /**
     * Opens the app without a protocol first, then queues the text on the bridge; after onDestroy
     * the bridge is null and the text is dropped.
     */
    public void activeVoice(String triggerText) {
        ALog.i(TAG, "activeVoice triggerAsrText=" + triggerText);
        if (!DeviceVoiceMiddleware.isVoiceMiddlewareServiceEnabled()) return;
        launcherTargetVoiceApp(null);
        if (mVoiceRecognizerAidlBridge != null) {
            mVoiceRecognizerAidlBridge.pendingTriggerAsrText(triggerText);
        }
    }

    /**
     * Text is silently dropped when no bridge exists, before onCreate or after onDestroy.
     */
    public void commandVoice(String text) {
        if (mVoiceRecognizerAidlBridge != null) {
            mVoiceRecognizerAidlBridge.commandVoice(text);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ALog.i(TAG, "onBind: " + intent);
        // Depends on onCreate having built the bridge before any bind.
        return mVoiceRecognizerAidlBridge.getVoiceRecognizerAidlStub();
    }

    @Override
    public void onCreate() {
        ALog.i(TAG, "onCreate");
        super.onCreate();
        sInstance = this;
        mVoiceRecognizerAidlBridge = new VoiceRecognizerAidlBridge();
        AgentAliveReporter.onStartAlive(this);
        SimpleThrottle.cancelEvent(sKillRunnable);
    }

    @Override
    public void onDestroy() {
        ALog.i(TAG, "onDestroy");
        // The bridge is released and nulled first; killMyselfProcess must run after sInstance is
        // cleared, or it schedules nothing.
        mVoiceRecognizerAidlBridge.release();
        mVoiceRecognizerAidlBridge = null;
        AgentAliveReporter.onStopAlive(this);
        super.onDestroy();
        sInstance = null;
        killMyselfProcess();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        ALog.i(TAG, "onRebind: " + intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
        ALog.i(TAG, "onStartCommand: " + intent);

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String triggerAsrText = null;
                boolean isVoiceTrigger = false;

                // A failure here leaves triggerAsrText null and isVoiceTrigger false, so nothing
                // is triggered. mExtraJsonParams is overwritten on every start with extras, even
                // with null.
                try {
                    triggerAsrText = extras.getString("trigger_asr_text");
                    isVoiceTrigger = extras.getBoolean("is_voice_trigger", false);
                    mExtraJsonParams = extras.getString("extra_json_params");
                    ALog.i(TAG, "onStartCommand: mExtraJsonParams=" + mExtraJsonParams);
                } catch (Exception e) {
                    ALog.e(TAG, "readExtras error: " + e);
                    e.printStackTrace();
                }

                if (isVoiceTrigger) {
                    activeVoice(triggerAsrText);
                }
            }
        }
        // The sticky mode is passed through the monitor hook, and the hook's return value is what
        // the system receives.
        return MethodMonitor.afterServiceOnStartCommand(START_STICKY, this, intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the bridge but keeps the object, then stops the service; returning true asks
        // for onRebind on later binds.
        super.onUnbind(intent);
        ALog.i(TAG, "onUnbind: " + intent);
        if (mVoiceRecognizerAidlBridge != null) {
            mVoiceRecognizerAidlBridge.release();
        }
        stopSelf();
        return true;
    }

    /**
     * 获取到协议后，带上协议重新调起目标语音App
     */
    private class ActiveVoiceAppProtocolAidlStub extends IVoiceProtocolAidl.Stub {
        /**
         * Called over the binder with the protocol, and relaunches the target app carrying it.
         */
        @Override
        public void onGetProtocol(String protocol) {
            LogStringUtil.logInfoConcat("ActionVoiceAppProtocolAidlStub.onGetProtocol: ", protocol, TAG);
            launcherTargetVoiceApp(protocol);
        }
    }
}
