/*
 * Deletes a sent event's stored record from the owner's job queue, for a send that succeeded
 * before the insert had finished. If the delete fails, sendState is reset from 2 to 1 so the
 * record counts as not inserted.
 */
package com.tencent.odk.player.client.service.sender;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class DeleteEventJob implements Runnable {

    final EventSendJob owner;

    DeleteEventJob(EventSendJob owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.eventDatabase.delete(owner.eventRecord);
        } catch (Throwable t) {
            LogUtil2.error("DeleteEventJob", t);
            ErrorReporter.getInstance(owner.context).report(t, 8001, "DeleteEventJob " + t.toString());
            owner.sendState.compareAndSet(2, 1);
        }
    }
}
