/*
 * Handles recognized "APP" intents by operation: launching an installed app, opening the app
 * store, force-stopping the foreground app, opening a store detail or search page for download, or
 * showing the all-apps page for uninstall. Each branch returns a feedback string. handleProtocol
 * prefers the backend's tips over that string, passes the result through overrideFeedbackString,
 * reports it with code 101 and shows it for five seconds. Store and launcher packages, actions and
 * extra keys all come from AppStoreConfig, so the intents sent depend on that configuration.
 */
package com.lanvenex.tvagent.vendor.handler;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.partner.report.PartnerReportSDK;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.protocol.handler.BaseProtocolHandler;
import com.lanvenex.tvagent.protocol.helper.VideoOpenHelper;
import com.lanvenex.tvagent.util.app.AppManager;
import com.lanvenex.tvagent.util.app.CleanAppUtil;
import com.lanvenex.tvagent.vendor.model.AppStoreConfig;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用操作的打开应用、关闭应用、应用启动、应用退出、应用安装、应用卸载等。
 */
public class AppCommandsHandler extends BaseProtocolHandler {

    private static final String TAG = "AppCommandsHandler";

    /**
     * 一个包名匹配的
     */
    private static final int ONE_PACKPAGE_MATCH = 1;

    @Override
    public boolean handleProtocol(VoiceV1 dataVoice) {
        // Returning false means this handler did not consume the voice result; the same happens
        // when app_rsp or app_list is absent.
        if (!"APP".equals(dataVoice.intent.service)) {
            return false;
        }
        JSONObject content = dataVoice.content;
        String feedback = dataVoice.getTips();
        JSONObject appRspJsonObject = content.optJSONObject("app_rsp");
        if (appRspJsonObject == null) {
            return false;
        }
        JSONArray appListJsonArray = appRspJsonObject.optJSONArray("app_list");
        if (appListJsonArray == null) {
            return false;
        }
        String operation = dataVoice.intent.operation;
        String result;
        // Unknown operations fall back to the backend tips, so they are consumed only when those
        // tips are non-empty.
        switch (operation) {
            case "LAUNCH":
                result = handleLaunch(feedback, appListJsonArray);
                break;
            case "STORE":
                result = openAppStorePage();
                break;
            case "EXIT":
                result = handleExitApp(appListJsonArray);
                break;
            case "DOWNLOAD":
                result = handleDownloadApp(dataVoice, appListJsonArray);
                break;
            case "DELETE":
                // DELETE only opens the all-apps page; the feedback tells the user to uninstall
                // from there.
                openAllAppPage();
                result = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_uninstall);
                break;
            default:
                result = feedback;
                break;
        }

