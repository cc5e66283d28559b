/*
 * Presents two speech engines as one Recognizer: a websocket near-field recognizer and a one-shot
 * far-field keyword spotter, with mCurrentRecognizer choosing which one receives audio, start,
 * stop, cancel and scene calls. startKws and the near engine's free-state callback both schedule
 * SwitchAndStartOneShotRunnable through SimpleThrottle with a 200 ms delay. When it runs, it hands
 * control to the one-shot engine if keyword spotting is still requested and the near engine is not
 * running. start cancels that pending switch and, when typeOfCombined is 0, stops keyword spotting
 * and returns to the near engine. init sets mCurrentRecognizer, so the delegating calls need it
 * first, and start needs setRecognizerConfig before it.
 */
package com.lanvenex.tvagent.voice.recognizer;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.tvagent.voice.debug.SaveRecordInterceptor;
import com.lanvenex.tvagent.voice.debug.autotest.AutoTestInterceptor;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

import org.json.JSONObject;

/**
 * 近场识别引擎与远场免唤醒识别引擎的组合
 *
 * 默认使用近场识别引擎，开启免唤醒后，在近场识别空闲时延迟切换到远场识别引擎进行唤醒检测；
 * 启动近场识别时，停止远场唤醒检测并切回近场识别引擎
 */
@Keep
public class AilabCombinedRecognizer implements Recognizer, IFarSpeechRecognizer {

    private static final String TAG = "CombinedSpeechRecognizer";

    /**
     * Tags each listener wrapper with its engine, so only callbacks from the near engine trigger a
     * switch to the far engine.
     */
    private static final int TYPE_NEAR = 0;
    private static final int TYPE_ONESHOT = 1;

    protected final AilabWebSocketRecognizer mAilabWebSocketRecognizer = new AilabWebSocketRecognizer();
    protected final AilabOneShotRecognizer mAilabOneShotRecognizer;

    /**
     * Engine that receives delegated calls; it is null until init, then reassigned by start,
     * stopKws and the switch runnable.
     */
    protected volatile AilabBaseRecognizer mCurrentRecognizer;
    /**
     * Only stored here; it is pushed into an engine by start or by the switch runnable, never when
     * set.
     */
    private RecognizerConfig mCurrentConfig;

    /**
     * The one object handed to both SimpleThrottle.onEvent and cancelEvent, so start can target
     * the switch scheduled earlier.
     */
    private Runnable mSwitchAndStartOneShotRunnable;
    private static final long SWITCH_DELAY_TIME = 200L;

    /**
     * Records that keyword spotting was requested; the runnable rechecks it when it fires, so a
     * stopKws or destroy during the delay prevents the switch.
     */
    private boolean mIsKwsStarted;

    public AilabCombinedRecognizer() {
        // Test and record interceptors are attached only to the near engine.
        mAilabWebSocketRecognizer.setTestInterceptor(new AutoTestInterceptor());
        mAilabWebSocketRecognizer.setRecordInterceptor(new SaveRecordInterceptor());

        mAilabOneShotRecognizer = new AilabOneShotRecognizer();

        mSwitchAndStartOneShotRunnable = new SwitchAndStartOneShotRunnable();
    }

    @Override
    public void activeTrigger() {
        // Ignored while the near engine is active.
        if (mCurrentRecognizer == mAilabOneShotRecognizer) {
            mAilabOneShotRecognizer.activeTrigger();
        }
    }

    @Override
    public void appendAudioData(byte[] audioData) {
        mCurrentRecognizer.appendAudioData(audioData);
    }

    @Override
    public int cancel() {
        return mCurrentRecognizer.cancel();
    }

    @Override
    public void clearSceneInfo() {
        mCurrentRecognizer.clearSceneInfo();
    }

    @Override
    public void destroy() {
        // Clearing the flag makes any still-pending switch runnable do nothing; mCurrentRecognizer
        // keeps pointing at whichever engine was active.
        mIsKwsStarted = false;
        mAilabWebSocketRecognizer.destroy();
        mAilabOneShotRecognizer.destroy();
    }

    @Override
    public String getCurrentKeyword() {
       // Always reads the far engine, whichever engine is currently active.
       if (mAilabOneShotRecognizer != null) {
           return mAilabOneShotRecognizer.getCurrentKeyword();
       }

       return "";
    }

