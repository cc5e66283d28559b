/*
 * Turns speech-service ASR events into the base recognizer's dispatch callbacks, then asks a
 * server for the NLU result of the final transcript. A subclass must assign mAiSpeechService
 * before init(), which registers this object as its listener. In record mode 1, start() builds an
 * AudioBuffer whose writable chunks are sent to the service as "asr.cmd.data". The adapter's
 * callbacks drive the session: the final text is reported to TransferPolicy and dispatched, then
 * requestNluResult builds a query string that sendVoiceRequest posts. mCurrentVoiceId and
 * mUrlParams are shared across these steps.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.Checker;
import com.lanvenex.aiagent.core.VoiceError;
import com.lanvenex.tvagent.config.ConfigManager;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.model.Voice;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.qqlive.core.RespErrorData;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 所有ALAB协议相关语音识别的基类
 */
public abstract class AilabBaseRecognizer extends BaseRecognizer implements EventListener {
    private static final String TAG = "AilabBaseRecognizer";
    /**
     * Capacity of the AudioBuffer created in start(); each buffer handed to onAudioDataWriteable
     * is sent to the service as one asr.cmd.data command.
     */
    private static final int AUDIO_BUFFER_SIZE = 5120;

    /**
     * Null until a subclass sets it; init, destroy and the audio listener each check for null
     * before using it.
     */
    protected AISpeechService mAiSpeechService = null;
    protected String mAppId;

    protected AudioBuffer mAudioBuffer;
    protected IAsrEventListenerAdapter mEventListenerAdapter;
    /**
     * Chooses the payload format in parseAsrText: any value other than "echo" reads the ailab
     * "word" array. It is also passed to TransferPolicy with every collected outcome.
     */
    protected String mTransferType = "websocket";
    /**
     * Insertion-ordered, so extra parameters are appended to the NLU query in the order first
     * added; putting an existing key again keeps its position but replaces the value.
     */
    protected final Map<String, String> mUrlParams = new LinkedHashMap<>();

    protected AilabBaseRecognizer() {
        // Touching this class runs the SDK setup in its static block before any recognizer uses
        // the service.
        AilabClientInitializer.init();
        mEventListenerAdapter = new EventListenerAdapter();
    }

    /**
     * Maps raw service events to the base class dispatch calls; the error path and both NLU
     * callbacks end the session with dispatchExit.
     */
    private class EventListenerAdapter implements IAsrEventListenerAdapter {

