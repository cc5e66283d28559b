/*
 * Captures microphone audio with AudioRecord and pushes fixed-size chunks to a registered
 * listener. send matches commands case-insensitively. Start stores the parameters, submits a
 * MicRunnable to the thread pool and reports started at once, before the recorder is open. The
 * runnable builds and checks the recorder, optionally enables echo cancellation, and reads chunks
 * until its flag is cleared or a read fails, then releases everything. Stop clears the flag, sends
 * the tail package (index -1) from the caller's thread and reports stopped. Cancel reports stopped
 * without a tail. mAudioRecord is written by the worker and by each start's runnable.
 */
package com.tencent.ai.speech.component.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import app.util.LogStringUtil;

import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.Utility;
import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;

import java.util.HashMap;

public class AISpeechServiceAudioMic implements AISpeechService {

    public static final String TAG = "AISpeechServiceAudioMic";

    private Context mContext = null;

    private EventListener mListener = null;
    private AudioRecord mAudioRecord = null;
    private MicRunnable mMicRunnable = null;

    /**
     * Scales only the chunk size in MicRunnable. The recorder's channel layout comes from
     * mChannelConfig.
     */
    private int mChannelNum = 1;
    /**
     * Used for getMinBufferSize and the recorder, while the chunk-size formula assumes 16 samples
     * per millisecond.
     */
    private int mSampleRate = 16000;
    private int mAudioSource = MediaRecorder.AudioSource.MIC;
    private int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 0 selects 160 ms chunks, and any other value selects 16 ms.
     */
    private int mVpMpde = 0;

    /**
     * Kept on the outer object and never reset, so the read-logging cadence continues across
     * sessions.
     */
    private long mReadCount = 0;

    /**
     * Only 1 requests an AcousticEchoCanceler.
     */
    private int mAEC = 0;

