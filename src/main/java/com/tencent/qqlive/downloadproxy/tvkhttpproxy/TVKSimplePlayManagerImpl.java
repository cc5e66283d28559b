package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;

import java.util.Map;

/**
 * The play manager handed out while the play manager service is not connected yet: the offline
 * records live in the service's process, so it knows of none.
 */
public class TVKSimplePlayManagerImpl implements ITVKPlayManager {
    @Override
    public String getCurrentVersion() {
        return TVKFactoryManager.DEFAULT_VERSION;
    }

    @Override
    public String getOfflineRecordVinfo(String vid, String format) {
        return "";
    }

    @Override
    public int getRecordDuration(String vid, String format) {
        return 0;
    }

    @Override
    public boolean isOfflineRecord(String vid, String format) {
        return false;
    }

    @Override
    public void pushEvent(int event) {
    }

    @Override
    public void setUserData(Map<String, Object> userData) {
    }
}
