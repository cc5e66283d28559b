/*
 * Wraps the ailab recognizer behind the SpeechRecognizer interface and adds audio-chunk checking
 * around it. Configuration, listener, audio and lifecycle calls are forwarded to the wrapped
 * engine. A successful init registers this object with ChunkCheckManager, whose
 * onCheckChunkAvailable callback schedules a delayed task. The enter/exit pair manages a
 * ChunkChecker, which start, stop and cancel tear down before they reach the engine, and
 * mIsChunkChecking records whether a checker is running.
 */
package com.lanvenex.tvagent.voice.recognizer;

import com.lanvenex.aiagent.base.log.AgentLog;
import com.lanvenex.aiagent.base.thread.ThreadUtils;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.tvagent.voice.debug.DebugRecognizerListener;
import com.lanvenex.tvagent.voice.debug.autotest.AutoTestListener;

import org.json.JSONObject;

public class AsrSpeechRecognizer implements SpeechRecognizer, ChunkAvailableCallback {
    String TAG = "AiSpeechRecognizer";
    /**
     * The task is built around this recognizer; start removes it from ThreadUtils before the
     * engine starts.
     */
    private Runnable mDelayCheckChunkRunnable = new DelayCheckChunkTask(this);
    private ChunkChecker mAilabChunkChecker;
    private ChunkCheckListener mCheckListener = new ChunkCheckListenerImpl(this);
    private boolean mIsChunkChecking;
    private AilabAsrRecognizer mAilabAsrRecognizer;   // ailab asr 识别引擎

    public AsrSpeechRecognizer() {
        mAilabAsrRecognizer = new AilabAsrRecognizer();
        // These test and debug listeners are added once here, separately from the listener given
        // through setListener.
        mAilabAsrRecognizer.addListener(new AutoTestListener());    // 添加自动化测试listener
        mAilabAsrRecognizer.addListener(new DebugRecognizerListener());    // 添加Debug Listener
    }



    @Override
    public boolean init() {
        boolean result = mAilabAsrRecognizer.init();
        // Only a successful engine init registers for chunk checks, so a failed init leaves this
        // object out of ChunkCheckManager.
        if (result) {
            //检测音频流分块
            ChunkCheckManager.register(this);
        }
        return result;
    }

    @Override
    public void setRecognizerConfig(RecognizerConfig config) {
        mAilabAsrRecognizer.setRecognizerConfig(config);
    }

    @Override
    public void setListener(RecognizerListener listener) {
        mAilabAsrRecognizer.setListener(listener);
    }

    @Override
    public void setQuerySceneInfo(JSONObject querySceneInfo) {
        mAilabAsrRecognizer.setQuerySceneInfo(querySceneInfo);
    }

    @Override
    public int start() {
        // The scheduled check is dropped and any running checker is exited first, so checking does
        // not carry over into a new recognition.
        ThreadUtils.removeTask(mDelayCheckChunkRunnable);
        exitChunkChecker();
        return mAilabAsrRecognizer.start();
    }

    @Override
    public int stop() {
        exitChunkChecker();
        return mAilabAsrRecognizer.stop();
    }

    @Override
    public int cancel() {
        exitChunkChecker();
        return mAilabAsrRecognizer.cancel();
    }

    @Override
    public void destroy() {
        //注销语音流检测
        ChunkCheckManager.unregister();
        if (mAilabChunkChecker != null) {
            mAilabChunkChecker.destroy();
        }
        mAilabAsrRecognizer.destroy();
    }

    @Override
    public String getType() {
        return mAilabAsrRecognizer.getType();
    }

    @Override
    public void appendAudioData(byte[] data) {
        mAilabAsrRecognizer.appendAudioData(data);
    }

    @Override
    public void onCheckChunkAvailable() {
        AgentLog.info(TAG, "checkChunkAvailable");
        // The task is handed to ThreadUtils with a delay argument of 30000 ms, that is 30 s.
        ThreadUtils.onEvent(mDelayCheckChunkRunnable, 30000L);
    }

    final void enterChunkChecker() {
        // Calling this again while checking is already on does nothing.
        if (mIsChunkChecking) {
            return;
        }
        AgentLog.info(TAG, "enterChunkChecker");
        if (mAilabChunkChecker == null) {
            mAilabChunkChecker = new ChunkChecker();
            mAilabChunkChecker.setListener(mCheckListener);
            // If registration fails, the new checker is discarded and the flag stays false, so a
            // later call tries again with a fresh checker.
            if (!mAilabChunkChecker.register()) {
                AgentLog.info(TAG, "enterChunkChecker, register AilabChunkChecker fail");
                mAilabChunkChecker.destroy();
                mAilabChunkChecker = null;
                return;
            }
        }
        mAilabChunkChecker.start();
        mIsChunkChecking = true;
    }

    final void exitChunkChecker() {
        if (!mIsChunkChecking) {
            return;
        }
        AgentLog.info(TAG, "exitChunkChecker");
        // The checker is fully released rather than kept, so the next enterChunkChecker builds and
        // registers a new one.
        if (mAilabChunkChecker != null) {
            mAilabChunkChecker.stop();
            mAilabChunkChecker.unregister();
            mAilabChunkChecker.destroy();
            mAilabChunkChecker = null;
        }
        mIsChunkChecking = false;
    }
}
