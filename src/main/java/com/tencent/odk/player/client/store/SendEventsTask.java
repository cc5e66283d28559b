/*
 * Compresses one batch of stored event bytes with gzip and posts them to the configured report URL
 * on whichever thread runs this task, then hands the outcome to the callback.
 */
package com.tencent.odk.player.client.store;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.service.sender.EventSendTask;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.HttpClient2;

/**
 * Sends one batch of stored events; the EventSendTask then deletes or restores them.
 */
class SendEventsTask implements Runnable {
    final SendStoredEventsTask owner;
    final byte[] data;
    final EventSendTask callback;

    SendEventsTask(SendStoredEventsTask owner, byte[] data, EventSendTask callback) {
        this.owner = owner;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        // If compression fails, the raw bytes are sent instead, and HttpClient2 then adds no gzip
        // encoding header.
        HttpClient2.post(StatConfig.getStatReportUrl(), CodecUtil.compress(data), callback);
    }
}
