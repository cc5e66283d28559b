package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import java.util.Map;

/**
 * The play manager of the download proxy: what it knows of offline records.
 */
public interface ITVKPlayManager {
    String getCurrentVersion();

    String getOfflineRecordVinfo(String vid, String format);

    int getRecordDuration(String vid, String format);

    boolean isOfflineRecord(String vid, String format);

    void pushEvent(int event);

    void setUserData(Map<String, Object> userData);
}
