/*
 * Answers feature on/off questions from a lazily built singleton that caches each answer in a
 * nullable Boolean, where null means not yet computed. Each switch is read through getOff, which
 * returns true for any key. As a result, the answers differ only through the channel checks in
 * canDownload and speechSupport. clearCache sets the cached answers it lists back to null, so the
 * next call asks getOff again.
 */
package com.tencent.qqlivekid.config.utils;

import com.tencent.qqlivekid.base.ChannelConfig;

public class AndroidConfigUtil {

    private static final String TAG = "AppOperationMananger";

    private static AndroidConfigUtil sInstance;

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot each build one.
     */
    public static synchronized AndroidConfigUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidConfigUtil();
        }
        return sInstance;
    }

    /**
     * Boxed so null can mark an uncomputed answer. Each getter fills its field from getOff on
     * first use and unboxes it on return.
     */
    private Boolean isCanUseDownload;
    private Boolean isCanUsePush;
    private Boolean isSpeechSupport;
    private Boolean isCanUseVoiceCall;
    private Boolean isBluetooth;
    private Boolean isFullScreenLock;
    private Boolean isCanReturnHome;
    private Boolean isTimeWarDefault;
    private Boolean enableZhilingSDK;

    private AndroidConfigUtil() {

    }

    public boolean canDownload() {
        // The channel test runs before the cache, so on channel 12009 the answer is false on every
        // call and isCanUseDownload stays unset.
        if (ChannelConfig.getInstance().getChannelID() == 12009) {
            return false;
        }
        if (isCanUseDownload == null) {
            isCanUseDownload = getOff("download") ;
        }
        return isCanUseDownload ;
    }

    public boolean canUsePush() {
        if (isCanUsePush == null) {
            isCanUsePush = getOff("sys_push_call");
        }
        return isCanUsePush ;
    }

    /**
     * 是否能够使用语音
     */
    public boolean speechSupport() {
        // Same order as canDownload: channels 12009, 12010 and 2117 get false without touching the
        // cache.
        if (ChannelConfig.getInstance().getChannelID() == 12009
                || ChannelConfig.getInstance().getChannelID() == 12010
                || ChannelConfig.getInstance().getChannelID() == 2117) {
            return false;
        }
        if (isSpeechSupport == null) {
            isSpeechSupport = getOff("speech");
        }
        return isSpeechSupport ;
    }

    /**
     * 是否能够使用语音通话
     */
    public boolean canUseVoiceCall() {
        if (isCanUseVoiceCall == null) {
            isCanUseVoiceCall = getOff("sys_voice_call");
        }
        return isCanUseVoiceCall;
    }

    /**
     * 是否支持蓝牙
     *
     */
    public boolean canUseBluetooth() {
        if (isBluetooth == null) {
            isBluetooth = getOff("bluetooth_option");
        }
        return isBluetooth;
    }

    /**
     * 是否支持全屏锁定
     *
     */
    public boolean canFullScreenLock() {
        if (isFullScreenLock == null) {
            isFullScreenLock = getOff("fullscreen_lock");
        }
        return isFullScreenLock;
    }

    /**
     * 是否支持返回桌面
     *
    */
    public boolean canReturnHome() {
        if (isCanReturnHome == null) {
            isCanReturnHome = getOff("sys_call_return_home");
        }
        return isCanReturnHome;
    }


    /**
     * 是否使用默认时间提醒
     */
    public boolean canUseDefaultTime() {
        if (isTimeWarDefault == null) {
            isTimeWarDefault = getOff("time_warning_default");
        }
        return isTimeWarDefault;
    }

    /**
     * 是否启用Zhiling SDK
     */
    public boolean canUseZhilingSDK() {
        if (enableZhilingSDK == null) {
            enableZhilingSDK = getOff("zhiling_video");
        }
        return enableZhilingSDK;
    }

    /**
     * Each field set to null here is recomputed through getOff on its getter's next call.
     */
    public void clearCache() {
        isCanUseDownload = null;
        isCanUsePush = null;
        isSpeechSupport = null;
        isCanUseVoiceCall = null;
        isFullScreenLock = null;
        isCanReturnHome = null;
        isTimeWarDefault = null;
        enableZhilingSDK = null;
    }


    /**
     * Ignores key and returns true, so every switch becomes true once computed.
     */
    private Boolean getOff(String key) {
        // 现在所有都打开了
        return true;
    }
}
