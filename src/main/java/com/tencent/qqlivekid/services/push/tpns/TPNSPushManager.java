package com.tencent.qqlivekid.services.push.tpns;

import android.content.Context;

import com.tencent.qqlive.module.push.Config;
import com.tencent.qqlive.module.push.PushConfig;
import com.tencent.qqlive.module.push.PushManager;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

/**
 * Registers this device for push messages with the app's GUID as its device id.
 */
public final class TPNSPushManager {
    /**
     * The push module's config that register hands it: the app's id (its access key falls back to the id) and the
     * push and poll servers, which the module's host settings (setPushHost, setPollHost) point elsewhere.
     */
    public static final Config.Builder CONFIG = new Config.Builder().setAppKey("qqlivekid", null)
            .setPushHost("localhost", 10010).setPollHost("localhost", 443);

    private TPNSPushManager() {
    }

    public static void register() {
        Context context = QQLiveKidApplication.getAppContext();
        PushConfig.initConfig(context, CONFIG.build());
        PushManager.getInstance().register(context, GUIDManager.getInstance().getGUID());
    }
}
