/*
 * Singleton that owns the active speech recognizer and carries one voice interaction from start to
 * on-screen feedback. initRecognizer must run first: it stores the application context, builds the
 * scene protocol and the V1 protocol handler, creates a recognizer from the platform SDK and
 * config, and registers this object as that recognizer's listener. startRecognizer checks network,
 * policy and karaoke state, picks the recognizer to use, queries the current scene and starts
 * capture. The recognizer then calls the RecognizerListener methods here, which move the integer
 * mRecognizerState and report every change to one direct listener and to a registered list posted
 * through Caller.ui. Recognized text, server protocols and execute replies end in showSpeech or
 * showFeedback, which update the voice window and may request TTS, while a type-keyed cache holds
 * every created recognizer for temporary switches and for destroy.
 */
package com.lanvenex.tvagent.voice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.AppStartLogger;
import com.lanvenex.aiagent.base.log.UiResponseLogger;
import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.ToastUtil;
import com.lanvenex.aiagent.core.IVoiceDataListener;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceRecognizerListener;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.aiagent.core.VoiceError;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.ability.face.FaceAbility;
import com.lanvenex.tvagent.ability.voiceprint.VoicePrintAbility;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.auth.AiAgentAuthManager;
import com.lanvenex.tvagent.config.ConfigManager;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.media.audio.AudioFocusUtils;
import com.lanvenex.tvagent.media.audio.SoundUtils;
import com.lanvenex.tvagent.media.audio.VolumeUtils;
import com.lanvenex.tvagent.protocol.CommandRegistry;
import com.lanvenex.tvagent.protocol.IProtocolHandler;
import com.lanvenex.tvagent.protocol.ISceneProtocol;
import com.lanvenex.tvagent.protocol.ISceneProtocolCallback;
import com.lanvenex.tvagent.protocol.ProtocolHandlerFactory;
import com.lanvenex.tvagent.protocol.ProtocolService;
import com.lanvenex.tvagent.protocol.ServerSession;
import com.lanvenex.tvagent.protocol.message.TmReplyMessage;
import com.lanvenex.tvagent.protocol.scene.SceneInfoRegistry;
import com.lanvenex.tvagent.service.VoiceAgentService;
import com.lanvenex.tvagent.util.ScreenSaverUtils;
import com.lanvenex.tvagent.vendor.ChannelIds;
import com.lanvenex.tvagent.vendor.VendorConfig;
import com.lanvenex.tvagent.vendor.device.DeviceStateHelper;
import com.lanvenex.tvagent.voice.debug.autotest.VoiceAutoTestManager;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyState;
import com.lanvenex.tvagent.voice.log.BadCaseCollector;
import com.lanvenex.tvagent.voice.log.VoiceExecuteResult;
import com.lanvenex.tvagent.voice.log.VoiceOperationSessionLogger;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.model.RemoteScenePrompt;
import com.lanvenex.tvagent.voice.model.ScenePrompt;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;
import com.lanvenex.tvagent.voice.policy.PolicyControls;
import com.lanvenex.tvagent.voice.recognizer.CommandRecognizer;
import com.lanvenex.tvagent.voice.recognizer.IFarSpeechListener;
import com.lanvenex.tvagent.voice.recognizer.IFarSpeechRecognizer;
import com.lanvenex.tvagent.voice.recognizer.PlatformPolicy;
import com.lanvenex.tvagent.voice.recognizer.Recognizer;
import com.lanvenex.tvagent.voice.recognizer.RecognizerFactory;
import com.lanvenex.tvagent.voice.recognizer.RecognizerListener;
import com.lanvenex.tvagent.voice.tone.WakeUpToneManager;
import com.lanvenex.tvagent.voice.tts.TTSUtils;
import com.lanvenex.tvagent.voice.util.VoiceIdGenerator;
import com.lanvenex.tvagent.voice.view.StringHelper;
import com.lanvenex.tvagent.voice.view.VoiceGuideWindowManager;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;
import com.lanvenex.tvagent.voice.view.model.FeedbackInfo;
import com.lanvenex.tvagent.voice.view.model.NextHintProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the recognizer, scene-protocol and far-field callback interfaces, so the recognizer,
 * the ProtocolService and far-field recognizers all report to this one instance.
 * setListenerForRecognizer and initRecognizer register it with each of them.
 */
public class VoiceRecognizerManager implements RecognizerListener, ISceneProtocolCallback, IFarSpeechListener {
    private static final String TAG = "VoiceRecognizerManager";

    /**
     * Press-duration threshold in milliseconds used by showSceneRecommend: a key held this long or
     * longer switches the recommendation text to the long-press message.
     */
    private static final long TIME_RECOMMEND_AGAIN = 2000L;

    /**
     * Factory type key returned by getRecognizerType whenever the platform SDK is "wx", whatever
     * recognizer value the config holds.
     */
    private static final String DEFAULT_WX_RECOGNIZER = "wx-reco";

    /**
     * 协议解析器
     */
    private ISceneProtocol mSceneProtocol;

    /**
     * V1协议处理器
     */
    private IProtocolHandler<VoiceV1> mV1ProtocolHandler;

    /**
     * 语音协议
     */
    private IVoiceProtocol mVoiceProtocol;

    /**
     * 语音识别器
     */
    private Recognizer mRecognizer;

    /**
     * 默认语音识别器的备份
     */
    private Recognizer mRecognizerBackup;

    /**
     * 切换到临时使用的语音识别器，default为空
     */
    private Recognizer mSwitchedRecognizer;

    /**
     * 语音状态
     */
    private int mRecognizerState;

    /**
     * 当前交互的voiceId
     */
    private String mCurrentVoiceID;

    /**
     * 语音识别配置信息
     */
    @NonNull
    private RecognizerConfig mRecognizerConfig;

    /**
     * 缓存一份当前场景查询结果
     */
    private JSONObject mSceneQueryJson;

    /**
     * 远场语音识别监听器
     */
    private IFarSpeechListener mFarRecognizerListener;

    /**
     * 缓存已创建的 Recognizer 集合
     */
    private final Map<String, Recognizer> mRecognizerCache = new HashMap<>();

    /**
     * 当前是否已暂停 KWS
     */
    private boolean mIsKwsSuspended;

    /**
     * 语音识别器的监听者列表
     */
    private final List<IVoiceRecognizerListener> mVoiceRecognizerListeners = new LinkedList<>();

    /**
     * 语音识别器的单个监听者
     */
    private IVoiceRecognizerListener mVoiceRecognizerListener;

    /**
     * 语音原始数据接口
     */
    private IVoiceDataListener mVoiceDataListener = null;

    /**
     * One-shot flag set by disableOpenToneTemporary and consumed only at the end of a successful
     * startRecognizer; if a start returns early, the flag survives to the next attempt.
     */
    private boolean mDisableOpenToneTemporary;
    /**
     * Application context stored by initRecognizer; the network check, feedback strings,
     * broadcasts and toasts in this class all read it, so they expect initRecognizer to have run.
     */
    private Context mContext;

