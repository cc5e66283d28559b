package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;

/**
 * Network state as the player's web pages read it.
 */
public class NetworkUtils {

    /** Same values as TVKVcSystemInfo.getNetWorkType. */
    public static int getNetworkState(Context context) {
        return TVKVcSystemInfo.getNetWorkType(context);
    }
}
