/*
 * Drives far-field wake-word spotting and the recognition that follows it through the "oneshot"
 * speech service. startKws builds a start parameter map from local config, device state, language
 * and URL params and sends it as a command; the service answers through onEvent. onEvent keeps two
 * flags, one for the keyword engine running between its started and exit feedback and one for a
 * triggered recognition round, and passes recognition events to the base listener adapter and
 * keyword events to the far-speech listener. Errors before a trigger restart spotting through
 * RetryHandler, up to three times in a row. init registers a wake-up tone listener and destroy
 * unregisters it, so the two calls pair.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkType;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.http.HttpConstants;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.vendor.device.DeviceStateHelper;
import com.lanvenex.tvagent.vendor.device.IDeviceState;
import com.lanvenex.tvagent.voice.debug.PcmFileWriter;
import com.lanvenex.tvagent.voice.debug.SaveRecordInterceptor;
import com.lanvenex.tvagent.voice.debug.TestConfig;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.lanvenex.tvagent.voice.debug.autotest.AutoTestInterceptor;
import com.lanvenex.tvagent.voice.language.LangInfo;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.tone.WakeUpToneManager;
import com.tencent.ai.speech.sdk.AISpeechClient;
import com.tencent.ai.speech.service.oneshot.AISpeechServiceOneshot;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 远场识别,基于唤醒模型
 */
@Keep
public class AilabOneShotRecognizer extends AilabBaseRecognizer implements IFarSpeechRecognizer {

    private static final String TAG = "AilabOneShotRecognizer";
    /**
     * System property read by getAlsaProduct; a numeric value here takes precedence over the
     * product name in the local config.
     */
    private static final String KEY_SYSTEM_ALSA_PRODUCT_VALUE="ro.tencent.voice.alsaproduct";
    /**
     * Command sent by cancel only after isCancelSupported finds a static field of this name
     * declared on the service class.
     */
    protected static final String ONESHOT_CMD_CANCEL = "oneshot.cmd.cancel";

    /**
     * Set from the keyword settings each time start parameters are built, cleared to empty by
     * stopKws, and returned by getCurrentKeyword.
     */
    private String mCurrentKeyword = "";

    /**
     * Gates the azimuth and voice pause callbacks, and decides in onEvent whether an error is
     * reported at once or retried.
     */
    protected boolean mIsKwsTriggered;//kws触发上报后为true,直到asr结束/出错/取消时为false

    /**
     * Set only from service feedback in onEvent, not when startKws sends its command, so
     * isKwsStarted stays false until the service confirms.
     */
    protected boolean mIsKwsRunning;//started到exit之前中间均为true

    /**
     * Receives trigger, azimuth and voice pause callbacks; it may be null, and each call checks
     * for that.
     */
    private IFarSpeechListener mFarSpeechListener;

    /**
     * Counts failed starts before a trigger and holds the delayed stop/start runnables that
     * stopKws cancels.
     */
    private RetryHandler mRetryHandler;

    private WakeUpToneListener mOnWakeUpToneListener;

    /** 语音输入日志 */
    private PcmFileWriter mOneShotInputAudioFileWriter;


    {
        // When no service comes back under this name, every command method sends nothing and start
        // leaves mIsStarted false.
        mAiSpeechService = AISpeechClient.getInstance().getService("oneshot");

        mRetryHandler = new RetryHandler();

        mOnWakeUpToneListener = new WakeUpToneListener();


        //工程模式
        setTestInterceptor(new AutoTestInterceptor());
        setRecordInterceptor(new SaveRecordInterceptor());
    }

    /**
     * Reports the trigger once per round: the flag stays true until resetState, so repeated
     * voiceid events in the same round neither call onKwsTriggered again nor raise the debug
     * trigger count.
     */
    private void doOnKwdTriggered() {
        if (!mIsKwsTriggered) {
            mIsKwsTriggered = true;
            ALog.i(TAG, "onKwsTriggered, startVoice");
            VoiceDebugConfig.addKwsTriggerNum();
            if (mFarSpeechListener != null) {
                mFarSpeechListener.onKwsTriggered();
            }
        }
    }

