/*
 * Records when a pre-roll ad was last watched for each on-demand video id or live id, using one
 * SharedPreferences file per kind with the id as key and a millisecond timestamp as value. The
 * singleton opens both files once in getInstance, and each method then picks a file through
 * getStorageSp from the VideoType string. putWatchedId stamps an id with the current time,
 * getWatchedIds returns the ids still inside the configured interval and removes expired ones, and
 * getWatchedTimeForId reads one raw stamp without checking expiry.
 */
package com.tencent.qqlive.mediaad.storage.prevideoad;

import android.content.SharedPreferences;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Map;

public class PreVideoWatchedStorage {
    private static final String TAG = "PreVideoWatchedStorage";

    // 预存广告看过的视频/直播id
    private static final String VIDSP = "qad_prevideo_watched_vid_sp_storage";
    private static final String PIDSP = "qad_prevideo_watched_pid_sp_storage";

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {
        String VIDEO_TYPE_VID = "VID";  //点播
        String VIDEO_TYPE_PID = "PID";   //直播
    }

    /**
     * Created lazily under the class lock; the two static preference fields below are filled only
     * by initAdPlayedInfo, so they stay null until getInstance has run once.
     */
    private static PreVideoWatchedStorage mPreVideoWatchedStorage = null;

    private static SharedPreferences mVidPreferences = null;

    private static SharedPreferences mPidPreferences = null;

    public static synchronized PreVideoWatchedStorage getInstance() {
        if (mPreVideoWatchedStorage == null) {
            mPreVideoWatchedStorage = new PreVideoWatchedStorage();
            mPreVideoWatchedStorage.initAdPlayedInfo();
        }
        return mPreVideoWatchedStorage;
    }

    /**
     * Converts the configured interval for the kind from seconds to milliseconds; an unknown type
     * gives 0, though such a type also finds no preferences file and returns early.
     */
    private long getPlayInterval(@VideoType String videoType) {
        long playInterval;
        switch (videoType) {
            case VideoType.VIDEO_TYPE_PID:
                playInterval = QAdInsideConfigHelper.getLiveVidPlayInterval() * 1000L;
                break;
            case VideoType.VIDEO_TYPE_VID:
                playInterval = QAdInsideConfigHelper.getVidPlayInterval() * 1000L;
                break;
            default:
                 playInterval = 0;
        }
        return playInterval;
    }

    /**
     * Any string other than the two VideoType constants yields null, which callers treat as
     * nothing stored.
     */
    private SharedPreferences getStorageSp(@VideoType String videoType) {
        SharedPreferences watchedIdSp;
        switch (videoType) {
            case VideoType.VIDEO_TYPE_PID:
                watchedIdSp = mPidPreferences;
                break;
            case VideoType.VIDEO_TYPE_VID:
                watchedIdSp = mVidPreferences;
                break;
            default:
                watchedIdSp = null;
        }
        return watchedIdSp;
    }

    private void initAdPlayedInfo() {
        mVidPreferences = QADUtil.getSharedPreferences(VIDSP);
        mPidPreferences = QADUtil.getSharedPreferences(PIDSP);
    }

    public ArrayList<String> getWatchedIds(@VideoType String videoType) {
        long currentTime = System.currentTimeMillis();
        long playInterval = getPlayInterval(videoType);
        SharedPreferences watchedIdSp = getStorageSp(videoType);

        ArrayList<String> recentlyAdWatchedIds = new ArrayList<>();
        if (watchedIdSp == null) {
            QAdLog.d(TAG, "watchedIdSp is null");
            return recentlyAdWatchedIds;
        }
        // One editor collects every removal and is applied once after the loop, so the map read by
        // getAll is not written while it is iterated.
        SharedPreferences.Editor editor = watchedIdSp.edit();
        Map<String, Long> adWatchedIds = QAdSharedPreferenceUtil.getAll(watchedIdSp, Long.class);
        if (adWatchedIds != null) {
            for (Map.Entry<String, Long> next : adWatchedIds.entrySet()) {
                try {
                    if (next.getValue() == null) {
                        continue;
                    }
                    QAdLog.d(TAG, "[GET]WatchedId :" + videoType +  ": " + next.getKey() + " FinishedTime: " + next.getValue());
                    // An id is kept only while it is younger than the interval: with a 30-second
                    // interval, a stamp of T is returned at T+29999 ms and removed at T+30000 ms.
                    if (currentTime - next.getValue() >= playInterval) {
                        //如果播放时间超过间隔, 则清除
                        editor.remove(next.getKey());
                        QAdLog.d(TAG, "[DELETE]WatchedId :" + videoType + ": " +next.getKey() + " FinishedTime: " + next.getValue());
                    } else {
                        recentlyAdWatchedIds.add(next.getKey());
                    }
                } catch (Throwable e) {
                    QAdLog.d(TAG, "[GET]Watched" + videoType + " Error: " + e);
                    //出异常就删除这条记录
                    editor.remove(next.getKey());
                }
            }
        }
        // apply writes in the background, so the caller gets the filtered list before the removals
        // reach disk.
        editor.apply();
        return recentlyAdWatchedIds;
    }

    /**
     * 获取vid/pid看过的时间
     * @param watchedId vid/pid
     * @return >0 则说明这个视频看过的时间
     */
    public long getWatchedTimeForId(String watchedId, @VideoType String videoType) {
        // Returns 0 when the type is unknown, the id was never stored or the read throws; a stored
        // stamp is returned even when it is older than the play interval.
        SharedPreferences watchedIdSp = getStorageSp(videoType);

        QAdLog.d(TAG, "getWatchedTimeForId: " + watchedId + " videoType: " + videoType);
        try {
            if (watchedIdSp != null) {
                return watchedIdSp.getLong(watchedId, 0);
            }
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, new StringBuilder().append("putWatchedIdKV "), TAG);
        }
        return 0;
    }

    /**
     * 放入一次广告看过的时间
     * @param watchedId vid/pid
     */
    public void putWatchedId(String watchedId, @VideoType String videoType) {
        SharedPreferences watchedIdSp = getStorageSp(videoType);
        if (watchedIdSp == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        QAdLog.d(TAG, "[PUT]Watched: " + videoType + ": " + watchedId +" FinishedTime: " + currentTime);
        try {
            // The new stamp replaces any earlier one for the same id, and commit blocks until the
            // write is stored.
            watchedIdSp.edit().putLong(watchedId, currentTime).commit();
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, new StringBuilder().append("putWatchedIdKV "), TAG);
        }
    }
}
