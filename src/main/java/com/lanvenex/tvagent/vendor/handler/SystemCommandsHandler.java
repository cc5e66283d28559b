/*
 * Turns a parsed voice intent into a system action on the device. handleProtocol switches on the
 * intent's service name and passes the operation string to one sub-handler. That sub-handler
 * either starts a settings, launcher, media or power activity, hands off a power key press, or
 * force-stops the power manager package through reflection. A sub-handler signals a handled
 * command with non-empty feedback text and an unhandled, unknown or failed one with an empty
 * string. handleProtocol uses that string alone to decide whether to report a result, show
 * feedback and claim the intent. All launches go through the single mContext that is captured when
 * the shared sInstance is built.
 */
package com.lanvenex.tvagent.vendor.handler;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.protocol.handler.BaseProtocolHandler;
import com.lanvenex.tvagent.protocol.helper.VideoOpenHelper;
import com.lanvenex.tvagent.voice.debug.autotest.daily.DailyAutoTestManager;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.lanvenex.tvagent.voice.keyevent.KeyEventHelper;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.lang.reflect.Method;

/**
 * Holds no state beyond the context field. Each handleX method is public, so it can also be called
 * directly with an operation string; that route returns the feedback text without reporting it or
 * showing it the way handleProtocol does.
 */
public class SystemCommandsHandler extends BaseProtocolHandler {

    private static final String LAUNCHER_PACKAGE_NAME = "com.lanvenex.launcher";
    /**
     * Target package for the general settings page launch; it holds the same string that the other
     * settings launches pass as a literal, so both forms resolve to the same package.
     */
    private static final String SKYWORTH_PACKAGE_NAME = "com.skyworthdigital.settings";

    /**
     * Read once, when the instance is constructed. sInstance is created during class
     * initialization, so AppContext must already be able to supply a context the first time this
     * class is touched; every launch below then uses whatever context was returned at that moment.
     */
    private Context mContext = AppContext.get();

    /**
     * Eagerly created shared instance; creating it is what fixes mContext for all later calls made
     * through it.
     */
    public static SystemCommandsHandler sInstance = new SystemCommandsHandler();

    /**
     * Returns true only when the chosen sub-handler produced feedback text. For example, service
     * NET with operation DIAGNOSIS reaches handleNetwork, which starts the diagnosis activity and
     * returns its feedback, so this method returns true. NET with an unknown operation returns
     * empty, and this method returns false without reporting or showing anything.
     */
    @Override
    public boolean handleProtocol(VoiceV1 voiceIntent) {
        // The empty string is the not-handled marker; it stays empty when the service matches no
        // case.
        String feedbackText = "";

        // A switch on a String calls hashCode on it, so intent.service must be non-null here; a
        // null service throws NullPointerException before any sub-handler runs.
        switch (voiceIntent.intent.service) {
            case "POWER_CONTROL":
                feedbackText = handlePowerControl(voiceIntent.intent.operation);
                break;
            case "GENERAL_SETTING":
                feedbackText = handleGenerateSetting(voiceIntent.intent.operation);
                break;
            case "PRODUCT":
                feedbackText = handleProduct(voiceIntent.intent.operation);
                break;
            case "ACCOUNT":
                feedbackText = handleAccount(voiceIntent.intent.operation);
                break;
            case "NET":
                feedbackText = handleNetwork(voiceIntent.intent.operation);
                break;
            case "BLUETOOTH":
                feedbackText = handleBluetooth(voiceIntent.intent.operation);
                break;
            case "TV_BRIGHTNESS":
                feedbackText = handleBrightness(voiceIntent.intent.operation);
                break;
            case "PICTURE":
                feedbackText = handlePicture(voiceIntent.intent.operation);
                break;
            case "VIDEO_REDIRECT":
                feedbackText = handleVideoRedirect(voiceIntent.intent.operation);
                break;
        }

        // TextUtils.isEmpty treats null and the empty string alike, so a helper result passed
        // through unchanged that happens to be null also counts as unhandled.
        if (!TextUtils.isEmpty(feedbackText)) {
            // The sub-handler's text goes through the inherited overrideFeedbackString first, so
            // both the reported result and the displayed text use the overridden string.
            feedbackText = overrideFeedbackString(voiceIntent, feedbackText);
            // Reports the outcome with result code 101 before the feedback is displayed; true and
            // 5000L are then passed straight to the base class's showFeedback.
            onResultExecuted(voiceIntent, 101, feedbackText);
            showFeedback(feedbackText, true, 5000L);
            return true;
        }

        return false;
    }