    /**
     * 解析语音唤醒后唤醒角方位
     */
    private void doOnKwsInfo(String paramsMap) {
        // The azimuth is passed on only during a triggered round, which onEvent starts on the
        // voiceid event; a triggered event that comes before it has no effect here.
        if (mIsKwsTriggered) {
            JSONObject object = parseParams(paramsMap);
            // A payload without the azimuth key yields -1.
            int azimuth = object.optInt("keyword_azimuth", -1);
            ALog.i(TAG, "onKwsInfo azimuth=" + azimuth);
            if (mFarSpeechListener != null) {
                mFarSpeechListener.onKwsInfo(azimuth);
            }
        }
    }

    /**
     * Like the azimuth, a voice pause reaches the listener only while a round is triggered.
     */
    private void doOneshotVoicePause() {
        if (mIsKwsTriggered) {
            ALog.i(TAG, "onOneshotVoicePause");
            if (mFarSpeechListener != null) {
                mFarSpeechListener.onOneshotVoicePause();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private String compatParamsMap(HashMap paramsMap) {
        // Turns the event map into JSON text for the adapter and parseParams, e.g. a map
        // {keyword_azimuth=90} becomes {"keyword_azimuth":90}.
        JSONObject jsonObject = JSON.mapToJSONObject(paramsMap);
        return jsonObject.toString();
    }

    @SuppressWarnings("unchecked")
    private String compatResultMap(HashMap resultMap) {
        // Partial and final events carry the text under "result"; a missing key gives null, and a
        // non-String value throws ClassCastException.
        return (String) resultMap.get("result");
    }

    /**
     * 初始化远场识别器
     */
    @Override
    public boolean init() {
        // Paired with the unregister in destroy; the listener itself only sends an update when
        // sound plays through an external output.
        WakeUpToneManager.getInstance().registerListener(mOnWakeUpToneListener);
        return super.init();
    }

    @Override
    public int start() {
        // The base start runs first; the started flag and time are set only when the service
        // exists, and 0 is returned either way.
        super.start();

        if (mAiSpeechService != null) {
            mIsStarted = true;
            mStartedTime = SystemClock.elapsedRealtime();
        }
        return 0;
    }

    @Override
    public int cancel() {
        super.cancel();

        // The service cancel is sent only during a triggered round and when the service class
        // declares the cancel command; otherwise only the base cancel runs.
        if (mIsKwsTriggered && isCancelSupported()) {
            //取消识别后,250ms后重新开启kws
            ALog.i(TAG, "cancel");
            if (mAiSpeechService != null) {
                mAiSpeechService.send(ONESHOT_CMD_CANCEL, null, null);
            }
            // Clearing the trigger before the delay makes events arriving in the 250 ms gap take
            // the untriggered paths, e.g. an error then goes to the retry handler instead of
            // straight to onError.
            resetState();
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    // The adapter hears the exit on the UI thread in the same step that restarts
                    // spotting.
                    mEventListenerAdapter.onAsrExit();
                    startKws();
                }
            }, 250L);
        }
        return 0;
    }

