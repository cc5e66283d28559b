/*
 * Client-facing keyword-spotting service that forwards every command to an AISpeechServiceKwsImpl
 * and re-delivers the events that implementation raises to the client's listener on the Android
 * main thread. The string constants are the command names accepted by send and the event types a
 * listener receives.
 */
package com.tencent.ai.speech.kws;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;

import java.util.HashMap;

public class AISpeechServiceKws implements AISpeechService {
    public static final String TAG = "AISpeechServiceKws";
    public final static String KWS_CMD_START            = "kws.start";
    public final static String KWS_CMD_STOP             = "kws.stop";
    public final static String KWS_FEEDBACK_STARTED     = "kws.started";
    public final static String KWS_FEEDBACK_DATA        = "kws.data";
    public final static String KWS_FEEDBACK_STOPPED     = "kws.exit";// 唤醒模块退出
    public final static String KWS_FEEDBACK_ERROR       = "kws.error";
    public final static String KWS_FEEDBACK_TRIGERED    = "kws.triggered";
    EventListener mListener = null;
    /**
     * Bound to the main looper, so client callbacks run on the UI thread even when the
     * implementation raises events from its background decode thread.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AISpeechServiceKwsImpl mKwsImpl = null;
    private Context mContext;

    public AISpeechServiceKws(Context context, int source) {
        mContext = context;
        mKwsImpl = new AISpeechServiceKwsImpl(context, source);
    }

    /**
     * Each call installs a new bridging listener on the implementation, replacing the previous
     * one, and then forwards the command. A null cmd is dropped silently.
     */
    @Override
    public void send(String cmd, HashMap params, byte[] data) {
        TasLog.LOGD("AISpeechServiceKws","command : " + cmd);
        if (mKwsImpl != null && cmd != null) {
            // Register kws listener.
            mKwsImpl.registerListener(new EventListener() {
                @Override
                public void onEvent(final String type, final String jsonstr, final byte[] data) {
                    // The lock on the outer object covers only the post. Delivery happens later,
                    // when the main looper runs the Runnable.
                    synchronized (AISpeechServiceKws.this) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // mListener is read when the Runnable runs, not when it is posted.
                                // An unregisterListener call in between therefore drops events
                                // that are already queued, and the local copy keeps the null check
                                // and the call consistent.
                                EventListener listener = mListener;
                                if (listener != null) {
                                    listener.onEvent(type, jsonstr, data);
                                }
                            }
                        });
                    }
                }
            });
            // Send command.
            mKwsImpl.send(cmd, params, data);
        }
    }

    @Override
    public void registerListener(EventListener l) {
        // Plain field write with no locking. It is read later on the main thread by the posted
        // Runnables.
        mListener = l;
    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }
}
