/*
 * Bridges the voice agent and foreground apps through broadcasts, in a query-then-execute cycle.
 * doQuery caches a query message under its head id and broadcasts ACTION_QUERY with that id as
 * _auth_id to the foreground package. The app answers with ACTION_COMMIT, which onCommit matches
 * against the cache, stores as mCurrentScene and forwards to the callback. doExecute needs that
 * scene: it builds an execute message, caches it, broadcasts ACTION_EXECUTE to the scene's package
 * and schedules a 5000 ms timeout. The ACTION_EXERESULT reply, or the timeout, removes the cached
 * message and passes a result to onExecuteCallback; setCallback registers or unregisters the
 * receiver.
 */
package com.lanvenex.tvagent.protocol;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.LruCache;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.protocol.message.JSON2MAP;
import com.lanvenex.tvagent.protocol.message.TmMessage;
import com.lanvenex.tvagent.protocol.message.TmReplyMessage;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.lanvenex.tvagent.voice.log.VoiceExecuteResult;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理协议通信
 */
public class ProtocolService implements ISceneProtocol {
    public static final String TAG = "ProtocolService";

    /**
     * Message types passed to TmMessage.build for query and execute messages.
     */
    public static final String C_QUERY = "v_query";
    public static final String C_EXECUTE = "v_execute";

    /**
     * QUERY and EXECUTE are sent by this class; COMMIT and EXERESULT are received from the app,
     * paired with them through KEY_AUTH_ID.
     */
    public static final String ACTION_QUERY = "com.lanvenex.voice.QUERY";          // 获取当前场景
    public static final String ACTION_COMMIT = "com.lanvenex.voice.COMMIT";    // 返回场景信息
    public static final String ACTION_EXECUTE = "com.lanvenex.voice.EXECUTE";      // 执行协议动作
    public static final String ACTION_EXERESULT = "com.lanvenex.voice.EXERESULT";  // 返回执行结果

    /**
     * Received only to be handed to the callback, and only when that callback is a
     * VoiceRecognizerManager.
     */
    public static final String ACTION_KARAOK_OPEN = "com.tencent.karaokTV.begin_sing";
    public static final String ACTION_KARAOK_CLOSE = "com.tencent.karaokTV.finish_sing";

    public static final String ACTION_SWITCH_ENV = "com.lanvenex.message.center.SWITCH_ENV"; // 切换消息中心的环境

    /**
     * Carries a cached message's head id out to the app and back, where it is the lookup key into
     * mMessagePools.
     */
    public static final String KEY_AUTH_ID = "_auth_id";
    private static final String KEY_PACKAGE = "_package";
    private static final String KEY_SCENE = "_scene";
    private static final String KEY_OBJ_HASH = "_objhash";      // 透传protocol中的objHash
    private static final String KEY_OBJ_TIME = "_objtime";      // 透传protocol中的objTime

    public static final String KEY_RESULT = "_result";          // 执行结果
    public static final String KEY_FEEDBACK = "_feedback";      // 请求执行后播放语音
    public static final String KEY_REPORT = "_report";          // 请求执行后播放账号播报
    /**
     * Read with getBooleanExtra and a default of false, so a missing extra means the UI is shown.
     */
    public static final String KEY_HIDE_UI = "_hide_ui";        // 1:不显示UI 0or无此字段：显示UI
    /** 执行的返回状态码 */
    public static final int EXERESULT_SUCCESS = 0;
    public static final int EXERESULT_FAIL = 1;
    /**
     * Sent by mNoExecuteResultRunnable when no result arrives in time or no scene exists.
     */
    public static final int EXERESULT_UNSUPPORTED = 2;
    /**
     * Reported by V1ExportedProtocolHandler when a protocol goes to internal handling instead of a
     * scene.
     */
    public static final int EXERESULT_SCENE_CHANGED = 101;  // 执行时场景变化，控制权转交给VA

    /**
     * Delay in milliseconds before mNoExecuteResultRunnable fires for an execute message, not a
     * result code.
     */
    private static final int EXERESULT_TIMEOUT = 5000;      //毫秒

    private ISceneProtocolCallback mCallback;
    private Context mContext;
    private IntentFilter mProtocolFilter;
    private ActivityManager mActivityManager;

