/*
 * Reports how a voice command ended to VoiceSessionLogger and VoiceAutoTestManager, and gives
 * names to the result codes. Synchronous outcomes are reported at once through onError or
 * onExecuted. Asynchronous ones are first stored by onExecuting under their voiceId with the
 * domain and intent. The matching onExecuted(voiceId, ...) removes that entry and merges it into
 * one report. toName turns a code into its constant name for logs.
 */
package com.lanvenex.tvagent.voice.log;

import android.text.TextUtils;
import android.util.LruCache;

import com.lanvenex.tvagent.voice.debug.autotest.VoiceAutoTestManager;

public class VoiceExecuteResult {

    public static final int RESULT_DO_NOTHING = 0;

    public static final int ERROR_NOT_SUPPORTED = -1;  //由于语音识别未识别出用户意图
    public static final int ERROR_EXCEPTION = -2;      //流程执行失败或者被打断
    public static final int ERROR_DATA_ERROR = -3;     //云端下发数据不匹配
    public static final int ERROR_INTENT_NOT_SUPPORTED = -101;     //不支持的云端意图

    public static final int INTENT_DO_NOTHING = 100; //无任何执行动作
    public static final int INTENT_EXECUTED = 101; //异步方式执行完成
    public static final int INTENT_EXECUTING = 102; //异步方式执行中
    public static final int ACTION_INTENT_URI = 103; //跳转IntentUri
    public static final int INTENT_FILTERED = 104; //意图被过滤

    public static final int RESULT_EXECUTE = 1;
    public static final int RESULT_MID_PAGE = 2; //中页
    public static final int RESULT_GLOBAL = 3; //末页
    public static final int RESULT_SEARCH = 4; //搜索页
    public static final int RESULT_SHOW = 5;
    public static final int RESULT_QQ_MUSIC = 11;
    public static final int RESULT_INTENT_EXECUTE = 12;
    public static final int RESULT_SCENE_COMMAND = 13;
    public static final int RESULT_JD_IOT = 14;

    public static final String MSG_VR_CONTEXT = "no _vr_context";
    public static final String MSG_DISPATCHED = "dispatched";
    public static final String MSG_NO_SPEECH = "no speech";
    public static final String MSG_NOT_EXECUTE = "not execute";
    public static final String MSG_ENTER_DEBUG = "enter debug";
    public static final String MSG_EXPORTED = "exported";

    // 按voiceId缓存执行中的请求参数
    private static final LruCache<String, Params> sExecutingParams = new LruCache<>(5);

    /**
     * Same path as onExecuted, but with no domain or intent attached to the report.
     */
    public static void onError(int exeResult, String originResponseMsg) {
        VoiceSessionLogger.logVoiceExecuted(exeResult, originResponseMsg, null, null);
        VoiceAutoTestManager.getInstance().onCurrentSampleExecuteResult(exeResult, originResponseMsg, null, null);
    }

    public static void onExecuted(int exeResult, String exeResultMsg) {
        VoiceSessionLogger.logVoiceExecuted(exeResult, exeResultMsg, null, null);
        VoiceAutoTestManager.getInstance().onCurrentSampleExecuteResult(exeResult, exeResultMsg, null, null);
    }

    /**
     * An empty voiceId caches nothing, so its later completion is reported without domain or
     * intent. An existing voiceId is overwritten.
     */
    public static void onExecuting(String voiceId, int exeResult, String exeResultMsg, String domain, String intent) {
        if (TextUtils.isEmpty(voiceId)) {
            return;
        }
        Params params = new Params();
        params.voiceId = voiceId;
        params.exeResult = exeResult;
        params.exeResultMsg = exeResultMsg;
        params.itService = domain;
        params.itOperation = intent;
        sExecutingParams.put(voiceId, params);
    }