    @Override
    public String getName() {
        // For example, while the near engine is active this returns "ailab-combined-near"; before
        // init it is just the type.
        if (mCurrentRecognizer == mAilabWebSocketRecognizer) {
            return getType() + "-near";
        } else if (mCurrentRecognizer == mAilabOneShotRecognizer) {
            return getType() + "-far";
        }

        return getType();
    }

    @Override
    public RecognizerConfig getRecognizerConfig() {
        return mCurrentConfig;
    }

    @Override
    public String getTransferType() {
        return mCurrentRecognizer.getTransferType();
    }

    @Override
    public boolean init() {
        // The && short-circuits, so the one-shot engine is not initialized when the websocket init
        // fails; the near engine becomes current whatever the result.
        boolean ret = mAilabWebSocketRecognizer.init() && mAilabOneShotRecognizer.init();

        mCurrentRecognizer = mAilabWebSocketRecognizer;
        ALog.i(TAG, "init, AilabChunkRecognizer as default");

        return ret;
    }

    @Override
    public boolean isKwsRunning() {
        // Returns false while the near engine is active, even when a switch is pending and
        // mIsKwsStarted is true.
        if (mCurrentRecognizer == mAilabOneShotRecognizer) {
            return mAilabOneShotRecognizer.isKwsRunning();
        }

        return false;
    }

    @Override
    public boolean isKwsStarted() {
        // Reports the requested state, not whether the far engine is actually listening.
        return mIsKwsStarted;
    }

    @Override
    public boolean isKwsTriggered() {
        if (mCurrentRecognizer == mAilabOneShotRecognizer) {
            return mAilabOneShotRecognizer.isKwsTriggered();
        }

        return false;
    }

    @Override
    public void setFarSpeechListener(IFarSpeechListener listener) {
        if (mAilabOneShotRecognizer != null) {
            mAilabOneShotRecognizer.setFarSpeechListener(listener);
        }
    }

    @Override
    public void setListener(RecognizerListener listener) {
        // Separate wrappers let the free-state callback tell which engine went idle.
        mAilabWebSocketRecognizer.setListener(new RecognizerListenerWrapper(TYPE_NEAR, listener));
        mAilabOneShotRecognizer.setListener(new RecognizerListenerWrapper(TYPE_ONESHOT, listener));
    }

    @Override
    public void setQuerySceneInfo(JSONObject jsonObject) {
        // Only the active engine receives the scene info; the other engine is not updated on a
        // later switch.
        mCurrentRecognizer.setQuerySceneInfo(jsonObject);
    }

    @Override
    public void setRecognizerConfig(RecognizerConfig config) {
        mCurrentConfig = config;
    }

    @Override
    public int start() {
        boolean isSwitchToSlowRecognizer = false;

        // Drops a pending switch so it cannot take over the engine while a near session starts.
        SimpleThrottle.cancelEvent(mSwitchAndStartOneShotRunnable);

        // With any other typeOfCombined value the far engine stays current and is the one started
        // below.
        if (mCurrentConfig.getTypeOfCombined() == 0 && mCurrentRecognizer == mAilabOneShotRecognizer) {
            isSwitchToSlowRecognizer = true;
            mAilabOneShotRecognizer.stopKws();

            mCurrentRecognizer = mAilabWebSocketRecognizer;

            ALog.i(TAG, "start, stopKws and switch to AilabWebSocketRecognizer");
        }

        if (isSwitchToSlowRecognizer) {
            // 远场与近场共用同一音频源时，延迟启动近场识别
            if (mCurrentConfig.getAudioSource() == mCurrentConfig.getAudioSourceOfFar()) {
                // Deferred by 50 ms on the UI thread, and 0 is returned at once, so the caller
                // never sees the later start result.
                Caller.ui(() -> {
                    ALog.i(TAG, "delay to start AilabWebSocketRecognizer");
                    mCurrentRecognizer.setRecognizerConfig(mCurrentConfig);
                    mCurrentRecognizer.start();
                }, 50L);
                return 0;
            }
        }

        // The latest config is applied right before each start, so config changes take effect on
        // the next start.
        mCurrentRecognizer.setRecognizerConfig(mCurrentConfig);
        return mCurrentRecognizer.start();
    }

