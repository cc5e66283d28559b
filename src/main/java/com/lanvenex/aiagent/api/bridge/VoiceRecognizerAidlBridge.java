/*
 * Takes voice-recognizer calls from a remote client and runs them on the main thread. The nested
 * stub forwards each Binder call to the bridge, which packs it into a Message for its main-looper
 * Handler; handleMessage then routes the message code to a handler that checks the recognizer's
 * runtime type before calling it. The init message rebuilds the remote window, protocol and
 * listener interfaces, wraps them in local proxies and builds a new recognizer, releasing any
 * earlier one. setCallback, getVoiceState, call and pendingTriggerAsrText run on the caller's
 * thread instead. The scene flag and pending keyword together let a keyword that arrives before
 * the scene is entered be replayed once it is.
 */
package com.lanvenex.aiagent.api.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.binder.DeathRecipientHelper;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.core.IFarVoiceRecognizer;
import com.lanvenex.aiagent.core.INearVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceCallbackAidl;
import com.lanvenex.aiagent.core.IVoiceProtocolAidl;
import com.lanvenex.aiagent.core.IVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceRecognizerAidl;
import com.lanvenex.aiagent.core.IVoiceRecognizerListenerAidl;
import com.lanvenex.aiagent.core.IVoiceSceneHolder;
import com.lanvenex.aiagent.core.IVoiceWindowAidl;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.aiagent.core.VoiceFeedback;
import com.lanvenex.aiagent.device.DeviceVoiceRecognizer;
import com.lanvenex.aiagent.device.impl.IDeviceCallback;
import com.lanvenex.tvagent.voice.VoiceRecognizerBuilder;

/**
 * IVoiceRecognizerAidl 调用桥接，转到主线程处理
 */
public class VoiceRecognizerAidlBridge extends Handler {

    /**
     * TAG
     */
    private static final String TAG = "VoiceRecognizerAidlBridge";

    /**
     * 消息
     */
    private static final int MSG_init = 0;
    /**
     * Each code must be distinct: handleMessage and handleVoiceMsg route on these values alone.
     */
    private static final int MSG_release = 1;
    private static final int MSG_startVoice = 2;
    private static final int MSG_stopVoice = 3;
    private static final int MSG_cancelVoice = 4;
    private static final int MSG_commandVoice = 5;
    private static final int MSG_writeVoiceData = 6;
    private static final int MSG_startKws = 7;
    private static final int MSG_stopKws = 8;
    private static final int MSG_playTTS = 9;
    private static final int MSG_feedback = 10;
    private static final int MSG_enterVoiceScene = 11;
    private static final int MSG_exitVoiceScene = 12;

    /**
     * init消息bundle key
     */
    private static final String MSG_INIT_KEY_CONFIG = "config";
    /**
     * Keys are shared by init, which fills the Bundle, and handleMsgInit, which reads it, so both
     * sides must use the same constants.
     */
    private static final String MSG_INIT_KEY_WINDOW = "window";
    private static final String MSG_INIT_KEY_PROTOCOL = "protocol";
    private static final String MSG_INIT_KEY_LISTENER = "listener";

    /**
     * 语音识别器
     */
    private IVoiceRecognizer mVoiceRecognizer;

    /**
     * 设备回调
     */
    private IVoiceCallbackAidl mVoiceCallbackAidl;

    /**
     * DeviceCallbackProxy
     */
    private DeviceCallbackProxy mDeviceCallbackProxy;

    /**
     * DeathRecipient
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        // Registered only on the listener binder in handleMsgInit, so the death of the listener's
        // process tears down the recognizer.
        @Override
        public void binderDied() {
            ALog.i(TAG, "binderDied");
            // This only posts MSG_release, so the teardown runs later on the main thread and not
            // on the binder death thread.
            release();
        }
    };
    /**
     * Owns the single listener death registration; handleMsgInit adds it and handleMSGRelease
     * removes it.
     */
    private DeathRecipientHelper mDeathRecipientHelper;

