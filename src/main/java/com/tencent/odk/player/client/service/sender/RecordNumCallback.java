/*
 * Logs the outcome of a sent-count report with its text; nothing is retried or stored.
 */
package com.tencent.odk.player.client.service.sender;

import android.content.Context;

import com.tencent.odk.player.client.util.LogUtil2;

import org.json.JSONObject;

/**
 * The answer to a sent-count report.
 */
class RecordNumCallback extends ReportCallback {
    /**
     * The report body, kept only for these log lines.
     */
    private final String data;

    RecordNumCallback(Context context, String data) {
        super(context, "record num", 3);
        this.data = data;
    }

    @Override
    public void onSuccess(JSONObject json) {
        LogUtil2.debug("record num reported: " + data);
    }

    @Override
    public void onFailure() {
        LogUtil2.warn("record num report failed: " + data);
    }
}
