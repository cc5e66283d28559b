/*
 * Declares the values a host supplies on request, such as app key and versions, plus a hook for
 * writing log lines.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

public interface ITVKUtils {
    String getAppKey();

    String getAppVer();

    int getEncryptVer();

    String getHostConfig();

    String getOnlineSdtfrom();

    String getPlatfrom();

    String getPlayerVersion();

    String getStaGuid();

    boolean isAuthorized();

    void printLog(String fileName, int line, int level, String tag, String msg);
}
