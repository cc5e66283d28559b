/*
 * Wraps a remote play-manager interface: every method checks that the interface is present,
 * forwards its arguments to the same-named remote call, and turns any Throwable into a logged
 * fallback result (null, empty string, 0 or false). The constructor is the only place the
 * interface is set, and when present it immediately pushes the device's player level through
 * setUserData. setUserData is the one method with extra work: after the remote call succeeds it
 * also copies each non-null entry into the process-wide TVKProxyConfig, so both sides see the same
 * user data.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.client;

import app.util.LogStringUtil;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;

import java.util.HashMap;
import java.util.Map;

public class TVKPlayManager implements ITVKPlayManager {
    private static final String TAG = "downloadProxy";
    private static final String FILE_NAME = "TVKPlayManager.java";
    /**
     * Set once by the constructor and never reassigned, so a null here makes every method below a
     * logged no-op for the whole life of the object.
     */
    private ITVKPlayManagerAIDL mPlayManagerAIDL = null;

    public TVKPlayManager(ITVKPlayManagerAIDL playManagerAIDL) {
        mPlayManagerAIDL = playManagerAIDL;
        if (mPlayManagerAIDL == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "playManagerAIDL is null");
        } else {
            // Only reached when the interface exists; the level goes out as a decimal string under
            // play_capacity_level, e.g. level 3 becomes "3", and via setUserData it lands in both
            // the remote side and TVKProxyConfig.
            int playLevel = TVKVcSystemInfo.getPlayerLevel();
            HashMap<String, Object> userData = new HashMap<>();
            userData.put("play_capacity_level", Integer.toString(playLevel));
            setUserData(userData);
        }
    }
    @Override
    public String getCurrentVersion() {
        String ret = null;
        if (mPlayManagerAIDL == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "mPlayManagerAIDL is null");
            // Null, not an empty string, is this method's fallback for both a missing interface
            // and a failed call, so callers must null-check the version.
            return null;
        }
        try {
            ret = mPlayManagerAIDL.getCurrentVersion();
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG,
                    LogStringUtil.throwableToStringValue(e, new StringBuilder().append("getCurrentVersion exception:")));
            return null;
        }
        return ret;
    }

    @Override
    public String getOfflineRecordVinfo(String drmType, String drmId) {
        // Unlike getCurrentVersion, the fallback is an empty string, used both when the interface
        // is missing and when the remote call throws.
        String ret = "";
        if (mPlayManagerAIDL == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "mPlayManagerAIDL is null");
            return ret;
        }
        try {
            ret = mPlayManagerAIDL.getOfflineRecordVinfo(drmType, drmId);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG,
                    LogStringUtil.throwableToStringValue(e, new StringBuilder().append("getOfflineRecordVinfo exception:")));
            return "";
        }
        return ret;
    }

    @Override
    public int getRecordDuration(String drmType, String drmId) {
        // A result of 0 covers a missing interface, a thrown call and a real zero duration alike;
        // callers cannot tell them apart from the value.
        int ret = 0;
        if (mPlayManagerAIDL == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "mPlayManagerAIDL is null");
            return ret;
        }
        try {
            ret = mPlayManagerAIDL.getRecordDuration(drmType, drmId);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG,
                    LogStringUtil.throwableToStringValue(e, new StringBuilder().append("getRecordDuration exception:")));
            return 0;
        }
        return ret;
    }

    @Override
    public boolean isOfflineRecord(String drmType, String drmId) {
        // False is returned both for a record that is not offline and for any failure reaching the
        // remote side.
        boolean ret = false;
        if (mPlayManagerAIDL == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "mPlayManagerAIDL is null");
            return ret;
        }
        try {
            ret = mPlayManagerAIDL.isOfflineRecord(drmType, drmId);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG,
                    LogStringUtil.throwableToStringValue(e, new StringBuilder().append("isOfflineRecord exception:")));
            return false;
        }
        return ret;
    }

    @Override
    public void pushEvent(int eventId) {
        if (mPlayManagerAIDL == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "mPlayManagerAIDL is null");
            return;
        }
        try {
            // A failed delivery is only logged; the caller gets no signal that the event was lost.
            mPlayManagerAIDL.pushEvent(eventId);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG,
                    LogStringUtil.throwableToStringValue(e, new StringBuilder().append("pushEvent exception:")));
        }
    }

    @Override
    public void setUserData(Map<String, Object> userDatas) {
        if (mPlayManagerAIDL == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "mPlayManagerAIDL is null");
            return;
        }
        try {
            // The remote side receives the map first, even when null or empty; if this call
            // throws, the outer catch skips the local copy below entirely.
            mPlayManagerAIDL.setUserData(userDatas);
            // Null or empty maps end here, leaving TVKProxyConfig untouched.
            if (null == userDatas || 0 == userDatas.size()) {
                return;
            }
            try {
                for (Map.Entry<String, Object> entry : userDatas.entrySet()) {
                    if (null == entry) {
                        continue;
                    }
                    // Each entry has its own try, so one key that fails in TVKProxyConfig does not
                    // stop the remaining entries; entries with a null value are not passed on at
                    // all.
                    try {
                        if (null == entry.getValue()) {
                            continue;
                        }
                        TVKProxyConfig.getInstance().setUserData(entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                // Catches failures of the iteration itself, such as the map changing while being
                // walked, which the per-entry catch cannot see.
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "setUserData exception:" + e.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG,
                    LogStringUtil.throwableToStringValue(e, new StringBuilder().append("setUserData exception:")));
        }
    }
}
