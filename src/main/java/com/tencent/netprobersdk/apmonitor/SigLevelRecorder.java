package com.tencent.netprobersdk.apmonitor;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * The last signal levels with their times, up to a capacity.
 */
public class SigLevelRecorder {
    private static final class Record {
        final int level;
        final long time;

        Record(int level, long time) {
            this.level = level;
            this.time = time;
        }
    }

    private final int capacity;
    private final ArrayDeque<Record> records = new ArrayDeque<>();

    public SigLevelRecorder(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void onSignalLevelUpdate(int level) {
        if (records.size() >= capacity) {
            records.removeFirst();
        }
        records.addLast(new Record(level, System.currentTimeMillis()));
    }

    /**
     * Whether a level at or below the given one was seen within the last ms milliseconds.
     */
    public synchronized boolean hasWeakLevelShown(int level, long ms) {
        long since = System.currentTimeMillis() - ms;
        for (Iterator<Record> it = records.descendingIterator(); it.hasNext(); ) {
            Record record = it.next();
            if (record.time < since) {
                break;
            }
            if (record.level >= 0 && record.level <= level) {
                return true;
            }
        }
        return false;
    }
}
