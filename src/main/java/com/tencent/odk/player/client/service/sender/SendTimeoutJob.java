package com.tencent.odk.player.client.service.sender;

/**
 * When a real-time send has not been answered in time, its event goes to the local store as
 * being sent, so it is not lost if the app stops; the answer then deletes or restores it.
 */
class SendTimeoutJob implements Runnable {
    final EventSendJob owner;

    SendTimeoutJob(EventSendJob owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.sendState.compareAndSet(1, 2)) {
            owner.insertEvent(true);
        }
    }
}
