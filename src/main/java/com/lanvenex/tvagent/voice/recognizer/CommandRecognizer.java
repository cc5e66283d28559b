/*
 * Turns a command string into an NLU request with no audio. start() opens a session with a fresh
 * voice id, recognizeCommand() stores the text and schedules a delayed runnable, and
 * setQuerySceneInfo() reschedules it sooner once scene info arrives. The runnable takes the
 * pending command once and, through handleVoiceCommand(), reports detection and the final text,
 * builds the query string and sends it with the query or base scene info. The HTTP callbacks pass
 * the result to dispatchFinalResult() or dispatchError() and then close the session with
 * dispatchExit().
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.util.VoiceIdGenerator;
import com.tencent.qqlive.core.RespErrorData;

import org.json.JSONObject;

/**
 * 识别器实现，支持发送指令结果进行处理.
 */
public class CommandRecognizer extends BaseRecognizer {
    private static final String TAG = "CommandRecognizer";
    /**
     * Milliseconds to wait for scene info before sending; 250 is used once scene info is present.
     */
    private static final int TIME_LIMIT = 800;
    private static final boolean IS_ENCRYPT = true;

    private String mAppId;
    /**
     * The voice id for which detection and text were last reported, so each session reports them
     * once.
     */
    private String mLastVoiceIDForDetected;
    private String mCommand;

    private Runnable mHandleCommandRunnable = new Runnable() {
        @Override
        public void run() {
            ALog.i(TAG, "handleVoiceCommand run");
            // mCommand is cleared before handling, so a second run of this runnable without a new
            // recognizeCommand() sends nothing.
            if (TextUtils.isEmpty(mCommand)) {
                return;
            }
            String command = mCommand;
            mCommand = null;
            handleVoiceCommand(command);
        }
    };

    @Override
    public boolean init() {
        mAppId = "YOUR_APP_ID";
        return true;
    }

    @Override
    public int start() {
        super.start();

        mIsStarted = true;

        // Each session gets a new id. dispatchExit() clears it, and handleVoiceCommand() drops
        // commands while it is empty, so start() must precede each recognizeCommand().
        mCurrentVoiceId = VoiceIdGenerator.generateVoiceId();
        ALog.i(TAG, "start mCurrentVoiceId = " + mCurrentVoiceId);

        dispatchVoiceId(mCurrentVoiceId);

        dispatchRecording();
        dispatchRecognizing();

        return 0;
    }

    @Override
    public int stop() {
        return 0;
    }

    /**
     * 识别指令，延迟处理.
     *
     * @param command 指令字符串
     */
    public void recognizeCommand(String command) {
        ALog.i(TAG, "recognizeCommand command=" + command);
        mCommand = command;

        // With no scene info the request waits 800 ms. If setQuerySceneInfo() supplies info 100 ms
        // later, the runnable is re-queued at 250 ms and fires about 350 ms after the command.
        long delay = TIME_LIMIT;
        if (!TextUtils.isEmpty(getQuerySceneInfo())) {
            delay = 250;
        }

        ALog.i(TAG, "onEvent mHandleCommandRunnable delay=" + delay);
        SimpleThrottle.cancelEvent(mHandleCommandRunnable);
        SimpleThrottle.onEvent(mHandleCommandRunnable, delay);
    }

