/*
 * Wraps AISpeechServiceTtsImpl so that the caller's command strings go straight to it, while each
 * event it reports is re-posted to the main thread. The event goes to whichever listener is
 * registered at the moment the posted task runs. The constants name the command strings, the
 * feedback event names, the parameter keys and the integer parameter values. Each send first
 * installs a new forwarding listener on the implementation and then forwards the command, so
 * events always come back through this wrapper.
 */
package com.tencent.ai.speech.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

public class AISpeechServiceTts implements AISpeechService
{
    public static final String TTS_CMD_START    = "tts.start";
    public static final String TTS_CMD_PAUSE    = "tts.pause";
    public static final String TTS_CMD_RESUME   = "tts.resume";
    public static final String TTS_CMD_STOP     = "tts.stop";
    public static final String TTS_CMD_CANCEL   = "tts.cancel";

    public static final String TTS_FEEDBACK_DATA    = "tts.feedback.data";
    public static final String TTS_FEEDBACK_STARTED = "tts.feedback.started";
    public static final String TTS_FEEDBACK_FINISH  = "tts.feedback.finish";
    public static final String TTS_FEEDBACK_ERROR   = "tts.feedback.error";
    public static final String TTS_FEEDBACK_EXIT    = "tts.feedback.exit";

    public static final String TTS_KEY_MOEL_FILE = "tts.key.modelfile";
    public static final String TTS_KEY_SPEED     = "tts.key.speed";
    public static final String TTS_KEY_VOLUME    = "tts.key.volume";
    public static final String TTS_KEY_TONE      = "tts.key.tone";
    public static final String TTS_KEY_MODE      = "tts.key.mode";
    public static final String TTS_KEY_GENDER    = "tts.key.gender";
    public static final String TTS_KEY_LANGUAGE  = "tts.key.language";
    private static final String	TAG = "AISpeechServiceTts";

    EventListener mListener = null;
    private Context mContext = null;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread the
     * implementation reports from.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 使用模式
     */
    public static final int TTS_PARAM_STREAMING = 0;
    public static final int TTS_PARAM_ECHO = 1;

    /**
     * 朗读语言类型
     */
    public static final int TTS_PARAM_MIX = 0;
    public static final int TTS_PARAM_CHINESE = 1;

    /**
     * 发声人信息
     */
    public static final int TTS_PARAM_MALE = 0;
    public static final int TTS_PARAM_FEMALE = 0;

    /**
     * 朗读语言类型
     */
    public static final int TTS_PARAM_ENGLISH = 2;

    private AISpeechServiceTtsImpl mTtsImpl = null;

    /**
     * The implementation is created here, once per wrapper; send does nothing for a null command.
     */
    public AISpeechServiceTts(Context context) {
        mContext = context;
        mTtsImpl = new AISpeechServiceTtsImpl(mContext);
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        if(mTtsImpl != null && command != null)
        {
            // Replaces the implementation's single listener on every send, since its
            // registerListener overwrites one field. Registering before forwarding makes sure
            // events produced during send are routed here.
            mTtsImpl.registerListener(new EventListener() {
                @Override
                public void onEvent(String command, String directive, byte[] data) {
                    synchronized (AISpeechServiceTts.this) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Read inside the posted task, not when the event arrived, so a
                                // listener unregistered in between receives nothing.
                                EventListener listener = mListener;
                                if (listener != null) {
                                    listener.onEvent(command, directive, data);
                                }
                            }
                        });
                    }
                }
            });
            mTtsImpl.send(command, params, data);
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
