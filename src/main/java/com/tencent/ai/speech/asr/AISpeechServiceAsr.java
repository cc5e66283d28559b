/*
 * Front for speech recognition. Commands come in through send, with a parameter map and optional
 * audio bytes, and are forwarded to AISpeechServiceAsrImpl. The implementation's events are
 * re-posted to the main thread and handed to the single listener stored by registerListener. The
 * command, feedback and key constants name the strings exchanged in these calls. Events reach the
 * listener only after at least one send, because the bridging listener is installed there.
 */
package com.tencent.ai.speech.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

/**
 * AISpeechServiceAsr
 * <p>
 * ASR特化类，功能委托给AISpeechServiceAsrImpl，外界统一从本类接口进行调用，
 * 回调事件切换到主线程后发给注册的EventListener
 */
public class AISpeechServiceAsr implements AISpeechService {
    private static final String TAG = "AISpeechServiceAsr";
    // 录音模式
    public static final int RECORD_MODE_MIC = 0;              // sdk控制麦克风录音
    public static final int RECORD_MODE_FILE = 1;             // 读取文件pcm数据
    public static final int RECORD_MODE_SEND_DATA = 2;        // 外界录音，sdk负责接受数据

    // 请求类型
    public static final int REQUEST_TYPE_CHUNK = 0;    // 分包模式
    public static final int REQUEST_TYPE_ECHO = 2;		// Echo模式

    // event
    public static final String ASR_CMD_START = "asr.start";
    public static final String ASR_CMD_STOP = "asr.stop";
    public static final String ASR_CMD_CANCEL = "asr.cancel";
    public static final String ASR_CMD_SEND_DATA = "asr.send.data";

    public static final String ASR_CMD_UPDATE_PARAMS = "asr.update.params";
    // feedback 取名格式：asr.feedback.xxx

    public static final String ASR_FEEDBACK_STARTED = "asr.feedback.started";
    public static final String ASR_FEEDBACK_FINISH = "asr.feedback.finish";
    public static final String ASR_FEEDBACK_EXIT = "asr.feedback.exit";
    public static final String ASR_FEEDBACK_VOICEID = "asr.feedback.voiceid";
    public static final String ASR_FEEDBACK_PARTIAL_RESULT = "asr.feedback.partial";
    public static final String ASR_FEEDBACK_VOICE_ENDED = "asr.feedback.voice.ended";    // 语音结束
    public static final String ASR_FEEDBACK_VOICE_STARTED = "asr.feedback.voice.started";    // 语音开始
    public static final String ASR_FEEDBACK_DATA = "asr.feedback.data";    // 服务器返回的分包数据
    public static final String ASR_FEEDBACK_LOG_PACKAGE_UPLOAD = "asr.feedback.log.package.upload";    // 日志压缩包可上传
    public static final String ASR_FEEDBACK_ERROR = "asr.feedback.error";

    // 参数key
    public static final String KEY_ASR_PARAMS_APP_ID = "key_asr_app_id";                    // String appId
    /**
     * Keys for the params map passed to send; the trailing comments give each value's expected
     * type.
     */
    public static final String KEY_ASR_PARAMS_ENCODE_TYPE = "key_asr_encode_type";          // String 编码格式
    public static final String KEY_ASR_PARAMS_LANGUAGE = "lan";                             // String 语言格式
    public static final String KEY_ASR_PARAMS_AUDIO_SOURCE = "key_asr_audio_source";        // Int 音频源
    public static final String KEY_ASR_PARAMS_USE_VAD = "key_asr_use_vad";                  // Boolean 是否启用端点检测
    public static final String KEY_ASR_PARAMS_VAD_SPEECHIN = "key_asr_params_vad_speechin";    // Int 端点检测左，单位ms
    public static final String KEY_ASR_PARAMS_VAD_SPEECHOUT = "key_asr_params_vad_speechout"; // Int 端点检测右，单位ms
    public static final String KEY_ASR_PARAMS_RECORD_MODE = "key_asr_record_mode";          // Int 录音模式
	public static final String KEY_ASR_PARAMS_URL_JOINT = "key_asr_url_joint";				// String 连接URL的参数
    public static final String KEY_ASR_PARAMS_HTTP_BODY_JOINT = "key_asr_http_body_joint";	// String 请求体的参数
    public static final String KEY_ASR_PARAMS_VOICE_ID = "key_asr_voice_id";                // String voiceId
    public static final String KEY_ASR_PARAMS_SCENE_INFO = "key_asr_scene_info";            // JSONObject sceneInfo, 用于情景感知
    public static final String KEY_ASR_PARAMS_NEED_SV_AGE = "sv_age";                       // boolean 是否需要声龄识别结果
	public static final String KEY_ASR_PARAMS_REQUEST_MODE = "key_asr_request_mode";		// Int 选择请求类型
    public static final String KEY_ASR_PARAMS_CHUNK_SERVER = "key_asr_chunk_server";		// String 发送数据包地址
    public static final String KEY_ASR_PARAMS_NLU_SERVER = "key_asr_nlu_server";        	// String nlu地址
    public static final String KEY_ASR_PARAMS_REQUEST_COOKIE = "key_asr_request_cookie";	// String 请求携带的cookie
    public static final String KEY_ASR_PARAMS_AUDIO_FILE = "key_asr_audio_file";               // 音频源为文件

    // 返回key
    public static final String KEY_ASR_ERROR_CODE = "key_asr_error_code";
    public static final String KEY_ASR_ERROR_DESC = "key_asr_error_desc";

    private Context mContext = null;
    EventListener mListener = null;

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whatever thread the
     * implementation reports from.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AISpeechServiceAsrImpl mAsrImpl = null;

    @Override
    public void registerListener(EventListener listener) {
        // Replaces any earlier listener; only one is held at a time.
        mListener = listener;
    }

    public AISpeechServiceAsr(Context context, int mode) {
        mContext = context;
        // The mode is passed to the implementation as given.
        mAsrImpl = new AISpeechServiceAsrImpl(mContext, mode);
    }

    @Override
    public void send(final String cmd, HashMap params, byte[] data) {
        // A null command or a missing implementation makes the call do nothing, and no event is
        // reported.
        if (mAsrImpl == null || cmd == null) {
            return;
        }
        // Every send registers a new bridge listener with the implementation before forwarding the
        // command; the bridge captures the event, params and data and posts them to the main
        // handler.
        mAsrImpl.registerListener(new EventListener() {
            @Override
            public void onEvent(final String event, final String params, final byte[] data) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mListener is read when the posted task runs, not when the event arrives,
                        // so unregistering in between drops the event, even one already queued.
                        if (mListener != null) {
                            mListener.onEvent(event, params, data);
                        }
                    }
                });
            }
        });
        // The command is forwarded only after the bridge is in place, so events raised during this
        // call already have a route to the listener.
        mAsrImpl.send(cmd, params, data);
    }

    @Override
    public void unregisterListener() {
        if (mListener != null) {
            mListener = null;
        }
    }

}