    /**
     * 账号
     */
    public String handleAccount(String operation) {
        // Maps an account operation to a screen and returns its feedback only after startActivity
        // returns without throwing. An ActivityNotFoundException is logged and the method falls
        // through to the empty return, as do a null operation and an unmatched one.
        String feedback = "";
        if (operation != null) {
            Intent settingIntent = null;
            if (operation.equals("REMOTE_DEBUG")) {// 远程调试
                // Action and package together pin the launch. With setPackage set, the intent
                // resolves only inside that package, so if no matching activity exists there, the
                // start throws ActivityNotFoundException instead of reaching another app.
                settingIntent = new Intent("android.intent.action.remotedebug.start");
                settingIntent.setPackage("com.skyworthdigital.remotedebug");

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context; setting it keeps these launches valid for whatever context
                // AppContext supplies, and every launch in this class sets it.
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(settingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_remote_debugger_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }

            } else if (operation.equals("ACCOUNT_SECURE")) {// 账户安全
                settingIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                settingIntent.setPackage("com.skyworthdigital.settings");
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The levelOneTitle extra carries a section title to the main settings activity;
                // the same action is reused with different titles by several handlers below, and
                // that title is the only thing that distinguishes those launches.
                settingIntent.putExtra("levelOneTitle", "账户安全");
                try {
                    mContext.startActivity(settingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_account_secure_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("MY_ACCOUNT")) {
                // Delegates to VideoOpenHelper and returns its string unchanged, so whether
                // MY_ACCOUNT counts as handled depends entirely on whether that helper returns
                // empty text.
                return VideoOpenHelper.openLauncherMeTab();
            } else {
                ALog.i(TAG, "action 非法");
            }
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }


    /**
     * 蓝牙
     */
    public String handleBluetooth(String operation) {
        // Follows the same pattern as handleAccount. SEARCH and REMOTE_CONTROL start actions in
        // the bluetooth settings package, while SET opens the main settings activity at the
        // section named by levelOneTitle. Any launch failure, null operation or unmatched
        // operation yields an empty string.
        String feedback = "";
        if (operation != null) {
            if (operation.equals("SEARCH")) {// "搜索蓝牙",
                Intent intent = new Intent("com.skyworthdigital.app.GENERAL_BLUETOOTH");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.skyworthdigital.bluetooth.settings");

                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_bluetooth_search_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("REMOTE_CONTROL")) {// 连接蓝牙遥控器
                Intent intent = new Intent("com.skyworthdigital.app.CONTROLLER_BOND");
                intent.setPackage("com.skyworthdigital.bluetooth.settings");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_bluetooth_remote_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("SET")) {
                ALog.i(TAG, "蓝牙设置");
                Intent bluetoothSettingIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                bluetoothSettingIntent.setPackage("com.skyworthdigital.settings");
                bluetoothSettingIntent.putExtra("levelOneTitle", "蓝牙外设");
                bluetoothSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(bluetoothSettingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_bluetooth_setting_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else {
                ALog.i(TAG, "action 非法");
            }
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }


    /**
     * Launches nothing. Any non-null operation, whatever its value, returns the brightness
     * feedback string, so handleProtocol reports and displays it as handled; only a null operation
     * returns empty.
     */
    public String handleBrightness(String operation) {
        ALog.i(TAG, "亮度");
        String feedback = "";
        if (operation != null) {
            feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_brightness_ktbox);
            return feedback;
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }

    /**
     * 通用设置
     * 视频设置
     * 儿童锁
     * 设备名称
     * 本机部件CEC
     * 屏保
     * 通用设置
     * 系统恢复
     */
    public String handleGenerateSetting(String operation) {
        // Every branch except VIDEO_SETTING starts a settings activity inside a try and returns
        // feedback only if that start does not throw. A failed start, a null operation or an
        // unmatched one returns the empty string.
        String feedback = "";

        if (operation != null) {
            if (operation.equals("VIDEO_SETTING")) {// 视频设置
                // The helper's result is not checked here: VIDEO_SETTING returns its feedback
                // string whatever openLauncherSettingPage does, unlike the try-guarded branches
                // below.
                VideoOpenHelper.openLauncherSettingPage();
                feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_video_setting_ktbox);
                return feedback;
            } else if (operation.equals("CHILDREN_LOCK")) {// 儿童锁
                Intent settingIntent = new Intent("com.skyworthdigital.settings.ChildLockSetting");
                settingIntent.setPackage("com.skyworthdigital.settings");

                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(settingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_children_lock_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("DEVICE_NAME")) {// 设备名称
                Intent intent = new Intent("com.skyworthdigital.settings.activity.BoxNameSetting");
                intent.setPackage("com.skyworthdigital.settings");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_device_name_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("CEC")) {// 本机部件CEC
                // CEC sends the same action, package and levelOneTitle value as
                // GENERAL_SETTING_PAGE below, and returns the same feedback string; the two
                // operations differ only in their log lines.
                Intent bluetoothSettingIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                bluetoothSettingIntent.setPackage("com.skyworthdigital.settings");
                bluetoothSettingIntent.putExtra("levelOneTitle", "通用设置");
                bluetoothSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(bluetoothSettingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_general_setting_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("SCREENSAVER")) {// 屏保
                Intent intent = new Intent("com.skyworthdigital.settings.activity.POWER_SETTING_ACTIVITY");
                // This activity receives its section through a power_setting_title extra rather
                // than levelOneTitle.
                intent.putExtra("power_setting_title", "屏保");
                intent.setPackage("com.skyworthdigital.settings");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_screensaver_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("GENERAL_SETTING_PAGE")) {// 通用设置
                ALog.i(TAG, "通用设置");
                Intent settingIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                settingIntent.setPackage(SKYWORTH_PACKAGE_NAME);
                settingIntent.putExtra("levelOneTitle", "通用设置");

                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(settingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_general_setting_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("SETTING_PAGE")) {// 系统设置
                ALog.i(TAG, "系统设置");
                Intent settingIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                // SETTING_PAGE sends the main settings action without any levelOneTitle extra and
                // returns the system-setting feedback string.
                settingIntent.setPackage("com.skyworthdigital.settings");

                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(settingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_system_setting);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("RESTORE")) {// 系统恢复
                // This branch only starts the factory reset activity; no reset is performed in
                // this class.
                Intent intent = new Intent("com.skyworthdigital.settings.activity.RESET_FACTORY_ACTIVITY");
                intent.setPackage("com.skyworthdigital.settings");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_restore_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else {
                ALog.i(TAG, "action 非法");
            }
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }

    /**
     * 有线、无线
     * 连接wifi
     */
    public String handleNetwork(String operation) {
        // CONNECT, DIAGNOSIS and SET each start a settings activity and return feedback only if
        // the start succeeds. SPEED_TEST defers to VideoOpenHelper, and everything else returns
        // empty.
        String feedback = "";
        if (operation != null) {
            if (operation.equals("CONNECT")) {// 连接wifi
                Intent intent = new Intent("com.skyworthdigital.settings.activity.NetworkSetting");
                intent.setPackage("com.skyworthdigital.settings");

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_net_connect_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("SPEED_TEST")) {//网速测试
                // Same pass-through rule as MY_ACCOUNT: the helper's string, empty or not, becomes
                // this handler's result.
                return VideoOpenHelper.openLauncherNetworkSpeedPage();
            } else if (operation.equals("DIAGNOSIS")) {// 网络诊断
                Intent intent = new Intent("com.skyworthdigital.settings.activity.NetDiagnoseActivity");
                intent.setPackage("com.skyworthdigital.settings");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_net_diagnose_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("SET")) { // 网络设置
                ALog.i(TAG, "网络设置");
                {
                    Intent wifiIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                    wifiIntent.setPackage("com.skyworthdigital.settings");
                    wifiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    wifiIntent.putExtra("levelOneTitle", "网络设置");
                    try {
                        mContext.startActivity(wifiIntent);
                        feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_net_setting);
                        return feedback;
                    } catch (ActivityNotFoundException e) {
                        LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                    }
                }

            } else {
                ALog.i(TAG, "action 非法");
            }
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }


    /**
     * 图像设置
     * 屏幕分辨率
     * 显示区域
     **/
    public String handlePicture(String operation) {
        // RESOLUTION and DISPLAY_AREA start dedicated settings activities, and SET opens the main
        // settings activity at a section named by levelOneTitle. Each returns feedback only when
        // startActivity does not throw.
        String feedback = "";
        if (operation != null) {
            if (operation.equals("RESOLUTION")) {// 屏幕分辨率
                Intent videoIntent = new Intent("com.skyworthdigital.settings.DisplaySetting");
                videoIntent.setPackage("com.skyworthdigital.settings");

                videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(videoIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_resolution_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }

            } else if (operation.equals("DISPLAY_AREA")) {// 显示区域
                // Here the flags are set before the package; the order of these setters does not
                // matter, because both only fill fields of the intent before startActivity reads
                // it.
                Intent intent = new Intent("com.skyworthdigital.settings.activity.PositionSetting");

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.skyworthdigital.settings");
                try {
                    mContext.startActivity(intent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_display_area_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("SET")) { //图像设置
                ALog.i(TAG, "图像设置");
                Intent settingIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                settingIntent.setPackage("com.skyworthdigital.settings");
                settingIntent.putExtra("levelOneTitle", "图像声音");

                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(settingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_pic_volume_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else {
                ALog.i(TAG, "action 非法");
            }
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }


    /**
     * Power operations are refused while the daily auto test is running. That case falls into the
     * else branch and returns empty, so handleProtocol returns false. An operation matching none
     * of the five branches also returns empty, without a log line.
     */
    public String handlePowerControl(String operation) {
        if (operation != null && !DailyAutoTestManager.getInstance().isDailyAutoTestRunning()) {
            if (operation.equals("SHUTDOWN")) {// 关机
                ALog.i(TAG, "关机");
                // SHUTDOWN, SHUTDOWN_DELAY and RESTART send the same action with no package set,
                // so resolution is by action alone. They differ only in the action extra:
                // shutdown, delayshutdown or reboot.
                Intent shutdown = new Intent();
                shutdown.setAction("com.skyworthdigital.skypowermanager.adpower");
                shutdown.putExtra("action", "shutdown");
                shutdown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This start is not inside a try, so if nothing resolves the action,
                // ActivityNotFoundException propagates out of handlePowerControl and
                // handleProtocol instead of turning into an empty string.
                mContext.startActivity(shutdown);
                return FeedbackConfig.getString(mContext, R.string.voice_feedback_command_shut_down_ktbox);
            } else if (operation.equals("SLEEP")) {// 休眠
                ALog.i(TAG, "休眠");

                // The power key press is handed to Caller.ui together with 1000L instead of being
                // sent inline, and the sleep feedback is returned right after that hand-off. The
                // value 640 is passed through to KeyEventHelper.sendKeyEvent as given.
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        KeyEventHelper.sendKeyEvent(KeyEvent.KEYCODE_POWER, 640);
                    }
                }, 1000L);

                return FeedbackConfig.getString(mContext, R.string.voice_feedback_command_sleep_ktbox);
            } else if (operation.equals("CANCEL_SHUTDOWN")) {//取消关机
                ALog.i(TAG, "取消关机");
                try {
                    // Cancelling is done by force-stopping the power manager package. The code
                    // looks up forceStopPackage(String) by name on the ActivityManager class and
                    // invokes it through ReflectMonitor.invoke on the system ActivityManager
                    // instance.
                    ActivityManager mAm = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

                    Class mActivityManagerClass = null;
                    mActivityManagerClass = Class.forName("android.app.ActivityManager");
                    Method mForceStopPackage = mActivityManagerClass.getMethod("forceStopPackage", new Class[]{String.class});
                    ReflectMonitor.invoke(mForceStopPackage, mAm, new Object[]{"com.skyworthdigital.skypowermanager"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return FeedbackConfig.getString(mContext, R.string.voice_feedback_command_cancel_shut_down_ktbox);
            } else if (operation.equals("SHUTDOWN_DELAY")) {// 延时关机
                ALog.i(TAG, "延时关机");
                Intent shutdown = new Intent();
                shutdown.setAction("com.skyworthdigital.skypowermanager.adpower");
                shutdown.putExtra("action", "delayshutdown");
                shutdown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(shutdown);
                return FeedbackConfig.getString(mContext, R.string.voice_feedback_command_shut_down_delay_ktbox);
            } else if (operation.equals("RESTART")) {// 重启
                ALog.i(TAG, "重启");
                Intent restart = new Intent();
                restart.setAction("com.skyworthdigital.skypowermanager.adpower");
                restart.putExtra("action", "reboot");
                restart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(restart);
                return FeedbackConfig.getString(mContext, R.string.voice_feedback_command_restart_ktbox);
            }
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }


    /**
     * 本机信息
     * 本机版本
     * 联系我们
     * 关于本机
     */
    public String handleProduct(String operation) {
        // Each of the four operations opens one activity in the settings package. ABOUT uses the
        // main settings activity with a levelOneTitle extra, and the other three use their own
        // actions; failures and unmatched operations return empty.
        String feedback = "";
        if (operation != null) {
            if (operation.equals("PRODUCT_INFO")) {// 盒子信息
                Intent versionIntent = new Intent("com.skyworthdigital.settings.activity.BOX_INFO_ACTIVITY");
                versionIntent.setPackage("com.skyworthdigital.settings");
                versionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(versionIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_product_info_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("PRODUCT_VERSION")) {// 盒子版本
                Intent versionIntent = new Intent("com.skyworthdigital.settings.activity.AppVersionActivity");
                versionIntent.setPackage("com.skyworthdigital.settings");
                versionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(versionIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_product_version_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("CONTACT")) {// 联系我们
                Intent infoIntent = new Intent("com.skyworthdigital.settings.activity.CONTACT_US_ACTIVITY");
                infoIntent.setPackage("com.skyworthdigital.settings");
                infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(infoIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_contact_us_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else if (operation.equals("ABOUT")) {// 关于本机
                ALog.i(TAG, "关于本机");
                Intent settingIntent = new Intent("com.skyworthdigital.settings.MainSettingsActivity");
                settingIntent.setPackage("com.skyworthdigital.settings");
                settingIntent.putExtra("levelOneTitle", "关于本机");

                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(settingIntent);
                    feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_command_about_app_ktbox);
                    return feedback;
                } catch (ActivityNotFoundException e) {
                    LogStringUtil.logActivityNotFound(" Exception", e, TAG);
                }
            } else {
                ALog.i(TAG, "action 非法");
            }
        } else {
            ALog.i(TAG, "action 为空");
        }
        return "";
    }


    /**
     * The constant is compared first, so a null operation matches neither branch and reaches the
     * empty return without an exception or a log line. The other handlers check for null
     * explicitly instead.
     */
    public String handleVideoRedirect(String operation) {
        String feedback = "";
        if ("FILE_EXPLORER".equals(operation)) {// 文件管理器

            ALog.i(TAG, "媒体中心");
            Intent usbIntent = new Intent("com.skyworthdigital.skymediacenter.showusb");
            usbIntent.setPackage("com.skyworthdigital.skymediacenter");
            usbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(usbIntent);
                feedback = FeedbackConfig.getString(mContext, R.string.voice_feedback_open_fileexplorer);
                return feedback;
            } catch (ActivityNotFoundException e) {
                LogStringUtil.logActivityNotFound(" Exception", e, TAG);
            }
        } else if ("SYS_UPGRADE_PAGE".equals(operation)) {
            //系统升级
            ALog.i(TAG, "系统升级");
            // The action name sits in the settings namespace while the package is the update view
            // package; setPackage limits resolution to the update view package.
            Intent updateIntent = new Intent("com.skyworthdigital.settings.action.UPGRADE");
            updateIntent.setPackage("com.skyworthdigital.updateview");
            updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(updateIntent);
                return FeedbackConfig.getString(mContext, R.string.voice_feedback_command_system_upgrade_ktbox);
            } catch (ActivityNotFoundException e) {
                LogStringUtil.logActivityNotFound(" Exception", e, TAG);
            }
        }
        // feedback is still empty on every path that reaches this line, because both successful
        // launches return early from inside their try blocks.
        return feedback;
    }

    /**
     * Returns a fixed name for this handler to the base class.
     */
    @Override
    public String getTag() {
        return "SystemCommands";
    }
}
