package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * A seek of the video an ad is in: from and to which position (ms).
 */
public class QAdSeekParams extends IQAdEventObject {
    public long mSeekFromPosition;
    public long mSeekToPosition;

    public QAdSeekParams(long from, long to) {
        mSeekFromPosition = from;
        mSeekToPosition = to;
    }
}
