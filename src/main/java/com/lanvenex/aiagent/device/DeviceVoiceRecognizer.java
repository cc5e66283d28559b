/*
 * Bridges an external device interface to a wrapped near-field recognizer. Device audio events
 * come in through AudioEventListener and are posted to the UI thread, where they either stream raw
 * audio into the recognizer from an IO thread or turn a received ASR string into a
 * recognizeCommand call. Results from the recognizer callbacks and from feedback() are collected
 * in one shared FeedbackParams and sent to the device as JSON at most once per session, either at
 * once or after a 2000 ms delay. Commands are gated by an auth state machine fed from the device's
 * auth config, and a command arriving before auth settles is held as a single pending command.
 * init must run first, since it wires the listeners and the device adapter.
 */
package com.lanvenex.aiagent.device;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.auth.AuthData;
import com.lanvenex.aiagent.base.auth.AuthListener;
import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.Checker;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.aiagent.core.AgentConfig;
import com.lanvenex.aiagent.core.IFarVoiceRecognizer;
import com.lanvenex.aiagent.core.INearVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceDataListener;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceRecognizerListener;
import com.lanvenex.aiagent.core.IVoiceSceneHolder;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.aiagent.core.VoiceFeedback;
import com.lanvenex.aiagent.device.impl.IDeviceAudioEvent;
import com.lanvenex.aiagent.device.impl.IDeviceCallback;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.auth.AiAgentAuthManager;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.http.AuthRequestProvider;
import com.lanvenex.tvagent.util.guid.GuidCallback;
import com.lanvenex.tvagent.util.guid.GuidChangedListener;
import com.lanvenex.tvagent.util.guid.GuidManager;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the near and the far recognizer interfaces, but every recognition call goes to
 * the one wrapped recognizer.
 */
