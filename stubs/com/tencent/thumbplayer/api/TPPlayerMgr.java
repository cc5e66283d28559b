// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api;

/** The ThumbPlayer SDK's global manager: here only its question to the download proxy about offline records. */
public class TPPlayerMgr {
    /**
     * The length (ms) of the offline record of a video in a definition, 0 when the proxy has none: the
     * stand-in download proxy (downloadproxy.api) stores no media, so it has no record.
     */
    public static long getOfflineRecordDurationMs(String vid, String definition) {
        return 0L;
    }
}