    /**
     * Holds at most 4 pending messages; a fifth put evicts the least recently used, and a later
     * COMMIT or EXERESULT carrying the evicted id is logged as invalid and dropped.
     */
    private final LruCache<String, TmMessage> mMessagePools = new LruCache<>(4); // 消息缓存池，key为消息id
    /**
     * Set by onCommit; cleared by doQuery, onExecuteResult and the timeout. doExecute refuses to
     * send while it is null.
     */
    private QueryScene mCurrentScene; // 查询到的当前场景
    /**
     * Counts recursive retries in register; reset to 0 after a successful registration.
     */
    private int mRetryTimes = 0;

    /**
     * Both names are written by queryForegroundPackage and read through the getters at the end.
     */
    private String mQueryPackageName;   // 当前主程序名
    private String mQueryActivityName;  // 当前主Activity名

    /**
     * The filter covers four actions; ACTION_SWITCH_ENV is registered separately in register with
     * a permission.
     */
    public ProtocolService(Context context) {
        mContext = context;
        mProtocolFilter = new IntentFilter();
        mProtocolFilter.addAction(ACTION_COMMIT);
        mProtocolFilter.addAction(ACTION_EXERESULT);
        mProtocolFilter.addAction(ACTION_KARAOK_OPEN);
        mProtocolFilter.addAction(ACTION_KARAOK_CLOSE);
    }

    /**
     * The event is the TmMessage that was scheduled. It fires after EXERESULT_TIMEOUT unless
     * onExecuteResult cancels it, or right away when doExecute has no scene; it replies
     * EXERESULT_UNSUPPORTED with empty feedback and report.
     */
    private final SimpleThrottle.EventRunnable mNoExecuteResultRunnable = new SimpleThrottle.EventRunnable() {
        @Override
        public void run(Object event) {
            ALog.i(TAG, "wait execute result timeout");
            // The scene is cleared even when the message is already gone, so the next execute
            // needs a fresh query.
            resetCurrentScene();
            if (event instanceof TmMessage) {
                String authId = ((TmMessage) event).head.id;
                // Removing the message means a late EXERESULT for the same id finds nothing and is
                // dropped, so the callback gets one reply per id.
                TmMessage message = mMessagePools.remove(authId);
                if (message != null) {
                    TmReplyMessage reply = new TmReplyMessage(message);
                    reply.put(KEY_RESULT, EXERESULT_UNSUPPORTED);
                    reply.put(KEY_FEEDBACK, "");
                    reply.put(KEY_REPORT, "");
                    if (mCallback != null) {
                        LogStringUtil.logInfoConcat("onExecuteCallback authId=", authId, TAG);
                        mCallback.onExecuteCallback(reply.toString());
                    }
                }
            }
        }
    };

