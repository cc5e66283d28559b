/*
 * Starts RAFT if needed, runs the transport init task with the app's transport config, and then
 * caches the transport service fetched from RAFT for getTransportService. PBService.init calls
 * this before it sets up networking.
 */
package com.tencent.qqlivekid.raft.transport;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.raft.raftframework.RAFT;

public class TransportService {
    private static final String TAG = "TransportService";

    private static IVBTransportService sIVBTransportService;

    @NonNull
    public static IVBTransportService getTransportService() {
        return sIVBTransportService;
    }

    public static void init() {
        Application application = QQLiveKidApplication.getAppContext();
        if(!RAFT.isInit()){
            RAFT.init(application);
        }
        // The init task runs before the service is fetched, so the fetched instance is fetched
        // after its config is applied.
        VBTransportInitConfigImpl.init();
        sIVBTransportService = RAFT.get(IVBTransportService.class);
    }
}
