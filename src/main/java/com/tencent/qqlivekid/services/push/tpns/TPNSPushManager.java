package com.tencent.qqlivekid.services.push.tpns;

import com.tencent.qqlive.module.push.PushManager;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

/**
 * Registers this device for push messages with the app's GUID as its device id.
 */
public final class TPNSPushManager {
    private TPNSPushManager() {
    }

    public static void register() {
        PushManager.getInstance().register(QQLiveKidApplication.getAppContext(), GUIDManager.getInstance().getGUID());
    }
}