    // 清除当前场景信息
    private void clearScene() {
        // Dropping the cached query makes parseScenePrompt use an empty page name until a query
        // callback supplies a new one.
        mSceneQueryJson = null;
        if (mRecognizer != null) {
            mRecognizer.clearSceneInfo();
        }
        // Clearing the window's page means it does not keep the previous page code when
        // setSceneQueryJson later gets no new "_page".
        VoiceWindowManager.getInstance().setPage(null);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with
     * class-initialisation locking instead of explicit synchronisation.
     */
    private static class VoiceRecognizerManagerHolder {
        private static final VoiceRecognizerManager INSTANCE = new VoiceRecognizerManager();
    }

    public static VoiceRecognizerManager getInstance() {
        return VoiceRecognizerManagerHolder.INSTANCE;
    }

    /**
     * Starts idle in state 0 with an empty voice id and a default config, so config reads and
     * state queries work before initRecognizer supplies the real config.
     */
    private VoiceRecognizerManager() {
        mRecognizerState = 0;
        mCurrentVoiceID = "";
        mRecognizerConfig = new RecognizerConfig.Builder().create();
    }

    /**
     * Maps the platform SDK and config to a factory type key. Example: SDK "ailab" with config
     * recognizer 1 gives "ailab-far", with 2 gives "ailab-combined", with any other value gives
     * "ailab"; an SDK other than "wx" or "ailab" also gives "ailab". judgeRecognizer compares this
     * key with Recognizer.getType, so a recognizer reporting a different type would be rebuilt on
     * every start.
     */
    private String getRecognizerType(RecognizerConfig config) {
        String sdk = PlatformPolicy.getVoiceSDK();
        String recognizerType;
        switch (sdk) {
            case "wx":
                recognizerType = DEFAULT_WX_RECOGNIZER;
                break;
            case "ailab":
                int type = config.getRecognizer();
                switch (type) {
                    case 1:
                        recognizerType = "ailab-far";
                        break;
                    case 2:
                        recognizerType = "ailab-combined";
                        break;
                    default:
                        recognizerType = "ailab";
                        break;
                }
                break;
            default:
                recognizerType = "ailab";
                break;
        }
        return recognizerType;
    }

    /**
     * 判断应该使用哪个识别器服务
     */
    private void judgeRecognizer() {
        // 优先级：switchedRecognizer > backupRecognizer > mRecognizer
        if (mSwitchedRecognizer != null) {
            mRecognizer = mSwitchedRecognizer;
            mSwitchedRecognizer = null; // 临时使用，仅生效一次
            ALog.i(TAG, "startRecognizer, switch to temporary type=" + mRecognizer.getType());
        } else if (mRecognizer != mRecognizerBackup) {
            // After a temporary recognizer served one session, mRecognizer no longer equals the
            // backup, so the next start lands here and returns to the default recognizer.
            mRecognizer = mRecognizerBackup;
            ALog.i(TAG, "startRecognizer, resume to backup type=" + mRecognizer.getType());
        } else if (mRecognizer != null) {
            // Reached only when mRecognizer already equals the backup and initRecognizer produced
            // a recognizer. A config change only takes effect here, by rebuilding and
            // re-initialising the recognizer through switchRecognizer.
            String currentType = mRecognizer.getType();
            // Example: on SDK "ailab", a current recognizer of type "ailab" and a config whose
            // recognizer value is 1 give target "ailab-far"; the types differ, so switchRecognizer
            // destroys the current engine and builds the far-field one before start.
            String targetType = getRecognizerType(mRecognizerConfig);
            // 默认类型与目标类型不同，切换类型
            if (!TextUtils.equals(currentType, targetType)) {
                ALog.i(TAG, "startRecognizer, switch to new type=" + targetType);
                switchRecognizer(targetType);
            }
        }

        // Run mode and call mode are logged on every start, whichever branch ran, even when no
        // recognizer could be chosen.
        VoiceSessionLogger.logAgentRunMode(VoiceAgentMode.getRunMode());
        VoiceSessionLogger.logAgentCallMode(VoiceAgentMode.getCallMode());
    }

    /**
     * Builds the recommendation list for the current page. Example: a prompt "a | b,c" becomes
     * "a,b,c" once spaces are stripped and pipes turned into commas, then splits into three
     * entries. With no cached scene, ScenePrompt.get is asked for an empty page name.
     */
    private String[] parseScenePrompt() {
        String pageName = mSceneQueryJson != null ? mSceneQueryJson.optString("_page") : "";
        String scenePrompt = ScenePrompt.get(pageName);

        ALog.i(TAG, "parseScenePrompt page: " + pageName + ", content: " + scenePrompt);
        return scenePrompt.replace(" ", "").replace("|", ",").split(",");
    }

    /**
     * Every recognizer that enters use, whether from initRecognizer, switchRecognizer or
     * switchRecognizerTemporary, passes through here so its results, and for far-field types its
     * wake-word events, reach this manager.
     */
    private void setListenerForRecognizer(Recognizer recognizer) {
        recognizer.setListener(this);
        if (recognizer instanceof IFarSpeechRecognizer) {
            ((IFarSpeechRecognizer) recognizer).setFarSpeechListener(this);
        }
    }

    /**
     * 初始化语音识别服务
     * 初始化 Recognizer、SceneProtocol、VoiceProtocol、V1ProtocolHandler
     *
     * @param context         上下文
     * @param recognizeConfig 语音识别配置
     * @param voiceView       语音窗口
     * @param voiceProtocol   语音协议
     */
    public boolean initRecognizer(Context context, RecognizerConfig recognizeConfig, IVoiceWindow voiceView, IVoiceProtocol voiceProtocol) {
        ALog.i(TAG, "initRecognizer");
        AppStartLogger.log("initRecognizer.start");
        // The application context is kept instead of the caller's because this singleton lives for
        // the whole process and would otherwise hold on to a short-lived context.
        mContext = context.getApplicationContext();

        // 异步拉取云配置
        ConfigManager.getInstance().fetchConfigLazy();
        // 设置语音窗口
        VoiceWindowManager.getInstance().init(voiceView);
        // 设置语音配置
        mRecognizerConfig = recognizeConfig;
        // 创建协议解析器
        mSceneProtocol = new ProtocolService(context);
        // Scene query and execute replies come back through onQueryCallback and onExecuteCallback
        // on this object; destroy sets the callback to null again.
        mSceneProtocol.setCallback(this);
        mVoiceProtocol = voiceProtocol;
        // The handler wraps both protocols; onGetVoiceProtocol hands server results to it, and
        // destroy calls onUnregistered to pair with the onRegistered call below.
        mV1ProtocolHandler = ProtocolHandlerFactory.create(mSceneProtocol, mVoiceProtocol);
        mV1ProtocolHandler.onRegistered();
        // 创建语音识别服务
        mRecognizer = RecognizerFactory.create(getRecognizerType(mRecognizerConfig));
        if (mRecognizer != null) {
            // 保存
            mRecognizerBackup = mRecognizer;
            // The first recognizer becomes the backup that judgeRecognizer returns to after any
            // temporary switch, and it is cached under its own type so switchRecognizerTemporary
            // can reuse it.
            mRecognizerCache.put(mRecognizer.getType(), mRecognizer);
            // Listener and config are set before init so the engine starts with this manager as
            // its callback target and with the caller's config.
            setListenerForRecognizer(mRecognizer);
            mRecognizer.setRecognizerConfig(recognizeConfig);
            AppStartLogger.log("mRecognizer.init");
            // The init result becomes the return value, but scene info and commands are registered
            // whether init succeeded or not.
            boolean init = mRecognizer.init();// 初始化语音服务
            AppStartLogger.log("mRecognizer.init.done");
            ALog.i(TAG, "initRecognizer ret=" + init);

            // 注册场景信息
            SceneInfoRegistry.register();

            // 注册提词器指令
            CommandRegistry.register();

            AppStartLogger.log("initRecognizer.end");
            return init;
        }

        // Reached only when the factory returned null for the type chosen by getRecognizerType.
        return false;
    }

    /**
     * 取消当前语音识别
     *
     * @return 是否成功取消ASR
     */
    public boolean cancelRecognizer() {
        ALog.i(TAG, "cancelRecognizer");
        if (mRecognizer == null) {
            return false;
        }
        // Refuses while the state is -1, which onThirdCallback sets on the sing-begin event, or
        // while the named karaoke activity is in the foreground; in those cases neither the
        // recognizer nor the volume is touched.
        if (mRecognizerState == -1 || "com.tencent.karaoketv.module.karaoke.ui.KaraokeActivity".equals(VoiceAgentService.getForegroundClassName())) {
            return false; // K歌时无法取消
        }
        // Volume is restored even when cancel returns a negative code, undoing the duck from
        // startRecognizer; only the boolean result reports the failure.
        int ret = mRecognizer.cancel();
        VolumeUtils.resumeVolume();
        if (ret < 0) {
            ALog.e(TAG, "cancelRecognizer failed: " + ret);
            return false;
        }
        return true;
    }

    /**
     * 停止当前语音识别
     *
     * @return 是否成功停止语音识别
     */
    public boolean stopRecognizer() {
        ALog.i(TAG, "stopRecognizer");
        if (mRecognizer == null) {
            return false;
        }
        // Same guards as cancelRecognizer, for the same state -1 and the same foreground activity.
        if (mRecognizerState == -1 || "com.tencent.karaoketv.module.karaoke.ui.KaraokeActivity".equals(VoiceAgentService.getForegroundClassName())) {
            return false; // K歌时无法停止
        }
        // Stop differs from cancel only in the recognizer call; the volume restore and the
        // negative-code handling are the same.
        int ret = mRecognizer.stop();
        VolumeUtils.resumeVolume();
        if (ret < 0) {
            ALog.e(TAG, "stopRecognizer failed: " + ret);
            return false;
        }
        return true;
    }

    /**
     * 开始语音识别
     *
     * @return 是否成功启动Recognizer
     */
    public boolean startRecognizer() {
        // Order matters: the voice id is cleared first so any early error below gets a fresh fake
        // id from showFeedbackAndNotifyError, and each failure path shows feedback and returns
        // false without starting capture or ducking volume.
        ALog.i(TAG, "startRecognizer");
        UiResponseLogger.log("VoiceRecognizerManager.startRecognizer");
        // 清空本地识别的会话ID
        mCurrentVoiceID = "";

        // 取消之前正在进行的TTS播放
        TTSUtils.cancelCurrentTTS();
        // 取消屏保
        ScreenSaverUtils.dismissScreenSaver();

        // 网络是否正常
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            // This check and the policy check run before judgeRecognizer, so a failure here leaves
            // a pending temporary switch unconsumed for the next start.
            ALog.w(TAG, "Network is disconnected");
            showFeedbackAndNotifyError(R.string.voice_feedback_network_disconnected, -10004,
                    VoiceError.toMsg(-10004));
            // The auto-test manager receives empty text and the message with the code in
            // parentheses as the current sample's result.
            VoiceAutoTestManager.getInstance().onCurrentSampleAsrResult("", VoiceError.toMsg(-10004) + "(-10004)");
            return false;
        }

        // 限流不能启动语音
        ConfigManager.getInstance().fetchConfigThrottle();
        PolicyControls lastPolicy = PolicyControls.getData();
        // A forbidden policy shows its own forbiddenTip text instead of a string resource and
        // reports error code 4.
        if (lastPolicy != null && lastPolicy.forbidden) {
            ALog.e(TAG, "Voice PolicyControls: Forbidden");
            showFeedbackAndNotifyError(lastPolicy.forbiddenTip, 4, VoiceError.toMsg(4));
            return false;
        }

        // judgeRecognizer may swap or rebuild mRecognizer and consumes any pending temporary
        // switch, so every check after this line sees the recognizer that will actually start.
        judgeRecognizer();

        // Null here means no recognizer could be selected, for example when the factory returned
        // null in initRecognizer and no switch supplied one.
        if (mRecognizer == null) {
            ALog.e(TAG, "Recognizer is null");
            showFeedbackAndNotifyError(R.string.voice_feedback_recognizer_start_failed, -10001,
                    VoiceError.toMsg(-10001));
            return false;
        }

        // K歌且没有结束时，无法启动语音识别
        if (mRecognizerState == -1 && "com.tencent.karaoketv".equals(AppUtils.getRunningTopPackage()) ||
                "com.tencent.karaoketv.module.karaoke.ui.KaraokeActivity".equals(VoiceAgentService.getForegroundClassName())) {
            ALog.w(TAG, "Voice is invalid, because of in Karaok");
            showFeedbackAndNotifyError(R.string.voice_feedback_mic_already_opened, -10002, VoiceError.toMsg(-10002));
            return false;
        }

        // 更新缓存的QUA和Cookie
        TVAgentHelper.getCachedVideoQua(true, false);
        TVAgentHelper.getCachedVideoCookie(true);

        // 清空站内UI场景
        clearScene();

        // 拍照采集
        FaceAbility.doCapture();

        ALog.i(TAG, "isAuthExpired=" + AiAgentAuthManager.getInstance().isAuthExpired());

        // A wake-word session in state 6, set by onKwsTriggered, keeps its state; any other state
        // is reported and reset to idle 0 before start. Resetting from 0 to 0 is silent because
        // notifyVoiceStateChanged drops equal states.
        if (mRecognizerState != 6) {
            notifyVoiceStateChanged(mRecognizerState, 0);
            mRecognizerState = 0;
        }
        // 查询场景信息
        if (mSceneProtocol != null && !DeviceStateHelper.isBoxModeSpeaker()) {
            // Box-mode speaker devices skip the query, so after clearScene mSceneQueryJson stays
            // null and the recommendation uses an empty page name.
            mSceneProtocol.doQuery();
        }

        // 启动语音服务
        UiResponseLogger.log("VoiceRecognizerManager.mRecognizer.start");
        // A negative return is the only failure signal; zero or any positive value counts as
        // started.
        int res = mRecognizer.start();
        UiResponseLogger.log("VoiceRecognizerManager.mRecognizer.start.done");
        if (res < 0) {
            ALog.e(TAG, "Recognizer start failed: " + res);
            // The raw engine code is embedded in the message, while listeners receive the fixed
            // code -10003.
            showFeedbackAndNotifyError(R.string.voice_feedback_recognizer_start_failed, -10003,
                    "recognizer start failed: " + res);
            return false;
        }
        ALog.i(TAG, "start Recognizer success");
        VoiceSessionLogger.logRecognizer(mRecognizer.getName());

        // The recommendation is shown only after a successful start and uses whatever scene is
        // cached at this point.
        showSceneRecommend();

        // 请求音频焦点
        AudioFocusUtils.requestAudioFocus(this);

        // 播放开麦声
        if (mDisableOpenToneTemporary) {
            // The flag suppresses the tone for this start only and is reset here, so the following
            // start plays the tone again.
            mDisableOpenToneTemporary = false;
        } else {
            SoundUtils.playOpenTone();
        }

        // 降低音量
        VolumeUtils.duckVolume();

        // The duck above is undone by resumeVolume in cancelRecognizer, stopRecognizer,
        // onGetVoiceError and a final onGetVoiceText.
        UiResponseLogger.log("VoiceRecognizerManager.startRecognizer.done");
        return true;
    }