    @Override
    public void destroy() {
        // The stop command, the retry cancel and the keyword reset all happen only if the service
        // has confirmed that spotting started.
        if (mIsKwsRunning) {
            stopKws();
        }
        super.destroy();
        WakeUpToneManager.getInstance().unregisterListener(mOnWakeUpToneListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void activeTrigger() {
        if (mAiSpeechService != null) {
            HashMap<String, Object> params = new HashMap<>();
            // Sends the initiate-recognition command with this fixed azimuth; nothing is sent
            // without a service.
            params.put("vp.param.key.initiate.azimuth", -1000);
            mAiSpeechService.send("oneshot.cmd.initiate.start.recog", params, null);
        }
    }

    @Override
    public boolean isKwsStarted() {
        // Reads the same flag as isKwsRunning.
        return mIsKwsRunning;
    }

    @Override
    public boolean isKwsTriggered() {
        return mIsKwsTriggered;
    }

    @Override
    public void setFarSpeechListener(IFarSpeechListener farSpeechListener) {
        mFarSpeechListener = farSpeechListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void startKws() {
        if (mAiSpeechService != null) {
            ALog.i(TAG, "startKws");

            // Must come before fillStartParams, which copies mUrlParams into the extra-param entry
            // of the start map.
            putUrlParams("oneshot", "1");

            HashMap<String, Object> params = new HashMap<>();
            fillStartParams(params);
            // The start command goes first, then a separate update in a new map that sets the echo
            // voice source from the current sound output.
            mAiSpeechService.send("oneshot.cmd.start", params, null);

            params = new HashMap<>();
            params.put("vp.param.key.voice.source", getVoiceSourceWithEcho());
            mAiSpeechService.send("oneshot.cmd.vp.update", params, null);
        }
    }

    @Override
    public void stopKws() {
        // Stops the service and cancels any pending retry runnables, so a scheduled restart cannot
        // bring spotting back after an explicit stop.
        stopKwsInner();
        if (mRetryHandler != null) {
            mRetryHandler.cancel();
        }
        mCurrentKeyword = "";
    }

    private void stopKwsInner() {
        if (mAiSpeechService != null) {
            ALog.i(TAG, "stopKwsInner");
            mAiSpeechService.send("oneshot.cmd.stop", null, null);
        }
    }

    @Override
    public boolean isKwsRunning() {
        return mIsKwsRunning;
    }

    @Override
    public String getCurrentKeyword() {
        return mCurrentKeyword;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateOneShotParams(String taskName, String key, Object value) {
        if (mAiSpeechService != null) {
            // An empty key or a null value sends nothing.
            if (!TextUtils.isEmpty(key) && value != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(key, value);
                mAiSpeechService.send("oneshot.cmd.vp.update", params, null);
            }
        }
    }

    @Override
    public String getType() {
        return "ailab-far";
    }

    @Override
    public String getTransferType() {
        // Reads the policy fresh, so it can differ from mTransferType, which is cached only when
        // start parameters are built.
        return TransferPolicy.getTransferType();
    }

    @Override
    protected String parseAsrText(JSONObject payloadJson, boolean isFinal) {
        String text = super.parseAsrText(payloadJson, isFinal);
        // Partial and final ASR text both pass through the keyword filter with their own final
        // flag; NLU text is always filtered as final.
        return KwsWordFilter.filter(text, isFinal);
    }

    @Override
    protected String parseNluText(JSONObject payloadJson) {
        String text = super.parseNluText(payloadJson);
        return KwsWordFilter.filter(text, true);
    }

    @Override
    public void onEvent(String event, HashMap params, byte[] data) {
        // Origin audio frames go to the debug recording instead of the log; they then fall through
        // the chain below, which has no branch for them.
        if("oneshot.feedback.data.origin".equals(event)){
            saveOneShotAudio(data);
        }else {
            ALog.d(TAG, "onEvent command: [" + event + "] params: " + params);
        }
        if (event.equalsIgnoreCase("oneshot.feedback.started")) {
            mIsKwsRunning = true;
        } else if (event.equalsIgnoreCase("oneshot.feedback.exit")) {
            mIsKwsRunning = false;
        } else if (event.equalsIgnoreCase("oneshot.kws.feedback.triggered")) {
            doOnKwsInfo(compatParamsMap(params));
        } else if (event.equalsIgnoreCase("oneshot.asr.feedback.voiceid")) {
            // The voiceid event is what marks a round as triggered, before the adapter hears about
            // the voice id and the ASR start.
            doOnKwdTriggered();

            mEventListenerAdapter.onVoiceId(compatParamsMap(params));
            mEventListenerAdapter.onAsrStarted();
        } else if (event.equalsIgnoreCase("oneshot.vad.feedback.voice.start")) {
            mEventListenerAdapter.onAsrDetectedStart();

            // Speech detection counts as a successful start, so the retry count goes back to 0 and
            // a later failure gets the full three retries again.
            if (mRetryHandler != null) {
                mRetryHandler.onSuccess();
            }
        } else if (event.equalsIgnoreCase("oneshot.vad.feedback.voice.pause")) {
            ALog.i(TAG, "oneshot vad feedback voice pause");
            doOneshotVoicePause();
        } else if (event.equalsIgnoreCase("oneshot.vad.feedback.voice.end")) {
            mEventListenerAdapter.onAsrDetectedEnd();
        } else if (event.equalsIgnoreCase("oneshot.feedback.data")) {
            mEventListenerAdapter.onAsrData(data, compatParamsMap(params));
        } else if (event.equalsIgnoreCase("oneshot.asr.feedback.partial")) {
            mEventListenerAdapter.onAsrPartial(compatResultMap(params));
        } else if (event.equalsIgnoreCase("oneshot.asr.feedback.final")) {
            // Final result, then exit, then the trigger is cleared, so the next round reports its
            // trigger anew.
            mEventListenerAdapter.onAsrFinal(compatResultMap(params));
            mEventListenerAdapter.onAsrExit();

            resetState();
        } else if (event.equalsIgnoreCase("oneshot.feedback.warning")) {
            // A warning ends the round like an error: the adapter gets an error and an exit and
            // the trigger is cleared.
            mEventListenerAdapter.onError(compatParamsMap(params));
            mEventListenerAdapter.onAsrExit();

            resetState();
        } else if (event.equalsIgnoreCase("oneshot.feedback.error")) {

            //kwd阶段出错时重新启动kwd,重试次数用尽才上报给上层
            if (mIsKwsTriggered) {
                mEventListenerAdapter.onError(compatParamsMap(params));
                mEventListenerAdapter.onAsrExit();
            } else {
                // Before a trigger, retryCount 0, 1 and 2 each schedule a stop and restart and
                // return true, so nothing is reported; at 3 the error goes to the adapter, and
                // only a voice start brings the count back to 0.
                if (!mRetryHandler.retryIfNeedOnFailed()) {
                    ALog.i(TAG, "retry startKwd has reached limit");
                    mEventListenerAdapter.onError(compatParamsMap(params));
                }
            }

            // Runs in both branches, so any error ends the triggered state.
            resetState();
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void fillStartParams(Map<String, Object> params) {
        // Cached first because getServerUrl and getTransferProtocolType below read mTransferType;
        // moving this later would make them use the previous value.
        mTransferType = TransferPolicy.getTransferType();

        params.put("transfer.param.key.uid", "zhinengtv");
        params.put("transfer.param.key.appkey", getAppKey());
        params.put("transfer.param.key.token", getToken());
        params.put("transfer.param.key.serverurl", getServerUrl());
        params.put("transfer.param.key.deviceid", TVAgentHelper.getGUID());// 本机唯一id
        params.put("transfer.param.key.appname", TVAgentHelper.getPackageName());// 应用包名

        params.put("transfer.param.key.platforminfo", TVAgentHelper.getTvAppQUA(false));// 平台信息
        params.put("transfer.param.key.networkinfo", getNetworkType());// 网络信息

        // A non-empty sample path from the test interceptor switches input to file mode and
        // changes the encode type.
        boolean isInjectSample = mTestInterceptor != null && !TextUtils.isEmpty(mTestInterceptor.onInjectSample());
        int audioMode = getAudioMode(isInjectSample);
        params.put("audio.param.key.mode", audioMode);
        // Only the keys of the chosen mode are added: recorder source and channel for 0, file path
        // for 1, ALSA product for 3; mode 2 adds none.
        if (audioMode == 0) {
            params.put("audio.param.key.source", getAudioSource());
            params.put("audio.param.key.channel.config", getAudioChannel());
        } else if (audioMode == 1) {
            params.put("audio.param.key.file.path", getAudioFilePath(isInjectSample));
        } else if (audioMode == 3) {
            params.put("audio.param.key.alsa.product", getAlsaProduct());
        }

        params.put("transfer.param.key.tranfer.protocol", getTransferProtocolType());

        params.put("encode.param.key.encode.type", getEncodeType(isInjectSample));

        params.put("transfer.param.key.language", getLanguage());
        params.put("transfer.param.key.is.need.sv.age", getNeedSvAge());

        params.put("transfer.param.key.extra.param", getUrlExtraParams());
        params.put("transfer.param.key.connect.timeout", 10_000);
        params.put("transfer.param.key.read.timeout", 6_000);
        params.put("transfer.param.key.ignoreCertificate", getIgnoreCertificate());

        params.put("transfer.param.key.is.cloud.save.audio", getCloudSaveAudioConfig());

        params.put("vp.param.key.mode", 1);

        params.put("vp.param.key.init.keyword", getInitKeyword());

        // Sent as 1 or 0 from the local config flag, not as a boolean.
        params.put("transfer.param.key.is.recognize.with.keyword", getRecognizeWithKeyword());

        params.put("audio.param.key.channel.num", getFarAudioChannelNum());
    }

    /**
     * Priority is an injected sample (1), then record mode 1 in the recognizer config (2), then
     * the local config input mode, where "recorder" gives 0, "alsa" gives 3 and any other value,
     * including null, stays 0.
     */
    private int getAudioMode(boolean isInjectSample) {
        int audioMode = 0;
        if (isInjectSample) {
            //自动化测试使用文件输入
            audioMode = 1;
        } else if (mRecognizerConfig.getRecordMode() == 1) {
            audioMode = 2;
        } else {
            String inputMode = OneshotLocalConfig.getData().audioMode;
            if ("recorder".equals(inputMode)) {
                audioMode = 0;
            } else if ("alsa".equals(inputMode)) {
                audioMode = 3;
            }
        }
        ALog.i(TAG, "startParams audioMode=" + audioMode);
        return audioMode;
    }

    private String getAppKey() {
        String appKey = OneshotLocalConfig.getData().appKey;
        ALog.i(TAG, "startParams appKey=" + appKey);
        return appKey;
    }

    private String getToken() {
        String token;
        token = OneshotLocalConfig.getData().token;
        ALog.i(TAG, "startParams token=" + token);
        return token;
    }

    private String getServerUrl() {
        String url = null;
        if ("echo".equals(mTransferType)) {
            url = UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), HttpConstants.CGI_VOICE_REQUEST_FAR);
        } else {
            url = "wss://" + ServerEnvConfig.getVoiceDomain() + "/ws_tv/";
        }
        ALog.i(TAG, "startParams serverUrl=" + url);
        return url;
    }

    private int getTransferProtocolType() {
        // The protocol value sent and the value logged differ: echo sends 1 and logs 0, anything
        // else sends 0 and logs 2.
        if ("echo".equals(mTransferType)) {
            ALog.i(TAG, "startParams transferType=echo");
            VoiceSessionLogger.logTransferType(0);
            return 1;
        }
        ALog.i(TAG, "startParams transferType=websocket");
        VoiceSessionLogger.logTransferType(2);
        return 0;
    }

    private int getNeedSvAge() {
        // The voice-print setting is sent as 1 or 0.
        int needSvAge = TVAgentHelper.isNeedVoicePrintRecognize() ? 1 : 0;
        ALog.i(TAG, "startParams isNeedSvAge=" + needSvAge);
        return needSvAge;
    }

    private String getNetworkType() {
        String networkType = "unknow";

        int networkTypeValue = NetworkType.getCurrentNetworkTypeValue(mContext);
        // Only values 3 to 6 map to a name; any other value keeps "unknow", which is sent spelled
        // that way.
        switch (networkTypeValue) {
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
        }
        ALog.i(TAG, "startParams network=" + networkType);
        return networkType;
    }

    private int getLanguage() {
        LangInfo langInfo = LanguageConfig.getCurrentLanguage();
        int langValue = 0;
        if (langInfo != null) {
            // A langValue that does not parse falls back to 0, as does having no current language.
            langValue = ValueCast.parseInt(langInfo.langValue, langValue);
            ALog.i(TAG, "startParams langId=" + langInfo.langId + " langValue=" + langValue);
        } else {
            ALog.i(TAG, "startParams langValue=" + langValue);
        }
        return langValue;
    }

    //silk压缩是指将pcm编码为silk输入到网络请求中，二者对应的服务端解码方式不同
    private int getEncodeType(boolean isInjectSample) {
        // Injected samples get 1, logged as pcm; live audio gets 4, logged as silk.
        int encodeType = isInjectSample ? 1 : 4;
        ALog.i(TAG, "startParams encodeType=" + ((encodeType == 1) ? "pcm" : "silk"));
        return encodeType;
    }

    private int getAudioSource() {
        int audioSource;
        int recognizer = mRecognizerConfig.getRecognizer();
        // Recognizer type 2 picks the far-field source from config; any other type uses the
        // general source.
        if (recognizer == 2) {
            audioSource = mRecognizerConfig.getAudioSourceOfFar();
        } else {
            audioSource = mRecognizerConfig.getAudioSource();
        }
        ALog.i(TAG, "startParams audioSource=" + audioSource);
        return audioSource;
    }

    private int getAudioChannel() {
        int audioChannel;
        int recognizer = mRecognizerConfig.getRecognizer();
        // Same choice as getAudioSource: type 2 picks the far-field channel config.
        if (recognizer == 2) {
            audioChannel = mRecognizerConfig.getAudioChannelOfFar();
        } else {
            audioChannel = mRecognizerConfig.getAudioChannel();
        }
        ALog.i(TAG, "startParams audioChannel=" + audioChannel);
        return audioChannel;
    }

    private String getAudioFilePath(boolean isInjectSample) {
        String path = "";
        if (isInjectSample) {
            // Called only in file mode, where isInjectSample is true; otherwise the path stays
            // empty.
            path = mTestInterceptor.onInjectSample();
        }
        ALog.i(TAG, "startParams audioFilePath=" + path);
        return path;
    }

    private int getAlsaProduct() {
        // A numeric property wins; an empty or non-numeric one falls back to the config name,
        // where "CM_8CH" and any unknown name give 0 and "FLP_6CH" gives 1.
        String systemValue = TVAgentHelper.getSystemStringValue(KEY_SYSTEM_ALSA_PRODUCT_VALUE, "");
        ALog.i(TAG, "startParams systemValue=" + systemValue);
        try {
            if (!TextUtils.isEmpty(systemValue)) {
                return Integer.parseInt(systemValue);
            }
        } catch (NumberFormatException e) {
            ALog.e(TAG, "getSystemAlsaProduct NumberFormatException= "+e.getMessage());
        }
        String product = OneshotLocalConfig.getData().alsaProduct;
        int alsaProduct = 0;
        if ("CM_8CH".equals(product)) {
            alsaProduct = 0;
        } else if ("FLP_6CH".equals(product)) {
            alsaProduct = 1;
        }
        ALog.i(TAG, "startParams alsaProduct=" + alsaProduct);
        return alsaProduct;
    }

    private Map<String, String> getUrlExtraParams() {
        HashMap<String, String> extraParams = new HashMap<>();
        // Copies into a new map, so adding the test flag for pre-release builds does not change
        // mUrlParams.
        if (mUrlParams.size() > 0) {
            extraParams.putAll(mUrlParams);
        }
        if (DebugConfig.isTestBeforeRelease()) {
            extraParams.put("test", "1");
        }
        ALog.i(TAG, "startParams urlParams=" + extraParams);
        return extraParams;
    }

    private int getRecognizeWithKeyword() {
        int withKeyword = OneshotLocalConfig.getData().withKeywordAsr ? 1 : 0;
        ALog.i(TAG, "startParams recognizeWithKeyword=" + withKeyword);
        return withKeyword;
    }

    private String getInitKeyword() {
        // Records the configured keyword as current before sending it; both switch cases return
        // the same string, so the value is passed on unchanged.
        String keyword = KeywordSettings.getKeywordSetting(mContext);
        mCurrentKeyword = keyword;
        switch (keyword) {
            case "xiaoweixiaowei":
                keyword = "xiaoweixiaowei";
                break;

            case "dingdangdingdang":
                keyword = "dingdangdingdang";
                break;
        }
        ALog.i(TAG, "startParams keyword=" + keyword);
        return keyword;
    }

    private int getFarAudioChannelNum() {
        int audioChannelNum = OneshotLocalConfig.getData().channelNum;
        ALog.i(TAG, "startParams farAudioChannelNum=" + audioChannelNum);
        return audioChannelNum;
    }

    private int getVpLogLevel() {
        int logLevel = 0;
        // Setting values 0 and 1 map to themselves and any other value gives 0; only 1 turns on
        // audio saving.
        switch (TestConfig.getInstance().getSaveFarVoiceLog()) {
            case 0:
                logLevel = 0;
                break;

            case 1:
                logLevel = 1;
                break;
        }
        return logLevel;
    }

    private int getVoiceSourceWithEcho() {
        int voiceSource;
        // SELF and any unmatched output, null included, give 1; only OUTSIDE gives 0.
        IDeviceState.SoundOutput soundOutput = DeviceStateHelper.getSoundOutput();
        if (soundOutput == IDeviceState.SoundOutput.SELF) {
            voiceSource = 1;
        } else if (soundOutput == IDeviceState.SoundOutput.OUTSIDE) {
            voiceSource = 0;
        } else {
            voiceSource = 1;
        }
        ALog.i(TAG, "startParams voiceSourceWithEcho=" + voiceSource);
        return voiceSource;
    }

    private boolean isCancelSupported() {
        // The reflection lookup runs once; the Boolean field is null until the first check and
        // caches the result after it.
        if (mIsCancelSupported != null) {
            return mIsCancelSupported;
        } else {
            mIsCancelSupported = ReflectUtils.getStaticDeclaredField(AISpeechServiceOneshot.class, "ONESHOT_CMD_CANCEL") != null;
        }
        return mIsCancelSupported;
    }

    /**
     * Stays null until isCancelSupported first runs.
     */
    private Boolean mIsCancelSupported;

    /**
     * 重置唤醒状态
     */
    private void resetState() {
        // Clears only the trigger flag; the running flag changes only on the started and exit
        // events.
        mIsKwsTriggered = false;
    }

    /**
     * Sends tone status 1 at tone start and 0 at tone end, and only when sound goes to an external
     * output, the same case in which getVoiceSourceWithEcho reports 0.
     */
    class WakeUpToneListener implements WakeUpToneManager.OnWakeUpToneListener {
        @Override
        public void onWakeUpToneStart() {
            IDeviceState.SoundOutput soundOutput = DeviceStateHelper.getSoundOutput();
            if (soundOutput == IDeviceState.SoundOutput.OUTSIDE) {
                ALog.i(TAG, "onWakeUpToneStart");
                updateOneShotParams("", "vp.param.key.wakeup.tone.status", 1);
            }
        }

        @Override
        public void onWakeUpToneEnd() {
            IDeviceState.SoundOutput soundOutput = DeviceStateHelper.getSoundOutput();
            if (soundOutput == IDeviceState.SoundOutput.OUTSIDE) {
                ALog.i(TAG, "onWakeUpToneEnd");
                updateOneShotParams("", "vp.param.key.wakeup.tone.status", 0);
            }
        }
    }

    /**
     * 启动kws失败后重新启动kws
     */
    class RetryHandler {

        /**
         * Failures allowed in a row before the error is reported; the count resets only through
         * onSuccess.
         */
        private static final int MAX_RETRY_COUNT = 3;
        private int retryCount;

        private Runnable startRunnable = new Runnable() {
            @Override
            public void run() {
                ALog.i(TAG, "RetryHandler startKws");
                startKws();
            }
        };

        private Runnable stopRunnable = new Runnable() {
            @Override
            public void run() {
                ALog.i(TAG, "RetryHandler stopKwsInner");
                stopKwsInner();
            }
        };

        /**
         * The stop is scheduled at 100 ms and the restart at 200 ms, so the stop comes first and
         * the service is stopped before it is started again.
         */
        private void retryStartKws() {
            retryCount++;
            ALog.i(TAG, "retryStartKws retryCount=" + retryCount);
            SimpleThrottle.onEvent(stopRunnable, 100L);
            SimpleThrottle.onEvent(startRunnable, 200L);
        }


        /**
         * Cancels only the pending runnables and leaves retryCount unchanged.
         */
        public void cancel() {
            SimpleThrottle.cancelEvent(stopRunnable);
            SimpleThrottle.cancelEvent(startRunnable);
        }

        public void onSuccess() {
            retryCount = 0;
        }

        /**
         * Returns true when a retry was scheduled, telling onEvent not to report the error.
         */
        public boolean retryIfNeedOnFailed() {
            if (retryCount < MAX_RETRY_COUNT) {
                retryStartKws();
                return true;
            }
            return false;
        }
    }

    /**
     * 保存唤醒+asr音频
     */
    private void saveOneShotAudio(byte[] data) {
        // At log level 1 a writer is opened on first use at the configured debug path and each
        // chunk is appended; once the setting turns off, the writer is closed and dropped, so
        // turning it on again opens a new one.
        if (getVpLogLevel() == 1) {
            if (mOneShotInputAudioFileWriter == null) {
                String oneshotInputAudioFilePath = VoiceDebugConfig.getOneshotInputAudioFilePath();
                mOneShotInputAudioFileWriter = new PcmFileWriter(oneshotInputAudioFilePath);
            }
            mOneShotInputAudioFileWriter.write(data, data.length);
        } else {
            if (mOneShotInputAudioFileWriter != null) {
                mOneShotInputAudioFileWriter.close();
                mOneShotInputAudioFileWriter = null;
            }
        }
    }
}
