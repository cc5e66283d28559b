/*
 * Decides whether data-source sharing is available. A process-wide flag, once set by
 * setShareUnsupported, is never cleared and overrides the supportShare flag read from
 * XiaoWeiConfig.getData().
 */
package com.lanvenex.tvagent.ability.xiaowei.share.model;

import com.lanvenex.tvagent.ability.xiaowei.voip.model.XiaoWeiConfig;

public class ShareConfig extends XiaoWeiConfig {
    //展示数据来源共享SDK不支持，全局只需判断一次
    private static boolean isShareUnsupported;

    public static boolean isSupportShare() {
        if (isShareUnsupported) {
            return false;
        }
        XiaoWeiConfig config = XiaoWeiConfig.getData();
        // A null config counts as unsupported.
        if (config != null && config.supportShare) {
            return true;
        }
        return false;
    }

    public static void setShareUnsupported() {
        isShareUnsupported = true;
    }
}
