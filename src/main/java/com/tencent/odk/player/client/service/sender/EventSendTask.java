/*
 * Settles one batch of stored events once its send is answered. On an answer each record is
 * deleted from the store and counted per event id, as a server rejection when the reply holds "e"
 * and as an upload otherwise, and the batch size is added to BatchCountManager; on failure each
 * record waits again for a later batch.
 */
package com.tencent.odk.player.client.service.sender;

import android.content.Context;

import com.tencent.odk.player.client.stats.StatisticsManager;
import com.tencent.odk.player.client.store.BatchCountManager;
import com.tencent.odk.player.client.store.EventDatabase;
import com.tencent.odk.player.client.store.EventRecord;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer to one batch of stored events: sent events leave the store, events of a failed batch
 * wait again.
 */
public class EventSendTask extends ReportCallback {
    private final List<EventRecord> records;

    public EventSendTask(Context context, List<EventRecord> records) {
        super(context, "batch send", 2);
        this.records = records;
    }

    @Override
    public void onSuccess(JSONObject json) {
        EventDatabase store = EventDatabase.getInstance(context);
        // Counts per event id: records a, a, b give a=2 and b=1.
        Map<String, Integer> counts = new HashMap<>();
        for (EventRecord record : records) {
            store.delete(record);
            Integer count = counts.get(record.getEventId());
            counts.put(record.getEventId(), count == null ? 1 : count + 1);
        }
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (json.has("e")) {
                StatisticsManager.onRejectByServer(context, entry.getKey(), entry.getValue());
            } else {
                StatisticsManager.onBatchUpload(context, entry.getKey(), entry.getValue());
            }
        }
        // Added whether or not the server rejected the events.
        BatchCountManager.getInstance(context).add(records.size());
    }

    @Override
    public void onFailure() {
        EventDatabase store = EventDatabase.getInstance(context);
        for (EventRecord record : records) {
            store.restoreStatus(record);
        }
    }
}
