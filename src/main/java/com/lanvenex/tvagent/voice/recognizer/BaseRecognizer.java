/*
 * Shared session plumbing for recognizers: it keeps the listener, the record and test
 * interceptors, the started and cancelled flags, the current voice id and the query scene info
 * string. Subclasses drive a session by calling start(), then the dispatch helpers as engine or
 * network events arrive, and finally dispatchExit(), which resets per-session state. Each helper
 * feeds the interceptors first and then the listener. It drops the listener call once the session
 * is cancelled, and for recording, recognizing and detection also when the session is not started.
 * Final NLU payloads are parsed as VoiceV1 while isProtocolV1() returns true.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.aiagent.core.VoiceError;
import com.lanvenex.tvagent.auth.AiAgentAuthManager;
import com.lanvenex.tvagent.protocol.CommandManager;
import com.lanvenex.tvagent.protocol.scene.CommonInfo;
import com.lanvenex.tvagent.protocol.scene.SceneInfoInjectHelper;
import com.lanvenex.tvagent.protocol.scene.SceneInfoManager;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.model.Voice;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of all recognizers.
 */
public abstract class BaseRecognizer implements Recognizer {
    private static final String TAG = "BaseRecognizer";

    protected Context mContext;
    protected RecognizerConfig mRecognizerConfig;
    protected RecognizerListener mListener;

    /**
     * Set true by subclasses in start() and cleared by cancel(), destroy() and dispatchExit(); it
     * gates the recording, recognizing and detected events.
     */
    protected volatile boolean mIsStarted;
    /**
     * Cleared only in start(), so after cancel() or destroy() every listener-bound dispatch stays
     * silent until the next session starts; interceptors still receive their events.
     */
    protected volatile boolean mIsCancelled;
    /**
     * In this class it is only reset to 0, by dispatchExit().
     */
    protected volatile long mStartedTime;

    protected RecordInterceptor mRecordInterceptor;
    protected TestInterceptor mTestInterceptor;

    // "querysceneinfo" in OnEvent, set from setQuerySceneInfo
    private volatile String mQuerySceneInfo;

    /**
     * Empty at construction and after dispatchExit(). Subclasses set it in start(), and
     * parseAsrText/parseNluText overwrite it from the payload; it tags test samples and fills a
     * missing VoiceV1 voice id.
     */
    protected String mCurrentVoiceId;

    protected BaseRecognizer() {
        // A default config is in place from construction, so mRecognizerConfig is set before any
        // setter call.
        mRecognizerConfig = new RecognizerConfig.Builder().create();
        mCurrentVoiceId = "";
        mContext = AppContext.get();
    }

    @Override
    public void setListener(RecognizerListener listener) {
        mListener = listener;
    }

    public void setRecordInterceptor(RecordInterceptor recordInterceptor) {
        mRecordInterceptor = recordInterceptor;
    }

    public void setTestInterceptor(TestInterceptor testInterceptor) {
        mTestInterceptor = testInterceptor;
    }

    @CallSuper
    @Override
    public int start() {
        // Only clears the cancel flag; subclasses call super and set mIsStarted themselves, as
        // CommandRecognizer does.
        mIsCancelled = false;
        return 0;
    }

    @Override
    public void appendAudioData(byte[] data) {

    }

    @CallSuper
    @Override
    public int cancel() {
        // Acts only on a running session, so a second cancel() or a cancel() after dispatchExit()
        // does nothing. The listener gets canceling and then free here; because mIsCancelled is
        // now true, a later dispatchExit() skips its own setVoiceStateFree, so free is sent once.
        if (mIsStarted) {
            mIsCancelled = true;
            mIsStarted = false;

            if (mRecordInterceptor != null) {
                mRecordInterceptor.onVoiceResult("CANCELLED");
            }
            if (mListener != null) {
                mListener.setVoiceCanceling();
                mListener.setVoiceStateFree();
            }
        }
        return 0;
    }

    @CallSuper
    @Override
    public void destroy() {
        // Marks the session cancelled as well as stopped, so callbacks still in flight reach no
        // listener.
        mIsStarted = false;
        mIsCancelled = true;
    }

    @Override
    public RecognizerConfig getRecognizerConfig() {
        return mRecognizerConfig;
    }