    // 处理指令流程.
    private void handleVoiceCommand(String command) {
        // A cancelled session is closed here; dispatchExit() then skips setVoiceStateFree because
        // cancel() already sent it.
        if (mIsCancelled) {
            dispatchExit();
            return;
        }

        if (TextUtils.isEmpty(command) || TextUtils.isEmpty(mCurrentVoiceId)) {
            return;
        }

        ALog.i(TAG, "handleVoiceCommand, command=" + command);

        String getArgs = "cmd=6&vocab_id=md5&appid=" + mAppId;
        getArgs += "&voice_id=" + mCurrentVoiceId;
        getArgs += "&voice_end=1";
        getArgs += "&voice_text=" + UrlHelper.encodeParam(command);
        ALog.i(TAG, "handleVoiceCommand, getArgs=" + getArgs);

        // dispatchDetected() needs mIsStarted, which stays true here until dispatchExit() runs
        // after the response.
        if (!TextUtils.equals(mLastVoiceIDForDetected, mCurrentVoiceId)) {
            mLastVoiceIDForDetected = mCurrentVoiceId;
            dispatchDetected(true);
            dispatchText(command, true);
        }

        byte[] sceneInfoBytes;
        String querySceneInfo = this.getQuerySceneInfo();
        if (TextUtils.isEmpty(querySceneInfo)) {
            ALog.i(TAG, "QuerySceneInfo is empty");
            // Without query scene info, a freshly built base scene is sent instead.
            querySceneInfo = this.getBaseSceneInfo();
        }
        ALog.i(TAG, "handleVoiceCommand scene=" + querySceneInfo);
        sceneInfoBytes = querySceneInfo.getBytes();

        this.sendVoiceRequest(sceneInfoBytes, getArgs);
    }

    private void sendVoiceRequest(byte[] sceneInfoBytes, String getArgs) {
        if (sceneInfoBytes == null || TextUtils.isEmpty(getArgs)) {
            ALog.e(TAG, "sendVoiceRequest params error");

            dispatchError(0, -10012, "request params error");
            dispatchExit();

            return;
        }

        // This is always "1", so protocol_version=1 is appended, matching the V1 parsing in
        // BaseRecognizer.
        String openProtoVer = "1";
        if (!TextUtils.isEmpty(openProtoVer)) {
            getArgs += "&protocol_version=" + openProtoVer;
        }

        // The audio body is empty, so only the command text in the query is recognized.
        byte[] audioData = new byte[0];

        final String requestArgs = getArgs;
        final long startTime = SystemClock.elapsedRealtime();
        HttpHelper.sendVoiceRequest(requestArgs, audioData, sceneInfoBytes, IS_ENCRYPT,
                new IResponseCallback<String>() {

                    @Override
                    public void onSuccess(String finalResult, boolean isFromCache) {
                        long takeMillis = SystemClock.elapsedRealtime() - startTime;
                        VoiceSessionLogger.logNluCostTime(takeMillis);
                        ALog.i(TAG, "sendNluRequest onSuccess, take millis: " + takeMillis);
                        ALog.i(TAG, "onEvent finalResult = " + finalResult);

                        // parseParams() turns an empty or invalid body into an empty object rather
                        // than null.
                        JSONObject finalResultJson = parseParams(finalResult);
                        dispatchFinalResult(finalResult, finalResultJson);
                        dispatchExit();
                    }

                    @Override
                    public void onFailure(RespErrorData errorData) {
                        long takeMillis = SystemClock.elapsedRealtime() - startTime;
                        VoiceSessionLogger.logNluCostTime(takeMillis);
                        ALog.e(TAG, "sendNluRequest onFailure: " + errorData + " take millis: "
                                + takeMillis);

                        dispatchError(errorData.bizCode, errorData.errCode, errorData.errMsg);
                        dispatchExit();
                    }
                });
    }

    @Override
    public String getTransferType() {
        return "echo";
    }

    @Override
    public String getType() {
        return "command";
    }

    @Override
    public void setQuerySceneInfo(JSONObject sceneInfo) {
        // Non-empty scene info re-queues the pending command at 250 ms; if no command is pending,
        // the runnable returns at once.
        super.setQuerySceneInfo(sceneInfo);
        ALog.i(TAG, "setQuerySceneInfo");
        String queryScene = getQuerySceneInfo();
        if (!TextUtils.isEmpty(queryScene)) {
            ALog.i(TAG, "onEvent mHandleCommandRunnable");
            SimpleThrottle.cancelEvent(mHandleCommandRunnable);
            SimpleThrottle.onEvent(mHandleCommandRunnable, 250);
        }
    }
}
