package com.tencent.odk.player.client.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.service.sender.ServiceStore;
import com.tencent.odk.player.client.stats.StatisticsManager;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.JobQueue;
import com.tencent.odk.player.client.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The local store of events that could not be sent at once (the events table). Status 1 marks an
 * event that waits, 2 one that is being sent. All database work runs in order on the store's own
 * queue, starting with DelayedLoadTask, which opens the database and sets ready.
 */
public class EventDatabase {
    static final int STATUS_WAITING = 1;
    static final int STATUS_SENDING = 2;

    private static volatile EventDatabase instance;

    final Context context;
    final String dbName;
    EventDbHelper helper;
    SQLiteDatabase database;
    volatile boolean ready = false;
    volatile boolean dbRebuild = false;
    /** Record index to event_id; touched on the store's queue only. */
    final SparseArray<Long> indexToEventId = new SparseArray<>();
    final AtomicLong totalCount = new AtomicLong();
    final AtomicInteger sendingCount = new AtomicInteger();
    final ContentValues contentValues = new ContentValues();
    private final AtomicInteger nextIndex = new AtomicInteger();
    private final JobQueue queue = new JobQueue("player_odk_store", Boolean.FALSE);

    private EventDatabase(Context context) {
        this.context = context;
        this.dbName = "player_odk_events_" + DeviceInfo2.getAppTag(context) + ".db";
        queue.post(new DelayedLoadTask(this));
    }

    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    Context app = context != null ? context : ServiceStore.getContext();
                    instance = new EventDatabase(app.getApplicationContext() != null ? app.getApplicationContext() : app);
                }
            }
        }
        return instance;
    }

    /**
     * The omgid that the OMG id SDK stores is encrypted with that SDK's key, which this client does
     * not hold: nothing is decoded, and callers get "" (no omgid).
     */
    public static String decrypt(String value) {
        return "";
    }

    void openDatabase(Context context) {
        try {
            helper = new EventDbHelper(context, dbName);
            database = helper.getWritableDatabase();
        } catch (Throwable t) {
            LogUtil2.exception("openDatabase", t);
            database = null;
        }
    }

    /**
     * Whether the events table can be read; a failure is logged when logFailure is set.
     */
    static boolean checkDatabase(EventDatabase store, boolean logFailure) {
        if (store.database == null) {
            return false;
        }
        try (Cursor cursor = store.database.rawQuery("SELECT count(*) FROM events", null)) {
            return cursor.moveToFirst();
        } catch (Throwable t) {
            if (logFailure) {
                LogUtil2.exception("checkDatabase", t);
            }
            return false;
        }
    }

    static void deleteDatabase(EventDatabase store, Context context) {
        try {
            if (store.helper != null) {
                store.helper.close();
            }
        } catch (Throwable t) {
            LogUtil2.exception("close database", t);
        }
        store.database = null;
        store.helper = null;
        context.deleteDatabase(store.dbName);
    }

    long queryEventCount() {
        try (Cursor cursor = database.rawQuery("SELECT count(*) FROM events", null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    /**
     * Events left "sending" by an earlier run wait again.
     */
    void prepareStoredEvents() {
        long sending;
        try (Cursor cursor = database.rawQuery("SELECT count(*) FROM events WHERE status = ?",
                new String[]{String.valueOf(STATUS_SENDING)})) {
            sending = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
        if (sending > 0) {
            sendingCount.set((int) sending);
            new MarkEventsSendingJob(this, 0, false, "status = " + STATUS_SENDING, (int) sending).run();
        }
    }

    public void sendStoredEvents() {
        queue.post(new SendStoredEventsTask(this));
    }

    /**
     * Up to count waiting events, oldest first.
     */
    List<EventRecord> fetchEvents(int count) {
        List<EventRecord> records = new ArrayList<>();
        try (Cursor cursor = database.query("events", new String[]{"event_id", "content"}, "status = ?",
                new String[]{String.valueOf(STATUS_WAITING)}, null, null, "event_id", String.valueOf(count))) {
            while (cursor.moveToNext()) {
                int index = nextIndex.incrementAndGet();
                String content = cursor.getString(1);
                indexToEventId.put(index, cursor.getLong(0));
                records.add(new EventRecord(index, content, CodecUtil.FORMAT_PLAIN, CodecUtil.eventTypeOf(content)));
            }
        }
        return records;
    }

    /**
     * Marks the records as being sent; the number of rows changed.
     */
    int markSending(List<EventRecord> records) {
        if (records.isEmpty()) {
            return 0;
        }
        StringBuilder where = new StringBuilder("event_id IN (");
        String[] args = new String[records.size()];
        for (int i = 0; i < args.length; i++) {
            Long eventId = indexToEventId.get(records.get(i).getIndex());
            args[i] = String.valueOf(eventId);
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(')');
        ContentValues values = new ContentValues();
        values.put("status", STATUS_SENDING);
        int changed = database.update("events", values, where.toString(), args);
        sendingCount.addAndGet(changed);
        return changed;
    }

    /**
     * Stores the event; when sending is set it counts as being sent already (a real-time send is
     * still under way). Null when the store is full.
     */
    public EventRecord insert(final String payload, final boolean sending) {
        final String eventId = CodecUtil.eventTypeOf(payload);
        if (totalCount.get() >= StatConfig.getMaxStoreEventCount()) {
            StatisticsManager.onRejectByDb(context, eventId);
            LogUtil2.warn("local store is full, event dropped");
            return null;
        }
        final int index = nextIndex.incrementAndGet();
        queue.post(new DbTask(this, index, true) {
            @Override
            public long execute() {
                ContentValues values = new ContentValues();
                values.put("content", payload);
                values.put("status", sending ? STATUS_SENDING : STATUS_WAITING);
                values.put("send_count", 0);
                values.put("timestamp", System.currentTimeMillis() / 1000);
                long rowId = database.insert("events", null, values);
                if (rowId >= 0) {
                    totalCount.incrementAndGet();
                    if (sending) {
                        sendingCount.incrementAndGet();
                    }
                }
                return rowId;
            }
        });
        return new EventRecord(index, payload, CodecUtil.FORMAT_PLAIN, eventId);
    }

    public void delete(EventRecord record) {
        queue.post(new DeleteEventJob(this, record.getIndex(), false, record));
    }

    /**
     * The record waits again (its send failed).
     */
    public void restoreStatus(EventRecord record) {
        queue.post(new RecoverEventJob(this, record.getIndex(), false, record));
    }
}
