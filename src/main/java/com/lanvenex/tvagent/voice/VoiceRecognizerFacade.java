/*
 * Adapts the near, far and combined recognizer interfaces onto the shared VoiceRecognizerManager
 * singleton. Around each recognition it adds the privacy and guide checks, key-press bookkeeping,
 * window updates and session logging. init must run first: it stores the context and config, wires
 * listeners into the manager and, in run mode 3, registers BACK-key and SDK-command callbacks.
 * release undoes this in reverse. The isVoiceKeyDown flag pairs each start with at most one
 * effective stop, whichever comes first: the caller, an error, a final speech result or a state
 * change.
 */
package com.lanvenex.tvagent.voice;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.Checker;
import com.lanvenex.aiagent.base.utils.WeakRefHolder;
import com.lanvenex.aiagent.core.ICombinedVoiceRecognizer;
import com.lanvenex.aiagent.core.IFarVoiceRecognizer;
import com.lanvenex.aiagent.core.INearVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceDataListener;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceRecognizerListener;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.aiagent.core.VoiceFeedback;
import com.lanvenex.aiagent.core.VoiceSessionState;
import com.lanvenex.aiagent.core.VoiceState;
import com.lanvenex.aiagent.privacy.PrivacyPolicyCaller;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.vendor.device.DeviceStateHelper;
import com.lanvenex.tvagent.vendor.device.IDeviceState;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.lanvenex.tvagent.voice.debug.VoiceRecordDebugger;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventDispatcher;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventListener;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyState;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.model.VoiceCommandHelper;
import com.lanvenex.tvagent.voice.nonwakeup.DialogueWakeUpHelper;
import com.lanvenex.tvagent.voice.recognizer.IFarSpeechListener;
import com.lanvenex.tvagent.voice.tts.TTSUtils;
import com.lanvenex.tvagent.voice.view.VoiceGuideWindowManager;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