public class DeviceVoiceRecognizer implements
        INearVoiceRecognizer, IFarVoiceRecognizer, IVoiceSceneHolder, IServiceConnectionListener {
    private static final String TAG = "DeviceVoiceRecognizer";

    /**
     * Codes written as resultCode in the JSON sent to the device; RESULT_UNHANDLED is also the
     * value set by FeedbackParams.reset, so a session that never sets a result reports 3.
     */
    private static final int RESULT_SUCCESS = 0; // 离屏语音控制成功
    private static final int RESULT_ERROR = 1; // 离屏语音控制错误
    private static final int RESULT_CANCELED = 2; // 取消或打断离屏语音控制
    private static final int RESULT_UNHANDLED = 3; // AI陪伴无法处理
    private static final int RESULT_AUTH_FAIL = 4; // AI陪伴鉴权失败

    private INearVoiceRecognizer mRecognizer;
    private DeviceInterfaceAdapter mInterfaceAdapter;

    private IVoiceProtocol mUserVoiceProtocol;

    /**
     * Single mutable result shared by the recognizer callbacks, feedback() and the delayed
     * runnable; resetFeedbackParams clears it when a session or command starts, and callbacks then
     * fill it in field by field.
     */
    private final FeedbackParams mFeedbackParams = new FeedbackParams();

    /**
     * volatile because the IO read loop in doReadAudioData polls it; setting it false from
     * stopVoice, cancelVoice or release is what ends that loop.
     */
    private volatile boolean mIsRecording;
    /**
     * Set once a report is sent, so later reports in the same session are dropped; only
     * resetFeedbackParams clears it.
     */
    private volatile boolean mHasFeedbackDevice;
    /**
     * Delay for reports scheduled through pendingFeedbackDevice, which gives feedback() or onError
     * room to report first.
     */
    private static final long WAITING_FEEDBACK_TIME = 2000L;

    private static final int AUTH_NOT_INIT = 0; // 鉴权尚未校验过
    private static final int AUTH_DOING = 1; // 正在鉴权
    private static final int AUTH_SUCCESS = 2; // 鉴权成功
    private static final int AUTH_FAILURE = 3; // 鉴权失败
    /**
     * Moves from NOT_INIT to DOING in triggerAuth, then to SUCCESS or FAILURE from mAuthListener,
     * with retries also counting as FAILURE; doAuthIfNeed can start a new attempt from FAILURE.
     */
    private int mAuthState = AUTH_NOT_INIT;
    /**
     * Only one command is held; a newer pending command replaces an older one.
     */
    private PendingCommand mPendingCommand;
    /**
     * Built in triggerAuth and kept so that a GUID change can re-run initAuth with the same appId
     * and secret.
     */
    private AgentConfig mAgentConfig;

    /**
     * 音频流buffer的大小
     */
    protected int mAudioBufferSize;

    /**
     * Handed to the device adapter in enterVoiceScene so that audio events reach this recognizer.
     */
    private IDeviceAudioEvent mDeviceAudioEvent = new AudioEventListener();

    /**
     * The recognizer argument is cast to INearVoiceRecognizer, so any other implementation fails
     * here with ClassCastException; the buffer size is 5120 bytes per readAudioData call.
     */
    public DeviceVoiceRecognizer(IVoiceRecognizer recognizer, DeviceInterfaceAdapter interfaceAdapter) {
        ALog.i(TAG, "DeviceVoiceRecognizer");
        Checker.notNull(recognizer, "recognizer is null");
        Checker.notNull(interfaceAdapter, "interfaceAdapter is null");
        mAudioBufferSize = 1024 * 5;
        mRecognizer = (INearVoiceRecognizer) recognizer;
        mInterfaceAdapter = interfaceAdapter;
    }

    /**
     * Sink for device audio events; owner() gives code that holds only the listener access to the
     * enclosing recognizer.
     */
    class AudioEventListener implements IDeviceAudioEvent {

        private AudioEventListener() {}

        DeviceVoiceRecognizer owner() {
            return DeviceVoiceRecognizer.this;
        }

        @Override
        public void onAudioEvent(int event, String json) {
            // Each event is wrapped in a task (which checks auth first) and passed to Caller.ui
            // rather than handled inline.
            Caller.ui(new com.lanvenex.aiagent.device.AudioEventTask(this, event, json));
        }

        /**
         * Carries one event code and its JSON; run forwards both unchanged to doAudioEvent.
         */
        class AudioEventTask implements Runnable {

            private final int event;
            private final String json;

            public AudioEventTask(int event, String json) {
                this.event = event;
                this.json = json;
            }

            @Override
            public void run() {
                doAudioEvent(event, json);
            }
        }
    }

    //region 回调
    private IVoiceRecognizerListener mVoiceRecognizerListener = new IVoiceRecognizerListener() {
        // Errors are reported to the device at once with RESULT_ERROR and the recognizer's
        // message, after recording stops.
        @Override
        public void onError(String vid, int errCode, String errMsg) {
            ALog.i(TAG, "onError vid=" + vid + ", errCode=" + errCode + ", errMsg=" + errMsg);
            stopVoice();
            mFeedbackParams.voiceId = vid;
            mFeedbackParams.result = RESULT_ERROR;
            mFeedbackParams.errMsg = errMsg;
            feedbackDevice(mFeedbackParams);
        }

        @Override
        public void onFeedback(String vid, String f, String[] nextPrompt) {
            ALog.i(TAG, "onFeedback vid=" + vid + ", feedback=" + f + ", nextPrompt=" + Arrays.toString(nextPrompt));
            stopVoice();
            mFeedbackParams.voiceId = vid;
            mFeedbackParams.feedback = f;
            pendingFeedbackDevice(WAITING_FEEDBACK_TIME);
        }

        @Override
        public void onSpeech(String vid, String speech, boolean isFinal) {
            ALog.i(TAG, "onSpeech vid=" + vid + ", speech=" + speech + ", isFinal=" + isFinal);
            mFeedbackParams.voiceId = vid;
            mFeedbackParams.asrText = speech;
        }

        @Override
        public void onStateChanged(String vid, int oldState, int newState) {
            ALog.i(TAG, "onStateChanged vid=" + vid + ", oldState=" + oldState + ", newState=" + newState);
            if (newState == 0) {
                stopVoice();
                mFeedbackParams.voiceId = vid;
                mFeedbackParams.result = RESULT_SUCCESS;
                pendingFeedbackDevice(WAITING_FEEDBACK_TIME);
            }
        }
    };

    /**
     * The forward happens only when init was given a non-null protocol; either way, recording then
     * stops and a success report is scheduled with the usual delay.
     */
    private IVoiceProtocol mVoiceProtocol = new IVoiceProtocol() { // 转发给外部传入的协议回调
        @Override
        public void onGetProtocol(JSONObject protocol) {
            ALog.i(TAG, "onGetProtocol protocol=" + protocol);
            if (mUserVoiceProtocol != null) {
                mUserVoiceProtocol.onGetProtocol(protocol);
            }

            stopVoice();
            mFeedbackParams.result = RESULT_SUCCESS;
            pendingFeedbackDevice(WAITING_FEEDBACK_TIME);
        }
    };

    private AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onAuthSuccess(boolean isInit, AuthData authData) {
            ALog.d(TAG, "auth success");
            mAuthState = AUTH_SUCCESS;
            if (mPendingCommand != null) {
                PendingCommand pendingCommand = mPendingCommand;
                mPendingCommand = null;
                Caller.ui(() -> recognizeCommand(pendingCommand.command, pendingCommand.params));
            }
        }

        @Override
        public void onAuthFailure(boolean isInit, int errType, String errMsg) {
            ALog.d(TAG, "auth failure");
            mAuthState = AUTH_FAILURE;
            if (mPendingCommand != null) {
                mPendingCommand = null;
                feedbackDevice(FeedbackParams.ofAuthFailure());
            }
        }

        @Override
        public void onAuthRetrying(boolean isInit, int times, String errMsg) {
            ALog.d(TAG, "auth retrying");
            mAuthState = AUTH_FAILURE;
            if (mPendingCommand != null) {
                mPendingCommand = null;
                feedbackDevice(FeedbackParams.ofAuthFailure());
            }
        }
    };
    //endregion

    private Runnable mFeedbackDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            feedbackDevice(mFeedbackParams);
        }
    };

    /**
     * Registered after the first GUID is obtained; on a change it repeats initAuth with the saved
     * config and the new GUID, and does nothing before triggerAuth has built mAgentConfig.
     */
    private GuidChangedListener mGuidChangedListener = new GuidChangedListener() {
        @Override
        public void onGuidChanged(String guid) {
            ALog.i(TAG, "onGuidChanged");
            if (mAgentConfig != null) {
                AiAgentAuthManager.getInstance().setRequestProvider(AuthRequestProvider.INSTANCE);
                AiAgentAuthManager.getInstance().initAuth(
                        mAgentConfig.getAppId(),
                        mAgentConfig.getSecretKey(),
                        guid,
                        mAgentConfig.getInitRetryModeFlags()
                );
            }
        }
    };

    /**
     * Returns true for NOT_INIT and FAILURE, after reporting an auth failure and starting a new
     * auth attempt; returns false while auth is in progress or done, so DOING does not block
     * callers.
     */
    final boolean checkNoAuth() {
        if (mAuthState == AUTH_NOT_INIT || mAuthState == AUTH_FAILURE) {
            ALog.e(TAG, "checkNoAuth is true");
            feedbackDevice(FeedbackParams.ofAuthFailure());
            this.doAuthIfNeed();
            return true;
        }
        return false;
    }

    /**
     * Events other than 1, 2 and 3 are only logged.
     */
    final void doAudioEvent(int event, String json) {
        ALog.i(TAG, "onAudioDataEvent event=" + event + ", json=" + json);
        switch (event) {
            case 1: // 内部音频数据
                doReadAudioData();
                break;
            case 2: // 内部音频数据读完
                doReadAudioDataEnd();
                break;
            case 3: // 麦克风语音识别转成文本
                doParseAsrText(json);
                break;
        }
    }

    /**
     * Each early return leaves mAuthState unchanged, which recognizeCommand relies on to detect
     * that auth could not start. The config must be JSON with non-empty appId and secretKey
     * strings, and only appId is logged.
     */
    private void doAuthIfNeed() {
        if (mAuthState == AUTH_SUCCESS) {
            ALog.i(TAG, "doAuthIfNeed: isAuthSuccess, so return");
            return;
        }

        String authConfig = mInterfaceAdapter.getAuthConfig();
        if (TextUtils.isEmpty(authConfig)) {
            ALog.e(TAG, "doAuthIfNeed fail: getAuthConfig is empty");
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(authConfig);
        } catch (JSONException e) {
            ALog.e(TAG, "doAuthIfNeed parse error: " + e);
            return;
        }

        String appId = jsonObject.optString("appId");
        String secretKey = jsonObject.optString("secretKey");
        ALog.i(TAG, "doAuthIfNeed appId: " + appId);

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
            ALog.e(TAG, "doAuthIfNeed fail: appId or secretKey is empty");
            return;
        }

        triggerAuth(appId, secretKey);
    }

    /**
     * Malformed JSON or a missing asrText key leaves text empty (optString gives "" for a missing
     * key), so nothing is recognized; a non-empty value goes to recognizeCommand with no voice
     * type.
     */
    private void doParseAsrText(String json) {
        String text = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            text = jsonObject.optString("asrText");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(text)) {
            this.recognizeCommand(text, null);
        }
    }

    /**
     * Starts the session first so that mIsRecording is already true when the IO loop checks it.
     */
    private void doReadAudioData() {
        this.startVoice();
        // Runs on an IO thread until mIsRecording becomes false; an exception in one iteration is
        // logged and the loop goes on.
        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                int bufferSize = mAudioBufferSize;
                byte[] dataBuffer = new byte[bufferSize];
                long lastTimeMillis = 0;
                while (mIsRecording) {
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        int audioRealDataSize = mInterfaceAdapter.readAudioData(dataBuffer);
                        ALog.d(TAG, "readAudioData audioRealDataSize=" + audioRealDataSize + " take millis: " + (System.currentTimeMillis() - currentTimeMillis));

                        //buffer控制速度
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Works out to size/50 ms: a full 5120-byte read gives 5120*2000/100000 =
                        // 102 ms. The sleep is that figure minus the time since the previous
                        // iteration ended, for example 102 - 30 = 72 ms.
                        long expectedSleepMills = audioRealDataSize * 2000 / 100000;//根据buffer大小，计算数据支持播放多久，然后sleep差不多时间，贴着写就行
                        long waitingInterval = uptimeMillis - lastTimeMillis;
                        long realSleepMills = expectedSleepMills - waitingInterval;
                        // On the first pass lastTimeMillis is 0, so waitingInterval is the whole
                        // uptime, realSleepMills comes out negative and no sleep happens.
                        if (waitingInterval > 0 && realSleepMills > 5 && realSleepMills < 160) {//如果间隔太短了或太长了，不做sleep
                            try {
                                ALog.d(TAG, "readAudioData sleep mills: " + realSleepMills);
                                Thread.sleep(realSleepMills);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Taken after the optional sleep, so the next interval measures only the
                        // read and write time.
                        lastTimeMillis = SystemClock.uptimeMillis();

                        if (audioRealDataSize > 0) {
                            // A full read passes dataBuffer itself, which is refilled on the next
                            // iteration; a shorter read is copied into an array of the exact
                            // length, so the recognizer never gets stale trailing bytes.
                            if (audioRealDataSize >= bufferSize) {
                                writeVoiceData(dataBuffer);
                            } else {
                                byte[] droppedDataBuffer = new byte[audioRealDataSize];
                                System.arraycopy(dataBuffer, 0, droppedDataBuffer, 0, droppedDataBuffer.length);
                                writeVoiceData(droppedDataBuffer);
                            }
                        } else {
                            // A zero or negative count means nothing was read; the 5 ms pause
                            // keeps the loop from spinning.
                            long sleepUnit = 5L;
                            try {
                                Thread.sleep(sleepUnit);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        ALog.e(TAG, "readAudioData err: ", e);
                    }
                }
            }
        });
    }

    /**
     * The end of device audio only stops the session; the result is then reported through the
     * recognizer callbacks.
     */
    private void doReadAudioDataEnd() {
        stopVoice();
    }

    /**
     * Sends at most one report per session: any delayed report is cancelled first, then the call
     * is dropped if a report was already sent. Auth-failure records go through the same gate, so
     * one sent first blocks the session result until the next reset.
     */
    private void feedbackDevice(FeedbackParams params) {
        ALog.i(TAG, "feedbackDevice");
        if (params == null)
            return;

        SimpleThrottle.cancelEvent(mFeedbackDeviceRunnable);
        if (mHasFeedbackDevice) {
            ALog.i(TAG, "has feedbackDevice, return");
            return;
        }

        String json = params.toJson();
        ALog.i(TAG, "onAsrResult: " + json);
        mInterfaceAdapter.onAsrResult(json);
        mHasFeedbackDevice = true;
    }

    /**
     * Schedules mFeedbackDeviceRunnable through SimpleThrottle after delay ms; a direct
     * feedbackDevice call in the meantime reports first.
     */
    private void pendingFeedbackDevice(long delay) {
        SimpleThrottle.onEvent(mFeedbackDeviceRunnable, delay);
    }

    /**
     * Opens a new reporting window: the once-only flag is cleared and every field returns to its
     * default, with result RESULT_UNHANDLED.
     */
    private void resetFeedbackParams() {
        mHasFeedbackDevice = false;
        mFeedbackParams.reset();
    }

    /**
     * Sets DOING before the asynchronous GUID lookup so that repeated calls return early; the
     * state leaves DOING only when mAuthListener hears back. The GUID listener is registered after
     * the first initAuth so that later GUID changes re-run auth.
     */
    private void triggerAuth(String appId, String secretKey) {
        if (mAuthState == AUTH_DOING) {
            ALog.i(TAG, "doAuthIfNeed: isAuthing, so return");
            return;
        }
        mAuthState = AUTH_DOING;

        TVAgentHelper.initAppId(appId);
        TVAgentHelper.initSecretKey(secretKey);

        mAgentConfig = new AgentConfig.Builder()
                .appId(appId)
                .secretKey(secretKey)
                .initRetryModeFlags(2)
                .create();

        TVAgentHelper.getGUIDAsync(new GuidCallback() {
            @Override
            public void onGuidGained(boolean fromCache, String guid) {
                AiAgentAuthManager.getInstance().setRequestProvider(AuthRequestProvider.INSTANCE);
                AiAgentAuthManager.getInstance().initAuth(
                        mAgentConfig.getAppId(),
                        mAgentConfig.getSecretKey(),
                        guid,
                        mAgentConfig.getInitRetryModeFlags()
                );

                GuidManager.getInstance().registerGuidListener(mGuidChangedListener);
            }
        });
    }

    @Override
    public void activeTrigger() {
        ALog.i(TAG, "activeTrigger");
    }

    /**
     * Passes the method name and parameter string straight to the device adapter and returns its
     * reply unchanged.
     */
    public String call(String method, String params) {
        return mInterfaceAdapter.call(method, params);
    }

    @Override
    public void cancelVoice() {
        ALog.i(TAG, "cancelVoice mIsRecording=" + mIsRecording);
        if (!mIsRecording)
            return;

        mIsRecording = false;
        mRecognizer.cancelVoice();
        mInterfaceAdapter.closeLight();
        mFeedbackParams.result = RESULT_CANCELED;
        feedbackDevice(mFeedbackParams);
    }

    @Override
    public void enterVoiceScene() {
        ALog.i(TAG, "enterVoiceScene");
        mInterfaceAdapter.requestAudio(16000, 16, 2, mDeviceAudioEvent);
    }

    @Override
    public void exitVoiceScene() {
        ALog.i(TAG, "exitVoiceScene");
        cancelVoice();
        mInterfaceAdapter.abandonAudio();
    }

    @Override
    public void feedback(VoiceFeedback feedback) {
        ALog.i(TAG, "feedback: " + feedback);
        if (feedback == null) {
            return;
        }
        switch (feedback.result) {
            case 0:
                mFeedbackParams.result = RESULT_SUCCESS;
                mFeedbackParams.feedback = ValueCast.valueIfNotEmpty(feedback.text, mFeedbackParams.feedback);
                break;
            case 1:
                mFeedbackParams.result = RESULT_UNHANDLED;
                mFeedbackParams.feedback = ValueCast.valueIfNotEmpty(feedback.text, mFeedbackParams.feedback);
                break;
            default:
                break;
        }
        this.feedbackDevice(mFeedbackParams);

        if (!TextUtils.isEmpty(feedback.text))
            mRecognizer.feedback(feedback);
    }

    @Override
    public RecognizerConfig getConfig() {
        return mRecognizer.getConfig();
    }

    @Override
    public int getVoiceState() {
        return mRecognizer.getVoiceState();
    }

    @Override
    public void init(Context context, RecognizerConfig mobileConfig, IVoiceWindow voiceWindow, IVoiceProtocol protocol) {
        ALog.i(TAG, "init");
        mUserVoiceProtocol = protocol;
        AiAgentAuthManager.getInstance().registerListener(mAuthListener);
        mRecognizer.init(context, mobileConfig, voiceWindow, mVoiceProtocol);
        mRecognizer.registerListener(mVoiceRecognizerListener);
        mInterfaceAdapter.init(this);
    }

    @Override
    public void onServiceConnected() {
        ALog.d(TAG, "onServiceConnected, so doAuthIfNeed");
        this.doAuthIfNeed();
    }

    @Override
    public void onServiceDisconnected() {

    }

    @Override
    public void playTTS(String textToSpeech) {
        ALog.i(TAG, "playTTS text: " + textToSpeech);
        if (TextUtils.isEmpty(textToSpeech)) {
            ALog.e(TAG, "playTTS err: text is null");
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("text", textToSpeech);
        } catch (JSONException e) {
            ALog.e(TAG, "playTTS err: " + e);
        }
        String ext = obj.toString();
        ALog.d(TAG, "playTTS: " + ext);
        mInterfaceAdapter.playTTS(ext);
    }

    //region 核心调用
    @Override
    public void recognizeCommand(String command, String voiceType) {
        ALog.i(TAG, "recognizeCommand command=" + command + " params=" + voiceType);
        resetFeedbackParams();
        if (mAuthState == AUTH_NOT_INIT) {
            ALog.w(TAG, "recognizeCommand: but auth not init");
            doAuthIfNeed();
        }

        if (mAuthState == AUTH_NOT_INIT) { // 触发鉴权后仍为此状态，说明鉴权未能发起
            ALog.e(TAG, "recognizeCommand: try init auth but fail, pending command: " + command);
            mPendingCommand = new PendingCommand();
            mPendingCommand.command = command;
            mPendingCommand.params = voiceType;
            feedbackDevice(FeedbackParams.ofAuthFailure());
            return;
        }

        if (mAuthState == AUTH_DOING) {
            ALog.w(TAG, "recognizeCommand: but isAuthing, pending command: " + command);
            mPendingCommand = new PendingCommand();
            mPendingCommand.command = command;
            mPendingCommand.params = voiceType;
            return; // 正在鉴权，返回pending状态，等待鉴权结束自动回调
        }

        if (TextUtils.isEmpty(command)) { // empty command is not allowed
            mFeedbackParams.result = RESULT_ERROR;
            mFeedbackParams.errMsg = "Command is empty";
            feedbackDevice(mFeedbackParams);
            return;
        }

        // 记录临时调用模式
        VoiceAgentMode.recordTemporaryCallMode(6);

        mRecognizer.recognizeCommand(command, voiceType);
    }
    //endregion

    @Override
    public void registerListener(IVoiceRecognizerListener listener) {
        mRecognizer.registerListener(listener);
    }

    @Override
    public void release() {
        ALog.i(TAG, "release");
        GuidManager.getInstance().unregisterGuidListener(mGuidChangedListener);
        AiAgentAuthManager.getInstance().unregisterListener(mAuthListener);
        mIsRecording = false;
        resetFeedbackParams();
        mRecognizer.unregisterListener(mVoiceRecognizerListener);
        mRecognizer.release();
        mInterfaceAdapter.release();
    }

    public void setCallback(IDeviceCallback callback) {
        // Forwards the callback to the device adapter without keeping it here.
        mInterfaceAdapter.setCallback(callback);
    }

    @Override
    public void setVoiceDataListener(IVoiceDataListener l) {
        mRecognizer.setVoiceDataListener(l);
    }

    @Override
    public void startKws() {
        ALog.i(TAG, "startKws");

    }

    @Override
    public void startVoice() {
        ALog.i(TAG, "startVoice mIsRecording=" + mIsRecording);
        if (mIsRecording)
            return;

        mIsRecording = true;
        resetFeedbackParams();

        // 记录临时调用模式
        VoiceAgentMode.recordTemporaryCallMode(6);

        mRecognizer.startVoice();
        mInterfaceAdapter.openLight();
    }

    @Override
    public void stopKws() {
        ALog.i(TAG, "stopKws");
    }

    @Override
    public void stopVoice() {
        ALog.i(TAG, "stopVoice mIsRecording=" + mIsRecording);
        if (!mIsRecording)
            return;

        mIsRecording = false;
        mRecognizer.stopVoice();
        mInterfaceAdapter.closeLight();
    }

    @Override
    public void unregisterListener(IVoiceRecognizerListener listener) {
        mRecognizer.unregisterListener(listener);
    }

    @Override
    public void updateConfig(RecognizerConfig mobileConfig) {
        mRecognizer.updateConfig(mobileConfig);
    }

    @Override
    public void writeVoiceData(byte[] data) {
        ALog.i(TAG, "writeVoiceData data.len = " + data.length);
        mRecognizer.writeVoiceData(data);
    }


    @Override
    public String getCurrentKeyword() {
        return "";
    }

    @Override
    public void enableDialogueWakeUp(boolean enable, long delayMs) {}

    /**
     * The record sent to the device. One shared instance tracks the current session, while
     * ofAuthFailure builds separate ones so that auth failures leave the session fields untouched.
     */
    private static class FeedbackParams {

        public int result; // 离屏语音控制结果类型
        public String voiceId; // 远程控制：VoiceId
        public String asrText; // 麦克风语音识别文字
        public String action;
        public String feedback; // 语音识别后的反馈文本
        public String errMsg; // 离屏语音控制信息

        FeedbackParams() {
            reset();
        }

        /**
         * A fresh instance carrying RESULT_AUTH_FAIL, with every other field at its default.
         */
        public static FeedbackParams ofAuthFailure() {
            FeedbackParams params = new FeedbackParams();
            params.result = RESULT_AUTH_FAIL;
            params.errMsg = "Auth Failure";
            return params;
        }

        public void reset() {
            this.result = RESULT_UNHANDLED; // 初始设置为UNHANDLED
            this.voiceId = "";
            this.asrText = "";
            this.action = "";
            this.feedback = "";
            this.errMsg = "";
        }

        /**
         * putOpt skips null values, so a field set to null, such as a null vid from a callback, is
         * left out of the JSON; JSON errors are printed and the partial object is still returned.
         */
        public String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("resultCode", result);
                json.putOpt("voiceId", voiceId);
                json.putOpt("asrText", asrText);
                json.putOpt("action", action);
                json.putOpt("feedback", feedback);
                json.putOpt("errMsg", errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }
    }

    /**
     * The command text and voice type saved while auth is pending, replayed by onAuthSuccess.
     */
    static class PendingCommand {
        public String command;
        public String params;

        private PendingCommand() {}
    }
}
