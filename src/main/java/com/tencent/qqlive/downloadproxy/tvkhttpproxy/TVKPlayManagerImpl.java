/*
 * Answers player-side questions about offline downloads by reading the download database through
 * TVKDatabaseManager: the native library version, a simplified vinfo for a stored video, and
 * whether a record exists along with its duration. Each lookup catches any Throwable and falls
 * back to an empty string, zero or false, so callers never see an exception. pushEvent and
 * setUserData do nothing.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKOfflineVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.Map;

public class TVKPlayManagerImpl implements ITVKPlayManager {
    private static final String FILE_NAME = "PlayManagerImp.java";
    private static final String TAG = "downloadProxy";

    @Override
    public String getCurrentVersion() {
        return TPDownloadProxyHelper.getNativeLibVersion();
    }

    @Override
    public String getOfflineRecordVinfo(String vid, String format) {
        try {
            TVKDatabaseManager manager = TVKDatabaseManager.getInstace();
            // The vinfo key joins vid and format with a dot, so vid "abc" and format "hd" give
            // "abc.hd". The record methods below build their key with TVKUtils.makeRecordID
            // instead.
            String tvid = vid + "." + format;
            TVKOfflineVideoInfo videoInfo = manager.queryVinfo(tvid);
            // This stays empty when no vinfo is stored, so the caller gets "" for both a missing
            // video and a failed lookup.
            String simpleVinfo = "";
            if (videoInfo != null) {
                simpleVinfo = TVKUtils.genSimpleVinfo(videoInfo.getVinfoXml());
            }
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "simpleVinfo:" + simpleVinfo);
            return simpleVinfo;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getRecordDuration(String vid, String format) {
        try {
            String key = TVKUtils.makeRecordID(vid, format);
            // An empty key means no record can be looked up, so the duration is 0 and the database
            // is never touched.
            if (TextUtils.isEmpty(key)) {
                return 0;
            }

            TVKRecordInfo recordInfo = new TVKRecordInfo();
            // queryRecord fills recordInfo in place. Only a return of 0 counts as found; any other
            // code falls through to a duration of 0.
            int ret = TVKDatabaseManager.getInstace().queryRecord(key, recordInfo);
            if (ret == 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                        "new offline download, query record: " + key + " success, " + "duration: " + recordInfo
                                .getDuration());
                return recordInfo.getDuration();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isOfflineRecord(String vid, String format) {
        try {
            String key = TVKUtils.makeRecordID(vid, format);
            if (TextUtils.isEmpty(key)) {
                return false;
            }

            TVKRecordInfo recordInfo = new TVKRecordInfo();
            int ret = TVKDatabaseManager.getInstace().queryRecord(key, recordInfo);
            if (ret == 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                        "new offline download, query record: " + key + " success!");
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void pushEvent(int event) {

    }

    @Override
    public void setUserData(Map<String, Object> mapUserData) {
    }
}
