/*
 * Obtains the router service from RAFT, starting RAFT with the application context if needed. It
 * initialises the service with a report hook that writes each report map to the log as one info
 * line. getRouterService returns the instance cached by init, or null before init.
 */
package com.tencent.qqlivekid.raft.router;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.router.export.IVBRouteReport;
import com.tencent.qqlive.modules.vb.router.service.IVBRouterService;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.raft.raftframework.RAFT;

import java.util.HashMap;

public final class RouterService {
    private static final String TAG = "RouterService";
    private static IVBRouterService sIVBRouterService;

    @NonNull
    public static IVBRouterService getRouterService(){
        return sIVBRouterService;
    }

    public static void init(){
        Application app = QQLiveKidApplication.getAppContext();
        if(!RAFT.isInit()){
            RAFT.init(app);
        }
        sIVBRouterService = RAFT.get(IVBRouterService.class);
        IVBRouteReport ivbRouteReport = new IVBRouteReport() {
            @Override
            public void reportData(HashMap<String, Object> hashMap) {
                // Each report is logged through toString of the whole map under this class's tag.
                LogService.i(TAG, hashMap.toString());
            }
        };
        sIVBRouterService.init(false, ivbRouteReport);
    }
}
