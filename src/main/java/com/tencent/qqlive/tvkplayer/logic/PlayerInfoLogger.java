/*
 * Writes the maps and report properties carried by a video-info object to one fixed log tag, and
 * passes message codes through the asset player's message map. Each map becomes a single string
 * that is logged in 1024-character pieces, so long maps span several log lines.
 */
package com.tencent.qqlive.tvkplayer.logic;

import app.util.LogStringUtil;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.message.TVKAssetPlayerMsgMap;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.util.Map;

public class PlayerInfoLogger {

    public static int toPlayerMsg(int msg) {
        return TVKAssetPlayerMsgMap.convertToPlayerMsg(msg);
    }

    public static void logVideoInfo(TVKPlayerVideoInfo videoInfo) {
        // A null video info logs nothing at all.
        if (videoInfo == null) {
            return;
        }
        logMap("### ConfigMap:", videoInfo.getConfigMap());
        logMap("### ExtraRequestParamsMap:", videoInfo.getExtraRequestParamsMap());
        logMap("### AdReportInfo:", videoInfo.getAdReportInfoMap());
        logMap("### ProxyExtra:", videoInfo.getProxyExtraMap());
        logMap("### AdRequestParamMap:", videoInfo.getAdRequestParamMap());
        logProperties("### ReportInfoProperties:", videoInfo.getReportInfoProperties());
    }

    /**
     * Builds "tag([k]=[v]&[k2]=[v2]&)", so every pair, including the last, ends with "&". A null
     * map gives "tag(null)" and an empty map gives "tag()".
     */
    private static void logMap(String tag, Map<String,String> map) {
        final String TAG = "TVKPlayer[TVKPlayerManagerHelper]";
        StringBuilder strBuilder = LogStringUtil.newBuilderTwoStrings(tag, "(");
        if (map != null) {
            for(Map.Entry<String, String> entry : map.entrySet()) {
                strBuilder.append("[");
                LogStringUtil.appendFourStrings(strBuilder, entry.getKey(), "]", "=", "[");
                strBuilder.append(entry.getValue());
                strBuilder.append("]&");
            }
        } else {
            strBuilder.append("null");
        }
        strBuilder.append(")");
        // Log the text in chunks of at most 1024 characters
        final int size = 1024;
        // For a length of 2500 this gives 3 passes: 0–1024, 1024–2048 and 2048–2500. When the
        // length is an exact multiple of 1024, the last pass logs an empty string.
        int count = strBuilder.length()/size + 1;
        for (int i = 0; i < count; ++i) {
            if ((i + 1) * size  > strBuilder.length()) {
                // The end index reduces to the builder length, so the final piece takes whatever
                // remains.
                Logger2.log(TAG, strBuilder.substring(i * size, strBuilder.length() - i * size + i * size));
            } else {
                Logger2.log(TAG, strBuilder.substring(i * size, size + i * size));
            }
        }
    }
    private static void logProperties(String tag, TVKProperties properties) {
        final String TAG = "TVKPlayer[TVKPlayerManagerHelper]";
        StringBuilder stringBuilder = LogStringUtil.newBuilderPair(tag, " ");
        stringBuilder.append(properties.toString());
        Logger2.log(TAG, stringBuilder.toString());
    }
}
