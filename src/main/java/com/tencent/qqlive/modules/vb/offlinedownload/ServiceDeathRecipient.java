/*
 * Handles the death of a remote binder. binderDied, which the system calls when the process
 * hosting that binder dies, logs the event and then runs onDisconnected on the outer object of the
 * owning connection.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.IBinder;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {

    public final VBDownloadServiceImpl.ServiceConnection owner;

    public ServiceDeathRecipient(VBDownloadServiceImpl.ServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        Logger.d("VBDOWNLOAD-ManagerImpl", "linkToDeath binderDied");
        owner.outer.onDisconnected();
    }
}
