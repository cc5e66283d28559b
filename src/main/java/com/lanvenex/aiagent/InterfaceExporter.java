/*
 * Static bridge from the public facade to the tvagent helpers. The getters read current language,
 * keyword, QUA and far-field settings from their helper classes. The setters install caller
 * implementations or flags into static holders that later code reads.
 */
package com.lanvenex.aiagent;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.LogInterface;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.tvagent.app.CommonInterface;
import com.lanvenex.tvagent.app.StatInterface;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.stat.StatUtil;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.recognizer.KeywordSettings;
import com.lanvenex.tvagent.voice.recognizer.OneshotLocalConfig;

public class InterfaceExporter {

    public static String getASRLanguageId() {
        return LanguageConfig.getCurrentLanguageId();
    }

    public static String getKeywordSetting() {
        // Reads through AppContext.get(), so TvAgentModule.initDependencies (which holds the
        // context) must have run first.
        return KeywordSettings.getKeywordSetting(AppContext.get());
    }

    public static String getTvAppQUA() {
        return TVAgentHelper.getTvAppQUA(true);
    }

    public static boolean isSupportFarField() {
        // If OneshotLocalConfig.getData() throws here, AiVoiceAgent.isRecognizerSupported catches
        // it and reports false.
        return OneshotLocalConfig.getData().supportFar;
    }

    public static void setCommonInterfaceImpl(CommonInterface implement) {
        TVAgentHelper.setCommonInterfaceImpl(implement);
    }

    public static void setDebug(boolean enable) {
        // A global static flag; it is the same one TvAgentModule.setDebug writes.
        DebugConfig.DEBUG = enable;
    }

    public static void setLogInterfaceImpl(LogInterface implement) {
        ALog.setLogInterfaceImpl(implement);
    }

    public static void setStatInterfaceImpl(StatInterface implement) {
        StatUtil.setStatInterfaceImpl(implement);
        // Installing a stat implementation also marks app init finished, whereas TvAgentModule
        // exposes these as two separate calls.
        StatUtil.setAppInitFinished(true);
    }

    private static void throwUnsupportedException(String methodName) {
        ALog.e("InterfaceExporter", "Unsupported operation: " + methodName + " on current sdk mode!");
    }
}
