/*
 * Moves every VoiceRecognizer call onto one background HandlerThread: each public method only
 * posts a message, and handleMessage runs the matching VoiceRecognizer method on that thread in
 * the order the messages were posted. init stores the context and status listener before posting
 * MSG_init, which then hands them to VoiceRecognizer together with mVoiceRecordListener. That
 * record listener turns each recorded buffer into an MSG_sendAudioData message. Because all work
 * shares one looper, messages posted after init are handled after it.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

public class VoiceRecognizerProxy extends Handler {

    private static volatile VoiceRecognizerProxy mInstance;
    /**
     * Message codes read in handleMessage; each value selects one VoiceRecognizer method.
     */
    private static final int MSG_init = 0;
    private static final int MSG_connectLastDevice = 1;
    private static final int MSG_connect = 2;
    private static final int MSG_disconnect = 3;
    private static final int MSG_start = 4;
    private static final int MSG_stop = 5;
    private static final int MSG_cancel = 6;
    private static final int MSG_sendInputCommand = 7;
    private static final int MSG_sendAudioData = 8;
    /**
     * Written by init on the caller's thread and read on the proxy thread when MSG_init is
     * handled.
     */
    private Context mContext;
    private VoiceRecognizer.OnVoiceStatusChangeListener mOnVoiceStatusChangeListener;

    public static VoiceRecognizerProxy getInstance() {
        if (mInstance == null) {
            synchronized (VoiceRecognizerProxy.class) {
                if (mInstance == null) {
                    // The thread is started before getLooper, which returns only once the looper
                    // exists.
                    HandlerThread thread = new HandlerThread("voice_proxy_thread");
                    thread.start();
                    mInstance = new VoiceRecognizerProxy(thread.getLooper());
                }
            }
        }
        return mInstance;
    }

    private VoiceRecognizerProxy(Looper looper) {
        super(looper);
    }

    public void cancel() {
        obtainMessage(MSG_cancel).sendToTarget();
    }

    public void connect(DeviceInfo deviceInfo) {
        obtainMessage(MSG_connect, deviceInfo).sendToTarget();
    }

    public void connectLastDevice() {
        obtainMessage(MSG_connectLastDevice).sendToTarget();
    }

    public void disconnect() {
        obtainMessage(MSG_disconnect).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_init:
                VoiceRecognizer.getInstance().init(mContext, mOnVoiceStatusChangeListener, mVoiceRecordListener);
                break;
            case MSG_connectLastDevice:
                VoiceRecognizer.getInstance().connectLastDevice();
                break;
            case MSG_connect:
                // msg.obj carries the argument set by the posting method; the casts match what
                // connect, sendInputCommand and the record listener put there.
                VoiceRecognizer.getInstance().connect((DeviceInfo) msg.obj);
                break;
            case MSG_disconnect:
                VoiceRecognizer.getInstance().disconnect();
                break;
            case MSG_start:
                VoiceRecognizer.getInstance().start();
                break;
            case MSG_stop:
                VoiceRecognizer.getInstance().stop();
                break;
            case MSG_cancel:
                VoiceRecognizer.getInstance().cancel();
                break;
            case MSG_sendInputCommand:
                VoiceRecognizer.getInstance().sendInputCommand((String) msg.obj);
                break;
            case MSG_sendAudioData:
                byte[] audioData = (byte[]) msg.obj;
                // The length comes from the array itself, since the record listener always posts
                // an array trimmed to exactly the valid bytes.
                VoiceRecognizer.getInstance().sendAudioData(audioData, audioData.length);
                break;
            default:
                break;
        }
    }

    public void init(Context appContext,
                     VoiceRecognizer.OnVoiceStatusChangeListener listener) {
        this.mContext = appContext;
        AppContext.hold(mContext);
        this.mOnVoiceStatusChangeListener = listener;
        // Only the message is posted here; VoiceRecognizer.init runs later on the proxy thread.
        obtainMessage(MSG_init).sendToTarget();
    }

    public void sendInputCommand(String inputCommand) {
        obtainMessage(MSG_sendInputCommand, inputCommand).sendToTarget();
    }

    public void start() {
        obtainMessage(MSG_start).sendToTarget();
    }

    public void stop() {
        obtainMessage(MSG_stop).sendToTarget();
    }

    /**
     * Audio is posted to this handler so sendAudioData runs on the proxy thread in record order,
     * while errors go straight to VoiceRecognizer from the callback's thread.
     */
    private VoiceRecorder.OnVoiceRecordListener mVoiceRecordListener = new VoiceRecorder.OnVoiceRecordListener() {
        @Override
        public void onRecordError(int code, String errorMsg) {
            TransmissionException exception = new TransmissionException(code, errorMsg);
            VoiceRecognizer.getInstance().notifyVoiceStatusChange(6, code, exception);
        }

        @Override
        public void onRecordReceived(byte[] audioData, int len, boolean isEnd) {
            // The final callback carries no audio to forward.
            if (isEnd) {
                // 录音结束，无需发送
            } else {
                // E.g. a 3200-byte buffer with len 1280 yields a new 1280-byte copy, so the
                // handler can use the array length as the byte count.
                if (len < audioData.length) {
                    byte[] audio = new byte[len];
                    System.arraycopy(audioData, 0, audio, 0, len);
                    obtainMessage(MSG_sendAudioData, audio).sendToTarget();
                } else if (len == audioData.length) {
                    // A full buffer is posted as is, without copying.
                    obtainMessage(MSG_sendAudioData, audioData).sendToTarget();
                } else {
                    // A length beyond the buffer throws in the caller of this callback instead of
                    // posting anything.
                    throw new IllegalStateException("onRecordReceived len > audioData.length");
                }
            }
        }
    };
}