    /**
     * Four-argument variants pass domain and intent through unchanged to both sinks.
     */
    public static void onError(int exeResult, String originResponseMsg, String domain, String intent) {
        VoiceSessionLogger.logVoiceExecuted(exeResult, originResponseMsg, domain, intent);
        VoiceAutoTestManager.getInstance().onCurrentSampleExecuteResult(exeResult, originResponseMsg, domain, intent);
    }

    public static void onExecuted(int exeResult, String exeResultMsg, String domain, String intent) {
        VoiceSessionLogger.logVoiceExecuted(exeResult, exeResultMsg, domain, intent);
        VoiceAutoTestManager.getInstance().onCurrentSampleExecuteResult(exeResult, exeResultMsg, domain, intent);
    }

    public static void onExecuted(String voiceId, int exeResult, String exeResultMsg) {
        if (TextUtils.isEmpty(voiceId)) {
            onExecuted(exeResult, exeResultMsg);
            return;
        }

        // The cache holds five entries. An entry evicted by newer requests, or never stored, takes
        // the else branch and loses domain and intent.
        Params params = sExecutingParams.remove(voiceId);
        if (params != null) {
            int newExeResult = exeResult;
            // Only an entry cached as INTENT_EXECUTING is remapped. For example, onExecuting("v1",
            // 102, "m", "d", "i") followed by onExecuted("v1", 102, null) reports 101
            // (INTENT_EXECUTED) with "m", "d" and "i". A final 0 would become 100
            // (INTENT_DO_NOTHING), and any other code passes through.
            if (params.exeResult == INTENT_EXECUTING) {
                if (exeResult == INTENT_EXECUTING) {
                    newExeResult = INTENT_EXECUTED;
                } else if (exeResult == RESULT_DO_NOTHING) {
                    newExeResult = INTENT_DO_NOTHING;
                }
            }
            // A null message falls back to the one stored at onExecuting, while a non-null one
            // replaces it.
            onExecuted(newExeResult, exeResultMsg == null ? params.exeResultMsg: exeResultMsg,
                            params.itService, params.itOperation);
        } else {
            onExecuted(exeResult, exeResultMsg);
        }
    }

    /**
     * Codes with no case here return "UNDEFINED".
     */
    public static String toName(int exeResult) {
        switch (exeResult) {
            case RESULT_DO_NOTHING:return "RESULT_DO_NOTHING";

            case ERROR_NOT_SUPPORTED:return "ERROR_NOT_SUPPORTED";
            case ERROR_EXCEPTION:return "ERROR_EXCEPTION";
            case ERROR_DATA_ERROR:return "ERROR_DATA_ERROR";
            case ERROR_INTENT_NOT_SUPPORTED:return "ERROR_INTENT_NOT_SUPPORTED";

            case INTENT_DO_NOTHING:return "INTENT_DO_NOTHING";
            case INTENT_EXECUTED:return "INTENT_EXECUTED";
            case INTENT_EXECUTING:return "INTENT_EXECUTING";
            case ACTION_INTENT_URI:return "ACTION_INTENT_URI";

            case RESULT_EXECUTE:return "RESULT_EXECUTE";
            case RESULT_MID_PAGE:return "RESULT_MID_PAGE";
            case RESULT_GLOBAL:return "RESULT_GLOBAL";
            case RESULT_SEARCH:return "RESULT_SEARCH";
            case RESULT_SHOW:return "RESULT_SHOW";
            case RESULT_QQ_MUSIC:return "RESULT_QQ_MUSIC";
            case RESULT_INTENT_EXECUTE:return "RESULT_INTENT_EXECUTE";
            case RESULT_SCENE_COMMAND:return "RESULT_SCENE_COMMAND";
            default:return "UNDEFINED";
        }
    }

    /**
     * Snapshot of an in-progress request; itService and itOperation take the domain and intent
     * given to onExecuting.
     */
    private static class Params {
        public String voiceId;
        public int exeResult;
        public String exeResultMsg;
        public String itService;
        public String itOperation;
    }
}
