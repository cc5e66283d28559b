/*
 * Loads the stored ID pair and the last request time on the SDK's single worker thread, then moves
 * the SDK state out of STATE_GETTING_LOCAL_OMGID. It sets lastResultTime, lets buildHolder fill
 * the shared ErrorType.current holder, decides whether a server check is due today, and queues a
 * permission check task. Each transition is a compareAndSet from the getting-local state, so the
 * state moves on only from that value. On any failure the state drops to no-local and the error is
 * reported with code 807.
 */
package com.tencent.omgid;

import app.util.LogStringUtil;

import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.model.ErrorType;
import com.tencent.omgid.network.AsyncExecutor;
import com.tencent.omgid.network.ErrorReportTask;
import com.tencent.omgid.network.PermissionCheckTask;
import com.tencent.omgid.system.Logger2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 获取本地对象信息任务
 */
class LocalOmgidTask implements Runnable {
    final OMGIDSdk sdk;

    LocalOmgidTask(OMGIDSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        try {
            long lastReqTime = sdk.omgidStore.readLastRequestTime();
            // isExpired reads this value, so it must be replaced before the expiry check below.
            sdk.lastResultTime = new AtomicLong(lastReqTime);
            sdk.buildHolder();
            // buildHolder assigns ErrorType.current only when a stored omgid entry is found, so
            // null here means there is no local ID.
            if (ErrorType.current != null) {
                // 如果本地有，则进行缓存校验
                if (sdk.isExpired()) {
                    AsyncExecutor.submitTask(new PermissionCheckTask(OMGIDSdk.appContext, ErrorType.current));
                    sdk.state.compareAndSet(OMGIDSdk.STATE_GETTING_LOCAL_OMGID, OMGIDSdk.STATE_LOCAL_OMGID_NEED_CHECK_TODAY);
                } else {
                    sdk.state.compareAndSet(OMGIDSdk.STATE_GETTING_LOCAL_OMGID, OMGIDSdk.STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY);
                }
            } else {
                AsyncExecutor.submitTask(new PermissionCheckTask(OMGIDSdk.appContext, ErrorType.current));
                // 如果本地没有，则进行服务端拉取，阻塞回调
                sdk.state.compareAndSet(OMGIDSdk.STATE_GETTING_LOCAL_OMGID, OMGIDSdk.STATE_NO_LOCAL_OMGID);
            }
        } catch (Throwable t) {
            Logger2.logThrowableWarning("GetLocalOmgid", t);
            // Falling back to the no-local state lets the next initOmgId call request a fresh ID
            // from the server.
            sdk.state.compareAndSet(OMGIDSdk.STATE_GETTING_LOCAL_OMGID, OMGIDSdk.STATE_NO_LOCAL_OMGID);
            IllegalParamException exception = new IllegalParamException(807,
                    LogStringUtil.throwableToStringValue(t, LogStringUtil.newBuilderWithString("get local omgid exception ")));
            exception.setSourceThrowable(t);
            AsyncExecutor.submitTask(new ErrorReportTask(OMGIDSdk.appContext, exception, ErrorType.current));
        }
    }
}
