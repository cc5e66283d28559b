/*
 * Passes app foreground and background transitions on to the monitoring helpers. Both directions
 * notify, in the same order, PandoraEx, the process foreground helper, broadcast dispatch (only
 * when enabled), and then the file and content observers.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import com.lannefen.tds.fg.observer.IAppStateObserver
import com.tencent.qmethod.monitor.base.util.ProcessForegroundHelper
import com.tencent.qmethod.pandoraex.api.PandoraEx
import com.tencent.qmethod.pandoraex.core.ext.broadcast.ReceiverDispatchHelper
import com.tencent.qmethod.pandoraex.core.ext.file.ContentObserverHelper
import com.tencent.qmethod.pandoraex.core.ext.file.FileObserverHelper

internal class PMonitorAppStateCallBack : IAppStateCallback {

    override fun onForeground(from: IAppStateObserver?) {
        PandoraEx.onApplicationForeground()
        // A null observer is reported with an empty name rather than null.
        ProcessForegroundHelper.onForeground(from?.name ?: "")
        // hook 广播的监听
        if(ReceiverDispatchHelper.sEnableDispatch) {
            ReceiverDispatchHelper.onForeground()
        }

        FileObserverHelper.onForeground()
        ContentObserverHelper.onForeground()
    }

    override fun onBackground(from: IAppStateObserver?) {
        PandoraEx.onApplicationBackground()
        ProcessForegroundHelper.onBackground(from?.name ?: "")
        // hook 广播的监听
        if(ReceiverDispatchHelper.sEnableDispatch) {
            ReceiverDispatchHelper.onBackground()
        }

        FileObserverHelper.onBackground()
        ContentObserverHelper.onBackground()
    }
}
