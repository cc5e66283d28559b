// Stand-in for the Qimei device-id SDK, which can't be had: the id is made on the device (a random
// UUID kept in the app's preferences) instead of being issued by the Qimei servers.
package com.tencent.qimei.sdk;

import android.content.Context;

public interface IQimeiSDK {
    QimeiStrategy getStrategy();

    IQimeiSDK setChannelID(String channelId);

    IQimeiSDK setAppVersion(String appVersion);

    IQimeiSDK addUserId(String key, String value);

    IQimeiSDK setLogAble(boolean logAble);

    boolean init(Context context);

    /**
     * The id, or null before init.
     */
    Qimei getQimei();

    void getQimei(IAsyncQimeiListener listener);
}