    /**
     * VoiceRecognizerAidlStub
     */
    private VoiceRecognizerAidlStub mVoiceRecognizerAidlStub;

    public VoiceRecognizerAidlBridge() {
        // Binding to the main looper makes every handleMessage call run on the main thread,
        // whatever thread posted the message.
        super(Looper.getMainLooper());
        mDeathRecipientHelper = new DeathRecipientHelper(mDeathRecipient);
        mDeviceCallbackProxy = new DeviceCallbackProxy();
        // The stub keeps a reference back to this bridge, so the object returned to clients
        // reaches this Handler.
        mVoiceRecognizerAidlStub = new VoiceRecognizerAidlStub(this);
    }

    /**
     * 初始化
     */
    public void init(RecognizerConfig config, IVoiceWindowAidl windowAidl, IVoiceProtocolAidl protocolAidl, IVoiceRecognizerListenerAidl listenerAidl) {
        // Interfaces travel as raw binders in the Bundle, and handleMsgInit rebuilds them with
        // Stub.asInterface. A null interface is simply left out, so getBinder returns null for it
        // and no proxy is made.
        Message message = obtainMessage(MSG_init);
        Bundle bundle = new Bundle();
        // config may be null; it is passed on unchanged to VoiceRecognizerBuilder.build.
        bundle.putParcelable(MSG_INIT_KEY_CONFIG, config);
        if (windowAidl != null) {
            bundle.putBinder(MSG_INIT_KEY_WINDOW, windowAidl.asBinder());
        }
        if (protocolAidl != null) {
            bundle.putBinder(MSG_INIT_KEY_PROTOCOL, protocolAidl.asBinder());
        }
        if (listenerAidl != null) {
            bundle.putBinder(MSG_INIT_KEY_LISTENER, listenerAidl.asBinder());
        }

        ALog.i(TAG, "init config is null: " + (config == null));
        ALog.i(TAG, "init window is null: " + (windowAidl == null));
        ALog.i(TAG, "init protocol is null: " + (protocolAidl == null));
        ALog.i(TAG, "init listener is null: " + (listenerAidl == null));

        message.setData(bundle);
        // Returns at once; the recognizer is built later on the main thread, so calls made right
        // after init are queued behind it in order.
        message.sendToTarget();
    }

    /**
     * release
     */
    public void release() {
        // Also posted by the death recipient, so a client release and a binder death can both
        // queue this message; handleMSGRelease tolerates a null recognizer.
        obtainMessage(MSG_release).sendToTarget();
    }

    /**
     * 开始录音
     */
    public void startVoice() {
        obtainMessage(MSG_startVoice).sendToTarget();
    }

    /**
     * 停止录音
     */
    public void stopVoice() {
        obtainMessage(MSG_stopVoice).sendToTarget();
    }

    /**
     * 取消录音
     */
    public void cancelVoice() {
        obtainMessage(MSG_cancelVoice).sendToTarget();
    }

    /**
     * 识别文字指令
     */
    public void commandVoice(String text) {
        // The text travels in msg.obj and is read back with a cast to String in
        // handleMSGCommandVoice.
        obtainMessage(MSG_commandVoice, text).sendToTarget();
    }

    /**
     * 写入语音数据
     */
    public void writeVoiceData(byte[] frame) {
        // The frame array is put into msg.obj as it is and handed to the recognizer when the main
        // thread reaches the message.
        obtainMessage(MSG_writeVoiceData, frame).sendToTarget();
    }

    /**
     * 开始唤醒
     */
    public void startKws() {
        obtainMessage(MSG_startKws).sendToTarget();
    }

    /**
     * 停止唤醒
     */
    public void stopKws() {
        obtainMessage(MSG_stopKws).sendToTarget();
    }

    /**
     * 播放文字
     */
    public void playTTS(String text) {
        obtainMessage(MSG_playTTS, text).sendToTarget();
    }

