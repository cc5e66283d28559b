/*
 * Decides which voice SDK, wx or ailab, the agent uses, and caches the answer in sVoiceSDK.
 * getUsingVoiceSDK returns the cached value once one is set. Otherwise it runs getVoiceSDK, which
 * checks in order the voice-print requirement, the dialect settings, a test override and the
 * weighted PlatformConfig choice keyed by the device GUID. If none of these yields a value, it
 * falls back to ailab. The set of supported SDK names is built lazily on first use by
 * getSDKPlatformItems.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.ExecuteTimeLogger;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.voice.debug.TestConfig;
import com.lanvenex.tvagent.voice.language.LanguageConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PlatformPolicy {

    private static final String TAG = "PlatformPolicy";

    public static final String SDK_WX = "wx";
    public static final String SDK_AILAB = "ailab";

    /**
     * volatile lets getUsingVoiceSDK read the cache without locking, while writes happen inside
     * the synchronized getVoiceSDK.
     */
    private static volatile String sVoiceSDK = "";
    private static HashSet<String> sSDKPlatformItems;

    @NonNull
    public static Set<String> getSDKPlatformItems() {
        if (sSDKPlatformItems == null) {

            sSDKPlatformItems = new HashSet<String>();
            try {
                // The source string is fixed, so the set ends up as {"ailab", "wx"}; splitting on
                // commas and trimming tolerates spaces around names.
                String extraItems = "ailab" + "," + SDK_WX;

                // 初始化SDK列表
                if (!TextUtils.isEmpty(extraItems)) {
                    String[] sdks = extraItems.split(",");

                    for (int i = 0; i < sdks.length; i++) { // 去除首尾空格
                        sdks[i] = sdks[i].trim();
                    }

                    sSDKPlatformItems.addAll(Arrays.asList(sdks));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return sSDKPlatformItems;
    }

    /**
     * 返回正在使用的voiceSDK.
     */
    public static String getUsingVoiceSDK() {

        // Once any choice is cached it is kept, and only a direct call to getVoiceSDK runs the
        // selection again.
        if (!TextUtils.isEmpty(sVoiceSDK)) {
            return sVoiceSDK;

        }

        return getVoiceSDK();
    }

    /**
     * Each call recomputes the choice and overwrites the cache. The voice-print and dialect
     * branches return before the closing time log.
     */
    public static synchronized String getVoiceSDK() {
        ExecuteTimeLogger.defaultLogger().start("getVoiceSDK");

        // 声纹启动时强制执行ailab
        if (TVAgentHelper.isNeedVoicePrintRecognize()) {
            sVoiceSDK = SDK_AILAB;
            ALog.i(TAG, "selectVoiceSDK(voicePrint): " + sVoiceSDK);
            return sVoiceSDK;
        }

        Set<String> platforms = getSDKPlatformItems();
        // For a dialect, Cantonese with wx forced goes to wx if wx is supported, and any other
        // dialect goes to ailab; the configured weights are not used.
        if (LanguageConfig.isCurrentDialect()) {// 方言直连AILAB
            if (LanguageConfig.isCurrentCantoneseAndForceWxAsr() && platforms.contains(SDK_WX)) {
                sVoiceSDK = SDK_WX;// 圈粤语用户使用微信
                ALog.i(TAG, "selectVoiceSDK(forceWxAsr): " + sVoiceSDK);
                return sVoiceSDK;
            }

            sVoiceSDK = SDK_AILAB;// 方言普通话直接用ailab
            ALog.i(TAG, "selectVoiceSDK(dialect): " + sVoiceSDK);
            return sVoiceSDK;
        }

        try {// 获取配置的SDK
            sVoiceSDK = selectVoiceSDK(platforms, SDK_AILAB);
            ALog.i(TAG, "getVoiceSDK(config): " + sVoiceSDK);

        } catch (Exception e) {
            ALog.i(TAG, "getVoiceSDK error: " + e.getMessage());
            e.printStackTrace();
        }

        // If selectVoiceSDK threw, sVoiceSDK keeps its earlier value, and ailab is used only when
        // that value is empty.
        if (TextUtils.isEmpty(sVoiceSDK)) {
            sVoiceSDK = SDK_AILAB;// default
            ALog.i(TAG, "getVoiceSDK(default): " + sVoiceSDK);
        }

        ExecuteTimeLogger.defaultLogger().log("getVoiceSDK.done");
        return sVoiceSDK;
    }

    /**
     * 选择合适的ASR SDK，通过指定命令、查询测试配置、查询GUID策略配置，以便确定合适的ASR SDK
     */
    private static String selectVoiceSDK(Set<String> platforms, String defVal) {

        // 从命令/配置指定SDK
        String testAppVoiceSdk = TestConfig.getInstance().getVoiceSdk();
        // A non-empty test setting wins over the weights, but a name outside platforms falls back
        // to defVal; for example, "foo" yields ailab.
        if (!TextUtils.isEmpty(testAppVoiceSdk)) {
            String voiceSDK = defVal;
            if (platforms.contains(testAppVoiceSdk)) {
                voiceSDK = testAppVoiceSdk;
            }

            ALog.i(TAG, "selectVoiceSDK from TestConfig: " + voiceSDK);
            return voiceSDK;
        }

        // 通过配置比重确定SDK
        String platformItem = PlatformConfig.getSelectPlatform(platforms, TVAgentHelper.getGUID(), defVal);
        ALog.i(TAG, "selectVoiceSDK from PlatformConfig: " + platformItem);
        return platformItem;
    }

}
