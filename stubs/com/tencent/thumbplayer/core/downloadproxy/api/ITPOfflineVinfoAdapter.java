// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK; the tree holds none of it).
package com.tencent.thumbplayer.core.downloadproxy.api;

/** Lets the proxy ask the app about its offline records. */
public interface ITPOfflineVinfoAdapter {
    String checkVideoStatus(String vid, String format);

    int getRecordDuration(String vid, String format);
}