    /**
     * 反馈
     */
    public void feedback(VoiceFeedback feedback) {
        obtainMessage(MSG_feedback, feedback).sendToTarget();
    }

    /**
     * 进入语音场景
     */
    public void enterVoiceScene() {
        obtainMessage(MSG_enterVoiceScene).sendToTarget();
    }

    /**
     * 退出语音场景
     */
    public void exitVoiceScene() {
        obtainMessage(MSG_exitVoiceScene).sendToTarget();
    }

    /**
     * The object to return to remote clients; each of its methods forwards to this bridge.
     */
    public VoiceRecognizerAidlStub getVoiceRecognizerAidlStub() {
        return mVoiceRecognizerAidlStub;
    }

    /**
     * Runs on the calling thread, since the caller needs the value at once. It returns 0 unless
     * the current recognizer is a DeviceVoiceRecognizer, which includes before init and after
     * release.
     */
    public int getVoiceState() {
        int voiceState = 0;
        if (mVoiceRecognizer instanceof DeviceVoiceRecognizer) {
            voiceState = mVoiceRecognizer.getVoiceState();
        }
        return voiceState;
    }

    /**
     * Stored directly instead of posted; DeviceCallbackProxy reads the field on every callback, so
     * it can be set before or after init.
     */
    public void setCallback(IVoiceCallbackAidl callback) {
        mVoiceCallbackAidl = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // The first six codes are handled here and all others go to handleVoiceMsg, which ignores
        // any code it does not know.
        switch (msg.what) {
            case MSG_init:
                handleMsgInit(msg);
                break;
            case MSG_release:
                handleMSGRelease();
                break;
            case MSG_startVoice:
                handleMSGStartVoice();
                break;
            case MSG_stopVoice:
                handleMSGStopVoice();
                break;
            case MSG_cancelVoice:
                handleMSGCancelVoice();
                break;
            case MSG_commandVoice:
                handleMSGCommandVoice(msg);
                break;
            default:
                handleVoiceMsg(msg);
                break;
        }
    }

    /**
     * 处理MSG_init
     */
    private void handleMsgInit(Message msg) {
        // The Bundle is the one built in init; a missing binder leaves the matching proxy null.
        Bundle bundle = msg.getData();
        RecognizerConfig config = bundle.getParcelable(MSG_INIT_KEY_CONFIG);
        IVoiceWindowAidl windowAidl = null;
        IBinder window = bundle.getBinder(MSG_INIT_KEY_WINDOW);
        VoiceWindowAidlProxy voiceWindow = null;
        if (window != null) {
            windowAidl = IVoiceWindowAidl.Stub.asInterface(window);
            voiceWindow = new VoiceWindowAidlProxy(windowAidl);
        }
        IVoiceProtocolAidl protocolAidl = null;
        IBinder protocol = bundle.getBinder(MSG_INIT_KEY_PROTOCOL);
        VoiceProtocolAidlProxy voiceProtocolAidlProxy = null;
        if (protocol != null) {
            ALog.i(TAG, "VoiceProtocolAidlProxy init");
            protocolAidl = IVoiceProtocolAidl.Stub.asInterface(protocol);
            voiceProtocolAidlProxy = new VoiceProtocolAidlProxy(protocolAidl);
        }
        IVoiceRecognizerListenerAidl listenerAidl = null;
        IBinder listener = bundle.getBinder(MSG_INIT_KEY_LISTENER);
        VoiceRecognizerListenerAidlProxy listenerAidlProxy = null;
        if (listener != null) {
            // Only the listener binder is watched for death; the window and protocol binders are
            // not.
            mDeathRecipientHelper.listenBinderDeath(listener);
            listenerAidl = IVoiceRecognizerListenerAidl.Stub.asInterface(listener);
            listenerAidlProxy = new VoiceRecognizerListenerAidlProxy(listenerAidl);
        }

        ALog.i(TAG, "MSG_init config is null: " + (config == null));
        ALog.i(TAG, "MSG_init window is null: " + (windowAidl == null));
        ALog.i(TAG, "MSG_init protocol is null: " + (protocolAidl == null));
        ALog.i(TAG, "MSG_init listener is null: " + (listenerAidl == null));

        // Releases any earlier recognizer first, so a second init replaces the first one.
        if (mVoiceRecognizer != null) {
            mVoiceRecognizer.release();
        }

        IVoiceRecognizer voiceRecognizer = VoiceRecognizerBuilder.build(AppContext.get(), config, voiceWindow, voiceProtocolAidlProxy);
        // The field is replaced, the listener registered and the device callback attached only
        // when the builder returns a recognizer. setCallbackInternal must come after the
        // assignment because it checks mVoiceRecognizer.
        if (voiceRecognizer != null) {
            voiceRecognizer.registerListener(listenerAidlProxy);
            mVoiceRecognizer = voiceRecognizer;
            setCallbackInternal(mDeviceCallbackProxy);
        }
    }