    @Override
    public void startKws() {
        mIsKwsStarted = true;

        // If the far engine is already current, only the flag changes and nothing is scheduled.
        if (mCurrentRecognizer != mAilabOneShotRecognizer) {
            SimpleThrottle.onEvent(mSwitchAndStartOneShotRunnable, SWITCH_DELAY_TIME);
        }
    }

    @Override
    public int stop() {
        return mCurrentRecognizer.stop();
    }

    @Override
    public void stopKws() {
        mIsKwsStarted = false;

        // Returns to the near engine without starting it; the cleared flag also stops any pending
        // switch from acting.
        if (mCurrentRecognizer == mAilabOneShotRecognizer) {
            mAilabOneShotRecognizer.stopKws();
            mCurrentRecognizer = mAilabWebSocketRecognizer;
        }
    }

    @Override
    public void updateOneShotParams(String sceneSn, String protocol, Object syncText) {
        if (mAilabOneShotRecognizer != null) {
            // Forwarded whichever engine is active.
            mAilabOneShotRecognizer.updateOneShotParams(sceneSn, protocol, syncText);
        }
    }

    class SwitchAndStartOneShotRunnable implements Runnable {
        @Override
        public void run() {
            // Nothing happens unless keyword spotting is still requested when the delay ends.
            if (mIsKwsStarted) {
                // A running near session keeps control; the next free-state callback will schedule
                // another attempt.
                if (mCurrentRecognizer == mAilabWebSocketRecognizer && mAilabWebSocketRecognizer.mIsStarted) {
                    return;
                }

                // A repeated run while already on the far engine does not restart keyword
                // spotting.
                if (mCurrentRecognizer != mAilabOneShotRecognizer) {
                    mCurrentRecognizer = mAilabOneShotRecognizer;
                    mAilabOneShotRecognizer.setRecognizerConfig(mCurrentConfig);
                    mAilabOneShotRecognizer.startKws();
                    ALog.i(TAG, "AilabOneShotRecognizer startKws done");
                }
            }
        }
    }

    /**
     * Passes every callback through unchanged; only setVoiceStateFree adds behavior.
     */
    class RecognizerListenerWrapper implements RecognizerListener {
        private int recognizerType;
        private RecognizerListener inner;

        RecognizerListenerWrapper(int recognizerType, RecognizerListener listener) {
            this.recognizerType = recognizerType;
            inner = listener;
        }

        @Override
        public void onGetVoiceData(byte[] data, int len) {
            inner.onGetVoiceData(data, len);
        }

        @Override
        public void onGetVoiceError(int error, int subCode, String errorMessage) {
            inner.onGetVoiceError(error, subCode, errorMessage);
        }

        @Override
        public void onGetVoiceId(String voiceId) {
            inner.onGetVoiceId(voiceId);
        }

        @Override
        public void onGetVoiceProtocol(VoiceV1 voiceProtocol) {
            inner.onGetVoiceProtocol(voiceProtocol);
        }

        @Override
        public void onGetVoiceText(String question, boolean isComplete) {
            inner.onGetVoiceText(question, isComplete);
        }

        @Override
        public void setVoiceCanceling() {
            inner.setVoiceCanceling();
        }

        @Override
        public void setVoiceDetectedEnd() {
            inner.setVoiceDetectedEnd();
        }

        @Override
        public void setVoiceDetectedStart() {
            inner.setVoiceDetectedStart();
        }

        @Override
        public void setVoiceRecognizing() {
            inner.setVoiceRecognizing();
        }

        @Override
        public void setVoiceRecording() {
            inner.setVoiceRecording();
        }

        @Override
        public void setVoiceStateFree() {
            inner.setVoiceStateFree();

            // Example: a near session ends and reports free, 200 ms later the runnable sees
            // mIsKwsStarted true and mIsStarted false, so the far engine starts keyword spotting;
            // with keyword spotting off the runnable returns at once.
            if (recognizerType == TYPE_NEAR) {
                ALog.i(TAG, "setVoiceStateFree, delay and switch to AilabOneShotRecognizer");
                SimpleThrottle.onEvent(mSwitchAndStartOneShotRunnable, SWITCH_DELAY_TIME);
            }
        }

        @Override
        public void setVoiceUnderstanding() {
            inner.setVoiceUnderstanding();
        }
    }

    @Override
    public String getType() {
        return "ailab-combined";
    }
}
