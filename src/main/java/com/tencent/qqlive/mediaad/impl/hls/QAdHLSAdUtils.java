package com.tencent.qqlive.mediaad.impl.hls;

import com.tencent.qqlive.playerinterface.QAdHLSItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The ads inserted in an HLS stream, on the stream's timeline (ms).
 */
public class QAdHLSAdUtils {
    public static void sortByStartTime(List<QAdHLSItem> items) {
        Collections.sort(items, new Comparator<QAdHLSItem>() {
            @Override
            public int compare(QAdHLSItem a, QAdHLSItem b) {
                return Long.compare(a.getStartTime(), b.getStartTime());
            }
        });
    }

    /**
     * The start times come on the video's own timeline; in the stream each ad also comes after the
     * ads before it, so their durations are added. A negative duration counts as 0. The list must
     * be sorted by start time.
     */
    public static void changeStartTimeAndDuration(List<QAdHLSItem> items) {
        long shift = 0;
        for (QAdHLSItem item : items) {
            if (item.getDuration() < 0) {
                item.setDuration(0);
            }
            item.setStartTime(item.getStartTime() + shift);
            shift += item.getDuration();
        }
    }

    /**
     * The ad playing at the position, or null.
     */
    public static QAdHLSItem findHLSAdAtPosition(List<QAdHLSItem> items, long position) {
        for (QAdHLSItem item : items) {
            if (position >= item.getStartTime() && position < item.getStartTime() + item.getDuration()) {
                return item;
            }
        }
        return null;
    }
}
