package com.tencent.qqlive.qadcommon.util;

import com.tencent.qqlive.qaddefine.QAdVideoInfoDefine;
import com.tencent.qqlive.utils.AppNetworkUtils;

public class QAdCommonUtil {
    /**
     * The offline type of a request: a play from the cache gives the current network
     * (QAdOfflineType: wifi, cellular or none), any other play is online.
     */
    @QAdVideoInfoDefine.QAdOfflineType
    public static int changOfflineType(boolean isCache) {
        if (!isCache) {
            return QAdVideoInfoDefine.QAdOfflineType.QADOfflineType_Online;
        }
        if (!AppNetworkUtils.isNetworkActive()) {
            return QAdVideoInfoDefine.QAdOfflineType.QADOfflineType_NotNetwork;
        }
        return AppNetworkUtils.isWifi() ? QAdVideoInfoDefine.QAdOfflineType.QADOfflineType_Wifi
                : QAdVideoInfoDefine.QAdOfflineType.QADOfflineType_WWan;
    }
}