/** 门面, 简化 VoiceRecognizerManager 调用 */
public class VoiceRecognizerFacade
        implements INearVoiceRecognizer, IFarVoiceRecognizer, ICombinedVoiceRecognizer {

    private static final String TAG = "VoiceRecognizerFacade";
    /**
     * Filled in init and released in release; getWeakRefHolder hands out this same holder.
     */
    private static WeakRefHolder<VoiceRecognizerFacade> sInstanceRef = new WeakRefHolder<>();

    private Context mContext;
    /**
     * True from a started recognition until stopVoice; guards against double starts and double
     * stops.
     */
    private boolean isVoiceKeyDown = false;
    /**
     * Event time of the key press behind the next start, set by setKeyDownEventTime and cleared at
     * the end of every startVoiceInner call; when null, the current uptime is logged instead.
     */
    private Long mKeyDownEventTime;
    /**
     * Null until init; updateConfig ignores new configs while it is null.
     */
    private RecognizerConfig mRecognizerConfig = null;
    /**
     * Created only in init when DEBUG_RECORDER is set; in that mode it replaces the whole
     * recognition path of start and stop.
     */
    private VoiceRecordDebugger mVoiceRecordDebugger;

    /**
     * Installed on the manager in init. It ends the key-down phase on an error, on a final speech
     * result and on state 7, and forwards every state to the device-state helper.
     */
    private final IVoiceRecognizerListener mVoiceRecognizerListener =
            new IVoiceRecognizerListener() {
                @Override
                public void onFeedback(String sessionId, String feedback, String[] tips) {}

                @Override
                public void onError(String sessionId, int index, String errMsg) {
                    stopVoice();
                }

                @Override
                public void onSpeech(String sessionId, String feedback, boolean isFinal) {
                    if (isFinal) {
                        stopVoice();
                    }
                }

                @Override
                public void onStateChanged(String sessionId, int index, int state) {
                    if (state == 7) {
                        stopVoice();
                    }

                    // Runs for every state, including 7 after its stop.
                    DeviceStateHelper.notifyDeviceVoiceState(mContext, mRecognizerConfig, state);
                }
            };

    /**
     * A keyword hit starts a session as a KWS trigger: the open tone is disabled temporarily and
     * call mode 4 is recorded before startVoiceInner runs.
     */
    private final IFarSpeechListener mFarSpeechListener =
            new IFarSpeechListener() {
                @Override
                public void onKwsInfo(int kwsCount) {}

                @Override
                public void onKwsTriggered() {
                    VoiceRecognizerManager.getInstance().disableOpenToneTemporary();
                    VoiceAgentMode.recordTemporaryCallMode(4);
                    startVoiceInner(VoiceSessionState.forDefault(), true);
                }

                @Override
                public void onOneshotVoicePause() {}
            };

    /** 返回键事件处理 */
    private final VoiceKeyEventListener mVoiceKeyEventListener = new VoiceKeyEventAdapter(this);

    /** 处理语音 SDK 命令回调 */
    private VoiceCommandHelper.VoiceSdkModeCallback mCommandOnVoiceSdkCallback =
            new VoiceSdkCommandCallback(this);

    @NonNull
    public static WeakRefHolder<VoiceRecognizerFacade> getWeakRefHolder() {
        return sInstanceRef;
    }

    private void forceSessionStateIfStrictScreenOff(boolean isKws) {
        VoiceAgentMode.getCallMode();
    }

    @Override
    public void activeTrigger() {
        VoiceRecognizerManager.getInstance().activeTrigger();
    }

    /**
     * Shared start path for key presses, keyword hits and text commands. It returns without
     * starting when the privacy policy must be shown or the first-time guide window appears, and
     * does nothing while a session is already started.
     */
    private void startVoiceInner(VoiceSessionState newSession, boolean isKws) {
        // Called before any early return, so it happens even when no session starts.
        VoiceAgentMode.setCurrentCallModeWithTemporary();

        // 先检查是否需要弹出隐私协议
        if (PrivacyPolicyCaller.needShowVoicePrivacyPolicy()) {
            PrivacyPolicyCaller.openPrivacyPolicy(mContext, null);
            return;
        }

        // 引导弹窗显示期间，暂不允许用户语音操作
        if (VoiceGuideWindowManager.getInstance().showIfFirstTime()) {
            return;
        }

        // 避免重复触发
        if (!isVoiceKeyDown) {
            ALog.i("VoiceRecognizerFacade", "startVoice");
            isVoiceKeyDown = true;

            VoiceGuideWindowManager.getInstance().hide();

            if (VoiceDebugConfig.DEBUG_RECORDER) {
                mVoiceRecordDebugger.startRecord();
            } else {
                // 无论哪种触发方式，只要开始识别就记录新会话
                VoiceSessionState.setCurrent(newSession);
                forceSessionStateIfStrictScreenOff(isKws);

                // A stored key-down time is preferred, so the logged press time is that of the key
                // event rather than of this call.
                long pressedTimeMs =
                        mKeyDownEventTime != null ? mKeyDownEventTime : SystemClock.uptimeMillis();
                VoiceKeyState.onKeyPressed();
                VoiceSessionLogger.logVoiceKeyPressed(AppUtils.getRunningTopPackage(), pressedTimeMs);
                VoiceSessionLogger.logAsrStartTime();
                VoiceWindowManager.getInstance().setMicrophonePressed(true);
                // The window is made visible or invisible per session, so a hidden-UI session such
                // as a command does not show the window.
                if (VoiceSessionState.current().isHideUi()) {
                    VoiceWindowManager.getInstance().setVisibilityTemporary(View.INVISIBLE);
                } else {
                    VoiceWindowManager.getInstance().setVisibilityTemporary(View.VISIBLE);
                }

                // 对于同时配置远近混合识别来讲，根据不同的开始识别方式拷贝一个临时的配置信息给到 Manager
                RecognizerConfig tempConfig = mRecognizerConfig;
                // Only for recognizer type 2 is a copy made, with typeOfCombined 1 for a keyword
                // start and 0 otherwise; a key press thus yields typeOfCombined(0).
                // mRecognizerConfig keeps its own reference, so each start begins from the stored
                // config.
                if (tempConfig.getRecognizer() == 2) {
                    int triggerType = isKws ? 1 : 0;
                    tempConfig =
                            new RecognizerConfig.Builder(tempConfig)
                                    .typeOfCombined(triggerType)
                                    .create();
                }
                VoiceRecognizerManager.getInstance().setRecognizerConfig(tempConfig);
                VoiceRecognizerManager.getInstance().startRecognizer();
            }
        }
        // Cleared on every path, including early returns and ignored repeats, so a stale press
        // time never carries over to a later start.
        mKeyDownEventTime = null;
    }

    @Override
    public void cancelVoice() {
        // Stopping first resets the key-down flag and the microphone state. The recognizer is then
        // cancelled only if the manager reports a cancellable state, while the window is hidden
        // and TTS cancelled in every case.
        stopVoice();

        ALog.i("VoiceRecognizerFacade", "cancelVoice");
        if (VoiceState.isCancellableState(VoiceRecognizerManager.getInstance().getVoiceState())) {
            VoiceRecognizerManager.getInstance().cancelRecognizer();
            VoiceSessionLogger.logVoiceCancelled();
        }
        VoiceWindowManager.getInstance().hide();
        TTSUtils.cancelCurrentTTS();
    }

    @Override
    public void enableDialogueWakeUp(boolean enable, long delayMs) {
        DialogueWakeUpHelper.getInstance().enableDialogueWakeUp(enable, delayMs);
    }

    @Override
    public void feedback(VoiceFeedback feedback) {
        // The feedback must be non-null; its fields are passed to the manager unchanged.
        VoiceRecognizerManager.getInstance()
                .showFeedback(
                        feedback.text,
                        feedback.nextPrompt,
                        feedback.loading,
                        feedback.holdTime,
                        feedback.playTTS);
    }

    @Override
    public RecognizerConfig getConfig() {
        return mRecognizerConfig;
    }

    @Override
    public String getCurrentKeyword() {
        return VoiceRecognizerManager.getInstance().getCurrentKeyword();
    }

    @Override
    public int getVoiceState() {
        return VoiceRecognizerManager.getInstance().getVoiceState();
    }

    /**
     * 初始化语音识别器 {@linkplain VoiceRecognizerManager}
     */
    @Override
    public void init(
            Context context,
            RecognizerConfig config,
            IVoiceWindow voiceWindow,
            IVoiceProtocol voiceProtocol) {
        Checker.notNull(context, "context");
        Checker.notNull(config, "config");

        sInstanceRef.hold(this);
        // The application context is stored, so the facade does not keep an activity or service
        // context alive.
        mContext = context.getApplicationContext();
        mRecognizerConfig = config;
        if (VoiceDebugConfig.DEBUG_RECORDER) {
            mVoiceRecordDebugger = new VoiceRecordDebugger(config.getAudioSource());
        }

        VoiceRecognizerManager.getInstance()
                .initRecognizer(mContext, config, voiceWindow, voiceProtocol);
        // Listeners are set after initRecognizer; release clears them before destroy.
        VoiceRecognizerManager.getInstance().setVoiceRecognizerListener(mVoiceRecognizerListener);
        VoiceRecognizerManager.getInstance().setFarSpeechListener(mFarSpeechListener);

        // The BACK-key adapter and SDK command callback are registered only in run mode 3, and
        // release removes them under the same check.
        if (VoiceAgentMode.getRunMode() == 3) {
            VoiceKeyEventDispatcher.getInstance().registerListener(mVoiceKeyEventListener);
            VoiceCommandHelper.setVoiceSdkModeCallback(mCommandOnVoiceSdkCallback);
        }

        // 非静音且关键词检测初始状态为开启时，启动关键词检测
        if ((config.getRecognizer() == 2
                        || config.getRecognizer() == 1)
                && DeviceStateHelper.getMuteState() == IDeviceState.MuteState.OFF
                && DeviceStateHelper.initStateOfKws()) {
            // Keyword spotting starts at init only for recognizer types 1 or 2, when mute is off
            // and the device reports KWS on initially.
            VoiceRecognizerManager.getInstance().startKws();
        }
    }

    @Override
    public void playTTS(String text) {
        TTSUtils.requestAndPlayTTS(text);
    }

    @Override
    public void recognizeCommand(String command, String userId) {
        ALog.i("VoiceRecognizerFacade", "receiveVoiceCommand command=" + command);
        // Key-event commands are consumed here. Any other command is converted by
        // parseIfJsonCommand, recognized in a command session, and then stopped at once.
        if (VoiceCommandHelper.handleIfKeyEventCommand(command)) {
            // 定制化按键消息
            return;
        }

        String voiceText = VoiceCommandHelper.parseIfJsonCommand(command);

        VoiceRecognizerManager.getInstance().switchRecognizerTemporary("command");
        startVoiceInner(VoiceSessionState.forCommand(), false);
        VoiceRecognizerManager.getInstance().recognizeCommand(voiceText);
        // Ends the command session straight away; this does nothing if startVoiceInner did not set
        // the key-down flag.
        stopVoice();
    }

    @Override
    public void registerListener(IVoiceRecognizerListener listener) {
        VoiceRecognizerManager.getInstance().registerListener(listener);
    }

    @Override
    public void release() {
        // Reverses init: the callbacks are removed, the manager listeners are cleared before
        // destroy, and the weak holder is released last.
        if (VoiceAgentMode.getRunMode() == 3) {
            VoiceKeyEventDispatcher.getInstance().unregisterListener(mVoiceKeyEventListener);
            VoiceCommandHelper.setVoiceSdkModeCallback(null);
        }

        VoiceRecognizerManager.getInstance().setFarSpeechListener(null);
        // 释放前，停止监听其他事件
        VoiceRecognizerManager.getInstance().setVoiceRecognizerListener(null);
        VoiceRecognizerManager.getInstance().destroy();
        // 最后释放实例缓存
        sInstanceRef.release(this);
    }

    /**
     * Takes effect only for the next startVoiceInner call, which consumes it even when that call
     * returns early.
     */
    public void setKeyDownEventTime(long eventTimeMs) {
        mKeyDownEventTime = eventTimeMs;
    }

    @Override
    public void setVoiceDataListener(IVoiceDataListener listener) {
        VoiceRecognizerManager.getInstance().setVoiceDataListener(listener);
    }

    @Override
    public void startKws() {
        VoiceRecognizerManager.getInstance().startKws();
    }

    @Override
    public void startVoice() {
        startVoiceInner(VoiceSessionState.forDefault(), false);
    }

    @Override
    public void stopKws() {
        VoiceRecognizerManager.getInstance().stopKws();
    }

    @Override
    public void stopVoice() {
        // Does nothing unless a session was started, so repeated stops from listeners and callers
        // leave state unchanged.
        if (isVoiceKeyDown) {
            ALog.i("VoiceRecognizerFacade", "stopVoice");
            isVoiceKeyDown = false;

            if (VoiceDebugConfig.DEBUG_RECORDER) {
                mVoiceRecordDebugger.stopRecordAndPlay();
            } else {
                VoiceKeyState.onKeyReleased();
                VoiceSessionLogger.logVoiceKeyReleased();
                VoiceWindowManager.getInstance().setMicrophonePressed(false);
                VoiceRecognizerManager.getInstance().stopRecognizer();
            }
        }
    }

    @Override
    public void unregisterListener(IVoiceRecognizerListener listener) {
        VoiceRecognizerManager.getInstance().unregisterListener(listener);
    }

    @Override
    public void updateConfig(RecognizerConfig config) {
        // Ignored for null or before init. The new config keeps the recognizer type chosen at
        // init, so an update carrying type 1 onto a type-2 facade stays type 2. The manager
        // receives it at the next start.
        if (config != null && mRecognizerConfig != null) {
            mRecognizerConfig =
                    new RecognizerConfig.Builder(config)
                            .recognizer(mRecognizerConfig.getRecognizer())
                            .create();
        }
    }

    @Override
    public void writeVoiceData(byte[] data) {
        // Logs the byte length, or null for null data; the data goes to the manager unchanged.
        ALog.i(
                "VoiceRecognizerFacade",
                new StringBuilder("receiveVoiceData data.size=")
                        .append(data != null ? Integer.valueOf(data.length) : null)
                        .toString());
        VoiceRecognizerManager.getInstance().appendAudioData(data);
    }
}