    @Override
    public void setRecognizerConfig(RecognizerConfig recognizerConfig) {
        // A null argument restores a default config rather than storing null.
        if (recognizerConfig == null) {
            mRecognizerConfig = new RecognizerConfig.Builder().create();
        } else {
            mRecognizerConfig = recognizerConfig;
        }
    }

    @Override
    public void clearSceneInfo() {
        // Stores an empty string, so getQuerySceneInfo() reads as empty and CommandRecognizer
        // falls back to getBaseSceneInfo().
        mQuerySceneInfo = "";
    }

    @NonNull
    protected String getBaseSceneInfo() {
        // Builds a fresh scene object on each call: common info under _comminfo, then the scene
        // manager's injected data, then the registered commands, with compatCommandsVersion last,
        // after the commands are in place. A JSONException on _comminfo is only printed, and the
        // remaining steps still run.
        JSONObject sceneInfo = new JSONObject();

        try {
            sceneInfo.put("_comminfo", CommonInfo.getCommonInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SceneInfoManager.getInstance().injectSceneInfo(sceneInfo);
        CommandManager.getInstance().insertCommandsToSceneInfo(sceneInfo);
        SceneInfoInjectHelper.compatCommandsVersion(sceneInfo);

        String sceneInfoStr = sceneInfo.toString();
        ALog.i(TAG, "getBaseSceneInfo: " + sceneInfoStr);
        return sceneInfoStr;
    }

    /**
     * ASR end time is logged and both interceptors are told (test with the current voice id,
     * record with ERROR) whatever the cancel state; only the listener call is skipped after
     * cancellation. It does not end the session, and CommandRecognizer follows it with
     * dispatchExit().
     */
    protected void dispatchError(int bizCode, int errCode, String errMsg) {
        // 请求失败日志埋点
        VoiceSessionLogger.logAsrEndTime();

        if (mTestInterceptor != null) {
            mTestInterceptor.onSampleError(mCurrentVoiceId, errCode, errMsg);
        }

        if (mRecordInterceptor != null) {
            mRecordInterceptor.onVoiceResult("ERROR");
        }

        if (mIsCancelled) {
            ALog.i(TAG, "onEvent, but cancelled, skip Error");
        } else if (mListener != null) {
            mListener.onGetVoiceError(bizCode, errCode, errMsg);
        }
    }

    /**
     * Requires the session to be started and not cancelled, so a late engine event after exit or
     * cancel is dropped.
     */
    protected void dispatchRecording() {
        if (mIsCancelled) {
            ALog.i(TAG, "onEvent, but cancelled, skip Recording");
        } else if (!mIsStarted) {
            ALog.i(TAG, "onEvent, but not started, skip Recording");
        } else if (mListener != null) {
            mListener.setVoiceRecording();
        }
    }

    protected void dispatchUnderstanding(boolean understanding) {
        // false is a no-op and only true announces the understanding state; unlike recording, this
        // is not gated on mIsStarted.
        if (!understanding) {
            return;
        }

        if (mIsCancelled) {
            ALog.i(TAG, "onEvent, but cancelled, skip Understanding");
        } else if (mListener != null) {
            mListener.setVoiceUnderstanding();
        }
    }

    protected void dispatchRecognizing() {
        if (mIsCancelled) {
            ALog.i(TAG, "onEvent, but cancelled, skip Recognizing");
        } else if (!mIsStarted) {
            ALog.i(TAG, "onEvent, but not started, skip Recognizing");
        } else if (mListener != null) {
            mListener.setVoiceRecognizing();
        }
    }

    /**
     * Gated by neither flag, so the voice id reaches the record interceptor and the listener even
     * after cancel.
     */
    protected void dispatchVoiceId(String voiceId) {
        if (mRecordInterceptor != null) {
            mRecordInterceptor.onVoiceId(voiceId);
        }

        if (mListener != null) {
            mListener.onGetVoiceId(voiceId);
        }
    }

    /**
     * When finished is true, ASR timing ends and the record interceptor gets FINISH after the
     * text; partial texts pass through with finished false.
     */
    protected void dispatchText(String text, boolean finished) {
        if (finished) { // ASR结束时打印ASR耗时
            VoiceSessionLogger.logAsrEndTime();
        }

        if (mRecordInterceptor != null) {
            mRecordInterceptor.onVoiceText(text);
            if (finished) {
                mRecordInterceptor.onVoiceResult("FINISH");
            }
        }

        if (mIsCancelled) {
            ALog.i(TAG, "onEvent, but cancelled, skip Text");
        } else if (mListener != null) {
            mListener.onGetVoiceText(text, finished);
        }
    }

    /**
     * Treats an empty recognition as a successful sample with an empty request context. It then
     * ends the text stream through dispatchText("", true), which gives the listener an empty
     * finished text.
     */
    protected void dispatchNoResult() {
        if (mTestInterceptor != null) {
            mTestInterceptor.onSampleSuccess(mCurrentVoiceId, "");
        }

        if (mRecordInterceptor != null) {
            mRecordInterceptor.onVoiceText("");
            mRecordInterceptor.onVoiceResult("FINISH");
        }

        this.dispatchText("", true);
    }

    protected void dispatchFinalResult(String finalResult, JSONObject finalResultJson) {
        ALog.d(TAG, "dispatchFinalResult");

        // NLP结束时打印NLP耗时
        VoiceSessionLogger.logNlpEndTime();

        try {
            // Unless a subclass overrides isProtocolV1(), it returns true here, so the V1 path is
            // the one taken.
            if (isProtocolV1()) {
                VoiceV1 voiceV1 = new VoiceV1();
                voiceV1.jsonString = finalResult;
                voiceV1.parseJSON(finalResultJson);

                // 加入nlu上报信息到logger
                VoiceSessionLogger.logNluReportInfo(voiceV1.head.reportInfo);

                // A payload without head.voiceId inherits the session id, so the protocol object
                // handed on carries the session's id.
                if (TextUtils.isEmpty(voiceV1.head.voiceId)) {
                    ALog.w(TAG, "voiceV1.head.voiceId is null");
                    voiceV1.head.voiceId = mCurrentVoiceId;
                }

                VoiceV1.Head head = voiceV1.head;
                // A non-zero retCode is an NLP failure. The message comes from
                // VoiceError.toMsg(retCode), with head.msg passed to ValueCast.alterIfEmpty as the
                // alternative. Access errors also ask the auth manager to renew, after the error
                // is dispatched.
                if (head.retCode != 0) {
                    ALog.e(TAG, "NLP Error: " + voiceV1.head.retCode + " " + voiceV1.head.msg);

                    int errCode = voiceV1.head.retCode;
                    String errMsg = ValueCast.alterIfEmpty(VoiceError.toMsg(errCode),
                            voiceV1.head.msg);
                    dispatchError(0, errCode, errMsg);

                    if (VoiceError.isAccessError(voiceV1.head.retCode)) {
                        AiAgentAuthManager.getInstance().renewalAuth();
                    }
                } else {
                    // For retCode 0, the test interceptor records head.reqContext, then the parsed
                    // VoiceV1 goes to the listener unless the session was cancelled.
                    if (mTestInterceptor != null) {
                        mTestInterceptor.onSampleSuccess(mCurrentVoiceId, head.reqContext);
                    }

                    if (mIsCancelled) {
                        ALog.i(TAG, "onEvent, but cancelled, skip Protocol");
                    } else if (mListener != null) {
                        mListener.onGetVoiceProtocol(voiceV1);
                    }
                }
            } else {
                // This branch parses with the older Voice model and then throws
                // IllegalStateException, which the JSONException handler below does not catch.
                ALog.e(TAG, "Old voice protocol version, Should not run here");
                Voice voice = new Voice();
                voice.fromJSON(finalResultJson);
                throw new IllegalStateException("Old voice protocol version");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dispatchError(0, -10013, "parse error, " + e.toString());
        }
    }

    /**
     * Ends a session by clearing the started flag, start time, voice id, the local query scene
     * info and the scene manager's carried info, so the next session starts without stale scene
     * data. setVoiceStateFree is skipped after cancel because cancel() already sent it.
     */
    protected void dispatchExit() {
        mIsStarted = false;
        mStartedTime = 0;
        mCurrentVoiceId = "";

        clearSceneInfo();
        SceneInfoManager.getInstance().clearCarriedSceneInfo();

        if (mIsCancelled) {
            ALog.i(TAG, "onEvent, but cancelled, skip StateFree");
        } else if (mListener != null) {
            mListener.setVoiceStateFree();
        }
    }

    protected void dispatchDetected(boolean start) {
        if (mIsCancelled) {
            ALog.i(TAG, "onEvent, but cancelled, skip Detected");
        } else if (!mIsStarted) {
            ALog.i(TAG, "onEvent, but not started, skip Detected");
        } else if (mListener != null) {
            if (start) {
                mListener.setVoiceDetectedStart();
            } else {
                mListener.setVoiceDetectedEnd();
            }
        }
    }

    /**
     * Uses the Voice parsers regardless of protocol. If parsing throws, the exception is printed
     * and the text stays empty, while the voice id keeps whatever was last assigned. Non-empty
     * results are trimmed, so "  hello " becomes "hello".
     */
    protected String parseAsrText(JSONObject partialJsonObject, boolean isFinal) {
        String recognizedText = "";

        try {
            mCurrentVoiceId = Voice.parseVoiceId(partialJsonObject);
            recognizedText = Voice.parseVoiceText(partialJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(recognizedText)) {
            recognizedText = recognizedText.trim();
        }

        return recognizedText;
    }

    protected String parseNluText(JSONObject finalJsonObject) {
        String recognizedText = "";

        try {
            // Picks the VoiceV1 or the Voice parsers by isProtocolV1(); otherwise it follows the
            // same rules as parseAsrText.
            if (isProtocolV1()) {
                mCurrentVoiceId = VoiceV1.parseVoiceId(finalJsonObject);
                recognizedText = VoiceV1.parseVoiceText(finalJsonObject);
            } else {
                mCurrentVoiceId = Voice.parseVoiceId(finalJsonObject);
                recognizedText = Voice.parseVoiceText(finalJsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(recognizedText)) {
            recognizedText = recognizedText.trim();
        }

        return recognizedText;
    }

    /**
     * Never returns null: null, empty or unparsable input such as "{" yields an empty JSONObject,
     * so callers pass the result on without a null check.
     */
    protected JSONObject parseParams(String params) {
        JSONObject jsonParams = null;

        if (!TextUtils.isEmpty(params)) {
            try {
                jsonParams = new JSONObject(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }

        return jsonParams;
    }

    /**
     * Get recognizer name for log, etc.
     */
    @Override
    public String getName() {
        // Defaults to the type string, for example "command" for CommandRecognizer.
        return getType();
    }

    /**
     * Update "querysceneinfo" in OnEvent.
     *
     * @param sceneInfoObj The querysceneinfo JSON object.
     */
    @Override
    public void setQuerySceneInfo(JSONObject sceneInfoObj) {
        // A non-null object is modified in place by adding _comminfo, then gets the same
        // enrichment as getBaseSceneInfo. The result is stored as a string, or as "" when
        // sceneInfoObj is null.
        if (sceneInfoObj != null) {
            try {
                sceneInfoObj.put("_comminfo", CommonInfo.getCommonInfo());
            } catch (JSONException e) {
                ALog.e(TAG, "setQuerySceneInfo JSONException: " + e);
            }
        }
        SceneInfoManager.getInstance().injectSceneInfo(sceneInfoObj);
        CommandManager.getInstance().insertCommandsToSceneInfo(sceneInfoObj);
        SceneInfoInjectHelper.compatCommandsVersion(sceneInfoObj);
        mQuerySceneInfo = sceneInfoObj != null ? sceneInfoObj.toString() : "";
        ALog.i(TAG, "QuerySceneInfo: " + mQuerySceneInfo);
    }

    /**
     * The querysceneinfo in OnEvent.
     */
    @NonNull
    public String getQuerySceneInfo() {
        // Holds null until setQuerySceneInfo() or clearSceneInfo() first runs; CommandRecognizer
        // tests it with TextUtils.isEmpty, which treats null and "" alike.
        return mQuerySceneInfo;
    }

    /**
     * Subclasses can override this to select the Voice parsers in parseNluText and the non-V1
     * branch of dispatchFinalResult.
     */
    protected boolean isProtocolV1() {
        return true;
    }
}