    public AISpeechServiceAudioMic(Context context) {
        mContext = context;
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        // A null command throws here, and unrecognised commands do nothing.
        if (command.equalsIgnoreCase("audio.cmd.start")) {
            parseParams(params);
            startMic();
        } else if (command.equalsIgnoreCase("audio.cmd.stop")) {
            stopMic();
        } else if (command.equalsIgnoreCase("audio.cmd.cancel")) {
            cancelMic();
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

    private void callbackEvent(String type, HashMap params, byte[] data) {
        if (null != mListener) {
            mListener.onEvent(type, params, data);
        }
    }

    /**
     * A null map or a missing key keeps the earlier value. The int casts throw ClassCastException
     * for non-Integer values.
     */
    private void parseParams(HashMap param) {
        TasLog.LOGI(TAG, "parseParams params:" + param);
        if (null != param) {
            if (param.containsKey("audio.param.key.samplerate")) {
                mSampleRate = (int) param.get("audio.param.key.samplerate");
            }
            if (param.containsKey("audio.param.key.source")) {
                mAudioSource = (int) param.get("audio.param.key.source");
            }
            if (param.containsKey("audio.param.key.channel.config")) {
                mChannelConfig = (int) param.get("audio.param.key.channel.config");
            }
            if (param.containsKey("audio.param.key.format")) {
                mAudioFormat = (int) param.get("audio.param.key.format");
            }
            if (param.containsKey("audio.param.key.channel.num")) {
                mChannelNum = (int) param.get("audio.param.key.channel.num");
            }
            if (param.containsKey("vp.param.key.mode")) {
                mVpMpde = (int) param.get("vp.param.key.mode");
            }
            if (param.containsKey("audio.param.key.aec")) {
                mAEC = (int) param.get("audio.param.key.aec");
            }
        }
    }

    private void startMic() {
        TasLog.LOGI(TAG, "startMic");
        mMicRunnable = new MicRunnable();
        ThreadPoolUtil.executeRunnable(mMicRunnable);
        // Sent before the worker has opened the recorder, so an error event can still follow it.
        callbackEvent("audio.feedback.started", null, null);
    }

    private void stopMic() {
        TasLog.LOGI(TAG, "stopMic");
        if (null != mMicRunnable) {
            mMicRunnable.stopThread();
        }
        // The tail goes out from the caller's thread while the worker may still be blocked in
        // read. The isWorking check before delivery drops a chunk whose read completes after the
        // flag was cleared.
        sendTailPackage();
        callbackEvent("audio.feedback.stopped", null, null);
    }

    private void cancelMic() {
        TasLog.LOGI(TAG, "cancelMic");
        if (null != mMicRunnable) {
            mMicRunnable.stopThread();
        }
        callbackEvent("audio.feedback.stopped", null, null);

    }

    /**
     * Always uses index -1, unlike the file source, which sends the negative chunk count.
     */
    private void sendTailPackage() {
        HashMap param = new HashMap();
        param.put("index", -1);
        byte[] data = AISpeechServiceAudioProxy.AUDIO_TAIL_PACKAGE;
        param.put("voice.power",
                Utility.computeVoicePower(data));
        callbackEvent("audio.feedback.data", param, data);
    }

    private class MicRunnable implements Runnable {

        /**
         * Cleared by stopThread from another thread and checked once per loop pass and again
         * before each delivery.
         */
        private boolean isWorking = true;
        private int index = 1;
        private int bufferMillisecond = 16;
        private int bufferSize = 0; // Bytes
        private byte[] audioBuffer = null;

        @Override
        public void run() {
            TasLog.LOGI(TAG, "MicRunnable run");
            // 160 ms chunks in mode 0, otherwise 16 ms
            bufferMillisecond = (0 == mVpMpde ? 160 : 16);
            // Example: mode 0, mono gives 16*2*160 = 5120 bytes. Any other mode gives 512 bytes,
            // and stereo doubles either value.
            bufferSize = 16 * 2 * bufferMillisecond * mChannelNum; // Bytes
            audioBuffer = new byte[bufferSize];
            int minBufferSize = 0;
            try {
                // Always queried for mono 16-bit, not the configured layout. If it throws, error
                // 2008 is reported and construction still goes ahead with minBufferSize at 0.
                minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            } catch (Exception e) {
                TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("Exception:").append(e.getMessage()).toString());
                callbackEvent("audio.feedback.error", AISpeechError.getErrorMapWithExtraDesc(2008, LogStringUtil
                        .newBuilderWithString(" samplerate = ").append(mSampleRate).append(" channelconfit = ").append(mChannelConfig)
                        .append(" audioformat = ").append(mAudioFormat).append(" minBufferSize = ").append(minBufferSize).toString()), null);
            }
            TasLog.LOGI(TAG, "minBufferSize:" + minBufferSize);

            try {
                // The recorder's internal buffer is minBufferSize bytes, while each read below
                // asks for bufferSize bytes, which may be larger.
                mAudioRecord = new AudioRecord(mAudioSource, mSampleRate, mChannelConfig, mAudioFormat, minBufferSize);
            } catch (Exception e) {
                TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("Exception:").append(e.getMessage()).toString());
                callbackEvent("audio.feedback.error", AISpeechError.getErrorMapWithExtraDesc(2007, LogStringUtil
                        .newBuilderWithString(" audiosource = ").append(mAudioSource).append(" samplerate = ").append(mSampleRate).append(" channelconfit = ")
                        .append(mChannelConfig).append(" audioformat = ").append(mAudioFormat).toString()), null);
                return;
            }

            if (null == mAudioRecord) {
                TasLog.LOGE(TAG, "null == mAudioRecord");
                callbackEvent("audio.feedback.error", AISpeechError.getErrorMap(2001), null);
                return;
            }

            // The constructor can return a recorder that failed to initialize. That case is
            // reported as 2002 and the worker exits.
            if (AudioRecord.STATE_INITIALIZED != mAudioRecord.getState()) {
                TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("AudioRecord.STATE_INITIALIZED != mAudioRecord.getState() mAudioRecord.getState()=")
                        .append(mAudioRecord.getState()).toString());
                callbackEvent("audio.feedback.error", AISpeechError.getErrorMap(2002), null);
                return;
            }

            AcousticEchoCanceler aec = null;
            // A null canceler reports 2011 and an unavailable one reports 2010. Both paths release
            // the recorder first and clear the field, so no half-open session stays behind.
            if (mAEC == 1) {
                aec = AcousticEchoCanceler.create(mAudioRecord.getAudioSessionId());
                if (null == aec) {
                    TasLog.LOGE(TAG, "aec is null");
                    mAudioRecord.release();
                    mAudioRecord = null;
                    callbackEvent("audio.feedback.error", AISpeechError.getErrorMapWithExtraDesc(2011, LogStringUtil
                            .newBuilderWithString(" mAEC = ").append(mAudioSource).append(" samplerate = ").append(mSampleRate).append(" channelconfit = ")
                            .append(mChannelConfig).append(" audioformat = ").append(mAudioFormat).append(" mAEC = ").append(mAEC).toString()), null);
                    return;
                }
                if (!AcousticEchoCanceler.isAvailable()) {
                    TasLog.LOGE(TAG, "aec isAvailable is false");
                    aec.release();
                    mAudioRecord.release();
                    mAudioRecord = null;
                    callbackEvent("audio.feedback.error", AISpeechError.getErrorMapWithExtraDesc(2010, LogStringUtil
                            .newBuilderWithString(" mAEC = ").append(mAudioSource).append(" samplerate = ").append(mSampleRate).append(" channelconfit = ")
                            .append(mChannelConfig).append(" audioformat = ").append(mAudioFormat).append(" mAEC = ").append(mAEC).toString()), null);
                    return;
                }
                aec.setEnabled(true);
            }

            // If starting fails (2003), or if the recorder is not actually recording afterwards
            // (2004), the recorder is released and the field cleared before the error is reported.
            try {
                AudioMonitor.startRecording(mAudioRecord);
            } catch (Exception e) {
                mAudioRecord.release();
                mAudioRecord = null;
                callbackEvent("audio.feedback.error", AISpeechError.getErrorMap(2003), null);
                return;
            }

            if (AudioRecord.RECORDSTATE_RECORDING != mAudioRecord.getRecordingState()) {
                mAudioRecord.release();
                mAudioRecord = null;
                callbackEvent("audio.feedback.error", AISpeechError.getErrorMap(2004), null);
                return;
            }

            TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("MicRunnable read bufferMillisecond=").append(bufferMillisecond)
                    .append(" bufferSize=").append(bufferSize).toString());
            // The loop and the cleanup work on this local reference, so a later start that
            // replaces mAudioRecord does not change which recorder this worker reads and releases.
            final AudioRecord record = mAudioRecord;
            while (isWorking) {
                // Logging before and after the read every 2000 reads shows whether a read is
                // blocking.
                if (mReadCount % 2000 == 0) {
                    TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("MicRunnable read before mReadCount=").append(mReadCount).toString());
                }
                // A blocking read of up to bufferSize bytes. A return of 0 just loops again.
                int readRet = record.read(audioBuffer, 0, bufferSize);
                mReadCount++;
                if (mReadCount % 2000 == 0) {
                    TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("MicRunnable read after mReadCount=").append(mReadCount)
                            .append(" readRet=").append(readRet).toString());
                }
                if (readRet > 0) {
                    // The copy is needed because audioBuffer is reused by the next read while
                    // listeners may keep the chunk.
                    byte[] buffer = new byte[readRet];
                    System.arraycopy(audioBuffer, 0, buffer, 0, readRet);
                    HashMap param = new HashMap();
                    // The index increases even when the chunk is then dropped because the flag was
                    // cleared, so the first delivered chunk is 1.
                    param.put("index", index++);
                    param.put("voice.power",
                            Utility.computeVoicePower(buffer));
                    if (isWorking) {
                        callbackEvent("audio.feedback.data", param, buffer);
                    }
                } else if (readRet < 0) {
                    // A read error is reported once and ends the capture loop.
                    callbackEvent("audio.feedback.error", AISpeechError.getErrorMap(2006), null);
                    break;
                }
            }
            // The echo canceler is disabled and released before its recorder, whichever way the
            // loop ended.
            if (aec != null) {
                aec.setEnabled(false);
                aec.release();
            }

            if (null != record) {
                record.release();
                // Clears the shared field only if it still points to this worker's recorder,
                // leaving a newer session's recorder untouched.
                if (mAudioRecord == record) {
                    mAudioRecord = null;
                }
            }

            TasLog.LOGI(TAG, "MicRunnable exit");
        }

        /**
         * Takes effect once the current blocking read returns.
         */
        public void stopThread() {
            isWorking = false;
        }
    }
}
