/*
 * Static helpers for the ad layer: a cached lookup of the mid from StatConfig, and a conversion of
 * plugin ad info into a QAdHLSItem.
 */
package com.tencent.qqlive.tvkplayer.ad.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.StatConfig;
import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

public class AdUtils {
    private static final String TAG = "TVKAdManager[TVKAdUtils]";
    /**
     * Shared by all callers and set by the first lookup that returns a non-empty value.
     */
    private static String cachedMid = null;

    public static String getAdMid(Context context) {
        if (!TextUtils.isEmpty(cachedMid)) {
            return cachedMid;
        }
        // If the lookup throws, the exception is logged and whatever cachedMid holds is returned,
        // possibly null. An empty or failed result counts as not cached, so the next call tries
        // again.
        try {
            cachedMid = StatConfig.getMid(context);
        } catch (Throwable e) {
            Logger2.printException(TAG, e);
        }
        return cachedMid;
    }

    public static QAdHLSItem toQAdHlsItem(TVKNetVideoInfo.PluginAdInfo pluginAdInfo) {
        if (pluginAdInfo == null) return null;
        QAdHLSItem adHLSItem = new QAdHLSItem();
        // Start time and duration are multiplied by 1000 and truncated toward zero, e.g. 1.2345
        // becomes 1234 and 15.0 becomes 15000.
        adHLSItem.setStartTime((long)(pluginAdInfo.getStartTime() * 1000.0));
        adHLSItem.setDuration((long)(pluginAdInfo.getDuration() * 1000.0));
        adHLSItem.setCid(pluginAdInfo.getCid());
        adHLSItem.setVid(pluginAdInfo.getVid());
        return adHLSItem;
    }
}
