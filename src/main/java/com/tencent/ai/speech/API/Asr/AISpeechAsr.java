/*
 * Drives a speech-recognition service as a front end. The caller supplies a builder (through the
 * constructor, Init(builder) or setBuilder), then calls Init(context), which creates an
 * AISpeechServiceAsr in online or offline mode and registers this object as its listener. The
 * caller then calls start, feeds audio with addInputData, and ends the session with stop or
 * cancel. start turns the builder's fields into a string-keyed map sent with "asr.cmd.start"; the
 * mode decides which builder subclass is required and which extra keys are added. Service events
 * return through onEvent, which maps each event name onto an AISpeechAsrCallback method, parsing
 * result JSON according to the mode.
 */
package com.tencent.ai.speech.API.Asr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.service.asr.AISpeechServiceAsr;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AISpeechAsr implements EventListener {

    public static final String TAG = AISpeechAsr.class.getSimpleName();

    AISpeechAsrBuilder builder = null;
    AISpeechServiceAsr mAISpeechServiceAsr = null;
    AISpeechAsrCallback asrCallback = null;
    private String voiceID;
    /**
     * This mode string sets the service type, the builder subclass start demands and the parser
     * onEvent uses. It is reset to offline on each Init(context), then taken from the builder if
     * one is set.
     */
    private String onlineOffline = "asr.type.offline";

    public static final int ASR_VALUE_AUDIO_MODE_OUTSIDE = 0x0002;      // external

    public AISpeechAsr(){
    }

    public AISpeechAsr(AISpeechAsrBuilder builder){
        this.builder = builder;
    }

    /**
     * Stores the builder only; the mode is read from it later, in Init(context), so the builder
     * must be set before that call.
     */
    public AISpeechAsr Init(AISpeechAsrBuilder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * Each call builds a new service and replaces the stored reference, so a new builder mode
     * takes effect only after calling this again.
     */
    public AISpeechAsr Init(Context context) {
        onlineOffline = "asr.type.offline";
        if (null != builder) {
            onlineOffline = builder.getOnlineOffline();
        }

        mAISpeechServiceAsr = new AISpeechServiceAsr(context, onlineOffline);
        mAISpeechServiceAsr.registerListener(this);
        return this;
    }

    public void setAsrCallback(AISpeechAsrCallback callback) {
        asrCallback = callback;
    }

    public boolean start() {

        // Both the builder and the service must exist. Otherwise error 10000 is reported to the
        // callback and nothing is sent.
        if (builder != null && mAISpeechServiceAsr != null) {

            HashMap<String, Object> params = new HashMap<String, Object>();

            params.put("audio.param.key.mode",builder.audioMode);
            params.put("audio.param.key.source",builder.audioSource);
            params.put("audio.param.key.channel.config",builder.audioChannel);
            params.put("vp.param.key.use.vad",builder.isUseVad);
            params.put("vp.param.key.vad.timeout",builder.vadTimeOut);
            // user is using offline service
            if (onlineOffline.equals("asr.type.offline")) {

                // This local shadows the field so the subclass-only fields can be read after the
                // cast.
                AISpeechAsrOfflineBuilder builder = null;
                try {
                    builder = (AISpeechAsrOfflineBuilder)
                            this.builder;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    Log.e(TAG, "离线版配置请使用AISpeechAsrOfflineBuilder");
                    if(asrCallback != null){
                        asrCallback.speechAsrError(10002,"离线版配置请使用AISpeechAsrOfflineBuilder");
                    }
                    return false;
                }

                params.put("encode.param.key.encode.type",builder.encodeType);
                params.put("transfer.param.key.tranfer.protocol",builder.protocolType);
                params.put("transfer.param.key.speak.mode",builder.modeType);
            }
            else if (onlineOffline.equals("asr.type.online")) {
                AISpeechAsrOnlineBuilder builder = null;
                try {
                    builder = (AISpeechAsrOnlineBuilder)
                            this.builder;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    Log.e(TAG, "在线版配置请使用AISpeechAsrOnlineBuilder");
                    if(asrCallback != null){
                        asrCallback.speechAsrError(10001,"在线版配置请使用AISpeechAsrOnlineBuilder");
                    }
                    return false;
                }

                params.put("encode.param.key.encode.type",builder.encodeType);
                params.put("transfer.param.key.uid",builder.appUid);
                params.put("transfer.param.key.appkey",builder.appKey);
                params.put("transfer.param.key.token",builder.appToken);
                params.put("transfer.param.key.serverurl",builder.serverUrl);
                params.put("transfer.param.key.deviceid",builder.deviceId);
                params.put("transfer.param.key.appname",builder.packageName);
                params.put("transfer.param.key.platforminfo",builder.platformInfo);
                params.put("transfer.param.key.networkinfo",builder.networkInfo);
                params.put("transfer.param.key.speak.mode",builder.modeType);
                params.put("transfer.param.key.language",builder.language);
                params.put("transfer.param.key.is.need.sv.age",builder.isNeedSvAge);
                params.put("transfer.param.key.is.cloud.save.audio",builder.isCloudSaveAudio);
                params.put("transfer.param.key.extra.param",builder.extraParamMap);
                params.put("transfer.param.key.http.cookie",builder.httpEchoCookie);
                params.put("transfer.param.key.connect.timeout",builder.networkConnectTimeout);
                params.put("transfer.param.key.read.timeout",builder.networkReadTimeout);
            }

            // The data argument is null because start carries no audio; audio bytes arrive later
            // through addInputData.
            mAISpeechServiceAsr.send("asr.cmd.start", params, null);
            return true;
        } else {
            Log.e(TAG, "builder或者ASR服务尚未创建！");
            Log.e(TAG, "请先执行setBuilder与Init方法");
            if(asrCallback != null){
                asrCallback.speechAsrError(10000,"builder或者ASR服务尚未创建！");
            }
            return false;
        }
    }

    /**
     * stop keeps the service reference, so final results and the exit event can still reach
     * onEvent afterwards.
     */
    public void stop() {
        if (mAISpeechServiceAsr != null) {
            mAISpeechServiceAsr.send("asr.cmd.stop", null, null);
        }
    }

    public void cancel() {
        // cancel drops the reference, so later stop, addInputData and start calls do nothing
        // (start reports 10000) until Init(context) runs again.
        if (mAISpeechServiceAsr != null) {
            mAISpeechServiceAsr.send("asr.cmd.cancel", null, null);
            mAISpeechServiceAsr = null;
        }
    }

    public void addInputData(byte[] view){
        if(mAISpeechServiceAsr != null){
            // Audio travels in the byte argument with null params; it is dropped when no service
            // exists.
            mAISpeechServiceAsr.send("asr.cmd.data",null, view);
        }
    }

    public void setBuilder(AISpeechAsrBuilder builder){
        this.builder = builder;
    }

    public void dealloc() {
        // All the teardown happens in cancel.
        cancel();

        if (mAISpeechServiceAsr != null) {
            mAISpeechServiceAsr = null;
        }
    }

    @Override
    public void onEvent(String name, HashMap<String, Object> params, byte[] view) {
        if (name.equals("asr.feedback.started")) {          // ASR开始
            if (asrCallback != null) {
                asrCallback.speechAsrStart();
            }
        } else if (name.equals("asr.feedback.exit")) {   // ASR结束
            if (asrCallback != null) {
                asrCallback.speechAsrEnd();
            }
        } else if (name.equals("asr.feedback.voice.begin")) {
            if (asrCallback != null) {
                asrCallback.speechAsrDetectVoiceBegin();
            }
        } else if (name.equals("asr.feedback.voice.end")) {
            if (asrCallback != null) {
                asrCallback.speechAsrDetectVoiceEnd();
            }
        } else if (name.equals("asr.feedback.partial.result")) {
            String asrResult = "";
            if (onlineOffline.equals("asr.type.offline")) {
                asrResult = "" + parseLocalAsrResult(params);
            } else {
                asrResult = "" + parseWSResult(params);
            }
            if (asrCallback != null) {
                // voiceID holds whatever the latest "asr.feedback.voiceid" event set, and is null
                // if none has arrived yet. Partial and final results differ only in the trailing
                // flag.
                asrCallback.speechAsrResult(asrResult, voiceID, false);
            }
        } else if (name.equals("asr.feedback.final.result")) {
            String asrResult = "";

            if (onlineOffline.equals("asr.type.offline")) {
                asrResult = "" + parseLocalAsrResult(params);
            } else {
                asrResult = "" + parseWSResult(params);
            }
            if (asrCallback != null) {
                asrCallback.speechAsrResult(asrResult, voiceID, true);
            }
        } else if (name.equals("asr.feedback.error")) {
            // The cast unboxes, so error_no must be present as an Integer; otherwise the exception
            // escapes onEvent before the callback runs.
            int errorno = (int) params.get("error_no");
            String errorinfo = parseErrorInfo(params);
            if (asrCallback != null) {
                asrCallback.speechAsrError(errorno, errorinfo);
            }
        } else if (name.equals("asr.feedback.voiceid")) {
            voiceID = (String) params.get("vid");
            if (asrCallback != null) {
                asrCallback.speechAsrVoiceId(voiceID);
            }
        } else if (name.equals("asr.feedback.data")) {
            if (asrCallback != null) {
                asrCallback.speechAsrDetectVoiceData(view);
            }
        }
    }

    /**
     * Example: error_no 5 and description "x" give "error_code : 5\nerror_description : x". With
     * neither key present the result is the empty string.
     */
    private String parseErrorInfo(HashMap<String, Object> params) {
        String errorneedle = "";
        if (params.containsKey("error_no")) {
            Object error_no = params.get("error_no");
            String errorCode = "error_code : ";
            errorneedle += errorCode + error_no;
        }
        if (params.containsKey("error_description")) {
            Object error_description = params.get("error_description");
            String errorCode = "\nerror_description : ";
            errorneedle += errorCode + error_description;
        }

        return errorneedle;
    }

    private String parseHttpEchoResult(HashMap<String, Object> params) {
        // Reads res.sentences[0].text. A missing level makes optJSONObject or optJSONArray return
        // null, and the resulting exception is swallowed, leaving "".
        String jsonStr = (String) params.get("result");
        String mResult = "";
        try {
            mResult = new JSONObject(jsonStr).optJSONObject("res").optJSONArray("sentences").getJSONObject(0).optString("text");
        } catch (Exception e) {

        }

        return mResult;
    }

    @SuppressLint("LongLogTag")
    private String parseLocalAsrResult(HashMap<String, Object> params) {
        String mResult;
        String result = (String) params.get("result");
        mResult = "";
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("raw_text")) {
                mResult = json.optString("raw_text");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mResult;
    }

    /**
     * Returns the text of the first element of the "word" array. When the array is missing or
     * empty, the exception is swallowed and "" is returned.
     */
    private String parseWSResult(HashMap<String, Object> params) {

        String mResult = "";
        String jsonStr = (String) params.get("result");
        try {
            JSONObject obj = new JSONObject(jsonStr);
            JSONArray words = obj.optJSONArray("word");
            mResult = ((JSONObject) words.get(0)).optString("text");
            String vid = obj.optString("vid");
            int end = obj.optInt("end", -1);
        } catch (Exception e) {

        }

        return mResult;
    }
}
