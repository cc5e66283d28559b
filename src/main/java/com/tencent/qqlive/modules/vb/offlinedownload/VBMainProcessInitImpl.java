/*
 * Sets up offline downloading in the main process. After Logger.init, it stops if no global
 * context exists. Otherwise it creates the download service singleton, which starts binding to the
 * offline service, and starts the download proxy in service mode with an ITVKUtils adapter. The
 * adapter sends proxy log lines into Logger and supplies the app key from serviceConfig; its other
 * getters return null, 0 or false.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.content.Context;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.raft.raftframework.RAApplicationContext;

class VBMainProcessInitImpl {


    public static void init(final IVBOfflineDownloadServiceConfig serviceConfig) {
        Logger.init();

        Context context = RAApplicationContext.getGlobalContext().getContext();
        if (context == null) {
            return;
        }
        // 任务服务初始化
        VBDownloadServiceImpl.getInstance();
        TVKTencentDownloadProxy.setUseService(true);
        TVKTencentDownloadProxy.initService(context, new ITVKUtils() {
            @Override
            public void printLog(String fileName, int lineNumber, int logLevel, String subModuleName, String message) {
                try {
                    message = message == null ? "" : message;
                    String strLog = "[" + (subModuleName == null ? "" : fileName == null ? "" : fileName) + ":" + lineNumber + "] " + message;

                    // Levels not listed, such as Log.VERBOSE, fall to the default branch and are
                    // logged as info.
                    switch (logLevel) {
                        case Log.DEBUG:
                            Logger.d(subModuleName, strLog);
                            break;
                        case Log.INFO:
                        case Log.WARN:// 不支持Warn，统一降级为Info
                            Logger.i(subModuleName, strLog);
                            break;
                        case Log.ERROR:
                            Logger.e(subModuleName, strLog);
                            break;
                        default:
                            Logger.i(subModuleName, strLog);
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getAppKey() {
                // A null config yields a null app key instead of an exception.
                if (serviceConfig == null) {
                    return null;
                }
                return serviceConfig.getAppKey();
            }

            @Override
            public String getPlatfrom() {
                return null;
            }

            @Override
            public String getOnlineSdtfrom() {
                return null;
            }

            @Override
            public String getHostConfig() {
                return null;
            }

            @Override
            public String getPlayerVersion() {
                return null;
            }

            @Override
            public String getAppVer() {
                return null;
            }

            @Override
            public String getStaGuid() {
                return null;
            }

            @Override
            public int getEncryptVer() {
                return 0;
            }

            @Override
            public boolean isAuthorized() {
                return false;
            }
        });
    }
}