    /**
     * Resolves the string resource through FeedbackConfig with the stored context, then delegates
     * to the String overload.
     */
    private void showFeedbackAndNotifyError(int stringId, int errorCode, String errorMsg) {
        showFeedbackAndNotifyError(FeedbackConfig.getString(mContext, stringId), errorCode, errorMsg);
    }

    /**
     * 展示错误反馈并通知监听者
     */
    private void showFeedbackAndNotifyError(String feedback, int errorCode, String errorMsg) {
        // 没有voiceId时生成一个临时的
        if (TextUtils.isEmpty(mCurrentVoiceID)) {
            // An error raised before onGetVoiceId still gets an id so listeners and the session
            // log can tie it to one session.
            mCurrentVoiceID = VoiceIdGenerator.fakeVoiceId();
            VoiceSessionLogger.logVoiceIdUpdated(mCurrentVoiceID);
        }
        int lastState = mRecognizerState;
        // In wake-word state 6 the recognizer is cancelled first; cancelRecognizer's own guards
        // for state -1 and the karaoke activity still apply.
        if (lastState == 6) {
            cancelRecognizer();
        }
        // Listeners see the move into error state 5 before onError and before the feedback is
        // shown.
        notifyVoiceStateChanged(mRecognizerState, 5);
        mRecognizerState = 5;
        notifyVoiceError(errorCode, errorMsg);
        // The feedback is not marked for speech and is shown for 5000 ms with the "OTHER" scene
        // prompts, but hasNextToast defaults to true in that overload, so TTS may still be
        // requested.
        showFeedback(feedback, false, 5 * 1000);
        // Only a start that began idle returns to 0 immediately; from any other state the state
        // stays 5 until a recognizer callback moves it. Example: a network failure from idle goes
        // 0 to 5 to 0 and produces two state notifications.
        if (lastState == 0) {
            notifyVoiceStateChanged(mRecognizerState, 0);
            mRecognizerState = 0;
        }
        // The code and message are also posted through Caller.ui as an ErrorFeedbackTask after the
        // listeners and window have been updated.
        Caller.ui(new ErrorFeedbackTask(errorCode, errorMsg));
    }

