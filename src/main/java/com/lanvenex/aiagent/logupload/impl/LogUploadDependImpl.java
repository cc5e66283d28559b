/*
 * Satisfies the log-upload module's dependency interface by forwarding each overridden call to
 * helpers: device and version identity come from TVAgentHelper, directory paths from AppFilePaths,
 * the URL scheme from UrlHelper and event reporting from StatUtil. It holds no state of its own,
 * so each result is whatever those helpers return at call time.
 */
package com.lanvenex.aiagent.logupload.impl;

import android.content.Context;

import com.lanvenex.aiagent.logupload.depend.LogUploadDepend;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.stat.StatUtil;
import com.lanvenex.tvagent.util.AppFilePaths;

public class LogUploadDependImpl implements LogUploadDepend.IDepend {

    @Override
    public String getPr() {
        return TVAgentHelper.getPr();
    }

    @Override
    public String getPt() {
        return TVAgentHelper.getPt();
    }

    @Override
    public String getVideoDomain() {
        return TVAgentHelper.getVideoDomain();
    }

    @Override
    public String getGUID() {
        return TVAgentHelper.getGUID();
    }

    @Override
    public String getAppVersionName() {
        return TVAgentHelper.getAppVersionName();
    }

    @Override
    public String getVersionName() {
        return TVAgentHelper.getVersionName();
    }

    @Override
    public String getTvAppQUA(String productId, String productVersion, boolean isPlugin) {
        return TVAgentHelper.getTvAppQUA(productId, productVersion, isPlugin);
    }

    /**
     * The zipped voice log location is the daily per-app log directory, not the XLog directory
     * that getDailyLogDir returns.
     */
    @Override
    public String getVoiceZipLogDir(Context context) {
        return AppFilePaths.getDailyLogAppDir(context);
    }

    @Override
    public String getLogcatDir(Context context) {
        return AppFilePaths.getLogcatDir(context);
    }

    /**
     * Unlike the other path methods it is not an override and returns a constant empty string
     * instead of a resolved path.
     */
    public String getDailyLogDirOld(Context context) {
        // 没有旧的日志目录
        return "";
    }

    @Override
    public String getDailyLogDir(Context context) {
        return AppFilePaths.getXLogDir(context);
    }

    @Override
    public String getCrashLogDir(Context context) {
        return AppFilePaths.getCrashLogDir(context);
    }

    @Override
    public String getScreenCapDir(Context context) {
        return AppFilePaths.getScreenCapDir(context);
    }

    /**
     * Maps the overall log directory to the daily-log root path from AppFilePaths.
     */
    @Override
    public String getTotalLogDir(Context context) {
        return AppFilePaths.getDailyLogRootDir(context);
    }

    @Override
    public String getScheme() {
        return UrlHelper.getScheme();
    }

    @Override
    public void reportEagleEye(Context context, int what, String feature, int totalTime, int errorCode,
            String err_msg) {
        StatUtil.reportEagleEye(context, what, feature, totalTime, errorCode, err_msg);
    }
}
