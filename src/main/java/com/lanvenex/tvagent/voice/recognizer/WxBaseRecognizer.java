/*
 * Shared base for recognizers built on the VoiceRecognizer singleton, acting as its listener and
 * posting each voice package over HTTP. The singleton emits packages through onGetVoicePackage,
 * and each is sent with sendVoicePackage. Non-NLU responses go back to the subclass's
 * recvResponse, which feeds the singleton and leads to onGetResult. When a package carries
 * voice_end=1, its args are rewritten before posting and the original is kept. The next text from
 * onGetResult is then sent once more as an NLU request, whose response becomes the final result.
 * start resets the session flags. Each terminal dispatch hands mStateFreeEnsureRunnable to
 * SimpleThrottle, and a Start state cancels it.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.util.VoiceIdGenerator;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.tencent.qqlive.core.RespErrorData;

import org.json.JSONObject;

public abstract class WxBaseRecognizer extends BaseRecognizer implements VoiceRecognizerListener {
    private static final String TAG = "WxBaseRecognizer";

    /**
     * Marker the singleton puts in the args of the last audio package; that package is posted with
     * the ARGS_VOICE_DATA_END text in its place.
     */
    private static final String ARGS_VOICE_END = "voice_end=1";
    private static final String ARGS_VOICE_DATA_END = "voice_end=0&voice_data_end=1";
    private static final boolean IS_ENCRYPT = true;

    /**
     * App id passed to init; start compares it with getAppId to decide whether to re-initialise.
     */
    protected String mCurrentAppId;
    /**
     * Set by a voice_end package and consumed by the next onGetResult to trigger the NLU request.
     */
    private boolean mIsVoiceEnd;
    /**
     * Args of that last package before rewriting, so they still hold voice_end=1; they become the
     * query base of the NLU request.
     */
    private String mLastGetArgs;

    /**
     * When set, a Canceling state does not call setVoiceCanceling; reset in start.
     */
    private boolean mIsCancelBecauseError;
    /**
     * Makes the voice-detected event fire once per session.
     */
    private boolean mIsVoiceDetected;

    protected String mBaseSceneInfo;
    /**
     * Encoded once per start so ASR packages do not re-encode the scene info.
     */
    private byte[] mBaseSceneInfoBytes;

    @CallSuper
    @Override
    public boolean init() {
        // Registers this object as the listener and sets fixed options, including a 5000 timeout.
        // Returns true when the singleton's init returns a non-negative value.
        VoiceRecognizer.shareInstance().setListener(this);
        VoiceRecognizer.shareInstance().setOpenLogCat(DebugConfig.DEBUG);
        VoiceRecognizer.shareInstance().setContRes(true);
        VoiceRecognizer.shareInstance().setContReco(false);
        VoiceRecognizer.shareInstance().setResultType(getResultType());
        VoiceRecognizer.shareInstance().setGetPackageMode(true);
        VoiceRecognizer.shareInstance().setTimeout(5000);//5秒
        mCurrentAppId = getAppId();
        return VoiceRecognizer.shareInstance().init(mContext, mCurrentAppId) >= 0;
    }

    @CallSuper
    @Override
    public int start() {
        super.start();
        // 检测AppId是否更新，若更新重新初始化
        String appId = getAppId();
        // If the language setting changes between sessions, getAppId returns the other id, and
        // destroy plus init run before any parameters are applied.
        if (!TextUtils.equals(mCurrentAppId, appId)) {
            ALog.i(TAG, "AppId is changed, need re-init, old=" + mCurrentAppId +
                    " new=" + appId);
            destroy();
            init();
        }

        // Applied on every start, after any re-initialisation.
        setupRecognizerParams();

        mIsVoiceEnd = false;
        mIsCancelBecauseError = false;
        mIsVoiceDetected = false;
        mBaseSceneInfo = getBaseSceneInfo();
        // getBaseSceneInfo must not return null here; getBytes uses the platform default charset.
        mBaseSceneInfoBytes = mBaseSceneInfo.getBytes();
        VoiceSessionLogger.logUsingVad(true);
        return 0;
    }

    /**
     * Compression is off only while testing.
     */
    protected boolean getUsingCompression(boolean isTesting) {
        boolean usingCompression = !isTesting;
        ALog.i(TAG, "startParams usingCompression=" + usingCompression);
        return usingCompression;
    }

    /**
     * Testing forces VAD on; otherwise VADPolicy decides from the configured flag.
     */
    protected boolean getUsingVad(boolean isTesting) {
        boolean usingVad;
        if (isTesting) {
            usingVad = true;
        } else {
            usingVad = VADPolicy.usingVad(mRecognizerConfig.isUsingVad());
        }
        ALog.i(TAG, "startParams usingVad=" + usingVad);
        return usingVad;
    }

    @Override
    protected void dispatchError(int bizCode, int errCode, String errMsg) {
        // The runnable is passed to SimpleThrottle with 100, so the listener is returned to the
        // free state even if no Canceled state follows; the same holds for the two methods below.
        super.dispatchError(bizCode, errCode, errMsg);
        // 防止状态未归位
        SimpleThrottle.onEvent(mStateFreeEnsureRunnable, 100);
    }

    @Override
    protected void dispatchFinalResult(String query, JSONObject nluData) {
        super.dispatchFinalResult(query, nluData);
        // 防止状态未归位
        SimpleThrottle.onEvent(mStateFreeEnsureRunnable, 100);
    }

    @Override
    protected void dispatchNoResult() {
        super.dispatchNoResult();
        // 防止状态未归位
        SimpleThrottle.onEvent(mStateFreeEnsureRunnable, 100);
    }

    protected void setupRecognizerParams() {
        // Testing is true only when an interceptor exists and reports it; the debug PCM flag
        // drives setBackRecord.
        boolean isTesting = mTestInterceptor != null && mTestInterceptor.isTesting();
        VoiceRecognizer.shareInstance().setBackRecord(VoiceDebugConfig.DEBUG_SAVE_PCM_FILE);
        VoiceRecognizer.shareInstance().setCompressOpen(getUsingCompression(isTesting));
        VoiceRecognizer.shareInstance().setVadOpen(getUsingVad(isTesting));
    }

    /**
     * The base version only sets the flag; overrides also stop audio and cancel the singleton, and
     * must call super.
     */
    protected void cancelInnerWhenError() {
        mIsCancelBecauseError = true;
    }

    @Override
    public void onGetVoicePackage(byte[] data, String getArgs) {
        ALog.i(TAG, "onEvent onGetVoicePackage, getArgs=" + getArgs);

        // Only the first package of a session reaches the listener; later calls are no-ops.
        dispatchVoiceDetected(true);

        String postArgs = getArgs;
        // Example: args "a=1&voice_end=1" are posted as "a=1&voice_end=0&voice_data_end=1", and
        // the original string is stored in mLastGetArgs.
        if (getArgs != null && getArgs.contains(ARGS_VOICE_END)) {
            mIsVoiceEnd = true;
            mLastGetArgs = getArgs;
            postArgs = getArgs.replace(ARGS_VOICE_END, ARGS_VOICE_DATA_END);
        }
        sendVoicePackage(data, postArgs, false);
    }

    @Override
    public void onGetResult(VoiceRecognizerResult result) {
        String text = result.text;
        boolean isEnd = result.isEnd;

        StringBuilder log = new StringBuilder().append("onEvent onGetResult, text=").append(text);
        if (isEnd) {
            log.append(" isEnd=true");
        }
        ALog.i(TAG, log.toString());

        // The final PCM goes to the record interceptor only when the singleton marks the result as
        // ended.
        if (isEnd) {
            byte[] pcmData = result.voiceRecordPCMData;
            if (pcmData != null && mRecordInterceptor != null) {
                mRecordInterceptor.onVoiceData(pcmData);
            }
        }

        // An ended result with empty text finishes the session as no result, before the voice-end
        // branch is checked.
        if (isEnd && TextUtils.isEmpty(text)) {
            dispatchNoResult();
            return;
        }

        // The first result after a voice_end package takes this branch; its text is sent for NLU
        // and isEnd is forced true for dispatchText.
        if (mIsVoiceEnd) {
            mIsVoiceEnd = false;
            if (TextUtils.isEmpty(text)) {
                dispatchNoResult();
                return;
            }
            // 需要请求NLU，标记isFinal为true，表示需要请求NLU
            isEnd = true;
            ALog.i(TAG, "onGetResult, isFinal, requestTextNlu: " + text);

            dispatchUnderstanding(true);

            // A daily function test adds log_req=2 to the stored args. Any other daily ASR test
            // gives the text to the interceptor and returns, skipping both NLU and dispatchText.
            if (mTestInterceptor != null && mTestInterceptor.isDailyAsrTesting()) {
                if (mTestInterceptor.isDailyFunctionTest()) {
                    mLastGetArgs = mLastGetArgs + "&log_req=2";
                } else {
                    // 专项测试，只需要ASR的文本
                    mTestInterceptor.onNlpIntercepted(mCurrentVoiceId, text);
                    return;
                }
            }
            // 不需要发送pcm数据，语音已在onGetVoicePackage发送，此处只是发送用来发送文本
            sendVoicePackage(new byte[0],
                    mLastGetArgs + "&voice_text=" + UrlHelper.encodeParam(text),
                    true);
        }

        dispatchText(text, isEnd);
    }

    @Override
    public void onGetVoiceRecordState(VoiceRecordState state) {
        ALog.i(TAG, "onEvent onGetVoiceState, state=" + state);
        if (mListener != null) {
            switch (state) {
                case Start:
                    SimpleThrottle.cancelEvent(mStateFreeEnsureRunnable);
                    if (mRecordInterceptor != null) {
                        mRecordInterceptor.onVoiceStarted();
                    }
                    break;

                case Recording:
                    // A locally generated id is reported first; sendVoicePackage replaces it once
                    // a package's args contain voice_id.
                    mCurrentVoiceId = VoiceIdGenerator.fakeVoiceId();
                    mListener.onGetVoiceId(mCurrentVoiceId);
                    dispatchRecording();
                    dispatchRecognizing();
                    break;

                case Canceling:
                    // Suppressed when the cancel came from an error, since that path has already
                    // dispatched an error.
                    if (!mIsCancelBecauseError) {
                        mListener.setVoiceCanceling();
                    }
                    break;

                case Canceled:
                    SimpleThrottle.onEvent(mStateFreeEnsureRunnable, 100);
                    break;
            }
        }
    }

    @Override
    public void onGetError(int errorCode) {
        ALog.i(TAG, "onEvent onGetError, errorCode=" + errorCode);
        mIsCancelBecauseError = true;
        // -307 ends the session as no result; every other code is dispatched as an error with
        // bizCode 0. The flag is set first so a later Canceling stays silent.
        if (errorCode == -307) {
            dispatchNoResult();
        } else {
            dispatchError(0, errorCode, "WX Recognizer error");
        }
    }

    private boolean isVoiceEndPackage(String args) {
        // True only for args rewritten in onGetVoicePackage.
        return !TextUtils.isEmpty(args) && args.contains(ARGS_VOICE_DATA_END);
    }

    abstract protected void recvResponse(byte[] data);

    private void dispatchVoiceDetected(boolean isStartInput) {
        // Every caller in this class passes true, so only setVoiceDetectedStart is reached here.
        if (!mIsVoiceDetected) {
            mIsVoiceDetected = true;
            if (mListener != null) {
                ALog.i(TAG, "onEvent setVoiceDetected");
                if (isStartInput) {
                    mListener.setVoiceDetectedStart();
                } else {
                    mListener.setVoiceDetectedEnd();
                }
            }
        }
    }

    /**
     * Example: "a=1&voice_id=abc&b=2" gives "abc". The first parameter containing voice_id must
     * split on '=' into exactly two parts. "voice_id=" splits into one part and is skipped.
     * Without a match the result is null.
     */
    protected String parseVoiceId(String getArgs) {
        String voiceId = null;
        if (getArgs != null && getArgs.contains("voice_id")) {
            String[] params = getArgs.split("&");
            for (String param : params) {
                if (param != null && param.contains("voice_id")) {
                    String[] paramValue = param.split("=");
                    if (paramValue.length == 2) {
                        voiceId = paramValue[1];
                        break;
                    }
                }
            }
        }

        return voiceId;
    }

    protected void sendVoicePackage(byte[] data, String getArgs, boolean isNluRequest) {
        ALog.i(TAG, "sendVoicePackage, url=" + getArgs + " isNluRequest=" + isNluRequest);

        // 检测当前ID一致性
        String voiceId = parseVoiceId(getArgs);
        if (voiceId != null) {
            String oldId = mCurrentVoiceId;
            mCurrentVoiceId = voiceId;
            // The listener hears about the id only when it differs from the current one.
            if (mListener != null && !TextUtils.equals(oldId, mCurrentVoiceId)) {
                mListener.onGetVoiceId(mCurrentVoiceId);
            }
        }
        ALog.i(TAG, "sendVoicePackage mCurrentVoiceId = " + mCurrentVoiceId);

        String sceneInfo = getQuerySceneInfo();
        // NLU requests use fresh scene info from getQuerySceneInfo when it is non-empty; ASR
        // packages always use the bytes cached at start.
        if (isNluRequest && !TextUtils.isEmpty(sceneInfo)) {
            ALog.i(TAG, "sendVoiceRequest scene=" + sceneInfo);
            sendVoiceRequest(data, sceneInfo.getBytes(), getArgs, true);
        } else {
            ALog.i(TAG, "sendVoiceRequest scene=" + mBaseSceneInfo);
            sendVoiceRequest(data, mBaseSceneInfoBytes, getArgs, isNluRequest);
        }
    }

    private void sendVoiceRequest(byte[] pcmData, byte[] sceneInfo, String getArgs, boolean isNluRequest) {
        VoiceSessionLogger.logPackageStart(pcmData != null ? pcmData.length : 0);

        // Invalid input logs the package end, cancels and dispatches error -10012 without sending
        // anything.
        if (pcmData == null || sceneInfo == null || TextUtils.isEmpty(getArgs)) {
            ALog.e(TAG, "sendVoiceRequest params error");
            VoiceSessionLogger.logPackageEnd("", isNluRequest);
            cancelInnerWhenError();
            dispatchError(0, -10012, "request params error");
            return;
        }

        String newArgs = getArgs;
        // Every request carries protocol_version=1.
        String protocolVersion = "1";
        if (!TextUtils.isEmpty(protocolVersion)) {
            newArgs = newArgs + "&protocol_version=" + protocolVersion;
        }

        // elapsedRealtime is monotonic, so the measured cost is unaffected by wall-clock changes.
        final long startTime = SystemClock.elapsedRealtime();
        HttpHelper.sendVoiceRequest(newArgs, pcmData, sceneInfo, IS_ENCRYPT, new IResponseCallback<String>() {
            @Override
            public void onSuccess(String response, boolean isHit304) {
                long costMillis = SystemClock.elapsedRealtime() - startTime;
                if (isNluRequest) {
                    VoiceSessionLogger.logNluCostTime(costMillis);
                }
                ALog.i(TAG, "onEvent sendVoiceRequest onSuccess: " + response +
                        ", take millis: " + costMillis);

                JSONObject params = parseParams(response);
                String debugInfo;
                // An NLU response becomes the final result. An ASR response is fed back through
                // recvResponse, and parseAsrText is told whether it answered the voice-end
                // package.
                if (isNluRequest) {
                    debugInfo = parseNluText(params);
                    dispatchFinalResult(response, params);
                } else {
                    recvResponse(response.getBytes());
                    boolean isVoiceEnd = isVoiceEndPackage(getArgs);
                    debugInfo = parseAsrText(params, isVoiceEnd);
                }
                VoiceSessionLogger.logPackageEnd(debugInfo, isNluRequest);
            }

            @Override
            public void onFailure(RespErrorData errorData) {
                long costMillis = SystemClock.elapsedRealtime() - startTime;
                if (isNluRequest) {
                    VoiceSessionLogger.logNluCostTime(costMillis);
                }
                ALog.e(TAG, "onEvent sendVoiceRequest onFailure: " + errorData +
                        " take millis: " + costMillis);
                VoiceSessionLogger.logPackageEnd("", isNluRequest);
                // A failed request cancels first, then dispatches the codes from the response
                // error.
                cancelInnerWhenError();
                dispatchError(errorData.bizCode, errorData.errCode, errorData.errMsg);
            }
        });
    }

    private String getAppId() {
        // One of two ids, chosen by the Cantonese setting; a change is noticed and applied in
        // start.
        return LanguageConfig.isCurrentCantoneseAndForceWxAsr() ?
                "YOUR_WX_VOICE_APP_ID_CANTONESE" : "YOUR_WX_VOICE_APP_ID";
    }

    private int getResultType() {
        return LanguageConfig.isCurrentCantoneseAndForceWxAsr() ? 0 : 1;
    }

    /**
     * Returns the listener to the free state and tells the record interceptor the session has
     * exited.
     */
    private Runnable mStateFreeEnsureRunnable = new Runnable() {
        @Override
        public void run() {
            ALog.i(TAG, "mStateFreeEnsureRunnable call setVoiceStateFree");
            if (mListener != null) {
                mListener.setVoiceStateFree();
            }
            if (mRecordInterceptor != null) {
                mRecordInterceptor.onVoiceExit();
            }
        }
    };

    @Override
    public String getTransferType() {
        return "echo";
    }

    @Override
    public void onVolumeChanged(int volume) {
        // 微信识别器目前不需要
    }
}