    /**
     * 获取当前语音识别状态
     *
     * @return 当前语音识别状态
     */
    public int getVoiceState() {
        return mRecognizerState;
    }

    /**
     * 设置语音识别配置
     *
     * @param config 配置信息
     */
    public void setRecognizerConfig(@NonNull RecognizerConfig config) {
        // Only the current recognizer gets the new config now. A type change implied by the config
        // is applied by judgeRecognizer on the next start, and cached temporary recognizers keep
        // the config they were initialised with.
        mRecognizerConfig = config;
        if (mRecognizer != null) {
            mRecognizer.setRecognizerConfig(config);
        }
    }

    @NonNull
    public RecognizerConfig getRecognizerConfig() {
        // initRecognizer stores its argument without a check, so a null stored there is replaced
        // here by a fresh default config.
        return mRecognizerConfig == null ? new RecognizerConfig.Builder().create() : mRecognizerConfig;
    }

    public String getTransferType() {
        // Falls back to "echo" when no recognizer exists, for example before initRecognizer or
        // after destroy.
        return mRecognizer != null ? mRecognizer.getTransferType() : "echo";
    }

    /**
     * 本地设置语音开始录音
     */
    @Override
    public void setVoiceRecording() {
        ALog.i(TAG, "setVoiceRecording");
        // Each state callback first notifies with the old state and then stores the new one;
        // notifyVoiceStateChanged gets the previous state only through its argument, so this order
        // gives listeners the right pre-state.
        notifyVoiceStateChanged(mRecognizerState, 1);
        mRecognizerState = 1;
    }

    /**
     * 语音正在识别
     */
    @Override
    public void setVoiceRecognizing() {
        // Only logs; the state is left as it was while partial recognition continues.
        ALog.i(TAG, "setVoiceRecognizing");
    }

    /**
     * 本地设置语音结束，等待服务器返回结果
     */
    @Override
    public void setVoiceUnderstanding() {
        ALog.i(TAG, "setVoiceUnderstanding");
        // State 7 is one of the two states onGetVoiceText treats as "speech heard" when the final
        // text is empty.
        notifyVoiceStateChanged(mRecognizerState, 7);
        mRecognizerState = 7;
    }

    /**
     * 语音正在被取消
     */
    @Override
    public void setVoiceCanceling() {
        ALog.i(TAG, "setVoiceCanceling");
        // Canceling state 3 is not handled by onGetVoiceText's empty-result branch, so an empty
        // final result in this state shows no error feedback.
        notifyVoiceStateChanged(mRecognizerState, 3);
        mRecognizerState = 3;
    }

    /**
     * 本地设置语音空闲
     */
    @Override
    public void setVoiceStateFree() {
        ALog.i(TAG, "setVoiceStateFree");
        notifyVoiceStateChanged(mRecognizerState, 0);
        // Audio focus requested in startRecognizer is released here, with 1200 passed to
        // abandonAudioFocus.
        mRecognizerState = 0;
        // 释放音频焦点
        AudioFocusUtils.abandonAudioFocus(this, 1200);
    }

    /**
     * 通过VAD探测到语音开始
     */
    @Override
    public void setVoiceDetectedStart() {
        ALog.i(TAG, "setVoiceDetectedStart");
        // State 2 lets onGetVoiceText tell an empty result after detected speech apart from state
        // 1, where recording began but no voice was detected.
        notifyVoiceStateChanged(mRecognizerState, 2);
        mRecognizerState = 2;

        VoiceSessionLogger.logVoiceDetected();

        ALog.i(TAG, "onGetVoiceText send  com.lanvenex.VOICE_USED");
        Intent intent = new Intent("com.lanvenex.VOICE_USED");
        // The broadcast is sent on every detected speech start, once per session at most as often
        // as the recognizer reports detection.
        mContext.sendBroadcast(intent);

        // An empty, non-final speech blanks the on-screen text so partial results start from
        // nothing.
        showSpeech("", false, 0);
    }

    /**
     * 通过VAD探测到语音结束
     */
    @Override
    public void setVoiceDetectedEnd() {
        ALog.i(TAG, "setVoiceDetectedEnd");

        // Only logs; the state stays 2 until the recognizer reports understanding, a result or an
        // error.
        VoiceSessionLogger.logVoiceDetectedEnd();
    }

    /**
     * 获得本次语音的voiceId
     */
    @Override
    public void onGetVoiceId(String voiceId) {
        ALog.i(TAG, "onGetVoiceId voiceId=" + voiceId);
        // The id is replaced only when it differs, but it is logged on every callback.
        if (!TextUtils.equals(mCurrentVoiceID, voiceId)) {
            mCurrentVoiceID = voiceId;
        }
        VoiceSessionLogger.logVoiceIdUpdated(voiceId);
    }

