/*
 * Routes a client's transcription session through three component proxies: audio (microphone), vp
 * and transfer. Start tears down any earlier proxies, reports started, then builds and starts
 * transfer, vp and audio in that order, with this object as each proxy's listener. In onEvent,
 * audio data is passed to vp, vp data to transfer, and transfer partial results go to the client
 * as record results. An error from any stage is reported to the client and then cancels all three
 * proxies, as does a transfer finish. Stop only stops the audio proxy.
 */
package com.tencent.ai.speech.service.trans;

import android.content.Context;

import com.tencent.ai.speech.component.audio.AISpeechServiceAudioProxy;
import com.tencent.ai.speech.component.transfer.AISpeechServiceTransferProxy;
import com.tencent.ai.speech.component.vp.AISpeechServiceVpProxy;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

public class AISpeechServiceTransImpl implements AISpeechService, EventListener {

    private static final String TAG = "AISpeechServiceTrans";

    private EventListener mListener = null; // procedure of client

    private AISpeechServiceAudioProxy mAISpeechMicProxy = null;

    private AISpeechServiceVpProxy mAISpeechVpProxy = null;

    private AISpeechServiceTransferProxy mAISpeechDecProxy = null;

    private Context mContext;

    public AISpeechServiceTransImpl(Context context) {
        mContext = context;
    }

    @Override
    public void send(String commandName, HashMap params, byte[] databuffer) {
        // Command names are matched ignoring case, and any other name is silently ignored.
        if (commandName.equalsIgnoreCase("trans.cmd.start")) {

            startCmdTrans(params);

        } else if (commandName.equalsIgnoreCase("trans.cmd.stop")) {
            // stop initiative
            stopCmdTrans();

        } else if (commandName.equalsIgnoreCase("trans.cmd.cancel")) {
            cancelCmdTrans();

        } else if (commandName.equalsIgnoreCase("trans.cmd.audio.data")) {
            audioCmdTrans(params, databuffer);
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

    /**
     * action to start cmdtrans
     *
     * @param params
     */
    private void startCmdTrans(HashMap params) {

        // Unregistering before cancelling means no later event from an old proxy reaches onEvent
        // and gets forwarded into the new session.
        if (mAISpeechDecProxy != null) {
            mAISpeechDecProxy.unregisterListener();
            mAISpeechDecProxy.send("transfer.cmd.cancel", null, null);
        }

        if (mAISpeechVpProxy != null) {
            mAISpeechVpProxy.unregisterListener();
            mAISpeechVpProxy.send("vp.cmd.cancel", null, null);
        }

        if (mAISpeechMicProxy != null) {
            mAISpeechMicProxy.unregisterListener();
            mAISpeechMicProxy.send("audio.cmd.cancel", null, null);
        }

        // This is reported before any new proxy exists, so it reaches the client ahead of every
        // event they forward.
        callback("trans.feedback.started", null, null);

        // 1.decode engine
        mAISpeechDecProxy = new AISpeechServiceTransferProxy(mContext, 2);
        mAISpeechDecProxy.registerListener(this);
        mAISpeechDecProxy.send("transfer.cmd.start", params, null);

        // 2.vp start
        mAISpeechVpProxy = new AISpeechServiceVpProxy(mContext);
        mAISpeechVpProxy.registerListener(this);
        mAISpeechVpProxy.send("vp.cmd.start", params, null);

        // 3. mic start
        mAISpeechMicProxy = new AISpeechServiceAudioProxy(mContext, params);
        mAISpeechMicProxy.registerListener(this);
        mAISpeechMicProxy.send("audio.cmd.start", params, null);
    }

    /**
     * handle the stop command
     */
    private void stopCmdTrans() {
        // vp and transfer are left running. Teardown happens later through cancelCmdTrans, when
        // transfer reports finish or any stage reports an error.
        if (mAISpeechMicProxy != null) {
            mAISpeechMicProxy.send("audio.cmd.stop", null, null);
        }
    }

    /**
     * handle the cancel command
     */
    private void cancelCmdTrans() {
        // Proxy references are not cleared, so a repeated cancel sends cancel commands to the same
        // proxies again. Each call reports trans.feedback.exit, even when no session was ever
        // started.
        if (mAISpeechDecProxy != null) {
            mAISpeechDecProxy.unregisterListener();
            mAISpeechDecProxy.send("transfer.cmd.cancel", null, null);
        }

        if (mAISpeechVpProxy != null) {
            mAISpeechVpProxy.unregisterListener();
            mAISpeechVpProxy.send("vp.cmd.cancel", null, null);
        }

        if (mAISpeechMicProxy != null) {
            mAISpeechMicProxy.unregisterListener();
            mAISpeechMicProxy.send("audio.cmd.cancel", null, null);

        }

        callback("trans.feedback.exit", null, null);

    }

    /**
     * handle the audio data command
     */
    private void audioCmdTrans(HashMap params, byte[] databuffer) {
        // Client-supplied audio goes only to the audio proxy and is dropped before the first
        // start.
        if (mAISpeechMicProxy != null) {
            mAISpeechMicProxy.send("audio.cmd.data", params, databuffer);
        }
    }

    /**
     * call client
     *
     * @param eventName
     * @param params
     * @param databuffer
     */
    public void callback(String eventName, HashMap params, byte[] databuffer) {
        // With no registered listener, events are dropped.
        if (mListener != null) {
            mListener.onEvent(eventName, params, databuffer);
        }
    }

    @Override
    public void onEvent(String event, HashMap params, byte[] databuffer) {

        // Microphone output is fed into vp, and vp output into transfer, forming the audio → vp →
        // transfer chain.
        if (event.equalsIgnoreCase("audio.feedback.data")) {
            if (mAISpeechVpProxy != null) {
                mAISpeechVpProxy.send("vp.cmd.data", params, databuffer);
            }
        } else if (event.equalsIgnoreCase("audio.feedback.error")) {
            // The error is forwarded with the stage's own params and buffer before cancelling, so
            // the client sees the error ahead of trans.feedback.exit.
            callback("trans.feedback.error", params, databuffer);
            cancelCmdTrans();
        } else if (event.equalsIgnoreCase("vp.feedback.data")) {
            if (mAISpeechDecProxy != null) {
                mAISpeechDecProxy.send("transfer.cmd.data", params, databuffer);
            }
        } else if (event.equalsIgnoreCase("vp.feedback.error")) {
            callback("trans.feedback.error", params, databuffer);
            cancelCmdTrans();
        } else if ("transfer.feedback.partial.result".equals(event)) {
            callback("trans.feedback.record.result", params, databuffer);
        } else if (event.equalsIgnoreCase("transfer.feedback.error")) {
            callback("trans.feedback.error", params, databuffer);
            cancelCmdTrans();
        } else if (event.equalsIgnoreCase("transfer.feedback.finish")) {
            // A finished transfer ends the session through cancel, so the client receives
            // trans.feedback.exit rather than a separate finish event.
            cancelCmdTrans();
        } else if (event.equalsIgnoreCase("transfer.feedback.partial.result")) {

        }

    }

}
