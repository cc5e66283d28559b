/*
 * Stand-in for the WeChat speech recognition SDK (com.qq.wx.voice.recognizer), an outside engine
 * that cannot be had. It keeps the SDK's session states and callbacks so the voice agent runs,
 * but has no recognition engine: a session ends with an empty final result, which the agent shows
 * as "no result".
 */
package com.qq.wx.voice.recognizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

/** The recognizer singleton; callbacks arrive on the main thread. Calls return 0 on success. */
public class VoiceRecognizer {

    private static final VoiceRecognizer INSTANCE = new VoiceRecognizer();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream mPcm = new ByteArrayOutputStream();
    private VoiceRecognizerListener mListener;
    private boolean mInited;
    private boolean mRunning;

    public static VoiceRecognizer shareInstance() {
        return INSTANCE;
    }

    public int init(Context context, String appId) {
        mInited = context != null;
        return mInited ? 0 : -1;
    }

    public void setListener(VoiceRecognizerListener listener) {
        mListener = listener;
    }

    public void setOpenLogCat(boolean open) {
    }

    public void setContRes(boolean contRes) {
    }

    public void setContReco(boolean contReco) {
    }

    public void setResultType(int resultType) {
    }

    public void setGetPackageMode(boolean getPackageMode) {
    }

    public void setTimeout(int timeoutMillis) {
    }

    public void setBackRecord(boolean backRecord) {
    }

    public void setCompressOpen(boolean compressOpen) {
    }

    public void setVadOpen(boolean vadOpen) {
    }

    /** Starts a session that would record from the microphone; no audio is taken here. */
    public synchronized int start() {
        return begin();
    }

    /** Starts a session fed by {@link #appendData(byte[], int, int, boolean)}. */
    public synchronized int startReceiving() {
        return begin();
    }

    private int begin() {
        if (!mInited || mRunning) {
            return -1;
        }
        mRunning = true;
        mPcm.reset();
        notifyState(VoiceRecordState.Start);
        notifyState(VoiceRecordState.Recording);
        return 0;
    }

    /** Takes audio of the running session; end finishes it. */
    public synchronized int appendData(byte[] data, int offset, int length, boolean end) {
        if (!mRunning) {
            return -1;
        }
        if (data != null && length > 0) {
            mPcm.write(data, offset, length);
        }
        if (end) {
            finish();
        }
        return 0;
    }

    /** Ends the session; with no engine the final result has no text. */
    public synchronized int stop() {
        if (!mRunning) {
            return -1;
        }
        finish();
        return 0;
    }

    public synchronized int cancel() {
        if (!mRunning) {
            return -1;
        }
        mRunning = false;
        notifyState(VoiceRecordState.Canceling);
        notifyState(VoiceRecordState.Canceled);
        return 0;
    }

    /** A server answer to a voice package; the stand-in sends none, so there is nothing to read. */
    public void recvResponse(byte[] data) {
    }

    public synchronized void destroy() {
        mRunning = false;
        mListener = null;
        mPcm.reset();
    }

    private void finish() {
        mRunning = false;
        final VoiceRecognizerResult result = new VoiceRecognizerResult();
        result.text = "";
        result.isEnd = true;
        result.voiceRecordPCMData = mPcm.toByteArray();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                VoiceRecognizerListener listener = mListener;
                if (listener != null) {
                    listener.onGetResult(result);
                }
            }
        });
    }

    private void notifyState(final VoiceRecordState state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                VoiceRecognizerListener listener = mListener;
                if (listener != null) {
                    listener.onGetVoiceRecordState(state);
                }
            }
        });
    }
}