        // 后端下发的提示优先，为空时使用本地处理结果
        if (TextUtils.isEmpty(feedback)) {
            feedback = result;
        }
        // When both sources are empty, nothing is reported or shown and the handler declines.
        if (TextUtils.isEmpty(feedback)) {
            return false;
        }
        feedback = overrideFeedbackString(dataVoice, feedback);
        onResultExecuted(dataVoice, 101, feedback);
        showFeedback(feedback, true, 5000L);
        return true;
    }

    @Override
    public String getTag() {
        return "AppCommands";
    }

    /**
     * 根据打开应用包名，打开应用市场。
     * 若有应用包名字段则打开对应的应用市场指定详情页。<br>
     * 若无应用名字段则按照应用名搜索，并打开对应的应用市场。<br>
     *
     * @param dataVoice 意图实体对象。
     * @param appList   允许打开的应用信息列表。
     */
    private String handleDownloadApp(VoiceV1 dataVoice, JSONArray appList) {
        String packageName;
        String feedback;
        // With no search action configured, a download request only opens the store home page.
        if (TextUtils.isEmpty(AppStoreConfig.getStoreSearchAction())) {
            feedback = openAppStorePage();
        } else {
            if (appList.length() > 0) {
                JSONObject jsonObject = appList.optJSONObject(0);
                packageName = jsonObject.optString("package_name");
                // Exactly one entry with a package name opens that package's detail page through
                // the open action and package key. Otherwise the first entry's app_name is
                // searched, or the APP_NAME slot when app_name is empty. For example, a list of
                // two entries searches by the first entry's app_name.
                if (appList.length() == ONE_PACKPAGE_MATCH && !TextUtils.isEmpty(packageName)) {
                    openAppStorePageByAction(AppStoreConfig.getStoreOpenAction(),
                            AppStoreConfig.getStoreOpenPackageKey(), packageName);
                } else {
                    String searchName = jsonObject.optString("app_name");
                    if (TextUtils.isEmpty(searchName)) {
                        searchName = dataVoice.getSlotValue("APP_NAME");
                    }
                    ALog.i(TAG,
                            "handleCommand: download_inst searchName: " + searchName +
                                    " AppStoreConfig.getStoreSearchAction()=" + AppStoreConfig.getStoreSearchAction());
                    openAppStorePageByAction(AppStoreConfig.getStoreSearchAction(),
                            AppStoreConfig.getStoreSearchKey(), searchName);
                }
                feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_download);
            } else {
                // With an empty list, the APP_NAME slot is searched. Without that slot, the store
                // app is launched by its package.
                String appName = dataVoice.getSlotValue("APP_NAME");
                if (!TextUtils.isEmpty(appName)) {
                    ALog.i(TAG, "handleCommand: download_inst searchName: " + appName);
                    openAppStorePageByAction(AppStoreConfig.getStoreSearchAction(),
                            AppStoreConfig.getStoreSearchKey(), appName);
                    feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_download);
                } else {
                    packageName = AppStoreConfig.getAppPackage();
                    openApp(packageName);
                    feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_open_store);
                }
            }
        }
        return feedback;
    }

    /**
     * 打开应用。<br>
     * 单个应用直接打开。<br>
     * 多个应用跳转至应用列表。<br>
     * 无打开的应用提示应用未安装。<br>
     *
     * @param feedback 语音识别后端反馈。
     * @return 语音反馈内容。
     */
    private String handleLaunch(String feedback, JSONArray appList) {
        String packageName = "";
        String appName = "";
        int count = 0;
        if (appList.length() > 0) {
            // Every entry is checked. packageName and appName end up from the last installed
            // match, and count tallies the matches. For example, entries A (installed), B (not
            // installed) and C (installed) give count 2, with C as the kept package.
            for (int i = 0, length = appList.length(); i < length; i++) {
                JSONObject jsonObject = appList.optJSONObject(i);
                String itemPackageName = jsonObject.optString("package_name");
                if (AppManager.getInstance(AppContext.get()).isPackageInstalled(itemPackageName)) {
                    packageName = itemPackageName;
                    appName = jsonObject.optString("app_name");
                    count++;
                }
            }
            // Exactly one installed match is opened directly. More than one opens the all-apps
            // page so the user can choose.
            if (count == ONE_PACKPAGE_MATCH) {
                openApp(packageName);
                feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_open,
                        new Object[]{appName});
                // The launch is reported only when the default video package is
                // "com.lanvenex.launcher".
                if (TextUtils.equals("com.lanvenex.launcher", TVAgentHelper.getDefaultVideoPackage())) {
                    reportStartAppInfoToLauncher(appName, packageName);
                }
            } else if (count > 1) {
                openAllAppPage();
                feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_open_choice);
            }
        }
        // With zero matches, any backend tips passed in are kept. The not-installed message is
        // used only when those tips are empty.
        if (count == 0) {
            //没有已安装的应用且后端无反馈时，提示应用未安装。
            if (TextUtils.isEmpty(feedback)) {
                feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_open_be_not_install);
            }
        }
        return feedback;
    }

    /**
     * 根据语音识别后端反馈的结果，针对指定的包名与应用名搜索及应用退出操作。
     *
     * @param appList 需要匹配的应用的列表。
     * @return 语音反馈内容。
     */
    private String handleExitApp(JSONArray appList) {
        String feedback = "";
        if (appList.length() > 0) {
            if (appList.length() > 0) {
                // Only the first entry is used; its package name decides whether the foreground
                // app may be stopped.
                JSONObject jsonObject = appList.optJSONObject(0);
                String packageName = jsonObject.optString("package_name");
                String appName = jsonObject.optString("app_name");
                feedback = exitApp(packageName, appName);
            } else {
                feedback = exitApp("", "");
            }
        }
        // Empty feedback here means exitApp found the launcher on top or the list was empty. Both
        // cases yield the page-not-supported message.
        if (TextUtils.isEmpty(feedback)) {
            feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_command_page_not_supported);
        }
        return feedback;
    }

    /**
     * 退出应用。<br>
     * 结束当前顶层应用，桌面除外。<br>
     *
     * @param packageName 应用包名。
     * @param appName     应用名。
     * @return 语音反馈内容，顶层为桌面时为空。
     */
    private String exitApp(String packageName, String appName) {
        String feedback = "";
        // Element 0 of the returned array is taken as the package name of the top activity.
        String topPackageName =
                AppUtils.getRunningTopActivity((ActivityManager) AppContext.get()
                        .getSystemService(Context.ACTIVITY_SERVICE))[0];
        // An empty package name means exit whatever is on top. A named app that is not on top is
        // left running, and the user is told it is not in front.
        if (TextUtils.isEmpty(packageName) || TextUtils.equals(packageName, topPackageName)) {
            // The configured launcher is never force-stopped. Feedback then stays empty, which
            // leads handleExitApp to the not-supported message.
            if (!TextUtils.equals(topPackageName, AppStoreConfig.getLauncherPackage())) {
                CleanAppUtil.forceStopApp(topPackageName);
                feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_exit);
            }
        } else {
            feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_is_not_top,
                    new Object[]{appName});
        }
        return feedback;
    }

    /**
     * 打开所有应用页面
     */
    private void openAllAppPage() {
        Intent intent = new Intent();
        // When the default video package is the configured launcher, the launcher's own
        // app-management entry is tried first. If that returns false, the all-apps activity is
        // started by explicit component instead.
        if (TVAgentHelper.getDefaultVideoPackage().equals(AppStoreConfig.getLauncherPackage())) {
            if (!VideoOpenHelper.openLauncherAppManage()) {
                openAllAppPageByClassName(intent);
            }
        } else {
            openAllAppPageByClassName(intent);
        }
    }

    private void openAllAppPageByClassName(Intent intent) {
        intent.setComponent(new ComponentName(AppStoreConfig.getLauncherPackage(),
                AppStoreConfig.getAllAppPage()));
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }

    /**
     * 启动应用。
     *
     * @param packageName 启动的应用的包名。
     */
    private boolean openApp(String packageName) {
        boolean isInstalled =
                AppManager.getInstance(AppContext.get()).isPackageInstalled(packageName);
        // A package marked as fake opens through the launcher URI template with the package name
        // filled in, and the method returns true whether or not that package is installed.
        // Otherwise a launch is attempted only for installed packages, and false is returned for
        // the rest.
        boolean isFake = AppManager.getInstance(AppContext.get()).isPackageFake(packageName);
        if (isFake) {
            String launcherUrl =
                    String.format(Locale.US, VideoOpenHelper.OPEN_LAUNCHER_APP_URI, packageName);
            ALog.i(TAG, "openApp url = " + launcherUrl);
            VideoOpenHelper.openVideo(launcherUrl);
            return true;
        }
        return isInstalled ? AppUtils.launchAppByPackageName(AppContext.get(),
                packageName) : false;
    }

    /**
     * 打开应用商店首页。<br>
     * 若有应用包名打开应用商店。<br>
     * 若无应用包名则通过打开 Action 启动应用商店。<br>
     * 若无应用包名及打开 Action，则返回"暂不支持"。<br>
     *
     * @return 语音反馈内容。
     */
    private String openAppStorePage() {
        String feedback = "";
        ALog.d(TAG, "AppStoreConfig.getAppPackage()=" + AppStoreConfig.getAppPackage());
        // A configured store package is launched directly. Failing that, the store open action is
        // fired without extras. With neither configured, only the not-supported message is
        // returned.
        if (TextUtils.isEmpty(AppStoreConfig.getAppPackage())) {
            if (!TextUtils.isEmpty(AppStoreConfig.getStoreOpenAction())) {
                openAppStorePageByAction(AppStoreConfig.getStoreOpenAction(), "", "");
            } else {
                ALog.i(TAG, "暂不支持跳转应用市场");
                feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_command_page_not_supported);
            }
        } else {
            openApp(AppStoreConfig.getAppPackage());
            feedback = FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_app_open_store);
        }
        return feedback;
    }

    /**
     * 使用隐式意图，打开应用市场页面。<br>
     *
     * @param action 应用市场打开 Activity 的隐式意图。
     * @param key    传递到隐式意图中的参数的 key。
     * @param value  传递到隐式意图中的参数的 value。
     */
    private void openAppStorePageByAction(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.setPackage(AppStoreConfig.getAppPackage());
        // The extra is added only when both key and value are non-empty, so the store-open path,
        // which passes empty strings, sends a bare action.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together with NEW_TASK, CLEAR_TOP closes any activities stacked above an existing
        // instance of the target store activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppContext.get().startActivity(intent);
    }

    /**
     * 统计启动应用情况。
     *
     * @param appName   预打开的应用名。
     * @param autoPkg   预打开的应用的包名。
     */
    private void reportStartAppInfoToLauncher(String appName, String autoPkg) {
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("app_name", appName);
        reportMap.put("app_pkg", autoPkg);
        reportMap.put("app_call_from", "voice");
        // If the report SDK has not been initialised, the report is dropped without any error.
        if (PartnerReportSDK.hasInit()) {
            PartnerReportSDK.report("launcher_app_open", reportMap);
        }
    }
}
