/*
 * Bridges microphone capture to a transfer channel for a meeting session and reports selected
 * events to a single listener. A start command creates the transfer proxy first. Only when it
 * reports started does onEvent create the audio proxy, so capture begins after the channel is up.
 * Each captured buffer is then forwarded to the transfer proxy, zero-filled while the mute flag is
 * 1. An error from either proxy tears both down and is reported as an exit event, and outgoing
 * events are posted to the main thread.
 */
package com.tencent.ai.speech.service.stereomeeting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.LogStringUtil;

import com.tencent.ai.speech.component.audio.AISpeechServiceAudioProxy;
import com.tencent.ai.speech.component.transfer.AISpeechServiceTransferProxy;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;

import java.util.Arrays;
import java.util.HashMap;

public class AISpeechStereoMeetingImpl implements EventListener, AISpeechService {
    private static final String TAG = "AISpeechStereoMeetingImpl";
    private Context mContext = null;
    private EventListener mListener = null;

    /**
     * Set only when the transfer proxy reports started, and cleared by stop or cancel; while it is
     * true, further start commands are ignored.
     */
    private boolean mIsWorking = false;

    private AISpeechServiceTransferProxy mTransferProxy = null;

    private int mOpenMute = 0; //是否静音反馈数据
    private int mMicTestIndex = 0; //构造索引用于输出采集信息

    private AISpeechServiceAudioProxy mAudioProxy = null;

    private Handler mMainHandler = null;

    public AISpeechStereoMeetingImpl(Context context) {
        mContext = context;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts to the main looper so the listener runs on the main thread; the listener is read when
     * the post runs, so one unregistered in between receives nothing.
     */
    private void callbackEvent(final String cmd, final HashMap params, final byte[] data) {
        if (mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onEvent(cmd, params, data);
                }
            });
        }
    }

    private void startMeeting(HashMap params) {
        TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("startMeeting!  mIsWorking: ").append(mIsWorking).append(" params：").append(params).toString());
        if (mIsWorking) {
            return;
        }

        // A proxy left from a start that never reported started is cancelled and replaced, so at
        // most one transfer proxy is held.
        if (mTransferProxy != null) {
            mTransferProxy.unregisterListener();
            mTransferProxy.send("transfer.cmd.cancel", null, null);
            mTransferProxy = null;
        }

        // Without params an empty map goes to the transfer proxy; only a supplied map is scanned
        // for the mute option.
        if (params == null) {
            params = new HashMap();
        } else {
            parseParams(params);
        }
        mTransferProxy = new AISpeechServiceTransferProxy(mContext, 4);
        mTransferProxy.registerListener(this);
        mTransferProxy.send("transfer.cmd.start", params, null);
    }

    /**
     * Drops both proxies and resets the mute flag, so the next start begins unmuted unless its
     * params set mute.
     */
    private void stopMeeting() {
        LogStringUtil.logAppendedBooleanInfo(LogStringUtil.newBuilderWithString("stopMeeting!  mIsWorking:"), mIsWorking, TAG);

        if (mTransferProxy != null) {
            mTransferProxy.unregisterListener();
            mTransferProxy.send("transfer.cmd.stop", null, null);
            mTransferProxy = null;
        }

        if (mAudioProxy != null) {
            mAudioProxy.unregisterListener();
            mAudioProxy.send("audio.cmd.stop", null, null);
            mAudioProxy = null;
        }
        mIsWorking = false;
        mOpenMute = 0;
    }

    /**
     * Used on the error path; listeners are removed before each stop is sent and both references
     * are dropped, so a later start builds fresh proxies.
     */
    private void cancelMeeting() {
        LogStringUtil.logAppendedBooleanInfo(LogStringUtil.newBuilderWithString("cancelMeeting!  mIsWorking:"), mIsWorking, TAG);

        if (mTransferProxy != null) {
            mTransferProxy.unregisterListener();
            mTransferProxy.send("transfer.cmd.stop", null, null);
            mTransferProxy = null;
        }

        if (mAudioProxy != null) {
            mAudioProxy.unregisterListener();
            mAudioProxy.send("audio.cmd.stop", null, null);
            mAudioProxy = null;
        }
        mIsWorking = false;
        mOpenMute = 0;
    }

    private void parseParams(HashMap params) {
        if (params.containsKey("stereomeeting.param.key.mute")) {
            // The cast unboxes the value, so it must be an Integer; a value of another type, or a
            // null value, throws here.
            mOpenMute = (int)params.get("stereomeeting.param.key.mute");
        }
    }

    @Override
    public void onEvent(String cmd, HashMap params, byte[] data) {
        if ("transfer.feedback.started".endsWith(cmd)) {
            mIsWorking = true;

            // The audio proxy is created once per session, and the started event is renamed to the
            // meeting's own started name before being passed on.
            if (null == mAudioProxy) {
                mAudioProxy = new AISpeechServiceAudioProxy(mContext, 0);
                mAudioProxy.registerListener(this);
                params = new HashMap();
                params.put("vp.param.key.mode", 1);
                mAudioProxy.send("audio.cmd.start", params, null);
            }

            cmd = "stereomeeting.feedback.started";
        } else if (cmd.equals("audio.feedback.started")) {
            return;
        } else if (cmd.equals("audio.feedback.error") || cmd.equals("transfer.feedback.error")) {
            TasLog.LOGI(TAG, "onEvent command:" + cmd + " params:" + params);
            // A failure on either side ends the whole session, and the caller sees only an exit
            // event carrying the original params.
            cancelMeeting();
            cmd = "stereomeeting.feedback.exit";
        } else if (cmd.equals("audio.feedback.data")) {
            // Logs the buffer length on the 2001st buffer and then every 2000 buffers, because the
            // counter is reset to 0 and incremented to 1 right after logging.
            if (mMicTestIndex == 2000) {
                final StringBuilder sb = new StringBuilder();
                sb.append("oneshot mic feed back data : ").append(data.length);
                TasLog.LOGI(TAG, sb.toString());
                mMicTestIndex = 0;
            }
            mMicTestIndex++;

            if (mTransferProxy != null) {
                // Zero-filling keeps the buffer length, so the transfer side still gets a steady
                // stream, only silent; the params that came with the audio feedback are passed
                // along.
                if (mOpenMute == 1) {
                    Arrays.fill(data, (byte)0);
                }
                mTransferProxy.send("transfer.cmd.data", params, data);
            }
            return;
        } else if (cmd.equals("transfer.feedback.partial.result")) {
            callbackEvent("transfer.feedback.partial.result", params, data);
            return;
        } else {
            // Any other feedback, including audio started, is dropped without reaching the
            // listener.
            return;
        }

        callbackEvent(cmd, params, data);
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        // Unknown commands are ignored; the mute commands only change the flag that the next data
        // buffer reads.
        if (command.equals("stereomeeting.cmd.start")) {
            startMeeting(params);
        } else if (command.equals("stereomeeting.cmd.stop")) {
            stopMeeting();
        }  else if (command.equals("stereomeeting.cmd.open.mute")) {
            mOpenMute = 1;
        } else if (command.equals("stereomeeting.cmd.close.mute")) {
            mOpenMute = 0;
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
}
