/*
 * Lazily creates and caches the KV service shared by the process. init makes sure the RAFT
 * framework is set up for the application, registers the KV module under the current process name
 * with report and exception callbacks that only write to LogService, and then takes the service
 * instance from RAFT. getKVService runs init on first use, so callers need not call init
 * themselves.
 */
package com.tencent.qqlivekid.raft.kv;

import android.app.Application;

import com.tencent.qqlive.modules.vb.kv.adapter.IExceptionCallback;
import com.tencent.qqlive.modules.vb.kv.adapter.IVBKVReport;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.raft.raftframework.RAFT;

import java.util.Map;

public final class KVService {

    private static final String TAG = "KVService";

    /**
     * Set at the end of init; while it is non-null, init returns at once and getKVService returns
     * it.
     */
    private static IVBKVService sIVBKVService;

    public static IVBKVService getKVService() {
        if (sIVBKVService == null) {
            init();
        }
        return sIVBKVService;
    }

    public static void init() {
        if (sIVBKVService != null) {
            return;
        }
        Application application = QQLiveKidApplication.getAppContext();
        String processName = ProcessUtils.getProcessName(application);
        // RAFT must be set up before the RAFT.get call at the end; the check skips a second init
        // when it is already done.
        if (!RAFT.isInit()) {
            RAFT.init(application);
        }

        VBKVServiceInitTask.init(processName, new IVBKVReport() {
            @Override
            public void report(String eventName, Map<String, Object> map) {
                LogService.i(TAG, "eventName = " + eventName + ", map = " + map.toString());
            }

            @Override
            public void samplingReport(String eventKey, Map<String, Object> map) {
                LogService.i(TAG, "eventKey = " + eventKey + ", map = " + map.toString());
            }
        }, new IExceptionCallback() {
            @Override
            public void exception(Exception e) {
                LogService.e(TAG, e);
            }
        });
        // Taken from RAFT only after the KV init task has been registered, so these steps must run
        // in this order.
        sIVBKVService = RAFT.get(IVBKVService.class);
    }
}
