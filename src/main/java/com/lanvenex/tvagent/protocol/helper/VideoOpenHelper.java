/*
 * Builds deep-link URIs for the video app and starts activities with them. Each URI is the
 * configured scheme, then "://?", then an action query. Every open method wraps a URI in an intent
 * with ACTION_VIDEO and FLAG_ACTIVITY_NEW_TASK, aimed at a fixed package. Launcher pages go to the
 * launcher package. openVideo goes to the configured default video package after a scheme rewrite.
 * The remote-agent home link goes to this app's own package. Start failures are caught and logged,
 * and some methods then return false or "" instead of feedback text.
 */
package com.lanvenex.tvagent.protocol.helper;

import android.content.Intent;
import android.net.Uri;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;

import java.util.Locale;

public class VideoOpenHelper {
    private static final String TAG = "VideoOpenHelper";
    public static final String ACTION_VIDEO = "com.tencent.qqlivetv.open";
    /**
     * Alias of ACTION_VIDEO. Both names appear below and resolve to the same action string.
     */
    public static final String ACTION_QQ_LIVE_TV_OPEN =ACTION_VIDEO;

    /**
     * Read once when the class initializes, so every URI constant below is built with the scheme
     * in effect at that moment. A scheme configured afterwards does not change these constants.
     */
    public static final String SCHEME = TVAgentHelper.getVideoAppScheme();

    public static final String URL_PREFIX = LogStringUtil.concatStrings(SCHEME, "://?");

    /**
     * Template with %s for the cover id and %d for the episode index; getVideoDetailPageUri fills
     * it in.
     */
    public static final String OPEN_DETAILPAGE_URI =
        LogStringUtil.concatStrings(URL_PREFIX, "action=1&cover_id=%s&episode_idx=%d&cover_pulltype=3");

    public static final String OPEN_SEARCHPAGE_URI =
        LogStringUtil.concatStrings(URL_PREFIX, "action=59&search_keyword=%s&operation_from=VOICE&voice_print=%d");

    public static final String OPEN_HISTORY_URI = LogStringUtil.concatStrings(URL_PREFIX,
        "action=200&search_keyword=%s&videoIds=%s&albumIds=%s&columnIds=%s&topicIds=%s");

    public static final String OPEN_LAUNCHER_APP_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=199&packagename=%s");

    /** 打开首页 */
    public static final String OPEN_HOME_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=4");
    public static final String OPEN_VIDEO_WITH_ID_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=7&coverid=%s&video_id=%s");
    public static final String OPEN_VIDEO_WITH_URL_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=7&play_url=%s");
    private static final String LAUNCHER_PACKAGE_NAME = "com.lanvenex.launcher";
    public static final String OPEN_HOME_ME_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=4&tab_id=me");

    public static final String OPEN_LAUNCHER_APP_MANAGE_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=199&packagename=launcher.app.manager");
    public static final String OPEN_VIDEO_SETTING_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=48");
    public static final String OPEN_VIDEO_NETWORK_SPEED_URI = LogStringUtil.concatStrings(URL_PREFIX, "action=82");

    public static final String EXTRA_FROM_PACKAGE = "from_package_name";
    public static final int ACTION_ID_SEARCH_RESULT = 59;

    public static String getVideoDetailPageUri(String coverId, int episodeIndex) {
        // Locale.US keeps the %d digits ASCII whatever the device locale is. For example, coverId
        // "abc" with index 3 gives
        // "<scheme>://?action=1&cover_id=abc&episode_idx=3&cover_pulltype=3". coverId is inserted
        // as given, without URL encoding.
        return String.format(Locale.US, OPEN_DETAILPAGE_URI, coverId, episodeIndex);
    }

    /**
     * Returns true once startActivity returns without throwing. It returns false when
     * startActivity throws, for example when no activity in the launcher package handles the
     * intent.
     */
    public static boolean openLauncherAppManage() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(OPEN_LAUNCHER_APP_MANAGE_URI));  //跳应用管理页面
        intent.setAction(ACTION_QQ_LIVE_TV_OPEN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(LAUNCHER_PACKAGE_NAME);
        try {
            AppContext.get().startActivity(intent);
            return true;
        } catch (Exception e) {
            ALog.e(TAG, "openLauncherAppManage error: ", e);
            return false;
        }
    }

    /**
     * Returns the feedback string on success and "" when starting throws, so an empty result
     * signals failure.
     */
    public static String openLauncherMeTab() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(VideoOpenHelper.OPEN_HOME_ME_URI));
        intent.setAction(ACTION_QQ_LIVE_TV_OPEN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(LAUNCHER_PACKAGE_NAME);
        try {
            AppContext.get().startActivity(intent);
            return FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_command_my_account_ktbox);
        } catch (Exception e) {
            ALog.e(TAG, "openVideoSettingPage error: ", e);
            return "";
        }
    }

    public static String openLauncherNetworkSpeedPage() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(OPEN_VIDEO_NETWORK_SPEED_URI));
        intent.setAction(ACTION_VIDEO);
        // Passes the foreground package, read at call time, under EXTRA_FROM_PACKAGE.
        intent.putExtra(EXTRA_FROM_PACKAGE, AppUtils.getRunningTopPackage());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(LAUNCHER_PACKAGE_NAME);
        try {
            AppContext.get().startActivity(intent);
            return FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_command_net_test_ktbox);
        } catch (Exception e) {
            ALog.e(TAG, "openVideoSettingPage error: ", e);
            return "";
        }
    }

    public static void openLauncherSettingPage() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(OPEN_VIDEO_SETTING_URI));
        intent.setAction(ACTION_VIDEO);
        intent.putExtra(EXTRA_FROM_PACKAGE, AppUtils.getRunningTopPackage());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(LAUNCHER_PACKAGE_NAME);
        try {
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            ALog.e(TAG, "openVideoSettingPage error: ", e);
        }
    }

    /**
     * The foreground package is read before the new activity starts. The uri goes through
     * TVAgentHelper.replaceVideoAppScheme before parsing. Errors are only logged with the uri, and
     * nothing is returned, so callers cannot detect failure.
     */
    public static void openVideo(String uri) {
        String fromPackage = AppUtils.getRunningTopPackage();
        String targetPackage = TVAgentHelper.getDefaultVideoPackage();
        ALog.i(TAG, "openVideo fromPackage=" + fromPackage + " targetPackage=" + targetPackage);
        uri = TVAgentHelper.replaceVideoAppScheme(uri);
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setAction(ACTION_QQ_LIVE_TV_OPEN);
        intent.setPackage(targetPackage);
        intent.putExtra(EXTRA_FROM_PACKAGE, fromPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            ALog.e(TAG, "openVideo error: " + uri, e);
        }
    }

    /**
     * 打开视频详情页
     *
     * @param coverId      视频分组id
     * @param episodeIndex 视频集数索引
     */
    public static void openVideoDetailPage(String coverId, int episodeIndex) {
        // The coverId and episodeIndex are formatted by getVideoDetailPageUri, then opened through
        // openVideo, which targets the default video package.
        String uri = getVideoDetailPageUri(coverId, episodeIndex);
        openVideo(uri);
    }

    public static void openVideoHomeForRemoteAgentSDK() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(OPEN_HOME_URI));
        intent.setAction(ACTION_VIDEO);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets this app's own package, so only an activity inside this app can answer
        // ACTION_VIDEO here. No from-package extra is added, unlike the launcher methods.
        intent.setPackage(AppContext.get().getPackageName());
        try {
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            ALog.e(TAG, "openVideoHomeForRemoteAgentSDK error", e);
        }
    }
}
