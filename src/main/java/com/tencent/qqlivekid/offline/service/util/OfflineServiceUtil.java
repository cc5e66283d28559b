/*
 * Replaces an error code with a more specific one based on current device conditions. This happens
 * only when requesterror is 0; any other value returns errorcode unchanged. The checks run in
 * order: no active network, then mobile-network exception, then storage exception. The first match
 * wins. Storage counts as faulty when there is no current storage device or it has no available
 * space.
 */
package com.tencent.qqlivekid.offline.service.util;

import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.common.OfflineCommonUtil;
import com.tencent.qqlivekid.offline.service.manager.QQLiveDownloadManager;

public class OfflineServiceUtil {

    public static int handleErrorCode(int requesterror, int errorcode) {
        int errcodeNew = errorcode;

        // 优先级为错误码1002(网络问题) > 错误码1001(非wifi) > 错误码1003(存储问题)
        if (requesterror == 0) {
            // Example: the network is active, the mobile check is false, and there is no current
            // storage device. The result is 1003.
            if (!NetworkUtil.isNetworkActive()) {
                errcodeNew = 1002;
            } else if (OfflineCommonUtil.isMobileNetException()) {
                // 连接非wifi
                errcodeNew = 1001;
            } else if (isStorageException()) {
                errcodeNew = 1003;
            }
        }
        return errcodeNew;
    }


    /**
     * 判断存储是否为异常
     */
    public static boolean isStorageException() {
        return getStorageStatus() != 0;
    }

    // 0: 正常, 1: 无当前存储, 2: 无可用空间
    private static int getStorageStatus() {
        StorageDevice device = QQLiveDownloadManager.getInstance().getCurrentStorage();
        if (device == null)
            return 1;
        if (!device.hasAvailableSpace())
            return 2;
        return 0;
    }
}