    /**
     * 处理识别错误并展示反馈
     *
     * @param platform  业务码
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @Override
    public void onGetVoiceError(int platform, int errorCode, String errorMsg) {
        ALog.e(TAG, "onGetVoiceError bizCode=" + platform + " errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // Undoes the volume duck from startRecognizer before the error is reported.
        VolumeUtils.resumeVolume();
        VoiceSessionLogger.logVoiceResult(false, errorCode, errorMsg);
        notifyVoiceStateChanged(mRecognizerState, 5);
        mRecognizerState = 5;
        notifyVoiceError(errorCode, errorMsg);
        // Error code 1 keeps the voice-guide counter, so repeated no-talking errors can lead to
        // the guide; every other code clears it.
        if (1 != errorCode) {
            VoiceGuideWindowManager.getInstance().clearVoiceGuideCount();
        }

        // The first matching test wins: codes 1 and 2 have their own strings, then the network,
        // audio-recorder and access categories, else the generic execute-error string. Example:
        // code 2 maps to voice_feedback_no_speak_cmd even if it also fell into a category.
        int stringId = R.string.voice_feedback_execute_error;
        if (1 == errorCode) {
            stringId = R.string.voice_feedback_no_talking;
        } else if (2 == errorCode) {
            stringId = R.string.voice_feedback_no_speak_cmd;
        } else if (VoiceError.isNetworkError(errorCode)) {
            stringId = R.string.voice_feedback_network_error;
        } else if (VoiceError.isAudioRecorderError(errorCode)) {
            stringId = R.string.voice_feedback_audio_record_error;
        } else if (VoiceError.isAccessError(errorCode)) {
            stringId = R.string.voice_feedback_auth_access_error;
        }

        // Feedback type 1 for 5000 ms, then the window is stopped; showFeedbackAndNotifyError, by
        // contrast, leaves the window running.
        final FeedbackInfo feedback = FeedbackInfo.of(1, FeedbackConfig.getString(mContext, stringId), 5 * 1000);
        showFeedback(feedback);
        postHideVoiceWindow();
    }

    /**
     * 读取识别文本
     *
     * @param text  文本
     * @param isEnd 是否识别结束
     */
    @Override
    public void onGetVoiceText(String text, boolean isEnd) {
        VoiceSessionLogger.logVoiceText(text);
        if (isEnd) { // 识别结束
            ALog.i(TAG, "onGetVoiceText text: " + text + ", isEnd, voiceId: " + mCurrentVoiceID);
            VolumeUtils.resumeVolume();
            // An empty final result is classified by the state reached: 2 or 7 means speech was
            // detected, 1 means nobody spoke, and any other state produces no error, no state
            // change and no feedback.
            if (TextUtils.isEmpty(text)) {
                if (mRecognizerState == 2 || mRecognizerState == 7) { // 检测到语音，但是结果为空
                    // Reported as error code 2 with result 0, then the state moves to 5 before
                    // listeners get onError.
                    VoiceSessionLogger.logVoiceResult(true, 2, VoiceError.toMsg(2));
                    VoiceExecuteResult.onExecuted(0, "no speech");
                    notifyVoiceStateChanged(mRecognizerState, 5);
                    mRecognizerState = 5;
                    notifyVoiceError(2, VoiceError.toMsg(2));

                    // The voice guide takes precedence; the no-command feedback is shown only when
                    // showVoiceGuideIfNeed returns false.
                    if (!VoiceGuideWindowManager.getInstance().showVoiceGuideIfNeed()) {
                        FeedbackInfo info = FeedbackInfo.of(5,
                                FeedbackConfig.getString(mContext, R.string.voice_feedback_no_speak_cmd), 5 * 1000);
                        showFeedback(info);
                    }
                } else if (mRecognizerState == 1) { // 无人说话
                    VoiceSessionLogger.logVoiceResult(true, 1, VoiceError.toMsg(1));
                    VoiceExecuteResult.onExecuted(0, "no speech");
                    notifyVoiceStateChanged(mRecognizerState, 5);
                    mRecognizerState = 5;
                    notifyVoiceError(1, VoiceError.toMsg(1));

                    if (!VoiceGuideWindowManager.getInstance().showVoiceGuideIfNeed()) {
                        // A non-short press shows type-2 feedback and tells the voiceprint ability
                        // nobody spoke; a short press shows type-4 feedback only on channel 10048
                        // and otherwise nothing.
                        if (!VoiceKeyState.isShortPress()) {
                            FeedbackInfo info = FeedbackInfo.of(2,
                                    FeedbackConfig.getString(mContext, R.string.voice_feedback_no_talking), 5 * 1000);
                            // 显示反馈并播放TTS
                            showFeedback(info);
                            VoicePrintAbility.notifyOnNoSpeeking();
                        } else if (ChannelIds.isCurrent(10048)) {
                            FeedbackInfo info = FeedbackInfo.of(4,
                                    FeedbackConfig.getString(mContext, R.string.voice_feedback_no_talking), 5 * 1000);
                            showFeedback(info);
                        }
                    }
                }
            } else {
                // Non-empty final text resets the guide counter and is shown as non-final; the
                // only showSpeech call with isEnd true is in onGetVoiceProtocol.
                VoiceGuideWindowManager.getInstance().clearVoiceGuideCount();
                // 更新识别的文字
                showSpeech(text, false, 0);
            }
            // Every final result, empty or not, ends by stopping the voice window.
            postHideVoiceWindow();
        } else {
            ALog.i(TAG, "onGetVoiceText text: " + text);
            // Empty partial results are skipped so the displayed text is not blanked in the middle
            // of an utterance.
            if (!TextUtils.isEmpty(text)) {
                showSpeech(text, false, 0);
            }
        }
    }

