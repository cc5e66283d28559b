/*
 * Static registry that lets any code listen for config load results. register and unregister
 * manage one shared ListenerMgr, and startNotify hands the same error code, cache flag and
 * response to each registered listener.
 */
package com.tencent.qqlive.qadconfig.common;

import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.utils.ListenerMgr;

public class QAdConfigLoadFinishMgr {
    private static ListenerMgr<QAdCommonConfigModel.IConfigLoadFinish> sListenerMgr = new ListenerMgr<>();

    public static void register(QAdCommonConfigModel.IConfigLoadFinish listener) {
        sListenerMgr.register(listener);
    }

    public static void startNotify(final int errCode, final boolean isCache,final AdCommonConfigResponse rsp) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdCommonConfigModel.IConfigLoadFinish>() {
            @Override
            public void onNotify(QAdCommonConfigModel.IConfigLoadFinish listener) {
                // Skips null entries the listener manager may pass in.
                if (listener != null) {
                    listener.onConfigLoadFinsh(errCode, isCache,rsp);
                }
            }
        });
    }

    public static void unregister(QAdCommonConfigModel.IConfigLoadFinish listener) {
        sListenerMgr.unregister(listener);
    }
}