    /**
     * Mutates json in place with send time, run and call modes, and the page and scene ids parsed
     * in onCommit; any exception is printed and the remaining fields are skipped.
     */
    private void addInfoToExecuteProtocol(JSONObject json, QueryScene scene) {
        try {
            json.put("sendtime", System.currentTimeMillis());
            json.put("agentRunMode", VoiceAgentMode.getRunMode()); // 透传给场景，方便场景适配
            json.put("agentCallMode", VoiceAgentMode.getCallMode()); // 透传给场景，方便场景适配
            if (scene != null) {
                if (!TextUtils.isEmpty(scene.pageId)) {
                    // 只有获取到page不为空才带上
                    json.put("_page", scene.pageId);
                }

                if (!TextUtils.isEmpty(scene.sceneId)) {
                    // 只有获取到scene不为空才带上
                    json.put("_scene", scene.sceneId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops content_info from the nested _value object; when _value is absent or not an object the
     * exception is swallowed and json is left unchanged.
     */
    private void removeInfoFromExecuteProtocol(JSONObject json) {
        try {
            JSONObject value = json.getJSONObject("_value");
            value.remove("content_info");
        } catch (Exception e) {
        }
    }

    /**
     * Uses get instead of remove, so the query message stays cached and repeated commits for the
     * same authId each replace the scene and are forwarded again.
     */
    private void onCommit(Intent intent) {
        String authId = intent.getStringExtra(KEY_AUTH_ID);

        TmMessage message = null;
        if (!TextUtils.isEmpty(authId)) {
            message = mMessagePools.get(authId);
        }
        if (message == null) {
            LogStringUtil.logInfoConcat("receive invalid message, authId=", authId, TAG);
            return;
        }

        QueryScene scene = new QueryScene();
        scene.authId = authId;
        scene.appPackage = intent.getStringExtra(KEY_PACKAGE);
        scene.objHash = intent.getStringExtra(KEY_OBJ_HASH);
        scene.objTime = intent.getLongExtra(KEY_OBJ_TIME, 0);
        scene.data = intent.getStringExtra(KEY_SCENE);

        String sceneInfo = LogStringUtil.newBuilderThreeStrings(
                "authId=", authId, " package=").append(scene.appPackage).append(" hash=")
                .append(scene.objHash).append(" time=").append(scene.objTime).append(" scene=")
                .append(scene.data).toString();
        // Drops a commit older than the current scene: current objTime 2000 and incoming 1500 is
        // ignored, incoming 2500 replaces it. A 0 on either side skips the check.
        if (mCurrentScene != null
                && scene.objTime != 0
                && mCurrentScene.objTime != 0
                && scene.objTime < mCurrentScene.objTime) {
            LogStringUtil.logInfoConcat("ignore ACTION_COMMIT, ", sceneInfo, TAG);
            return;
        }

        if (mCurrentScene == null) {
            LogStringUtil.logInfoConcat("receive ACTION_COMMIT, ", sceneInfo, TAG);
        } else {
            LogStringUtil.logInfoConcat("update ACTION_COMMIT, ", sceneInfo, TAG);
        }

        // Stored before parsing; because mCurrentScene refers to this same object, the pageId and
        // sceneId set below are seen by doExecute.
        mCurrentScene = scene;

        // 转给客户端
        TmReplyMessage reply = new TmReplyMessage(message);
        try {
            // On a parse failure the reply is still forwarded without the scene body, and pageId
            // and sceneId stay unset, so addInfoToExecuteProtocol adds neither.
            JSONObject sceneJson = new JSONObject(scene.data);
            reply.body = sceneJson;
            scene.pageId = sceneJson.optString("_page");
            scene.sceneId = sceneJson.optString("_scene");
        } catch (JSONException e) {
            ALog.e(TAG, LogStringUtil.newBuilderWithString("parse commit scene error:").append(e.getMessage()).toString());
        }

        if (mCallback != null) {
            mCallback.onQueryCallback(reply.toString());
        }
    }

    /**
     * Uses remove, so only the first result for an authId is delivered; a duplicate, or a result
     * after the timeout has fired, is logged and dropped.
     */
    private void onExecuteResult(Intent intent) {
        String authId = intent.getStringExtra(KEY_AUTH_ID);

        TmMessage message = null;
        if (!TextUtils.isEmpty(authId)) {
            message = mMessagePools.remove(authId);
        }
        if (message == null) {
            LogStringUtil.logInfoConcat("receive invalid message, authId=", authId, TAG);
            return;
        }
        resetCurrentScene();

        // A missing result extra is reported as -1, distinct from the EXERESULT codes.
        int result = intent.getIntExtra(KEY_RESULT, -1);
        String feedback = intent.getStringExtra(KEY_FEEDBACK);
        String report = intent.getStringExtra(KEY_REPORT);
        boolean hideUi = intent.getBooleanExtra(KEY_HIDE_UI, false);

        ALog.i(TAG, LogStringUtil.newBuilderFiveStrings(
                "receive ACTION_EXERESULT, result=", result,
                " feedback=", feedback, " report=").append(report).append(" hideUi=").append(hideUi).toString());

        // Cancels the pending timeout for this message so mNoExecuteResultRunnable does not send a
        // second, UNSUPPORTED reply.
        SimpleThrottle.cancelEvent(mNoExecuteResultRunnable, message);

        // 转给客户端
        TmReplyMessage reply = new TmReplyMessage(message);
        reply.put(KEY_RESULT, result);
        reply.put(KEY_FEEDBACK, feedback);
        reply.put(KEY_REPORT, report);
        reply.put(KEY_HIDE_UI, hideUi);

        if (mCallback != null) {
            LogStringUtil.logInfoConcat("onExecuteCallback authId=", authId, TAG);
            mCallback.onExecuteCallback(reply.toString());
        }
    }

    private void resetCurrentScene() {
        mCurrentScene = null;
    }

    /**
     * With a null protocol only an error is recorded and no callback follows. With no scene, the
     * message is cached and the timeout is scheduled with delay 0, so the callback gets an
     * UNSUPPORTED reply instead of silence.
     */
    @Override
    public void doExecute(String content, JSONObject protocol) {
        if (protocol == null) {
            ALog.e(TAG, "doExecute fail, protocol is null");
            VoiceExecuteResult.onError(-3, "TmMessage error");
            return;
        }

        final QueryScene scene = mCurrentScene;
        if (scene == null) {
            ALog.e(TAG, "doExecute fail, current Scene is null");
            TmMessage message = TmMessage.build(content, C_EXECUTE);
            mMessagePools.put(message.head.id, message);
            SimpleThrottle.onEvent(mNoExecuteResultRunnable, message, 0);
            VoiceExecuteResult.onError(-3, "SceneData error");
            return;
        }

        // scene.authId is the id of the query that produced this scene; once execution starts that
        // query message is no longer kept.
        if (!TextUtils.isEmpty(scene.authId)) {
            mMessagePools.remove(scene.authId); // 当前场景收到协议的标识，忽略旧的AuthId
        }

        // The additions and removal below act on the object returned here, which becomes the
        // execute message body.
        JSONObject message = JSON.copyJSONObject(protocol);
        addInfoToExecuteProtocol(message, scene);
        removeInfoFromExecuteProtocol(message);
        FeedbackConfig.addToVoiceScene(message); // 添加反馈信息
        TmMessage tm = TmMessage.build(content, C_EXECUTE);
        tm.body = message;
        String authId = tm.head.id;
        // The execute id differs from the query id; the app must echo this one in
        // ACTION_EXERESULT.
        mMessagePools.put(authId, tm); // 当前全局设置Authid和消息，方便收得到消息

        Intent intent = new Intent();
        intent.setAction(ACTION_EXECUTE);
        intent.putExtra(KEY_AUTH_ID, authId);
        // Sends back the objHash received in the commit.
        if (!TextUtils.isEmpty(scene.objHash)) {
            intent.putExtra(KEY_OBJ_HASH, scene.objHash);
        }
        // Restricts delivery to the committing app; with no package the broadcast goes to any
        // receiver of ACTION_EXECUTE.
        if (!TextUtils.isEmpty(scene.appPackage)) {
            intent.setPackage(scene.appPackage);
        }

        try {
            // Flattens the body into extras: String[] values stay arrays, every other value
            // becomes a string by concatenation, so Integer 3 becomes "3" and null becomes "null".
            // On JSONException, extras already added stay and the broadcast still goes out.
            Map<String, Object> args = JSON2MAP.toMap(tm.body);
            for (Map.Entry<String, Object> arg : args.entrySet()) {
                String key = arg.getKey();
                if (arg.getValue() instanceof String[]) {
                    String[] value = (String[]) arg.getValue();
                    ALog.i(TAG, "put: " + key + "=" + Arrays.toString(value));
                    intent.putExtra(arg.getKey(), value);
                } else {
                    ALog.i(TAG, "put: " + key + "=" + arg.getValue());
                    intent.putExtra(arg.getKey(), arg.getValue() + "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ALog.i(TAG, LogStringUtil.newBuilderThreeStrings("doExecute, authId=", authId, " package=")
                .append(scene.appPackage).append(" hash=").append(scene.objHash).append(" message=").append(tm.body).toString());

        mContext.sendBroadcast(intent);
        // Scheduled after sending, keyed by tm, so onExecuteResult can cancel it with the same
        // message.
        SimpleThrottle.onEvent(mNoExecuteResultRunnable, tm, EXERESULT_TIMEOUT);
    }

    /**
     * Clearing the scene first means doExecute fails with a SceneData error until the new COMMIT
     * arrives. The query message stays cached until doExecute removes it or the cache evicts it.
     */
    @Override
    public void doQuery() {
        resetCurrentScene();
        ALog.i(TAG, LogStringUtil.newBuilderWithString("mMessagePools size=").append(mMessagePools.size()).toString());

        TmMessage tm = TmMessage.build(null, C_QUERY);
        String authId = tm.head.id;
        mMessagePools.put(authId, tm); // 当前全局设置authId，方便收得到消息

        Intent intent = new Intent(ACTION_QUERY);
        intent.setPackage(queryForegroundPackage());
        intent.putExtra(KEY_AUTH_ID, authId);

        mContext.sendBroadcast(intent);
        ALog.i(TAG, "doQuery, package=" + getQueryPackage() + " authId=" + authId);
    }

    /**
     * AppUtils returns the top package at index 0 and activity at index 1. In run modes 0 and 1, a
     * wake-up on this app's VoiceFunctionActivity is redirected to the default video package; a
     * null or "unknown" package also falls back to it.
     */
    private String queryForegroundPackage() {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        }
        String[] topActivity = AppUtils.getRunningTopActivity(mActivityManager);
        mQueryPackageName = topActivity[0];
        mQueryActivityName = topActivity[1];

        int runMode = VoiceAgentMode.getRunMode();
        if (runMode == 0
                || runMode == 1) {
            if (TextUtils.equals(mQueryPackageName, mContext.getPackageName())
                    && TextUtils.equals(mQueryActivityName, "com.lanvenex.aiagent.function.activity.VoiceFunctionActivity")) {
                // 在AI Agent页面唤醒时，转发给default package处理
                mQueryPackageName = TVAgentHelper.getDefaultVideoPackage();
                mQueryActivityName = "unknown";
                LogStringUtil.logAppendedInfo(
                        LogStringUtil.newBuilderWithString("queryForegroundPackage, forward to: "), mQueryPackageName, TAG);
            }
        }

        if (mQueryPackageName == null || "unknown".equals(mQueryPackageName)) {
            mQueryPackageName = TVAgentHelper.getDefaultVideoPackage();
        }
        LogStringUtil.logAppendedInfo(LogStringUtil.newBuilderWithString("queryForegroundPackage, topPackage=")
                .append(mQueryPackageName).append(", topActivity="), mQueryActivityName, TAG);
        return mQueryPackageName;
    }

    /**
     * A non-null callback registers the receiver and null unregisters it, so the callback also
     * controls whether any broadcast is handled.
     */
    @Override
    public void setCallback(ISceneProtocolCallback callback) {
        mCallback = callback;
        if (callback != null) {
            register();
        } else {
            unregister();
        }
    }

    /**
     * On failure it unregisters and calls itself again; mRetryTimes goes 1, 2, 3, 4 and the call
     * at 4 returns on failure, so there are at most five attempts.
     */
    public void register() {
        ALog.d(TAG, "register");
        try {
            mContext.registerReceiver(mProtocolReceiver, mProtocolFilter);
            // 切换环境只接受本应用（同签名）发出的广播
            mContext.registerReceiver(mProtocolReceiver, new IntentFilter(ACTION_SWITCH_ENV),
                    mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            mRetryTimes = 0;
        } catch (Exception e) {
            ALog.e(TAG, LogStringUtil.newBuilderWithString("register fail, retry: ").append(e.getMessage()).toString());
            unregister();
            if (mRetryTimes > 3) {
                return;
            }
            mRetryTimes++;
            register();
        }
    }

    /**
     * Both registrations use the same receiver, so one call removes both; calling when not
     * registered only logs the IllegalArgumentException.
     */
    public void unregister() {
        try {
            mContext.unregisterReceiver(mProtocolReceiver);
        } catch (IllegalArgumentException e) {
            ALog.e(TAG, LogStringUtil.newBuilderWithString("unregister fail: ").append(e.getMessage()).toString());
        }
    }

    private final BroadcastReceiver mProtocolReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ALog.i(TAG, "ProtocolReceiver action: " + action);
            if (TextUtils.equals(action, ACTION_SWITCH_ENV)) {
                boolean testEnv = intent.getBooleanExtra("test_env", false);
                ALog.i(TAG, "switch environment, testEnv=" + testEnv);
                ServerEnvConfig.switchServerEnv(testEnv ? ServerEnvConfig.ServerEnv.TEST : ServerEnvConfig.ServerEnv.RELEASE);
            } else if (TextUtils.equals(action, ACTION_KARAOK_OPEN)||
                    TextUtils.equals(action, ACTION_KARAOK_CLOSE)) {
                // With any other callback type karaoke actions are ignored.
                if(mCallback instanceof VoiceRecognizerManager) {
                    ((VoiceRecognizerManager) mCallback).onThirdCallback(action);

                }
            } else if (TextUtils.equals(action, ACTION_COMMIT)) {
                onCommit(intent);
            } else if (TextUtils.equals(action, ACTION_EXERESULT)) {
                onExecuteResult(intent);
            }
        }
    };

    /** 当前场景 */
    static class QueryScene {
        /**
         * Stays 0 when the commit has no _objtime extra, which turns off the staleness check in
         * onCommit.
         */
        public long objTime;
        public String authId;
        public String appPackage;
        public String objHash;
        public String data;

        /**
         * Filled from the _page and _scene fields of the parsed commit data and added to execute
         * messages.
         */
        public String pageId;
        public String sceneId;
    }

    /**
     * Both getters return what the last queryForegroundPackage found, and null before the first
     * doQuery.
     */
    public String getQueryActivity() {
        return mQueryActivityName;
    }

    public String getQueryPackage() {
        return mQueryPackageName;
    }
}
