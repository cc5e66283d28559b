/*
 * Drives cloud speech recognition through the speech SDK's "asr" service. start builds a parameter
 * map from the recognizer config, language, network and device info and sends the start command,
 * while stop and cancel let the base class act first and then send their own commands. The SDK
 * reports back through onEvent, which routes each feedback name to the matching
 * mEventListenerAdapter callback, passing either the bare result string or the whole params map as
 * JSON text. After a final result or an error, a delayed runnable calls onAsrExit itself if the
 * exit event does not arrive within 800 ms, and an exit event cancels it. When the test
 * interceptor supplies a sample path, several parameters switch from live recording to playing
 * that file.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.os.SystemClock;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.UiResponseLogger;
import com.lanvenex.aiagent.base.net.NetworkType;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.http.HttpConstants;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.voice.debug.SaveRecordInterceptor;
import com.lanvenex.tvagent.voice.debug.autotest.AutoTestInterceptor;
import com.lanvenex.tvagent.voice.language.LangInfo;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.tencent.ai.speech.sdk.AISpeechClient;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;
import java.util.Map;

public class AilabWebSocketRecognizer extends AilabBaseRecognizer implements EventListener {
    private static final String TAG = "AilabWebSocketRecognizer";

    /**
     * Looks up the "asr" service once; if the SDK returns null here, start, stop and cancel run
     * only the base class logic and send nothing.
     */
    public AilabWebSocketRecognizer() {
        mAiSpeechService = AISpeechClient.getInstance().getService("asr");
        setTestInterceptor(new AutoTestInterceptor());
        setRecordInterceptor(new SaveRecordInterceptor());
    }

    @Override
    public String getType() {
        return "ailab";
    }

    @Override
    public String getTransferType() {
        // Reads the policy on each call, so it can differ from mTransferType, which is captured
        // only when fillStartParams runs.
        return TransferPolicy.getTransferType();
    }

    @Override
    public int start() {
        // The base start runs first; mIsStarted and mStartedTime are set only when the service
        // exists, and 0 is returned in both cases.
        super.start();
        if (mAiSpeechService != null) {
            HashMap<String, Object> params = new HashMap<>();
            fillStartParams(params);
            UiResponseLogger.log("mAiSpeechService.ASR_CMD_START");
            mAiSpeechService.send("asr.cmd.start", params, null);
            UiResponseLogger.log("mAiSpeechService.ASR_CMD_START.done");
            mIsStarted = true;
            mStartedTime = SystemClock.elapsedRealtime();
        }
        return 0;
    }

    @Override
    public int stop() {
        super.stop();
        if (mAiSpeechService != null) {
            mAiSpeechService.send("asr.cmd.stop", null, null);
        }
        return 0;
    }

    @Override
    public int cancel() {
        super.cancel();
        if (mAiSpeechService != null) {
            mAiSpeechService.send("asr.cmd.cancel", null, null);
        }
        return 0;
    }

    @Override
    protected void fillStartParams(Map<String, Object> params) {
        // Refreshed before anything else because getServerUrl and getTransferProtocolType below
        // both read mTransferType to choose between the echo HTTP path and websocket.
        mTransferType = TransferPolicy.getTransferType();
        // 填写uid
        String uid = "YOUR_ASR_UID";
        params.put("transfer.param.key.uid", uid);

        String appkey = "YOUR_ASR_APPKEY";
        params.put("transfer.param.key.appkey", appkey);

        // 填写token
        String token = "YOUR_ASR_TOKEN";
        params.put("transfer.param.key.token", token);

        // 填写serverurl
        String serverurl = getServerUrl();
        params.put("transfer.param.key.serverurl", serverurl);

        String deviceId = TVAgentHelper.getGUID();
        params.put("transfer.param.key.deviceid", deviceId);

        String appName = TVAgentHelper.getPackageName();
        params.put("transfer.param.key.appname", appName);

        String platfornInfo = TVAgentHelper.getTvAppQUA(false);
        params.put("transfer.param.key.platforminfo", platfornInfo);

        String networkType = getNetworkType();
        params.put("transfer.param.key.networkinfo", networkType);

        // canUseTest is true only when the interceptor returns a non-empty sample path; it then
        // sets audio mode 1, turns VAD off, selects encode type 1 and sends the sample as the file
        // path.
        boolean canUseTest = false;
        if (mTestInterceptor != null && !TextUtils.isEmpty(mTestInterceptor.onInjectSample())) {
            canUseTest = true;
        }

        params.put("audio.param.key.mode", getAudioMode(canUseTest));
        params.put("audio.param.key.source", getAudioSource());
        params.put("audio.param.key.channel.config", getAudioChannel());
        params.put("audio.param.key.file.path", getAudioFilePath(canUseTest));
        params.put("transfer.param.key.tranfer.protocol", getTransferProtocolType());

        params.put("vp.param.key.use.vad", getUsingVad(canUseTest));
        int vadTimeOut = mRecognizerConfig.getVadTimeout();
        ALog.i(TAG, "startParams vadTimeOut=" + vadTimeOut);
        params.put("vp.param.key.vad.timeout", vadTimeOut);

        // Negative durations become -1 and zero stays zero; only a positive value is put into the
        // map, so for 0 or any negative value the key is left out.
        int waitDuration = mRecognizerConfig.getVadEndWaitDuration();
        if (waitDuration < 0) {
            waitDuration = -1;
        }
        if (waitDuration > 0) {
            ALog.i(TAG, "startParams vadEndWaitDuration=" + waitDuration);
            params.put("vp.param.key.vad.end.wait.duration", waitDuration);
        }
        params.put("encode.param.key.encode.type", getEncodeType(canUseTest));
        params.put("transfer.param.key.language", getLanguage());
        params.put("transfer.param.key.is.need.sv.age", getNeedSvAge());

        params.put("transfer.param.key.extra.param", getUrlExtraParams());

        // 设置连接和读取超时时间，时间为毫秒
        params.put("transfer.param.key.connect.timeout", 10 * 1000);
        params.put("transfer.param.key.read.timeout", 6 * 1000);

        // 设置是否为忽略证书模式
        params.put("transfer.param.key.ignoreCertificate", getIgnoreCertificate());

        // 是否云端保存录音
        params.put("transfer.param.key.is.cloud.save.audio", getCloudSaveAudioConfig());
    }

    @Override
    public void onEvent(String name, HashMap params, byte[] data) {
        // Names are matched ignoring case, and a name that matches no branch is only logged.
        // voiceid, data and error pass the whole params map as JSON text, while partial and final
        // results pass only its "result" entry.
        ALog.d(TAG, "onEvent command: [" + name + "] params: " + params);
        if (name.equalsIgnoreCase("asr.feedback.voiceid")) {
            mEventListenerAdapter.onVoiceId(compatParamsMap(params));
        } else if (name.equalsIgnoreCase("asr.feedback.started")) {
            mEventListenerAdapter.onAsrStarted();
        } else if (name.equalsIgnoreCase("asr.feedback.voice.begin")) {
            mEventListenerAdapter.onAsrDetectedStart();
        } else if (name.equalsIgnoreCase("asr.feedback.voice.end")) {
            mEventListenerAdapter.onAsrDetectedEnd();
        } else if (name.equalsIgnoreCase("asr.feedback.data")) {
            mEventListenerAdapter.onAsrData(data, compatParamsMap(params));
        } else if (name.equalsIgnoreCase("asr.feedback.partial.result")) {
            mEventListenerAdapter.onAsrPartial(compatResultMap(params));
        } else if (name.equalsIgnoreCase("asr.feedback.final.result")) {
            mEventListenerAdapter.onAsrFinal(compatResultMap(params));
            // 有些时候服务端不会发送onAsrExit时机，给一个保底，结果出来后800ms还不返回ASRExit通知，则前端会自己结束这次语音输入
            SimpleThrottle.onEvent(mAsrExitEnsureRunnable, 800);
        } else if (name.equalsIgnoreCase("asr.feedback.exit")) {
            // Cancelling the pending fallback before notifying keeps the listener from getting a
            // second onAsrExit when the real exit arrives inside the 800 ms window.
            SimpleThrottle.cancelEvent(mAsrExitEnsureRunnable);
            mEventListenerAdapter.onAsrExit();
        } else if (name.equalsIgnoreCase("asr.feedback.error")) {
            mEventListenerAdapter.onError(compatParamsMap(params));
            // 有些时候服务端不会发送onAsrExit时机，给一个保底，语音识别出错后800ms还不返回ASRExit通知，则前端会自己结束这次语音输入
            SimpleThrottle.onEvent(mAsrExitEnsureRunnable, 800);
        }
    }

    /**
     * 为保险起见，语音识别结束时，如果服务端不发送CMD_FEEDBACK_EXIT通知，本地尝试主动结束
     */
    private Runnable mAsrExitEnsureRunnable = new Runnable() {
        @Override
        public void run() {
            ALog.i(TAG, "mAsrExitEnsureRunnable call onAsrExit");
            mEventListenerAdapter.onAsrExit();
        }
    };

    private String compatResultMap(HashMap params) {
        // A missing key yields null; a value that is not a String throws ClassCastException.
        return (String) params.get("result");
    }

    private String compatParamsMap(HashMap params) {
        // Converts every entry through the shared JSON helper so the adapter receives one string
        // instead of the raw map.
        return JSON.mapToJSONObject(params).toString();
    }

    private String getAudioFilePath(boolean canUseTest) {
        String audioFilePath = "";
        // The interceptor is asked again here, so the path sent is whatever this second call
        // returns; without a sample the path stays empty.
        if (canUseTest) {
            audioFilePath = mTestInterceptor.onInjectSample();
        }

        LogStringUtil.logInfoConcat("startParams audioFilePath=", audioFilePath, TAG);
        return audioFilePath;
    }

    private boolean getUsingVad(boolean canUseTest) {
        boolean usingVad = false;
        // 使用本地测试音频时，不使用vad，否则会被按静音过滤掉
        if (!canUseTest) {
            // VADPolicy takes the configured flag and returns the value actually sent.
            usingVad = VADPolicy.usingVad(mRecognizerConfig.isUsingVad());
        }
        ALog.i(TAG, "startParams usingVad=" + usingVad);
        return usingVad;
    }

    private int getNeedSvAge() {
        boolean isNeed = TVAgentHelper.isNeedVoicePrintRecognize();
        // The voice-print flag is sent as 1 or 0, not as a boolean.
        int needSvAge = isNeed ? 1 : 0;
        LogStringUtil.logAppendedIntInfo("startParams isNeedSvAge=", needSvAge, TAG);
        return needSvAge;
    }

    private int getLanguage() {
        int langValue = 0;
        LangInfo langInfo = LanguageConfig.getCurrentLanguage();
        if (langInfo != null) {
            // Text that cannot be parsed falls back to 0, the same value sent when no current
            // language is set.
            langValue = ValueCast.parseInt(langInfo.langValue, 0);
            ALog.i(TAG,
                      LogStringUtil.newBuilderWithString("startParams langId=").append(langInfo.langId)
                              .append(" langValue=").append(langValue).toString()
            );
        } else {
            ALog.i(TAG, "startParams langValue=" + langValue);
        }
        return langValue;
    }

    private int getEncodeType(boolean canUseTest) {
        // Live recording sends 4, logged as silk; an injected sample sends 1, logged as pcm.
        int encodeType = 4;
        if (!canUseTest) {
            ALog.i(TAG, "startParams encodeType=silk");
        } else {
            encodeType = 1;
            ALog.i(TAG, "startParams encodeType=pcm");
        }
        return encodeType;
    }

    private int getTransferProtocolType() {
        // "echo" gives protocol value 1 and session log code 0; any other type, null included,
        // gives protocol 0 and log code 2.
        if ("echo".equals(mTransferType)) {
            ALog.i(TAG, "startParams transferType=echo");
            VoiceSessionLogger.logTransferType(0);
            return 1;
        }
        ALog.i(TAG, "startParams transferType=websocket");
        VoiceSessionLogger.logTransferType(2);
        return 0;
    }

    private String getNetworkType() {
        String networkType = "unknow";
        int type = NetworkType.getCurrentNetworkTypeValue(mContext);
        // Only values 3 to 6 get a name; every other value leaves "unknow", which is sent
        // unchanged.
        switch (type) {
            case 3:
                networkType = "wifi";
                break;
            case 4:
                networkType = "2g";
                break;
            case 5:
                networkType = "3g";
                break;
            case 6:
                networkType = "4g";
                break;
            default:
                break;
        }
        LogStringUtil.logInfoConcat("startParams network=", networkType, TAG);
        return networkType;
    }

    private String getServerUrl() {
        String serverUrl = "";
        if ("echo".equals(mTransferType)) {
            serverUrl = UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), HttpConstants.CGI_VOICE_REQUEST);
        } else {
            serverUrl = LogStringUtil.newBuilderWithString("wss://").append(ServerEnvConfig.getVoiceDomain()).append("/ws_tv/").toString();
        }

        LogStringUtil.logInfoConcat("startParams serverUrl=", serverUrl, TAG);
        return serverUrl;
    }

    private int getAudioMode(boolean canUseTest) {
        int workMode = 0;
        // Live recording uses mode 2 when the configured record mode is 1 and mode 0 for any other
        // value; an injected sample always uses mode 1.
        if (!canUseTest) {
            if (mRecognizerConfig.getRecordMode() == 1) {
                workMode = 2;
            } else {
                workMode = 0;
            }
        } else {
            workMode = 1;
        }
        LogStringUtil.logAppendedIntInfo("startParams audioMode=", workMode, TAG);
        return workMode;
    }

    private int getAudioSource() {
        int source = mRecognizerConfig.getAudioSource();
        LogStringUtil.logAppendedIntInfo("startParams audioSource=", source, TAG);
        return source;
    }

    private int getAudioChannel() {
        int channel = mRecognizerConfig.getAudioChannel();
        LogStringUtil.logAppendedIntInfo("startParams audioChannel=", channel, TAG);
        return channel;
    }

    private Map<String, String> getUrlExtraParams() {
        // Copies mUrlParams into a new map so the added test flag never lands in mUrlParams
        // itself; "test"="1" is added only when DebugConfig reports a test-before-release build.
        HashMap<String, String> urlParams = new HashMap<>();
        if (mUrlParams.size() > 0) {
            urlParams.putAll(mUrlParams);
        }
        if (DebugConfig.isTestBeforeRelease()) {
            urlParams.put("test", "1");
        }
        ALog.i(TAG, "startParams urlParams=" + urlParams);
        return urlParams;
    }
}
