package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import com.tencent.qqlive.utils.TVKUtils;

/**
 * The user data the download proxy sends with its video info requests, read from the proxy
 * config and the app's utils.
 */
public class TVKUserDataManager {

    private static final int DEFAULT_PLATFORM = 10303;

    private static final TVKUserDataManager INSTANCE = new TVKUserDataManager();

    public static TVKUserDataManager getInstance() {
        return INSTANCE;
    }

    /** The app's platform id, or the phone app's when none is set. */
    public int getUserDataPlatform() {
        int platform = TVKProxyConfig.getInstance().getPlatform();
        return platform > 0 ? platform : DEFAULT_PLATFORM;
    }

    /** The sdtfrom of offline requests: the app's online sdtfrom, or "" when the app sets none. */
    public String getOfflineSdtfrom() {
        if (TVKUtils.getUtils() == null || TVKUtils.getUtils().getOnlineSdtfrom() == null) {
            return "";
        }
        return TVKUtils.getUtils().getOnlineSdtfrom();
    }

    /** The carrier pseudo code the app set, or "". */
    public String getUserDataUPC() {
        Object upc = TVKProxyConfig.getInstance().getUserData("carrier_pesudo_code");
        return upc == null ? "" : upc.toString();
    }
}