        @Override
        public void onAsrData(byte[] data, String params) {
            if (mRecordInterceptor != null) {
                mRecordInterceptor.onVoiceData(data);
            }
            // params is JSON with the power level under "voice.power", 0 if absent; if it is not
            // valid JSON the listener misses this chunk, though the interceptor already received
            // it.
            try {
                JSONObject object = new JSONObject(params);
                int soundSize = object.optInt("voice.power", 0);

                if (mListener != null) {
                    mListener.onGetVoiceData(data, soundSize);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAsrDetectedEnd() {
            dispatchDetected(false);
        }

        @Override
        public void onAsrDetectedStart() {
            dispatchDetected(true);
        }

        @Override
        public void onAsrExit() {
            if (mRecordInterceptor != null) {
                mRecordInterceptor.onVoiceExit();
            }
        }

        @Override
        public void onAsrFinal(String params) {
            // 解析ailab返回的参数
            JSONObject ailabParams = parseParams(params);
            // true marks a final transcript; parseAsrText also overwrites mCurrentVoiceId from the
            // payload.
            String finalText = parseAsrText(ailabParams, true);

            ALog.i(TAG, "onEvent finalText = " + finalText);
            TransferPolicy.onCollectSuccess(mCurrentVoiceId, mTransferType, finalText);
            dispatchText(finalText, true);
            // An empty final text reports understanding as false, and requestNluResult then turns
            // it into error 2.
            dispatchUnderstanding(!TextUtils.isEmpty(finalText));

            // 附加年龄、性别等请求参数
            addNluRequestUrlParams(ailabParams);
            // Runs after addNluRequestUrlParams, so age and gender are already in mUrlParams when
            // the query string is built.
            requestNluResult(finalText);
        }

        @Override
        public void onAsrPackageUpload(String params) {

        }

        @Override
        public void onAsrPartial(String params) {
            JSONObject ailabParams = parseParams(params);
            String partialText = parseAsrText(ailabParams, false);

            ALog.i(TAG, "onEvent partialText = " + partialText);
            dispatchText(partialText, false);
        }

        @Override
        public void onAsrStarted() {
            dispatchRecognizing();
            if (mRecordInterceptor != null) {
                mRecordInterceptor.onVoiceStarted();
            }
        }

        @Override
        public void onError(String params) {
            // Kept only if params fails to parse; a parsed object lacking the keys yields code 0
            // and an empty description from optInt and optString.
            int errorCode = -10013;
            String errorDesc = "cannot get error message";
            try {
                JSONObject object = new JSONObject(params);
                errorCode = object.optInt("error_no");
                errorDesc = object.optString("error_description");

                ALog.e(TAG, "onEvent errorCode = " + errorCode + " errorDesc = " + errorDesc);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 空语音则直接回调无结果，ALAB上报时无需失败
            if (AilabRecognizerError.isNoSpeechError(errorCode, mStartedTime)) {
                // A no-speech error, as judged by AilabRecognizerError from the code and
                // mStartedTime, is recorded as a successful collection with empty text and
                // dispatched as no result instead of an error.
                TransferPolicy.onCollectSuccess(mCurrentVoiceId, mTransferType, "");
                dispatchNoResult();
                dispatchExit();
            } else {
                TransferPolicy.onCollectError(mCurrentVoiceId, mTransferType, errorCode, errorDesc);
                // Business code is 0 for service errors; the NLU failure path passes the server's
                // bizCode instead.
                dispatchError(0, errorCode, errorDesc);
                dispatchExit();
            }
        }

        @Override
        public void onVoiceId(String params) {
            // The id is dispatched before recording is reported; parseAsrText may later replace it
            // with the vid carried in a transcript payload.
            mCurrentVoiceId = parseVoiceId(params);
            ALog.d(TAG, "onEvent voiceId = " + mCurrentVoiceId);
            dispatchVoiceId(mCurrentVoiceId);
            dispatchRecording();
        }
    }

    /**
     * Forwards buffered audio to the service; chunks are dropped if no service is set.
     */
    private AudioBuffer.OnAudioBufferListener mOnAudioBufferListener = new AudioBuffer.OnAudioBufferListener() {
        @Override
        public void onAudioDataWriteable(byte[] buffer) {
            if (mAiSpeechService != null) {
                mAiSpeechService.send("asr.cmd.data", null, buffer);
            }
        }
    };

    protected void setupEventListenerAdapterForUnitTest() {
        mEventListenerAdapter = new EventListenerAdapter();
    }

    @CallSuper
    @Override
    public void appendAudioData(byte[] audioData) {
        // Audio reaches the service only when start() built a buffer in record mode 1; otherwise
        // it is ignored here.
        if (mAudioBuffer != null) {
            mAudioBuffer.write(audioData);
        }
    }

    public void appendUrlParams(Map<String, String> urlParams) {
        // Keys already present are overwritten, keeping their original order in the query.
        mUrlParams.putAll(urlParams);
    }

    /**
     * 取消识别
     */
    @CallSuper
    @Override
    public int cancel() {
        super.cancel();

        if (mAudioBuffer != null) {
            // cancel uses forceClose while stop uses close; requestNluResult also checks
            // mIsCancelled before sending anything.
            mAudioBuffer.forceClose();
        }
        return 0;
    }

    @CallSuper
    @Override
    public void destroy() {
        super.destroy();

        if (mAiSpeechService != null) {
            // Detaches the listener registered in init(), after the base class cleanup.
            mAiSpeechService.unregisterListener();
        }
    }

    /**
     * 采集点数据上报是否采集云端收集的音频
     */
    protected final int getCloudSaveAudioConfig() {
        final String cloudSaveConfig = ConfigManager.getInstance().getConfig("voice_cloud_save_config");
        // 1 is the default handed to ValueCast.parseInt for a missing or unparsable config value.
        final int cloudSaveConfigVal = ValueCast.parseInt(cloudSaveConfig, 1);
        ALog.i(TAG, "getCloudSaveAudioConfig config: " + cloudSaveConfig + ", value: " + cloudSaveConfigVal);
        return cloudSaveConfigVal;
    }

    /**
     * @param params 开启录音参数
     */
    protected abstract void fillStartParams(Map<String, Object> params);

    /**
     * 获取是否忽略证书
     */
    protected boolean getIgnoreCertificate() {
        ALog.i(TAG, "startParams ignoreCertificate=false");
        return false;
    }

    /**
     * 识别器初始化
     */
    @Override
    public boolean init() {
        // The subclass must have assigned mAiSpeechService by now; registration is still guarded
        // by the null check.
        Checker.notNull(mAiSpeechService, "mAiSpeechService");
        mAppId = "YOUR_APP_ID";
        if (mAiSpeechService != null) {
            mAiSpeechService.registerListener(this);
        }
        return true;
    }

    /**
     * 解析识别文本结果
     */
    @Override
    protected String parseAsrText(JSONObject ailabParams, boolean fromFinal) {
        // Stays empty if a lookup fails: with no "word" array optJSONArray returns null, the
        // chained call throws and the catch keeps "", though mCurrentVoiceId may already be set.
        // Example: {"vid":"a","word":[{"text":" hi "}]} yields id "a" and text "hi" after
        // trimming.
        String result = "";

        try {
            // echo透传时按Voice协议解析，否则按ailab格式解析
            if (!"echo".equals(mTransferType)) {
                mCurrentVoiceId = ailabParams.optString("vid");
                result = ailabParams.optJSONArray("word").optJSONObject(0).optString("text");
            } else {
                mCurrentVoiceId = Voice.parseVoiceId(ailabParams);
                result = Voice.parseVoiceText(ailabParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(result)) {
            result = result.trim();
        }
        return result;
    }

    /**
     * 解析语音ID
     */
    protected String parseVoiceId(String params) {
        String voiceId = "";
        try {
            JSONObject object = new JSONObject(params);
            voiceId = object.optString("vid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return voiceId;
    }

    public void putUrlParams(String key, String value) {
        mUrlParams.put(key, value);
    }

    /**
     * 开始识别
     */
    @CallSuper
    @Override
    public int start() {
        super.start();

        // Only record mode 1 creates a buffer, so appendAudioData forwards audio only in that
        // mode; the buffer is reused across sessions and prepare() readies it each time.
        if (mRecognizerConfig.getRecordMode() == 1) {
            if (mAudioBuffer == null) {
                mAudioBuffer = new AudioBuffer(AUDIO_BUFFER_SIZE, mOnAudioBufferListener);
            }
            mAudioBuffer.prepare();
        }

        return 0;
    }

    /**
     * 结束识别
     */
    @CallSuper
    @Override
    public int stop() {
        if (mAudioBuffer != null) {
            // close() here, versus forceClose() in cancel().
            mAudioBuffer.close();
        }

        return 0;
    }

    private void addNluRequestUrlParams(JSONObject ailabParams) {
        if (ailabParams == null) {
            return;
        }

        // Values are written as integer strings; a non-numeric age becomes "0" through optInt's
        // fallback.
        if (ailabParams.has("age")) {
            putUrlParams("age", new StringBuilder().append(ailabParams.optInt("age", 0)).toString());
        }
        if (ailabParams.has("gender")) {
            putUrlParams("gender", new StringBuilder().append(ailabParams.optInt("gender", 0)).toString());
        }
    }

    private void requestNluResult(String result) {
        // Checked first so a cancelled session exits without reporting errors or sending a
        // request.
        if (mIsCancelled) {
            dispatchExit();
            return;
        }

        if (TextUtils.isEmpty(result)) { // 保护处理语音文本为空
            dispatchError(0, 2, VoiceError.toMsg(2));
            dispatchExit();
            return;
        }

        if (TextUtils.isEmpty(mCurrentVoiceId)) { // 保护处理语音文本id为空
            dispatchError(0, -10015, VoiceError.toMsg(-10015));
            dispatchExit();
            return;
        }

        // 送给nlu的操作码，客户设为6
        // vocab_id,Server设置 appId,Android传入"md5"
        ALog.i(TAG, "requestNluResult, command=" + result);

        // Example: text "play music", voice id "v1" and app id X give
        // "cmd=6&vocab_id=md5&appid=X&voice_id=v1&voice_end=1&voice_text=" plus the encoded text,
        // then "&protocol_version=1" and any extra parameters.
        String urlCmd =
                "cmd=6" +
                        "&vocab_id=" + "md5" +
                        "&appid=" + mAppId +
                        "&voice_id=" + mCurrentVoiceId;
        urlCmd += "&voice_end=1";
        urlCmd += "&voice_text=" + UrlHelper.encodeParam(result);

        String protocolVersion = "1";
        // protocolVersion is the constant "1", so this branch always appends it.
        if (!TextUtils.isEmpty(protocolVersion)) {
            urlCmd += "&protocol_version=" + protocolVersion;
        }

        // In daily ASR testing, function tests add log_req=2 and go on to send; other tests hand
        // the text to the interceptor and stop here without a network request.
        if (mTestInterceptor != null && mTestInterceptor.isDailyAsrTesting()) {
            if (mTestInterceptor.isDailyFunctionTest()) {
                urlCmd += "&log_req=2";
            } else {
                mTestInterceptor.onNlpIntercepted(mCurrentVoiceId, result);
                return;
            }
        }

        // Entries with an empty key are skipped and null values become empty strings; values are
        // appended as they are.
        for (Map.Entry<String, String> param : mUrlParams.entrySet()) {
            String key = param.getKey();
            String value = ValueCast.emptyIfNull(param.getValue());
            if (!TextUtils.isEmpty(key)) {
                urlCmd += "&" + key + "=" + value;
            }
        }

        ALog.i(TAG, "requestNluResult, getArgs=" + urlCmd);
        sendVoiceRequest(urlCmd);
    }

    private void sendVoiceRequest(String params) {
        // Falls back to the base scene info when the query scene info is empty.
        String sceneInfo = getQuerySceneInfo();
        if (TextUtils.isEmpty(sceneInfo)) {
            ALog.i(TAG, "QuerySceneInfo is empty");
            sceneInfo = getBaseSceneInfo();
        }

        ALog.i(TAG, "requestNluResult scene=" + sceneInfo);
        // The query travels in params; the body is empty and the scene info is sent as its own
        // byte array using the platform default charset.
        byte[] body = new byte[0];
        // elapsedRealtime is monotonic, so the logged cost time is unaffected by wall-clock
        // changes.
        final long startTime = SystemClock.elapsedRealtime();
        HttpHelper.sendVoiceRequest(params, body, sceneInfo.getBytes(), true,
                new IResponseCallback<String>() {
                    @Override
                    public void onFailure(RespErrorData errData) {
                        long costTime = SystemClock.elapsedRealtime() - startTime;
                        VoiceSessionLogger.logNluCostTime(costTime);
                        ALog.e(TAG, "sendNluRequest onFailure: " + errData + " take millis: " + costTime);
                        // The server's business code, error code and message are passed through
                        // unchanged before the session ends.
                        dispatchError(errData.bizCode, errData.errCode, errData.errMsg);
                        dispatchExit();
                    }

                    @Override
                    public void onSuccess(String rsp, boolean hasCache) {
                        long costTime = SystemClock.elapsedRealtime() - startTime;
                        VoiceSessionLogger.logNluCostTime(costTime);
                        ALog.i(TAG, "sendNluRequest onSuccess, take millis: " + costTime);
                        ALog.i(TAG, "onEvent finalResult = " + rsp);

                        // Both the raw response and its parsed JSON go to dispatchFinalResult.
                        JSONObject nluResult = parseParams(rsp);
                        dispatchFinalResult(rsp, nluResult);
                        dispatchExit();
                    }
                }
        );
    }
}
