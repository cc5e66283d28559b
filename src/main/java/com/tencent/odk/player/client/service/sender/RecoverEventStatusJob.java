/*
 * Restores a stored event's status from the owner's job queue when a send failed before the insert
 * had finished. If that fails, sendState goes from 2 back to 1, as if nothing had been stored.
 */
package com.tencent.odk.player.client.service.sender;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class RecoverEventStatusJob implements Runnable {

    final EventSendJob owner;

    RecoverEventStatusJob(EventSendJob owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.eventDatabase.restoreStatus(owner.eventRecord);
        } catch (Throwable t) {
            LogUtil2.error("RecovertEventStatusJob", t);
            ErrorReporter.getInstance(owner.context).report(t, 8001, "RecovertEventStatusJob " + t.toString());
            owner.sendState.compareAndSet(2, 1);
        }
    }
}
