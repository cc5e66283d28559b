package com.lanvenex.aiagent.logupload.depend;

import android.content.Context;

/**
 * What the log upload needs from its host: device and app identity, server domain, log folders
 * and the error report; the host installs it with {@link #installImpl(IDepend)}.
 */
public class LogUploadDepend {

    public interface IDepend {
        String getPr();

        String getPt();

        String getVideoDomain();

        String getGUID();

        String getAppVersionName();

        String getVersionName();

        String getTvAppQUA(String productId, String productVersion, boolean isPlugin);

        String getVoiceZipLogDir(Context context);

        String getLogcatDir(Context context);

        String getDailyLogDir(Context context);

        String getCrashLogDir(Context context);

        String getScreenCapDir(Context context);

        String getTotalLogDir(Context context);

        String getScheme();

        void reportEagleEye(Context context, int what, String feature, int totalTime, int errorCode,
                String errMsg);
    }

    private static volatile IDepend sImpl;

    public static void installImpl(IDepend impl) {
        sImpl = impl;
    }

    public static IDepend get() {
        return sImpl;
    }
}
