/*
 * Wraps a native voice-activity detector as a speech-service stage driven by string events. A
 * start command reads thresholds, starts the detector, launches a VADThread and arms a one-second
 * timeout. Data commands queue audio chunks for that thread, while stop and cancel clear
 * mIsWorking, cancel the timer and stop the detector. Results reach the caller only through the
 * owner given to setOwner.
 */
package com.tencent.ai.speech.voice.process;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.Utility;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class AISpeechServicePowerVAD implements AISpeechService {
    private static final String TAG = "AISpeechServicePowerVAD";
    private static final int DEFAULT_SPEECHIN_THRESHOLD = 100;
    private static final int DEFAULT_SPEECHOUT_THRESHOLD = 5;
    private EventListener mListener = null;
    private AISpeechService mOwner = null;
    boolean mIsWorking = false;
    /**
     * Unbounded, so put in dataVp never waits for space; VADThread peeks each chunk and removes it
     * after handling.
     */
    LinkedBlockingQueue<VpData> mVADQueue = new LinkedBlockingQueue<>();
    boolean mUseVAD = false;
    private int mSpeechIn = DEFAULT_SPEECHIN_THRESHOLD;
    private int mSpeechOut = DEFAULT_SPEECHOUT_THRESHOLD;
    private VADThread mVADThread = null;
    Timer mTimeoutTimer = new Timer("vad_timeout_timer");
    private TimerTask mVadTimeoutTask = null;
    VADJNI mVADFunction = null;


    public AISpeechServicePowerVAD() {
        mVADFunction = VADJNI.getInstance();
    }


    @Override
    public void send(String event, HashMap params, byte[] data) {
        if (event.equalsIgnoreCase("vp.cmd.start")) {
            startVp(params);
        } else if (event.equalsIgnoreCase("vp.cmd.stop")) {
            stopVp();
        } else if (event.equalsIgnoreCase("vp.cmd.cancel")) {
            cancelVp();
        } else if (event.equalsIgnoreCase("vp.cmd.data")) {
            dataVp(params, data);
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }

    public void setOwner(AISpeechService owner) {
        mOwner = owner;
    }

    /**
     * Callbacks are dropped while no owner is set.
     */
    final void sendToOwner(String event, HashMap params, byte[] data) {
        if (mOwner != null)
            mOwner.send(event, params, data);
    }


    private void startVp(HashMap params) {
        // parseParams sets mIsWorking and empties the queue before the detector starts, discarding
        // chunks left from an earlier session.
        parseParams(params);
        int ret = mVADFunction.startVAD(16000, mSpeechIn, mSpeechOut);
        if (ret != 0) {
            sendToOwner("vp.callback.error", Utility.errorInfoToMap(3106), null);
            return;
        }
        // A cancelled java.util.Timer cannot schedule again, and stopVp cancels it, so each start
        // needs a fresh Timer.
        mTimeoutTimer.cancel();
        mTimeoutTimer = new Timer("vad_timeout_timer");
        mVadTimeoutTask = new VadTimeoutTask(this);
        mVADThread = new VADThread(this);
        mVADThread.start();
        // If VADThread has not cancelled this timer on first speech within 1000 ms, VadTimeoutTask
        // ends the session with error 3101.
        mTimeoutTimer.schedule(mVadTimeoutTask, 1000L);
    }

    final void stopVp() {
        mIsWorking = false;
        mTimeoutTimer.cancel();
        mVADFunction.stopVAD();
    }

    private void cancelVp() {
        mIsWorking = false;
        mTimeoutTimer.cancel();
        mVADFunction.stopVAD();
    }


    private void dataVp(HashMap params, byte[] data) {
        // Chunks arriving before start or after stop are dropped.
        if (!mIsWorking) return;
        if (data == null) return;
        VpData tempData = new VpData(this, params, data);
        try {
            mVADQueue.put(tempData);
        } catch (Exception e) {
            e.printStackTrace();
            sendToOwner("vp.callback.error", Utility.errorInfoToMap(3105), null);
        }
    }


    private void parseParams(HashMap params) {
        if (params.containsKey("key_asr_use_vad")) {
            int use = 0;
            try {
                // Must be a String: "1" turns VAD output on, while "2" or "abc" leaves it off.
                use = Integer.parseInt(((String) params.get("key_asr_use_vad")));
            } catch (Exception e) {
                e.printStackTrace();
                use = 0;
            }
            mUseVAD = (use == 1) ? true : false;
        } else {
            mUseVAD = false;
        }

        if (params.containsKey("key_asr_params_vad_speechin")) {
            // Must be an Integer or the cast throws; a missing key resets to the default rather
            // than keeping an earlier value.
            mSpeechIn = (Integer) params.get("key_asr_params_vad_speechin");
        } else {
            mSpeechIn = DEFAULT_SPEECHIN_THRESHOLD;
        }

        if (params.containsKey("key_asr_params_vad_speechout")) {
            mSpeechOut = (Integer) params.get("key_asr_params_vad_speechout");
        } else {
            mSpeechOut = DEFAULT_SPEECHOUT_THRESHOLD;
        }

        mIsWorking = true;
        mVADQueue.clear();
    }
}
