/*
 * Wraps the AiVoiceAgent SDK as a process-wide singleton that plays TTS and runs near-field speech
 * recognition, forwarding results to one weakly held IVoiceCallback. The constructor configures
 * the agent along with its device, logging and statistics hooks. initRecognizer must run before
 * startVoice, stopVoice, restartVoice, cancelVoice or recognizerCommand do anything, and
 * releaseRecognizer turns them back into no-ops. mIsTTS and mIsSTT keep speaking and listening
 * apart: playTTS and startVoice refuse to start while either flag is set, and the SDK's state,
 * error and playback callbacks clear them. An inner listener silently restarts recognition after a
 * short delay for some error codes and reports the rest.
 */
package com.tencent.qqlivekid.voice;

import android.content.Context;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.AiVoiceAgent;
import com.lanvenex.aiagent.base.log.LogInterface;
import com.lanvenex.aiagent.core.AgentConfig;
import com.lanvenex.aiagent.core.AgentListener;
import com.lanvenex.aiagent.core.ITTSPlayListener;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceRecognizerListener;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.tvagent.app.CommonInterface;
import com.lanvenex.tvagent.app.StatInterface;
import com.lanvenex.voice.iter.IVoiceSecneListener;
import com.lanvenex.voice.scene.VoiceScene;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class VoiceManager {
    public static final String TAG = "VoiceManager";

    public static boolean sIsAlreadyExist = false;

    private static volatile VoiceManager sInstance = null;

    /**
     * mIsTTS is true from onPlayStart until playback completes or stopTTS; mIsSTT is set when
     * listening starts and cleared by stop, cancel, and recognizer states 3 to 5.
     */
    boolean mIsTTS = false;
    boolean mIsSTT = false;
    /**
     * Set by initRecognizer and cleared by releaseRecognizer; every recognizer call checks it
     * first.
     */
    private boolean mIsInit = false;
    private VoiceScene mVoiceScene = null;

    /**
     * Held weakly, so the manager never keeps the receiver alive; the owner must keep its own
     * strong reference or callbacks stop. Until setCallback runs, the referent is null and all
     * notifications are skipped.
     */
    private WeakReference<IVoiceCallback> mCallback = new WeakReference<>(null);

    private IVoiceRecognizerListener mVoiceRecognizerListener = null;

    public interface IVoiceCallback {
        void onSpeech(String speech, boolean state);
        void onProtocol(JSONObject protocol);
        void onVoiceError(int code);
        void onVoiceStop();
        void onTTSStart(String tts);
        void onTTSStop(String tts, int errCode);
    }

    /**
     * The first call also runs init through the constructor, so agent setup happens once per
     * process.
     */
    public static synchronized VoiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new VoiceManager();
        }
        return sInstance;
    }

    private VoiceManager() {
        init();
    }

    /**
     * Replaces any earlier receiver; only one callback is served at a time.
     */
    public void setCallback(IVoiceCallback callback) {
        mCallback = new WeakReference<>(callback);
    }

    public void init() {
        // The initialization result and retry callbacks are empty, so the outcome of agent setup
        // is not observed here.
        AiVoiceAgent.initAgent(QQLiveKidApplication.getAppContext(), new AgentConfig(), new AgentListener() {

            @Override
            public void onInitializeResult(int errorState, String errMsg, String errDetail) {

            }

            @Override
            public void onInitializeRetry(int onInitializeRetry, String errorMsg, String errorDetail) {

            }
        });
        // Supplies the device model and the GUID; the other identity values are null and the video
        // mode is 0.
        AiVoiceAgent.setCommonInterfaceImpl(new CommonInterface() {
            @Override
            public String getDeviceName() {
                return DeviceUtils.getModel();
            }

            @Override
            public int getVideoMode() {
                return 0;
            }

            @Override
            public String getGUID() {
                return GUIDManager.getInstance().getGUID();
            }

            @Override
            public String getTVSKey() {
                return null;
            }

            @Override
            public String getTVProjectionUUID() {
                return null;
            }

            @Override
            public String getDE() {
                return null;
            }

            @Override
            public JSONObject getLocation() {
                return null;
            }
        });
        AiVoiceAgent.setLogInterfaceImpl(new CustomLogInterface());
        // reportBeaconEvent is the only statistics method that does any work; the others are
        // no-ops.
        AiVoiceAgent.setStatInterfaceImpl(new StatInterface() {
            @Override
            public String getMid(Context context) {
                return "";
            }

            @Override
            public void trackCustomEvent(Context context, String s, Properties properties) {

            }

            @Override
            public void trackCustomBeginKVEvent(Context context, String s, Properties properties) {

            }

            @Override
            public void trackCustomEndKVEvent(Context context, String s, Properties properties) {

            }

            @Override
            public void reportBeaconEvent(String eventKey, String type, Map<String, String> hashMap) {
                // The SDK's type becomes the Beacon event code and its eventKey the app key, and
                // the event is sent as real-time.
                BeaconEvent event = BeaconEvent.builder()
                        .withCode(type)
                        .withType(EventType.DT_REALTIME)
                        .withAppKey(eventKey)
                        .withParams(hashMap)
                        .build();

                EventResult result = BeaconReport.getInstance().report(event);
                // A null result logs nothing; success logs the event id and parameters, and
                // failure logs the error code and message.
                if (result != null) {
                    if (result.isSuccess()) {
                        LogService.i(TAG, "reportEvent ok, eventId = " + result.eventID + ", reportData = " + hashMap.toString());
                    } else {
                        LogService.e(TAG, "reportEvent fail, eventId = " + result.eventID + ", errorCode = " + result.errorCode + ", errorMsg = " + result.errMsg);
                    }
                }
            }
            @Override
            public void reportDTEvent(String s, Map<String, String> map) {

            }

            @Override
            public void reportQQ(Context context, String s) {

            }
        });
    }

    /**
     * Synchronized with releaseRecognizer so setup and teardown cannot interleave. The VAD timeout
     * passed is 30 * 1000 = 30000. Each call registers a new listener, and the field keeps only
     * the latest, which is the one releaseRecognizer unregisters.
     */
    public synchronized void initRecognizer() {
        LogService.i(TAG, "initRecognizer");
        RecognizerConfig recognizerConfig = new RecognizerConfig.Builder().recognizer(0)
                .recordMode(0)
                .audioSource(1)
                .usingVad(true)
                .vadTimeout(30 * 1000)
                .create();

        // Protocol JSON from the recognizer is passed straight to the callback when one is set.
        IVoiceProtocol protocol = new IVoiceProtocol() {
            @Override
            public void onGetProtocol(JSONObject oriMaster) {
                if (mCallback.get() != null) {
                    mCallback.get().onProtocol(oriMaster);
                }
            }
        };

        AiVoiceAgent.initRecognizer(QQLiveKidApplication.getAppContext(), recognizerConfig, null, protocol);

        mVoiceRecognizerListener = new CustomIVoiceRecognizerListener();
        AiVoiceAgent.getNearVoiceRecognizer().registerListener(mVoiceRecognizerListener);
        if (!mIsInit) {
            mIsInit = true;
        }
    }

    public void initScene(Context context) {
        // Only the first non-null context creates a scene, and later calls are ignored until
        // releaseScene. The scene is initialized with a listener only when the context implements
        // IVoiceSecneListener.
        if (null == mVoiceScene && null != context) {
            mVoiceScene = new VoiceScene(context);
            if (context instanceof IVoiceSecneListener) {
                mVoiceScene.init((IVoiceSecneListener) context);
            }
            LogService.i(TAG, "initScene");
        }
    }

    public void playTTS(String vid, String tts) {
        // TTS requests are dropped silently while speech or listening is active; unlike the
        // recognizer calls, this path does not check mIsInit.
        if (mIsTTS || mIsSTT) {
            return;
        }

        ITTSPlayListener iTTSPlayListener = new ITTSPlayListener() {
            @Override
            public void onPlayComplete(String vid, String text, int status, String detail) {
                // Completion always clears mIsTTS; a status of -12007 is not forwarded, and any
                // other status reaches onTTSStop as errCode.
                mIsTTS = false;
                if (status == -12007) {
                    return;
                }
                if (mCallback.get() != null) {
                    mCallback.get().onTTSStop(text, status);
                }
            }

            @Override
            public void onPlayStart(String vid, String text) {
                // The flag is set when playback actually starts, not when playTTS is called.
                mIsTTS = true;
                if (mCallback.get() != null) {
                    mCallback.get().onTTSStart(text);
                }
            }
        };

        AiVoiceAgent.getTTSService().playTTS(vid, tts, iTTSPlayListener);
    }

    public void stopTTS() {
        AiVoiceAgent.getTTSService().stopTTS();
        // The flag is cleared immediately rather than waiting for onPlayComplete.
        mIsTTS = false;
    }

    public void cancelVoice() {
        if (!mIsInit) {
            return;
        }
        AiVoiceAgent.getNearVoiceRecognizer().cancelVoice();
        mIsSTT = false;
    }


    public void recognizerCommand(String text, String vid) {
        if (!mIsInit) {
            return;
        }
        // Sends a text command with the given vid to the recognizer; it needs initRecognizer
        // first.
        AiVoiceAgent.getNearVoiceRecognizer().recognizeCommand(text, vid);
    }

    public void releaseScene() {
        if (mVoiceScene != null) {
            LogService.i(TAG, "releaseScene");
            mVoiceScene.release();
            // Nulled so that a later initScene can build a fresh scene.
            mVoiceScene = null;
        }
    }

    public synchronized void releaseRecognizer() {
        // Cleared first, so a pending delayed start and all gated calls become no-ops.
        mIsInit = false;
        if (mVoiceRecognizerListener != null) {
            AiVoiceAgent.getNearVoiceRecognizer().unregisterListener(mVoiceRecognizerListener);
        }
        mVoiceRecognizerListener = null;
        AiVoiceAgent.releaseRecognizer();
    }

    /**
     * The delayed half of restartVoice. It rechecks mIsInit because the recognizer may be released
     * during the 100 ms wait, and unlike startVoice it does not check mIsTTS.
     */
    private final Runnable mRunnableStartVoice = new Runnable() {
        @Override
        public void run() {
            if (!mIsInit) {
                return;
            }
            mIsSTT = true;
            AiVoiceAgent.getNearVoiceRecognizer().startVoice();
        }
    };

    public void startVoice() {
        if (!mIsInit) {
            return;
        }
        // For example, while TTS is playing, startVoice returns without listening.
        if (mIsSTT || mIsTTS) {
            return;
        }
        mIsSTT = true;
        AiVoiceAgent.getNearVoiceRecognizer().startVoice();
    }

    public void restartVoice() {
        if (!mIsInit) {
            return;
        }
        // Stops now and starts again after 100 ms. Removing any pending start first means repeated
        // restarts inside that window leave only one scheduled start.
        AiVoiceAgent.getNearVoiceRecognizer().stopVoice();
        QQLiveKidApplication.removeCallbacks(mRunnableStartVoice);
        QQLiveKidApplication.postDelayed(mRunnableStartVoice, 100L);
    }

    public void stopVoice() {
        if (!mIsInit) {
            return;
        }
        AiVoiceAgent.getNearVoiceRecognizer().stopVoice();
        // Cancelling the pending start keeps a stop issued right after restartVoice from being
        // undone.
        QQLiveKidApplication.removeCallbacks(mRunnableStartVoice);
        mIsSTT = false;
    }

    class CustomIVoiceRecognizerListener implements IVoiceRecognizerListener {

        @Override
        public void onStateChanged(String vid, int oldState, int newState) {
            LogService.i(TAG, "onStateChanged vid=" + vid + ", oldState=" + oldState + ", newState=" + newState);
            // States -1 and 0 go through stopVoice, which also cancels a pending restart. States
            // 3, 4 and 5 only clear mIsSTT and leave the recognizer alone, and any other state
            // changes nothing.
            switch (newState) {
                case -1:
                case 0:
                    stopVoice();
                    break;
                case 3:
                case 4:
                case 5:
                    mIsSTT = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSpeech(String vid, String text, boolean state) {
            LogService.i(TAG, "onSpeech vid=" + vid + ", speech=" + text);
            // The SDK's state flag is passed to the callback unchanged.
            if (mCallback.get() != null) {
                mCallback.get().onSpeech(text, state);
            }
        }

        @Override
        public void onFeedback(String vid, String feedback, String[] prompt) {
            // Feedback and the next prompts are only logged.
            LogStringUtil.logServiceAppended(LogStringUtil.newBuilderFiveMixed("onFeedback vid=", vid, ", feedback=", feedback, ", nextPrompt="), Arrays.toString(prompt), TAG);
        }

        @Override
        public void onError(String vid, int i, String s) {
            LogStringUtil.logServiceAppended(LogStringUtil.newBuilderStringsInt("onError vid=", vid, ", errCode=", i, ", errMsg="), s, TAG);
            // these error codes are retried instead of being reported
            if (i == 1 || i == 2 || i == 3200) {
                restartVoice();
                return;
            }
            // Other codes cancel recognition and are reported. For example, 3200 restarts
            // silently, while 4 cancels and calls onVoiceError(4).
            cancelVoice();
            if (mCallback.get() != null) {
                mCallback.get().onVoiceError(i);
            }
        }
    }

    /**
     * Routes SDK logging into LogService and prefixes "[voice] " to every message-bearing call;
     * e(tag, tr) passes the throwable without a prefix.
     */
    class CustomLogInterface implements LogInterface {
        private static final String PREFIX = "[voice] ";

        @Override
        public int v(String tag, String content) {
            return LogService.v(tag, PREFIX + content);
        }

        @Override
        public int d(String tag, String content) {
            return LogService.d(tag, PREFIX + content);
        }

        @Override
        public int i(String tag, String content) {
            return LogService.i(tag, PREFIX + content);
        }

        @Override
        public int w(String tag, String content) {
            return LogService.w(tag, PREFIX + content);
        }

        @Override
        public int e(String tag, String content) {
            return LogService.e(tag, PREFIX + content);
        }

        @Override
        public int e(String tag, Throwable tr) {
            return LogService.e(tag, tr);
        }

        @Override
        public int e(String tag, String content, Throwable tr) {
            return LogService.e(tag, PREFIX + content, tr);
        }

        /**
         * Level, release, flush and close are no-ops, and isDebug always returns false.
         */
        @Override
        public int setLevel(int level) {
            return 0;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public void setRelease(boolean isRelease) {

        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public void printStackTrace(Throwable e) {
            // Logs a stack through LogService.printStack under this manager's TAG; the Throwable
            // argument is not passed on.
            LogService.printStack(TAG);
        }

        @Override
        public void appenderFlush(boolean isSync) {

        }

        @Override
        public void appenderClose() {

        }

        @Override
        public int stopLog() {
            return 0;
        }

        @Override
        public boolean isInit() {
            // True only when Logger has an instance other than its EmptyLogger.
            return Logger.getInstance() != null && !(Logger.getInstance() instanceof Logger.EmptyLogger);
        }
    }
}