    /**
     * 处理MSG_release
     */
    private void handleMSGRelease() {
        ALog.i(TAG, "MSG_release");
        // Order: stop watching the listener, detach the device callback while the recognizer is
        // still referenced, clear the scene flag, then release and drop the recognizer.
        mDeathRecipientHelper.unlistenBinderDeath();
        setCallbackInternal(null);
        mIsEnterVoiceScene = false;
        if (mVoiceRecognizer != null) {
            mVoiceRecognizer.release();
        }
        // With the field null every instanceof check fails, so later voice messages do nothing
        // until the next init.
        mVoiceRecognizer = null;
    }

    /**
     * 处理MSG_startVoice
     */
    private void handleMSGStartVoice() {
        // instanceof is false for null, so this does nothing before init, after release, or for a
        // recognizer that is not a near one.
        if (mVoiceRecognizer instanceof INearVoiceRecognizer) {
            INearVoiceRecognizer voiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.startVoice();
        }
    }

    /**
     * 处理MSG_stopVoice
     */
    private void handleMSGStopVoice() {
        if (mVoiceRecognizer instanceof INearVoiceRecognizer) {
            INearVoiceRecognizer voiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.stopVoice();
        }
    }

    /**
     * 处理MSG_cancelVoice
     */
    private void handleMSGCancelVoice() {
        // Cancel is the one capture message that both near and far recognizers accept; start and
        // stop go only to near ones, and KWS only to far ones.
        if (mVoiceRecognizer instanceof INearVoiceRecognizer) {
            INearVoiceRecognizer voiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.cancelVoice();
        } else if (mVoiceRecognizer instanceof IFarVoiceRecognizer) {
            IFarVoiceRecognizer voiceRecognizer = (IFarVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.cancelVoice();
        }
    }

    /**
     * 处理MSG_commandVoice
     */
    private void handleMSGCommandVoice(Message msg) {
        if (mVoiceRecognizer instanceof INearVoiceRecognizer) {
            INearVoiceRecognizer voiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
            String text = (String) msg.obj;
            // No second argument is given for a typed command.
            voiceRecognizer.recognizeCommand(text, null);
        }
    }

    /**
     * 处理语音消息
     */
    private void handleVoiceMsg(Message msg) {
        switch (msg.what) {
            case MSG_writeVoiceData:
                handleMSGWriteVoiceData(msg);
                break;
            case MSG_startKws:
                handleMSGStartKws();
                break;
            case MSG_stopKws:
                handleMSGStopKws();
                break;
            case MSG_playTTS:
                handleMSGPlayTTS(msg);
                break;
            case MSG_feedback:
                handleMSGFeedback(msg);
                break;
            case MSG_enterVoiceScene:
                handleMSGEnterVoiceScene();
                break;
            case MSG_exitVoiceScene:
                handleMSGExitVoiceScene();
                break;
            default:
                break;
        }
    }

    /**
     * 处理MSG_writeVoiceData
     */
    private void handleMSGWriteVoiceData(Message msg) {
        // Frames are dropped unless the recognizer is a near one.
        if (mVoiceRecognizer instanceof INearVoiceRecognizer) {
            INearVoiceRecognizer voiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
            byte[] frame = (byte[]) msg.obj;
            voiceRecognizer.writeVoiceData(frame);
        }
    }

    /**
     * 处理MSG_startKws
     */
    private void handleMSGStartKws() {
        if (mVoiceRecognizer instanceof IFarVoiceRecognizer) {
            IFarVoiceRecognizer voiceRecognizer = (IFarVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.startKws();
        }
    }

    /**
     * 处理MSG_stopKws
     */
    private void handleMSGStopKws() {
        if (mVoiceRecognizer instanceof IFarVoiceRecognizer) {
            IFarVoiceRecognizer voiceRecognizer = (IFarVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.stopKws();
        }
    }

    /**
     * 处理MSG_playTTS
     */
    private void handleMSGPlayTTS(Message msg) {
        // TTS and feedback work for any recognizer type, so only null is checked.
        if (mVoiceRecognizer != null) {
            mVoiceRecognizer.playTTS((String) msg.obj);
        }
    }

    /**
     * 处理MSG_feedback
     */
    private void handleMSGFeedback(Message msg) {
        if (mVoiceRecognizer != null) {
            mVoiceRecognizer.feedback((VoiceFeedback) msg.obj);
        }
    }

    /**
     * Keyword from pendingTriggerAsrText held until the next enterVoiceScene runs; its delayed
     * runnable replays or drops it and then sets it to null.
     */
    private String mPendingTriggerAsrText;

    /**
     * Set only when the recognizer is an IVoiceSceneHolder; cleared by exit and release. It gates
     * whether a keyword runs at once or is held.
     */
    private boolean mIsEnterVoiceScene;

    /**
     * 处理MSG_enterVoiceScene
     */
    private void handleMSGEnterVoiceScene() {
        if (mVoiceRecognizer instanceof IVoiceSceneHolder) {
            IVoiceSceneHolder voiceRecognizer = (IVoiceSceneHolder) mVoiceRecognizer;
            voiceRecognizer.enterVoiceScene();
            // The flag is not set for a recognizer that is not a scene holder, so a held keyword
            // is then dropped by the runnable below.
            mIsEnterVoiceScene = true;
        }
        // The replay is handed to Caller.ui with the argument 50 instead of running inline. For
        // example, keyword "x" held earlier with the flag false: enter sets the flag to true, the
        // runnable finds "x" and a near recognizer, calls recognizeCommand("x", null), then clears
        // the field.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (mIsEnterVoiceScene && !TextUtils.isEmpty(mPendingTriggerAsrText) && mVoiceRecognizer instanceof INearVoiceRecognizer) {
                    INearVoiceRecognizer voiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
                    voiceRecognizer.recognizeCommand(mPendingTriggerAsrText, null);
                }
                // Cleared even when nothing was replayed, so a held keyword is used by at most one
                // enter.
                mPendingTriggerAsrText = null;
            }
        }, 50);
    }

    /**
     * 处理MSG_exitVoiceScene
     */
    private void handleMSGExitVoiceScene() {
        if (mVoiceRecognizer instanceof IVoiceSceneHolder) {
            // The flag is cleared only for scene holders, which are also the only recognizers that
            // can set it.
            mIsEnterVoiceScene = false;
            IVoiceSceneHolder voiceRecognizer = (IVoiceSceneHolder) mVoiceRecognizer;
            voiceRecognizer.exitVoiceScene();
        }
    }

    /**
     * Runs on the calling thread. Inside an entered scene with a near recognizer, a non-empty
     * keyword runs at once; otherwise it is stored, overwriting any earlier one, and waits for the
     * next enterVoiceScene.
     */
    public void pendingTriggerAsrText(String keyword) {
        if (mIsEnterVoiceScene && !TextUtils.isEmpty(keyword) && mVoiceRecognizer instanceof INearVoiceRecognizer) {
            INearVoiceRecognizer voiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.recognizeCommand(keyword, null);
        } else {
            mPendingTriggerAsrText = keyword;
        }
    }

    /**
     * Synchronous passthrough for the caller's thread; it returns null unless the recognizer is a
     * DeviceVoiceRecognizer.
     */
    public String call(String method, String param) {
        if (mVoiceRecognizer instanceof DeviceVoiceRecognizer) {
            DeviceVoiceRecognizer voiceRecognizer = (DeviceVoiceRecognizer) mVoiceRecognizer;
            return voiceRecognizer.call(method, param);
        }
        return null;
    }

    /**
     * 设置回调
     */
    private void setCallbackInternal(IDeviceCallback callback) {
        // Only DeviceVoiceRecognizer takes a device callback; other recognizer types are skipped.
        if (mVoiceRecognizer instanceof DeviceVoiceRecognizer) {
            DeviceVoiceRecognizer voiceRecognizer = (DeviceVoiceRecognizer) mVoiceRecognizer;
            voiceRecognizer.setCallback(callback);
        }
    }

    /**
     * DeviceCallbackProxy
     */
    private class DeviceCallbackProxy implements IDeviceCallback {
        @Override
        public String onCallback(String method, String param) {
            ALog.i(TAG, "onCallback: method=" + method + ", params=" + param);
            if (mVoiceCallbackAidl != null) {
                try {
                    ALog.i(TAG, "call onCallback");
                    // Returns the remote reply; it returns null when no callback is set or the
                    // remote call throws.
                    return mVoiceCallbackAidl.onCallback(method, param);
                } catch (Exception ex) {
                    ALog.e(TAG, "onCallback err: " + ex);
                }
            }
            return null;
        }
    }

    /**
     * Binder entry point handed to clients. Most methods return as soon as their message is
     * posted; setCallback, getVoiceState and call run straight through on the binder thread.
     */
    public static class VoiceRecognizerAidlStub extends IVoiceRecognizerAidl.Stub {

        private VoiceRecognizerAidlBridge bridge;

        VoiceRecognizerAidlStub(VoiceRecognizerAidlBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public void setCallback(IVoiceCallbackAidl callback) throws RemoteException {
            bridge.setCallback(callback);
        }

        @Override
        public void init(RecognizerConfig config, IVoiceWindowAidl voiceWindow, IVoiceProtocolAidl protocol, IVoiceRecognizerListenerAidl listener) {
            bridge.init(config, voiceWindow, protocol, listener);
        }

        @Override
        public void release() {
            bridge.release();
        }

        @Override
        public int getVoiceState() throws RemoteException {
            return bridge.getVoiceState();
        }

        @Override
        public void startVoice() {
            bridge.startVoice();
        }

        @Override
        public void stopVoice() {
            bridge.stopVoice();
        }

        @Override
        public void cancelVoice() {
            bridge.cancelVoice();
        }

        @Override
        public void commandVoice(String text) {
            bridge.commandVoice(text);
        }

        @Override
        public void writeVoiceData(byte[] frame) {
            bridge.writeVoiceData(frame);
        }

        @Override
        public void startKws() {
            bridge.startKws();
        }

        @Override
        public void stopKws() {
            bridge.stopKws();
        }

        @Override
        public void playTTS(String text) {
            bridge.playTTS(text);
        }

        @Override
        public void feedback(VoiceFeedback feedback) {
            bridge.feedback(feedback);
        }

        @Override
        public void enterVoiceScene() {
            bridge.enterVoiceScene();
        }

        @Override
        public void exitVoiceScene() {
            bridge.exitVoiceScene();
        }

        @Override
        public String call(String method, String param) throws RemoteException {
            return bridge.call(method, param);
        }
    }
}
