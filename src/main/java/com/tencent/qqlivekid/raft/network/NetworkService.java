/*
 * Holds the app's network service in a static field. init starts RAFT if needed, runs
 * VBNetworkInitConfigImpl.init to apply the stored server choice, then fetches the service that
 * getNetworkService returns.
 */
package com.tencent.qqlivekid.raft.network;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.raft.raftframework.RAFT;

public class NetworkService {
    private static final String TAG = "NetworkService";

    private static IVBNetworkService sIVBNetworkService;

    @NonNull
    public static IVBNetworkService getNetworkService() {
        return sIVBNetworkService;
    }

    public static void init() {
        Application tApplication = QQLiveKidApplication.getAppContext();
        if (!RAFT.isInit()) {
            RAFT.init(tApplication);
        }
        // Runs before RAFT.get, so the network module is set up with the chosen server config
        // before the service is fetched.
        VBNetworkInitConfigImpl.init();
        sIVBNetworkService = RAFT.get(IVBNetworkService.class);
    }
}
