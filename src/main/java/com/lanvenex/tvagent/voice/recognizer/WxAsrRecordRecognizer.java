/*
 * Feeds audio into the shared VoiceRecognizer singleton for one recognition session. In record
 * mode 1 a caller pushes audio through an AudioBuffer. Otherwise the class runs a recorder it
 * owns. start first runs the base start, which configures the singleton, then calls
 * startReceiving. Only on a non-negative result does it open the audio path for the current mode
 * and mark the session started. stop and cancel close whichever path that mode uses, and in mode 1
 * both then push an empty chunk flagged final. Recorder errors cancel the session before they are
 * reported.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.voice.debug.SaveRecordInterceptor;
import com.lanvenex.tvagent.voice.debug.autotest.AutoTestInterceptor;
import com.lanvenex.tvagent.voice.recorder.AudioFileDataRecorder;
import com.lanvenex.tvagent.voice.recorder.IVoiceRecorder;
import com.lanvenex.tvagent.voice.recorder.OnVoiceRecordListener;
import com.lanvenex.tvagent.voice.recorder.VoiceRecorder;
import com.qq.wx.voice.recognizer.VoiceRecognizer;

/**
 * 微信识别器
 *
 */
@Keep
public class WxAsrRecordRecognizer extends WxBaseRecognizer {
    private static final String TAG = "WxAsrRecordRecognizer";

    /**
     * Capacity in bytes handed to the AudioBuffer in mode 1.
     */
    private static final int AUDIO_BUFFER_SIZE = 5120;

    private IVoiceRecorder mVoiceRecorder;
    private AudioBuffer mAudioBuffer;

    /**
     * Forwards each block the buffer releases with the final flag false; end of input is signalled
     * only by the empty chunk sent in stop or cancel.
     */
    private AudioBuffer.OnAudioBufferListener mOnAudioBufferListener =
            new AudioBuffer.OnAudioBufferListener() {

                @Override
                public void onAudioDataWriteable(byte[] data) {
                    VoiceRecognizer.shareInstance().appendData(data, 0, data.length, false);
                }
            };

    /**
     * Receives audio from the owned recorder, passing isSpeeched straight through as the final
     * flag of appendData.
     */
    private OnVoiceRecordListener mOnVoiceRecordListener =
            new OnVoiceRecordListener() {

                @Override
                public void onRecordReceived(byte[] data, int size, boolean isSpeeched) {
                    VoiceRecognizer.shareInstance().appendData(data, 0, size, isSpeeched);
                }

                @Override
                public void onRecordError(int errorCode, String errorMsg) {
                    // Cancels before reporting, so the recorder is stopped, the singleton
                    // cancelled and mIsCancelBecauseError set before listeners see the error,
                    // which is sent with bizCode 0.
                    cancelInnerWhenError();
                    dispatchError(0, errorCode, "VoiceRecorder error, " + errorMsg);
                }
            };

    /**
     * The save interceptor gets the final PCM in onGetResult; the autotest interceptor can inject
     * a sample file and mark the session as testing.
     */
    public WxAsrRecordRecognizer() {
        setRecordInterceptor(new SaveRecordInterceptor());
        setTestInterceptor(new AutoTestInterceptor());
    }

    @Override
    public String getType() {
        return "wx-reco";
    }

    @Override
    public int start() {
        // The base start always returns 0 and must run first, since it may re-initialise on an app
        // id change and applies the compression and VAD options; the value returned is
        // startReceiving's.
        int result = super.start();
        result = VoiceRecognizer.shareInstance().startReceiving();
        if (result >= 0) {
            // record mode 1: audio data is fed in through appendAudioData
            if (mRecognizerConfig.getRecordMode() == 1) {
                // The buffer is created once and reused across sessions; prepare runs on every
                // start.
                if (mAudioBuffer == null) {
                    mAudioBuffer = new AudioBuffer(AUDIO_BUFFER_SIZE, mOnAudioBufferListener);
                }
                mAudioBuffer.prepare();
            } else {
                startVoiceRecorder();
            }

            // Set only on success, so a negative startReceiving result leaves both audio paths
            // closed.
            mIsStarted = true;
        }
        return result;
    }

    @Override
    public int stop() {
        // Returns 0 in every case. Mode 1 closes the buffer with close, unlike the forceClose in
        // cancel, then marks the end of input with an empty final chunk.
        if (mRecognizerConfig.getRecordMode() == 1) {
            if (mAudioBuffer != null) {
                mAudioBuffer.close();
                VoiceRecognizer.shareInstance().appendData(new byte[0], 0, 0, true);
            }
        } else {
            stopVoiceRecorder();
        }
        return 0;
    }

    @Override
    public void appendAudioData(byte[] data) {
        // Audio arriving before the first mode 1 start finds no buffer and is dropped.
        if (mAudioBuffer != null) {
            mAudioBuffer.write(data);
        }
    }

    @Override
    public int cancel() {
        // The return value comes from the singleton's cancel, after the base cancel and the audio
        // path have been shut.
        super.cancel();
        if (mRecognizerConfig.getRecordMode() == 1) {
            if (mAudioBuffer != null) {
                mAudioBuffer.forceClose();
                VoiceRecognizer.shareInstance().appendData(new byte[0], 0, 0, true);
            }
        } else {
            stopVoiceRecorder();
        }
        return VoiceRecognizer.shareInstance().cancel();
    }

    /**
     * The base class calls this with the body of each non-NLU HTTP response, handing it back to
     * the singleton.
     */
    @Override
    public void recvResponse(byte[] data) {
        VoiceRecognizer.shareInstance().recvResponse(data);
    }

    @Override
    protected void cancelInnerWhenError() {
        super.cancelInnerWhenError();
        stopVoiceRecorder();
        VoiceRecognizer.shareInstance().cancel();
    }

    @Override
    public void destroy() {
        // Stops the recorder before the singleton is destroyed.
        super.destroy();
        stopVoiceRecorder();
        VoiceRecognizer.shareInstance().destroy();
    }

    /**
     * Stops any leftover recorder before replacing it, so two never run at once. A non-empty
     * sample path from the test interceptor makes audio come from that file instead of the
     * configured device source.
     */
    private void startVoiceRecorder() {
        if (mVoiceRecorder != null) {
            mVoiceRecorder.stop();
        }
        String audioSamplePath = null;
        if (mTestInterceptor != null) {
            audioSamplePath = mTestInterceptor.onInjectSample();
        }
        if (!TextUtils.isEmpty(audioSamplePath)) {
            ALog.d(TAG, "audioSamplePath=" + audioSamplePath);
            mVoiceRecorder = new AudioFileDataRecorder(audioSamplePath);
        } else {
            mVoiceRecorder = new VoiceRecorder(mRecognizerConfig.getAudioSource());
        }
        mVoiceRecorder.setListener(mOnVoiceRecordListener);
        mVoiceRecorder.start();
    }

    /**
     * Clearing the field makes repeat calls from stop, cancel, error handling and destroy do
     * nothing.
     */
    private void stopVoiceRecorder() {
        if (mVoiceRecorder != null) {
            mVoiceRecorder.stop();
            mVoiceRecorder = null;
        }
    }
}
