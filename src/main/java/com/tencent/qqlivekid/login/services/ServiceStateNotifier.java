/*
 * Serves as one shared ListenerMgr callback: each listener it is handed is cast to
 * IServiceStateChangedListener and told the module service state changed, always with true.
 */
package com.tencent.qqlivekid.login.services;

import com.tencent.qqlivekid.base.IServiceStateChangedListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class ServiceStateNotifier implements ListenerMgr.INotifyCallback {
    public static final ServiceStateNotifier INSTANCE = new ServiceStateNotifier();

    private ServiceStateNotifier() {
    }

    @Override
    public final void onNotify(Object listener) {
        ((IServiceStateChangedListener) listener).onModuleServiceStateChanged(true);
    }
}
