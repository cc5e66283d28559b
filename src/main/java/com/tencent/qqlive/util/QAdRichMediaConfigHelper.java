/*
 * Reads rich-media ad timeouts and a file limit from the rich-media configuration in the shared
 * config manager, fetching it on every call. A fixed default is returned only when that
 * configuration object is null.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadconfig.adInfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

public class QAdRichMediaConfigHelper {

    // 加载富媒体广告的超时时间
    public static int getInsideVideoRichAdTimeOutInterval() {
        final QAdRichMediaConfig qAdRichMediaConfig = QAdCommonConfigManager.shareInstance().getRichMediaConfig();
        if (qAdRichMediaConfig == null) {
            // The inside-video timeout falls back to 4, while the file count and the anchor
            // timeout both fall back to 30. When a configuration is present, its field is used
            // even if it is zero.
            return  4;
        }
        return qAdRichMediaConfig.insideVideoRichAdTimeOutInterval;
    }

    // 富媒体广告文件的最大个数
    public static int getInsideVideoMaxRichMediaCount() {
        final QAdRichMediaConfig qAdRichMediaConfig = QAdCommonConfigManager.shareInstance().getRichMediaConfig();
        if (qAdRichMediaConfig == null) {
            return  30;
        }
        return qAdRichMediaConfig.insideVideoMaxRichMediaFiles;
    }

    // 锚点富媒体广告的超时时间
    public static int getAnchorRichAdTimeOutInterval() {
        final QAdRichMediaConfig qAdRichMediaConfig = QAdCommonConfigManager.shareInstance().getRichMediaConfig();
        if (qAdRichMediaConfig == null) {
            return  30;
        }
        return qAdRichMediaConfig.anchorRichAdTimeOutInterval;
    }
}
