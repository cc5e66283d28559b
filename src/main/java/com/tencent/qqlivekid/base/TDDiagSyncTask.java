/*
 * Singleton task that sets the TDDiag user id to the device QIMEI36, then syncs the TDDiag config
 * with false.
 */
package com.tencent.qqlivekid.base;

import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.tddiag.TDDiag;

public final class TDDiagSyncTask implements Runnable {
    public static final TDDiagSyncTask INSTANCE = new TDDiagSyncTask();

    private TDDiagSyncTask() {

    }

    @Override
    public final void run() {
        TDDiag.setUserId(DeviceUtils.getQimei36());
        TDDiag.syncConfig(false);
    }
}
