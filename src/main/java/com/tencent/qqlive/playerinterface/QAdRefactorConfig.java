/*
 * Reports whether the new refactored ad SDK path is used, logging a decision from the gray config
 * and network type next to a fixed result.
 */
package com.tencent.qqlive.playerinterface;

import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdRefactorConfig
{
    private static final String TAG = QAdPlayerUtils.getTag(QAdRefactorConfig.class.getSimpleName());

    public static boolean enableNewRefactorType() {
        // True only when enableRequestNewSdk(4) holds and either the network cell type equals 1 or
        // enableRequestNewSdk(2) holds.
        boolean useNewRefactorAd = AdGrayConfigManager.shareInstance().enableRequestNewSdk(4) 
            && (QAdDeviceUtils.getNetworkCellType() == 1 || AdGrayConfigManager.shareInstance().enableRequestNewSdk(2));
        QAdLog.i(TAG, (new StringBuilder()).append("enableNewAdRefactorType, useNewRefactorAd = ").append(useNewRefactorAd).toString());
        // The computed value is only logged; the new refactor type stays disabled.
        return false;
    }
}