    /**
     * 通知语音状态变化
     *
     * @param preState 之前语音状态
     * @param state    当前语音状态
     */
    private void notifyVoiceStateChanged(final int preState, final int state) {
        // Equal states are dropped, so redundant sets such as 0 to 0 notify nobody.
        if (preState == state) {
            return;
        }
        // The id is captured now so the posted runnable reports the session current at this
        // change, even if onGetVoiceId or startRecognizer replaces the field before it runs.
        final String voiceId = mCurrentVoiceID;
        // The single listener is called right away on the caller's thread, while the registered
        // list is notified later through Caller.ui, so the two can receive the same event at
        // different times.
        if (mVoiceRecognizerListener != null) {
            mVoiceRecognizerListener.onStateChanged(voiceId, preState, state);
        }
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                // Iteration holds the list's lock, the same one registerListener and
                // unregisterListener take, so the list cannot change during the loop from another
                // thread.
                synchronized (mVoiceRecognizerListeners) {
                    for (IVoiceRecognizerListener listener : mVoiceRecognizerListeners) {
                        listener.onStateChanged(voiceId, preState, state);
                    }
                }
            }
        });
    }

    /**
     * Same dispatch as notifyVoiceStateChanged but without an equality check, so every error
     * reaches listeners.
     */
    private void notifyVoiceError(final int errorCode, final String errorMsg) {
        final String voiceId = mCurrentVoiceID;
        if (mVoiceRecognizerListener != null) {
            mVoiceRecognizerListener.onError(voiceId, errorCode, errorMsg);
        }
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mVoiceRecognizerListeners) {
                    for (IVoiceRecognizerListener listener : mVoiceRecognizerListeners) {
                        listener.onError(voiceId, errorCode, errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Same two-step dispatch for recognized text, with the voice id captured at call time.
     */
    private void notifyVoiceSpeech(final String text, final boolean isEnd) {
        final String voiceId = mCurrentVoiceID;
        if (mVoiceRecognizerListener != null) {
            mVoiceRecognizerListener.onSpeech(voiceId, text, isEnd);
        }
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mVoiceRecognizerListeners) {
                    for (IVoiceRecognizerListener listener : mVoiceRecognizerListeners) {
                        listener.onSpeech(voiceId, text, isEnd);
                    }
                }
            }
        });
    }

    /**
     * nextHint is the scene prompt array passed to showFeedback and is handed to listeners
     * unchanged.
     */
    private void notifyVoiceFeedback(final String text, final String[] nextHint) {
        final String voiceId = mCurrentVoiceID;
        if (mVoiceRecognizerListener != null) {
            mVoiceRecognizerListener.onFeedback(voiceId, text, nextHint);
        }
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mVoiceRecognizerListeners) {
                    for (IVoiceRecognizerListener listener : mVoiceRecognizerListeners) {
                        listener.onFeedback(voiceId, text, nextHint);
                    }
                }
            }
        });
    }

    /**
     * Posts only when a data listener is set. Unlike the other notifiers it reads mCurrentVoiceID
     * inside the runnable, so listeners get the id current when the runnable runs, and the
     * listener is checked again there because setVoiceDataListener may have cleared it meanwhile.
     */
    private void notifyVoicePower(final byte[] buffer, final float power) {
        if (mVoiceDataListener != null) {
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    if (mVoiceDataListener != null) {
                        mVoiceDataListener.onGetVoiceData(mCurrentVoiceID, buffer, power);
                    }
                }
            });
        }
    }

    /**
     * 获取语音协议
     *
     * @param voiceParser 语音协议
     */
    @Override
    public void onGetVoiceProtocol(VoiceV1 voiceParser) {
        ALog.d(TAG, "onGetVoiceProtocol: " + voiceParser.jsonString);

        // A received protocol counts as a successful result with code 0 in the session log, even
        // in only-ASR mode.
        VoiceSessionLogger.logVoiceResult(true, 0, "");
        VoiceSessionLogger.logNluMatchFrom(voiceParser.head.matchFrom);
        VoiceOperationSessionLogger.startVoiceKeyLog();

        // 显示上屏文本
        if (!TextUtils.isEmpty(voiceParser.head.reqContext)) {
            // The request context from the server is shown as final text, replacing the
            // recognizer's own non-final text.
            showSpeech(voiceParser.head.reqContext, true, 0);
        }

        // 处理响应
        if (!mRecognizerConfig.isOnlyAsr()) {
            // 播放成功声
            SoundUtils.playSuccessTone();
            // In only-ASR mode none of this block runs: no success tone, no state 4, no hint
            // parsing, no session record and no protocol handling, leaving just the text and the
            // window stop.
            notifyVoiceStateChanged(mRecognizerState, 4);
            mRecognizerState = 4;
            //记录提示词
            NextHintProvider.parseProtocol(voiceParser.content);
            //记录最近的服务端会话信息
            ServerSession.fromProtocol(voiceParser);
            // 处理协议
            if (mV1ProtocolHandler != null) {
                // Handled only while the handler exists; destroy sets it to null.
                mV1ProtocolHandler.handleProtocol(voiceParser);
            }
        }

        // 关闭语音麦窗口
        postHideVoiceWindow();
    }

    /**
     * 第三方应用事件回调（K歌开始/结束）
     *
     * @param event 事件名
     */
    public void onThirdCallback(String event) {
        // Moves only between idle 0 and -1: begin_sing is ignored unless the state is 0 and
        // finish_sing unless it is -1, so an active session is never forced into -1 or taken out
        // of it.
        if (TextUtils.equals(event, "com.tencent.karaokTV.begin_sing")) {
            if (mRecognizerState == 0) {
                notifyVoiceStateChanged(mRecognizerState, -1);
                mRecognizerState = -1;
            }
        } else if (TextUtils.equals(event, "com.tencent.karaokTV.finish_sing")) {
            if (mRecognizerState == -1) {
                notifyVoiceStateChanged(mRecognizerState, 0);
                mRecognizerState = 0;
            }
        }
    }

    /**
     * 场景查询回调
     *
     * @param record 查询结果
     */
    @Override
    public void onQueryCallback(String record) {
        // The reply body goes to setSceneQueryJson, which forwards it to the recognizer, window
        // and session log.
        TmReplyMessage replyMessage = TmReplyMessage.build(record);
        setSceneQueryJson(replyMessage.body);
    }

    /**
     * 指令执行结果回调，并且展示反馈
     *
     * @param replyJson 响应的字符串
     */
    @Override
    public void onExecuteCallback(String replyJson) {
        TmReplyMessage replyMessage = TmReplyMessage.build(replyJson);
        // 从协议包中获取
        String voiceId = replyMessage.head.id;
        if (TextUtils.isEmpty(voiceId)) {   // 协议中没有voiceId时，使用当前缓存的
            voiceId = mCurrentVoiceID;
        }
        // 获取执行结果
        int result = replyMessage.getInt("_result", -1);
        String feedback = replyMessage.getString("_feedback");
        String report = replyMessage.getString("_report");
        boolean hideUi = replyMessage.getBoolean("_hide_ui", false);
        ALog.i(TAG, "onExecuteCallback result: " + result + ", feedback: " + feedback + ", report: " + report + ", hideUi=" + hideUi);
        // 从report中获取page
        String sceneName = "";
        // Only the report's "page" field is used; a malformed report is logged and leaves
        // sceneName empty, which is then passed to getNextPage.
        if (!TextUtils.isEmpty(report)) {
            try {
                JSONObject jsonObject = new JSONObject(report);
                sceneName = jsonObject.optString("page");
            } catch (JSONException e) {
                ALog.e(TAG, "onExecuteCallback JSONException: " + e.getMessage());
            }
        }

        // 场景示例
        String nextPage = RemoteScenePrompt.getNextPage(sceneName, null);
        // Prompts for the page chosen by getNextPage go with the feedback to the window and
        // listeners.
        String[] scenePrompt = RemoteScenePrompt.getRemoteScenePrompts(nextPage);
        // Result 2, empty feedback, or feedback equal to the fixed string here are recorded as
        // "exported" and show nothing.
        if (result == 2 || TextUtils.isEmpty(feedback) || TextUtils.equals("\u6682\u4e0d\u652f\u6301\u6b64\u547d\u4ee4", feedback)) {
            // 结果为2、无反馈或暂不支持时，记录为已导出
            VoiceExecuteResult.onExecuted(voiceId, 1, "exported");
        } else {
            // 有反馈时展示或播报
            VoiceExecuteResult.onExecuted(voiceId, 1, feedback);
            // Three outcomes for real feedback: shown and spoken when the UI is not hidden; window
            // hidden and text only spoken when hidden and not only-ASR; recorded with nothing
            // shown when hidden in only-ASR mode.
            if (!hideUi) {
                showFeedback(feedback, scenePrompt, true, 5 * 1000);
            } else if (!mRecognizerConfig.isOnlyAsr()) {
                hideVoiceWindow();
                TTSUtils.requestAndPlayTTS(feedback);
            }
        }
    }

    /**
     * Calls stop on the window immediately; hideVoiceWindow calls hide instead.
     */
    public void postHideVoiceWindow() {
        // 关闭语音麦窗口
        ALog.i(TAG, "postHideVoiceWindow");
        VoiceWindowManager.getInstance().stop();
    }

    public void hideVoiceWindow() {
        ALog.i(TAG, "hideVoiceWindow");
        VoiceWindowManager.getInstance().hide();
    }

    @Override
    public void onGetVoiceData(final byte[] buffer, final int power) {
        // Each audio buffer updates the window's power meter and is passed on to the data
        // listener, with the int power widened to float.
        VoiceWindowManager.getInstance().showVoicePower(power);
        notifyVoicePower(buffer, power);
    }

    /**
     * 显示上屏文本
     *
     * @param text    显示的文本
     * @param isEnd   端识别结果是否已结束
     * @param seconds 文本显示时长
     */
    public void showSpeech(String text, boolean isEnd, long seconds) {
        // The window, listeners and bad-case collector receive the same text in that order.
        ALog.i(TAG, "showSpeech: " + text + " isFinal: " + isEnd);
        VoiceWindowManager.getInstance().showSpeech(text, isEnd, seconds);
        notifyVoiceSpeech(text, isEnd);
        BadCaseCollector.getInstance().onShowSpeech(text, isEnd);
    }

    /**
     * 当次识别结束后，显示反馈文本
     *
     * @param feedback 显示的文本
     * @param speech   是否播放TTS
     * @param seconds  文本显示时长
     */
    public void showFeedback(String feedback, boolean speech, long seconds) {
        // Overloads without prompts use the "OTHER" prompt set, and overloads without hasNextToast
        // pass true, which allows TTS and the possible delay.
        final String[] scenePrompt = RemoteScenePrompt.getRemoteScenePrompts("OTHER");
        showFeedback(feedback, scenePrompt, speech, seconds, true);
    }

    /**
     * 当次识别结束后，显示反馈文本
     *
     * @param feedback   显示的文本
     * @param scenePrompt 场景提示文本集
     * @param speech     是否播放TTS
     * @param seconds    文本显示时长
     */
    public void showFeedback(String feedback, String[] scenePrompt, boolean speech, long seconds) {
        showFeedback(feedback, scenePrompt, speech, seconds, true);
    }

    /**
     * Same as the overload above but lets the caller turn off TTS and the delay through
     * hasNextToast.
     */
    public void showFeedback(String feedback, boolean speech, long seconds, boolean hasNextToast) {
        final String[] scenePrompt = RemoteScenePrompt.getRemoteScenePrompts("OTHER");
        showFeedback(feedback, scenePrompt, speech, seconds, hasNextToast);
    }

    /**
     * 当次识别结束后，显示反馈文本
     *
     * @param feedback    显示的文本
     * @param scenePrompt 场景提示文本集
     * @param speech      是否播放TTS
     * @param seconds     文本显示时长
     */
    public void showFeedback(String feedback, String[] scenePrompt, boolean speech, long seconds, boolean hasNextToast) {
        // The speech flag is stored in FeedbackInfo; whether TTS is requested below depends on
        // hasNextToast and the only-ASR setting.
        FeedbackInfo feedbackInfo = FeedbackInfo.of(feedback, speech, seconds);
        showFeedback(feedbackInfo, scenePrompt, hasNextToast);
    }

    public void showFeedback(FeedbackInfo feedbackInfo) {
        final String[] scenePrompt = RemoteScenePrompt.getRemoteScenePrompts("OTHER");
        showFeedback(feedbackInfo, scenePrompt, true);
    }

    public void showFeedback(FeedbackInfo feedbackInfo, boolean hasNextToast) {
        final String[] scenePrompt = RemoteScenePrompt.getRemoteScenePrompts("OTHER");
        showFeedback(feedbackInfo, scenePrompt, hasNextToast);
    }

    public void showFeedback(FeedbackInfo feedbackInfo, String[] scenePrompt) {
        showFeedback(feedbackInfo, scenePrompt, true);
    }

    /**
     * 显示反馈文本
     *
     * @param feedbackInfo 反馈内容和控制信息
     * @param scenePrompt   场景提示文本集
     */
    public void showFeedback(FeedbackInfo feedbackInfo, String[] scenePrompt, boolean hasNextToast) {
        // A null info returns silently, with no window update, notification or TTS.
        if (feedbackInfo == null) {
            return;
        }
        ALog.i(TAG, "showFeedback: " + feedbackInfo.feedback);

        // 部分前台应用需要延迟播放TTS，同时延长反馈显示时长
        boolean needDelay = hasNextToast && needDelayPlayTTS();

        // The passed FeedbackInfo is changed in place: when a delay applies, a non-negative
        // duration grows by 1000 ms, and negative durations stay as they are. Example: 5000
        // becomes 6000, and the TTS task is posted 1000 ms later.
        if (needDelay && feedbackInfo.duration >= 0) {
            feedbackInfo.duration += 1000;
        }
        VoiceWindowManager.getInstance().showFeedback(feedbackInfo);

        notifyVoiceFeedback(feedbackInfo.feedback, scenePrompt);

        BadCaseCollector.getInstance().onShowFeedback(feedbackInfo.feedback);

        // TTS needs hasNextToast and not only-ASR; with hasNextToast false nothing is spoken and
        // needDelay is also false.
        if (hasNextToast && !mRecognizerConfig.isOnlyAsr()) {
            if (needDelay) {
                Caller.ui(new FeedbackTtsTask(feedbackInfo), 1000);
            } else {
                TTSUtils.requestAndPlayTTS(feedbackInfo.feedback);
            }
        }
    }

    /**
     * The delay depends on the package and activity the scene protocol last queried, and is false
     * when the protocol is not a ProtocolService, including before initRecognizer.
     */
    private boolean needDelayPlayTTS() {
        if (mSceneProtocol instanceof ProtocolService) {
            ProtocolService service = (ProtocolService) mSceneProtocol;
            return VendorConfig.needDelayPlayTTS(service.getQueryPackage(), service.getQueryActivity());
        }
        return false;
    }

    /**
     * A hold of at least 2000 ms picks the long-press string. Example: a 2500 ms hold shows
     * voice_long_press_try_speak_again, a 300 ms press shows StringHelper's try-speak text.
     */
    public void showSceneRecommend() {
        boolean needPlayRectVoice = VoiceKeyState.getPressDuration() >= TIME_RECOMMEND_AGAIN;
        CharSequence msg = needPlayRectVoice ? mContext.getString(R.string.voice_long_press_try_speak_again) : StringHelper.getTrySpeakString(mContext);
        String[] scenePrompt = parseScenePrompt();
        ALog.i(TAG, "showSceneRecommend: " + msg + " scenePrompt: " + Arrays.toString(scenePrompt));
        VoiceWindowManager.getInstance().showRecommend(msg, scenePrompt);
    }

    /**
     * 设置语音原始数据接口
     *
     * @param listener 原始数据接口
     */
    public void setVoiceDataListener(IVoiceDataListener listener) {
        mVoiceDataListener = listener;
    }

    /**
     * 获取最新的场景信息
     *
     * @param json 场景信息
     */
    public void setSceneQueryJson(JSONObject json) {
        // A null json clears the cache but, unlike clearScene, leaves the recognizer's scene info
        // and the window page as they were.
        ALog.i(TAG, "setSceneQueryJson: " + json);
        mSceneQueryJson = json;
        if (mRecognizer != null && mSceneQueryJson != null) {
            mRecognizer.setQuerySceneInfo(mSceneQueryJson);
        }
        if (mSceneQueryJson != null) {
            // The "_page" code labels the window and the session log; parseScenePrompt reads the
            // same field later.
            String pageCode = mSceneQueryJson.optString("_page");
            VoiceWindowManager.getInstance().setPage(pageCode);
            VoiceSessionLogger.logVoicePageUpdated(pageCode);
        }
    }

    /**
     * Package-private setter for the one listener called synchronously before the posted list; a
     * new listener replaces the previous one.
     */
    void setVoiceRecognizerListener(IVoiceRecognizerListener listener) {
        mVoiceRecognizerListener = listener;
    }

    /**
     * 注册监听者
     *
     * @param listener 监听实例
     */
    public void registerListener(IVoiceRecognizerListener listener) {
        // Null is ignored and duplicates are skipped, so each registered listener is called once
        // per event.
        if (listener == null) {
            return;
        }
        synchronized (mVoiceRecognizerListeners) {
            if (!mVoiceRecognizerListeners.contains(listener)) {
                mVoiceRecognizerListeners.add(listener);
            }
        }
    }

    /**
     * 反注册监听者
     *
     * @param listener 监听实例
     */
    public void unregisterListener(IVoiceRecognizerListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mVoiceRecognizerListeners) {
            // Removing a listener that was never added has no effect.
            mVoiceRecognizerListeners.remove(listener);
        }
    }

    /**
     * 只适用于远场识别器，启动 KWS
     */
    public void startKws() {
        // The KWS methods act only when the current recognizer is far-field and otherwise do
        // nothing or return false or an empty string. They follow mRecognizer, so after a
        // temporary switch they target the temporary recognizer.
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            farSpeechRecognizer.startKws();
        }
    }

    /**
     * 只适用于远场识别器，停止 KWS，并清空暂停状态
     */
    public void stopKws() {
        // The suspended flag is cleared whatever the recognizer type, so resumeKwsIfCan does
        // nothing after an explicit stop.
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            farSpeechRecognizer.stopKws();
        }
        // 停止 KWS 后清空暂停标记
        mIsKwsSuspended = false;
    }

    /**
     * 暂停 KWS（只适用于远场识别器），恢复需要调用 resumeKwsIfCan
     *
     * @return 暂停成功返回 true，否则返回 false
     */
    public boolean suspendKwsIfCan() {
        // Only a running KWS is stopped and marked suspended; when it was not running nothing
        // changes and resumeKwsIfCan will not start it. Example: suspend while running returns
        // true, then resume returns true once and false after that.
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            boolean isKwsRunning = farSpeechRecognizer.isKwsRunning();
            if (isKwsRunning) {
                ALog.i(TAG, "do suspendKws");
                farSpeechRecognizer.stopKws();
                mIsKwsSuspended = true;
                return true;
            }
        }
        return false;
    }

    /**
     * 恢复 KWS（只适用于远场识别器）
     *
     * @return 恢复成功返回 true，否则返回 false
     */
    public boolean resumeKwsIfCan() {
        // The flag is cleared before the restart, so a second resume without a new suspend returns
        // false.
        if (mRecognizer instanceof IFarSpeechRecognizer && mIsKwsSuspended) {
            mIsKwsSuspended = false;
            ALog.i(TAG, "do resumeKws");
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            farSpeechRecognizer.startKws();
            return true;
        }
        return false;
    }

    /**
     * 判断 KWS 是否进行中
     *
     * @return 进行中返回 true, 否则返回 false
     */
    public boolean isKwsRunning() {
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            return farSpeechRecognizer.isKwsRunning();
        }
        return false;
    }

    public boolean isKwsStarted() {
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            return farSpeechRecognizer.isKwsStarted();
        }
        return false;
    }

    public boolean isKwsTriggered() {
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            return farSpeechRecognizer.isKwsTriggered();
        }
        return false;
    }

    /**
     * 语音识别是否已初始化完成
     *
     * @return 已初始化完成返回 true, 否则返回 false
     */
    public boolean isInitialized() {
        // True once a recognizer is current; it turns false after destroy and stays false when
        // initRecognizer's factory call failed.
        return mRecognizer != null;
    }

    /**
     * 识别指令
     *
     * @param suggest 输入文本
     */
    public void recognizeCommand(String suggest) {
        // Only a CommandRecognizer accepts text commands; for other recognizers the call does
        // nothing.
        if (mRecognizer instanceof CommandRecognizer) {
            ((CommandRecognizer) mRecognizer).recognizeCommand(suggest);
        }
    }

    /**
     * 获取当前唤醒词
     *
     * @return 当前唤醒词
     */
    public String getCurrentKeyword() {
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            return farSpeechRecognizer.getCurrentKeyword();
        }
        return "";
    }

    /**
     * 切换到指定的识别类型
     *
     * @param type 识别类型
     */
    public void switchRecognizer(String type) {
        // Replaces the default recognizer for good: the current one is destroyed and removed from
        // the cache, and the new one becomes current, backup and cached. A null from the factory
        // changes nothing. mRecognizer must be non-null here because destroy is called on it.
        ALog.i(TAG, "switchRecognizer type=" + type);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // 生成新的 Recognizer 实例
        Recognizer recognizer = RecognizerFactory.create(type);
        if (recognizer != null) {
            ALog.i(TAG, "switchRecognizer success, type=" + type);
            // 销毁旧的
            mRecognizer.destroy();
            mRecognizerCache.remove(mRecognizer.getType());
            // 保存新的
            mRecognizer = recognizer;
            mRecognizerBackup = recognizer;
            mRecognizerCache.put(recognizer.getType(), mRecognizer);
            // 注册监听、传递配置、初始化识别引擎
            setListenerForRecognizer(mRecognizer);
            mRecognizer.setRecognizerConfig(mRecognizerConfig);
            // An init failure is only logged; the new recognizer stays current and backup.
            boolean init = mRecognizer.init();
            ALog.i(TAG, "init switched Recognizer, ret=" + init);
        }
    }

    /**
     * 临时切换到指定的识别引擎，仅在下一次识别时生效，之后恢复
     *
     * @param type 识别引擎类型
     */
    public void switchRecognizerTemporary(String type) {
        // Effective only for the next startRecognizer, which consumes it in judgeRecognizer.
        // Calling twice before a start keeps only the last type.
        ALog.i(TAG, "switchRecognizerTemporary type=" + type);
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // 命中缓存，使用缓存
        Recognizer recognizer = mRecognizerCache.get(type);
        if (recognizer != null) {
            // A cached instance is reused as it is, with no new config and no re-init, so config
            // changes made since its creation are not applied to it.
            mSwitchedRecognizer = recognizer;
            ALog.i(TAG, "switchRecognizerTemporary success, type=" + type);
            return;
        }

        // 生成新的 Recognizer 实例
        recognizer = RecognizerFactory.create(type);
        if (recognizer != null) {
            ALog.i(TAG, "switchRecognizerTemporary success, type=" + type);
            // 保存新的
            mSwitchedRecognizer = recognizer;
            // The temporary recognizer stays cached and alive until destroy, which destroys every
            // cached entry.
            mRecognizerCache.put(recognizer.getType(), recognizer);
            // 注册监听、传递配置、初始化识别引擎
            setListenerForRecognizer(mSwitchedRecognizer);
            mSwitchedRecognizer.setRecognizerConfig(mRecognizerConfig);
            boolean init = mSwitchedRecognizer.init();
            ALog.i(TAG, "init switched Recognizer, ret=" + init);
        }
    }

    // =========================================
    // ============ IFarSpeechListener =========
    // =========================================

    /**
     * 唤醒词触发时回调
     */
    @Override
    public void onKwsTriggered() {
        // State 6 marks a wake-word session: startRecognizer keeps it instead of resetting to 0,
        // and showFeedbackAndNotifyError cancels the recognizer when it sees it.
        notifyVoiceStateChanged(mRecognizerState, 6);
        mRecognizerState = 6;
        if (mFarRecognizerListener != null) {
            mFarRecognizerListener.onKwsTriggered();
        }
    }

    /**
     * 远场唤醒方位角回调
     */
    @Override
    public void onKwsInfo(int degree) {
        // The azimuth is shown as a toast only on pre-release test builds for channel 16100, then
        // forwarded to the far-field listener.
        Log.i(TAG, "onKwsInfo azimuth=" + degree);
        // 测试版本且特定渠道时提示方位角
        if (DebugConfig.isTestBeforeRelease() && ChannelIds.isCurrent(16100)) {
            ToastUtil.showToast(mContext, "唤醒方位角：" + degree, Toast.LENGTH_SHORT);
        }
        if (mFarRecognizerListener != null) {
            mFarRecognizerListener.onKwsInfo(degree);
        }
    }

    /**
     * oneshot 语音暂停时回调，播放唤醒提示音
     */
    @Override
    public void onOneshotVoicePause() {
        // The wake-up tone plays before the far-field listener is told, whether or not one is set.
        ALog.i(TAG, "onOneshotVoicePause and playWakeUpTone");
        WakeUpToneManager.getInstance().playWakeUpTone();
        if (mFarRecognizerListener != null) {
            mFarRecognizerListener.onOneshotVoicePause();
        }
    }

    public void setFarSpeechListener(IFarSpeechListener listener) {
        mFarRecognizerListener = listener;
    }

    /**
     * The one-shot parameters are forwarded only to a far-field recognizer and dropped otherwise.
     */
    public void updateOneShotParams(String asr, String nlu, Object ydata) {
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            IFarSpeechRecognizer farSpeechRecognizer = (IFarSpeechRecognizer) mRecognizer;
            farSpeechRecognizer.updateOneShotParams(asr, nlu, ydata);
        }
    }

    public void activeTrigger() {
        if (mRecognizer instanceof IFarSpeechRecognizer) {
            ((IFarSpeechRecognizer) mRecognizer).activeTrigger();
        }
    }

    /**
     * Audio pushed from outside goes to whichever recognizer is current, including a temporary
     * one.
     */
    public void appendAudioData(byte[] data) {
        if (mRecognizer != null) {
            mRecognizer.appendAudioData(data);
        }
    }

    /**
     * Consumed by the next successful startRecognizer, which then skips the open tone once.
     */
    public void disableOpenToneTemporary() {
        mDisableOpenToneTemporary = true;
    }

    /**
     * 销毁语音识别服务
     * 销毁 Recognizer、SceneProtocol、VoiceProtocol、V1ProtocolHandler
     */
    public void destroy() {
        ALog.i(TAG, "destroy");
        // Returns early when no recognizer is current, leaving the protocols, listeners and
        // registries as they are.
        if (mRecognizer == null) {
            return;
        }
        VoiceSessionLogger.logVoiceCancelled();
        // 恢复 VoiceRecognizerManager 状态
        mRecognizerState = 0;
        // State and cached scene are reset without notifying listeners, and the list is cleared
        // further down.
        mSceneQueryJson = null;
        // 从缓存中移除当前 Recognizer
        mRecognizerCache.remove(mRecognizer.getType());
        // 销毁当前 Recognizer
        mRecognizer.destroy();
        // The current recognizer was removed from the cache before being destroyed, so the loop
        // below does not destroy it a second time.
        mRecognizer = null;
        // 销毁缓存中 Recognizer
        for (Recognizer recognizer : mRecognizerCache.values()) {
            recognizer.destroy();
        }
        // Every cached recognizer, temporary ones included, has now been destroyed, and the cache
        // is emptied for a later initRecognizer.
        mRecognizerCache.clear();
        // 销毁场景协议解析器
        if (mSceneProtocol != null) {
            // Removing the callback keeps late scene replies from reaching this manager after
            // destroy.
            mSceneProtocol.setCallback(null);
            mSceneProtocol = null;
        }
        mVoiceProtocol = null;
        // 销毁V1协议处理器
        if (mV1ProtocolHandler != null) {
            // onUnregistered pairs with the onRegistered call in initRecognizer.
            mV1ProtocolHandler.onUnregistered();
            mV1ProtocolHandler = null;
        }
        // 释放语音窗口
        VoiceWindowManager.getInstance().release();
        // 销毁监听器列表
        synchronized (mVoiceRecognizerListeners) {
            // Registered listeners are dropped, while the single listener and the far-field
            // listener set through their setters are kept.
            mVoiceRecognizerListeners.clear();
        }
        // 注销场景信息
        SceneInfoRegistry.unregister();
        // 注销提词器指令
        CommandRegistry.unregister();
    }
}
