/*
 * Callback for the crash-reporting library. On a crash, onCrashSaving classifies it as Java,
 * native or ANR, records it through StatUtil.saveCrashInfo along with whether this is the business
 * process, and flushes ALog so lines written just before the crash are kept. The other callbacks
 * only log, returning null extra data and message or true, so they add nothing to the report.
 */
package com.lanvenex.tvagent.util;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.ProcessUtils;
import com.lanvenex.tvagent.stat.StatUtil;
import com.tencent.feedback.eup.CrashHandleListener;

/**
 * 腾讯Crash回调处理类
 *
 */
public class AgentCrashHandler implements CrashHandleListener {

    private static final String TAG = "CrashHandler";

    @Override
    public boolean onCrashSaving(boolean isNativeCrashed, String crashType, final String message,
                                              final String stackTrace, int currentActivity, long crashTime,
                                              String logPath, String acitivtyHistroy, String uid, String crashCount) {
        boolean result = false;
        // Computed once and used both in the log line and in the saved crash record.
        boolean isMain = ProcessUtils.isCurrentMyBusinessProcess(AppContext.get(), "");
        ALog.i(TAG, "crash! onCrashSaving, report log." + "isMain=" + isMain + ", crashType=" + crashType + ", isNativeCrashed=" + isNativeCrashed);
        ALog.i(TAG, "crash! onCrashSaving, report log." + "crashType=" + crashType);
        // 1: java crash, 2: native crash, 3: anr
        String type = "1";
        // The native flag takes priority: a native crash is reported as 2 even if crashType names
        // an ANR. Otherwise a crashType containing either ANR marker gives 3, and anything else,
        // including a null or empty crashType, stays 1.
        if (isNativeCrashed) {
            type = "2";
        } else if (!TextUtils.isEmpty(crashType) && (crashType.contains("ANR_RQD_EXCEPTION") || crashType.contains("ANR_EXCEPTION"))) {
            type = "3";
        }

        StatUtil.saveCrashInfo(type, null, isMain);
        // Pushes buffered log output out before the handler returns.
        ALog.appenderFlush(true);
        result = true;
        return result;
    }

    @Override
    public byte[] getCrashExtraData(boolean isNativeCrashed, String crashType, final String message,
                                    final String stackTrace, int currentActivity, long crashTime) {
        ALog.i(TAG, "crash! getCrashExtraData");
        return null;
    }

    @Override
    public String getCrashExtraMessage(boolean isNativeCrashed, String crashType, final String message,
                                       final String stackTrace, int currentActivity, long crashTime) {
        ALog.i(TAG, "crash! getCrashExtraMessage");
        return null;
    }

    @Override
    public void onCrashHandleStart(boolean isNativeCrashed) {
        ALog.i(TAG, "crash! onCrashHandleStart");
    }

    @Override
    public boolean onCrashHandleEnd(boolean isNativeCrashed) {
        ALog.i(TAG, "crash! onCrashHandleEnd");
        return true;
    }
}
