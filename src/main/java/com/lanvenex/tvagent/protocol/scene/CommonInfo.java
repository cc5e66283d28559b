/*
 * Builds the common-info JSON object describing the device and the current foreground context. It
 * covers app and SDK identity, the top package, video and child-mode settings, voiceprint unlock
 * state, an optional location and a scene sub id derived from what is on screen. getCommonInfo
 * reads every value from helper classes at call time, so nothing is cached here and each call
 * reflects the state at that moment.
 */
package com.lanvenex.tvagent.protocol.scene;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.tvagent.ability.voiceprint.VoicePrintAbility;
import com.lanvenex.tvagent.app.CommonInterface;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.media.player.MediaPlayerManager;
import com.lanvenex.tvagent.protocol.ServerSession;
import com.lanvenex.tvagent.util.app.AppManager;
import com.lanvenex.tvagent.vendor.device.DeviceStateHelper;
import com.lanvenex.tvagent.voice.recognizer.PlatformPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonInfo {
    private static final String TAG = "CommonInfo";

    /**
     * Same value as SceneInfoInjectHelper.KEY_COMM_INFO.
     */
    public static final String KEY_COMMINFO = "_comminfo";

    public static final String VR_TYPE = "vr_type";
    public static final String SUBID = "subid";
    public static final String TOP_PACKAGE = "package";
    public static final String ACCESS_PACKAGE = "access_package";
    public static final String APPID = "appid";
    public static final String APK_NAME = "apk_name";
    public static final String SDK_VERSION = "sdk_version";
    public static final String GUID = "guid";
    public static final String IP = "ip";
    public static final String QUA = "qua";
    public static final String VIDEO_QUA = "video_qua";
    public static final String DEFAULT_VIDEO = "default_video";
    public static final String QQ_MUSIC = "qqmusic";
    public static final String CHILD_MODE = "child_mode";
    public static final String EXIT_CHILD_MODE = "exit_child_mode";
    public static final String EXIT_CHILD_TEXT = "exit_child_text";
    public static final String APK_VERSION = "apk_version";
    public static final String APP_STORE_MARK = "app_store_mark";
    public static final String LOCATION_INFO = "location_info";
    public static final String VOICE_PLATFORM = "voice_platform";

    public static final String VR_TYPE_VOICE2TXT = "1";

    /**
     * The top package is read once and used for both subid and package, so the two fields agree
     * even if the foreground app changes during the call. Any JSONException from put is passed to
     * the caller.
     */
    public static JSONObject getCommonInfo() throws JSONException {
        String topPkg = AppUtils.getRunningTopPackage();
        JSONObject info = new JSONObject();
        info.put(APPID, TVAgentHelper.getAppId());
        info.put(VR_TYPE, VR_TYPE_VOICE2TXT);
        info.put(SUBID, getSubId(topPkg));
        info.put(VOICE_PLATFORM, getVoicePlatform());
        info.put(SDK_VERSION, TVAgentHelper.getVersionName());
        info.put(APK_NAME, TVAgentHelper.getPackageName());
        info.put(APK_VERSION, TVAgentHelper.getAppVersionName());
        info.put(GUID, TVAgentHelper.getGUID());
        info.put(TOP_PACKAGE, topPkg);
        info.put(ACCESS_PACKAGE, AppContext.get().getPackageName());
        info.put(QUA, TVAgentHelper.getTvAppQUA(false));
        info.put(VIDEO_QUA, TVAgentHelper.getCachedVideoQua(false, false));
        info.put(DEFAULT_VIDEO, TVAgentHelper.getDefaultVideoPackage());
        // Flags like this one are sent as 1 or 0 rather than as booleans.
        info.put(QQ_MUSIC, AppManager.getInstance(AppContext.get()).isPackageInstalled("com.tencent.qqmusictv") ? 1 : 0);
        info.put(CHILD_MODE, TVAgentHelper.getVideoMode());
        info.put(EXIT_CHILD_MODE, VoicePrintAbility.isInUnLockMode() ? 1 : 0);
        info.put(EXIT_CHILD_TEXT, VoicePrintAbility.getKeyWord());
        info.put(APP_STORE_MARK, TVAgentHelper.getAppStoreMark());

        // 位置信息
        CommonInterface commonInterfaceImpl = TVAgentHelper.getCommonInterfaceImpl();
        // Location is included only when an implementation is set and its object has both
        // longitude and latitude; otherwise the key is absent, not empty.
        if (null != commonInterfaceImpl) {
            JSONObject location = commonInterfaceImpl.getLocation();
            if (location != null && location.has("longitude") && location.has("latitude")) {
                info.put(LOCATION_INFO, location);
            }
        }

        ServerSession.addTo(info);

        return info;
    }

    /**
     * Checks run in a fixed priority and the first match wins. If the player is shown while the
     * default video app is on top, "6" is returned, not "1". A top package equal to the first
     * checked one gives "3" even with the player shown, and anything unmatched gives "4".
     */
    private static String getSubId(String topPkg) {
        ALog.i(TAG, "getSubId packageName=" + topPkg);
        // QQ音乐
        if (TextUtils.equals("com.tencent.qqmusictv", topPkg)) {
            return "3";
        }
        //播放器订制
        if (MediaPlayerManager.getInstance().isPlayerShown()) {
            return "6";
        }

        // box speaker模式下返回5
        if (DeviceStateHelper.isBoxModeSpeaker()) {
            return "5";
        }

        // 默认视频应用
        String defaultVideoPackage = TVAgentHelper.getDefaultVideoPackage();
        // If the default video package and the top package are both null, TextUtils.equals treats
        // them as equal and this returns "1".
        if (TextUtils.equals(defaultVideoPackage, topPkg)) {
            return "1";
        }

        // 桌面
        if (TextUtils.equals("com.lanvenex.launcher", topPkg)) {
            return "2";
        }

        // 微信的场景
        if (TextUtils.equals("com.tencent.wxservice", topPkg)) {
            return "7";
        }

        // 其他场景
        return "4";
    }

    /**
     * Maps the SDK in use to the value stored under voice_platform: "wx" gives "wx2", and any
     * other value gives "ailab".
     */
    private static String getVoicePlatform() {
        String voicePlatform = "ailab";
        String usingVoiceSDK = PlatformPolicy.getUsingVoiceSDK();
        switch (usingVoiceSDK) {
            case "wx": // 微信的场景
                voicePlatform = "wx2";
                break;
            default:
        }
        return voicePlatform;
    }
}
