/*
 * Lazily created process-wide singleton holding the use-service flag, which defaults to true and
 * is read by the API class's service setup and by TVKFactoryManager.getPlayManager.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public class TVKDownloadProxyConfig {
    private static TVKDownloadProxyConfig mClientInfo;
    private boolean mIsUseService = true;
    private TVKDownloadProxyConfig() {

    }

    public static synchronized TVKDownloadProxyConfig getInstance() {
        if (mClientInfo == null) {
            mClientInfo = new TVKDownloadProxyConfig();
        }
        return mClientInfo;
    }

    public boolean getIsUseService() {
        return mIsUseService;
    }

    public void setUseService(boolean isUseService) {
        mIsUseService = isUseService;
    }



    public void setServerConfig(String isDebug) {


    }

}
