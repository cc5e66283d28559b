/*
 * Keeps, for each video id, the time it was last played and its ticker list, so callers can tell
 * whether a video is still inside its interval since the last play. getInstance builds one shared
 * instance and loads the stored entries from a private SharedPreferences file into a concurrent
 * map. updateLastPlayedInfo stamps a vid with the current time, then saveVideoInfo rewrites the
 * file and drops entries older than the larger of the two configured intervals. Entries are stored
 * as uppercase hex of Java-serialized AdPlayInfo objects, and a separate crash timestamp in the
 * same file drives isNoAdForCrash.
 */
package com.tencent.ads.service;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.utility.AdIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录上次播放的时间，判断是否播放前贴片时使用
 *
 */
public class AdPlayController {
    private static final String TAG = "AdPlayController";
    private static final String adFreeVideoList = "adFreeInterval";
    private static final String CRASH_TIME = "crash_time";
    private static SharedPreferences mPreferences = null;
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static AdPlayController mAdPlayController = null;
    /**
     * In-memory copy of the stored entries, keyed by vid; it is concurrent because saveVideoInfo
     * removes keys while iterating over them.
     */
    private ConcurrentHashMap<String, AdPlayInfo> mConMap = null;
    private boolean isCornerAdAllowed = true;
    /**
     * Epoch millis of the last recorded crash, or 0 when none is recorded or it was already
     * consumed by isNoAdForCrash.
     */
    private long lastCrashTime;
    private String mVid;

    /**
     * 获取实例
     */
    public static synchronized AdPlayController getInstance() {
        // The first call opens the preferences file and loads it, so AdCoreUtils.CONTEXT must
        // already be set by then.
        if (mAdPlayController == null) {
            mAdPlayController = new AdPlayController();
            mAdPlayController.initAdPlayedInfo();
        }
        return mAdPlayController;
    }
    
    /**
     * Entries are kept for the longer of the two intervals, in seconds, so that neither VOD nor
     * live checks lose a record they still need.
     */
    private int getMaxExpDuration(){
    	int vidPlayInterval = AdConfig.getInstance().getVidPlayInterval();
    	int liveVidPlayInterval = AdConfig.getInstance().getLiveVidPlayInterval();
    	return vidPlayInterval > liveVidPlayInterval ? vidPlayInterval : liveVidPlayInterval;
    }

    /**
     * 读取已播放的视频列表
     */
    private void initAdPlayedInfo() {
        mPreferences = AdCoreUtils.CONTEXT.getSharedPreferences(adFreeVideoList, Activity.MODE_PRIVATE);
        // The crash time shares this file with the vid entries, under the CRASH_TIME key.
        lastCrashTime = mPreferences.getLong(CRASH_TIME, 0L);
        mConMap = new ConcurrentHashMap<String, AdPlayInfo>();
        Map<String, ?> keys = mPreferences.getAll();
        if (keys != null) {
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                Object value = entry.getValue();
                // Only String values are decoded, which skips the long stored under CRASH_TIME.
                if (value != null && value instanceof String) {
                    // 从SP中读取的是字符串形式的对象，需要解码一下
                    AdPlayInfo adPlayInfo = decodePlayInfo((String) value);
                    // Values that fail to decode come back null and are left out of the map.
                    if (adPlayInfo != null && adPlayInfo.getLastPlayedDate() != null) {
                        String vid = entry.getKey();
                        List<AdTickerInfo> list = adPlayInfo.getTickerInfoList();
                        LogStringUtil.logAppendedDebug(LogStringUtil.newBuilderThreeStrings("initVideoInfo: vid: ", vid, " expDate: ")
                                .append(adPlayInfo.getLastPlayedDate()).append(" tickerinfo: "),
                                list != null ? list.toString() : "", TAG);
                        mConMap.put(vid, adPlayInfo);
                    }
                }
            }
        }
    }

    /**
     * 保存已播放的视频列表及播放时间
     */
    private void saveVideoInfo() {
        SharedPreferences.Editor editor = mPreferences.edit();
        int maxExpDuration = getMaxExpDuration();
        for (String vid : mConMap.keySet()) {
            AdPlayInfo adPlayInfo = mConMap.get(vid);
            if(adPlayInfo == null){
            	continue;
            }
            Date lastPalyedDate = adPlayInfo.getLastPlayedDate();
            if(lastPalyedDate == null){
            	continue;
            }
            // The cutoff is now minus the interval in milliseconds; with an interval of 600 s,
            // anything played 600,000 ms ago or earlier is removed.
            Date expDate = new Date(System.currentTimeMillis() - maxExpDuration * 1000);
            // An entry played exactly at the cutoff counts as expired.
            if (lastPalyedDate.compareTo(expDate) <= 0) {
                // 清理两个播放时间间隔的媒体信息
                mConMap.remove(vid);
            } else {
                List<AdTickerInfo> list = adPlayInfo.getTickerInfoList();
                LogStringUtil.logAppendedDebug(LogStringUtil.newBuilderThreeStrings("saveVideoInfo: vid: ", vid, " expDate: ")
                        .append(adPlayInfo.getLastPlayedDate()).append(" tickerinfo: "),
                        list != null ? list.toString() : "", TAG);
                editor.putString(vid, encodePalyInfo(adPlayInfo));
            }
        }

        // SharedPreferences applies clear() before the puts regardless of call order, so the file
        // ends up holding only the unexpired entries written above, and the CRASH_TIME key is
        // dropped from disk while the field keeps its value.
        editor.clear();
        editor.apply();
    }

    /**
     * Reverses encodePalyInfo by reading two hex digits per byte and deserializing the result. Any
     * failure, such as bad hex or an incompatible class, is logged and yields null.
     */
    private AdPlayInfo decodePlayInfo(String strObj) {
        String hexStr = strObj;
        byte[] array = null;
        ByteArrayInputStream bin = null;
        ObjectInputStream oin = null;
        AdPlayInfo adPlayInfo = null;
        try {
            int len = hexStr.length();
            array = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                // The high digit is shifted left by 4 and added to the low digit, so '7' and 'f'
                // give 0x7F.
                array[i / 2] = (byte) ((Character.digit(hexStr.charAt(i), 16) << 4) + Character
                        .digit(hexStr.charAt(i + 1), 16));
            }
            bin = new ByteArrayInputStream(array);
            oin = new ObjectInputStream(bin);
            adPlayInfo = (AdPlayInfo) oin.readObject();
        } catch (Exception e) {
            SLog.d(TAG, Log.getStackTraceString(e));
        }finally {
            AdIO.close(bin);
            AdIO.close(oin);
        }
        return adPlayInfo;
    }

    /**
     * Serializes the object with Java serialization and renders every byte as two uppercase hex
     * digits, returning null if writing fails, including on a StackOverflowError from a deep
     * object graph.
     */
    private String encodePalyInfo(AdPlayInfo adPlayInfo) {
        if (adPlayInfo == null) {
            return null;
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream oout = null;
        try {
            oout = new ObjectOutputStream(bout);
            oout.writeObject(adPlayInfo);

        } catch (Exception e) {
            SLog.d(TAG, Log.getStackTraceString(e));
            return null;
        } catch (StackOverflowError e) {
            SLog.d(TAG, Log.getStackTraceString(e));
            return null;
        } finally {
            AdIO.close(oout);
            AdIO.close(bout);
        }
        StringBuilder sb = new StringBuilder(bout.toByteArray().length * 2);
        for (byte b : bout.toByteArray()) {
            // Masking turns the signed byte into 0..255: byte -1 becomes 255, which is written as
            // "FF", while 5 is padded to "05".
            int v = b & 0xFF;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 获取上次的播放信息
     */
    public AdPlayInfo getLastPlayedInfo(String vid) {
        // This returns null before the map exists, as well as for a vid that has no record.
        if (mConMap == null) {
            return null;
        }
        return mConMap.get(vid);
    }

    public String getVid() {
        return mVid;
    }

    public boolean isCornerAdAllowed() {
        return isCornerAdAllowed;
    }

    /**
     * 判断该vid上次播放的时间是否过期
     */
    public boolean isLastPlayExpired(String vid, int videoDuration) {
        AdPlayInfo adPlayInfo = getLastPlayedInfo(vid);
        if (adPlayInfo == null) {
            return false;
        }
        Date lastPlayedDate = adPlayInfo.getLastPlayedDate();
        Date expDate = new Date(System.currentTimeMillis() - videoDuration * 1000);
        if (lastPlayedDate.compareTo(expDate) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true at most once per recorded crash: if the crash is within getCrashPlayInterval
     * seconds, the crash time is reset to 0 in memory and in the file. For example, with a 60 s
     * interval and a crash 30 s ago, it returns true and resets.
     */
    public boolean isNoAdForCrash() {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastCrashTime;
        // A crash time in the future gives a non-positive difference and never suppresses ads.
        if (diffTime > 0) {
            long interval = AdConfig.getInstance().getCrashPlayInterval() * 1000L;
            if (diffTime <= interval) {
                lastCrashTime = 0L;
                setCrashTime(0L);
                return true;
            }
        }
        return false;
    }

    /**
     * 设置圆角贴片广告是否允许播放
     * 
     */
    public void setCornerAdAllowed(boolean isAllowed) {
        isCornerAdAllowed = isAllowed;
    }

    /**
     * Records the current time as the crash time and persists it synchronously.
     */
    public void setCrashTime() {
        lastCrashTime = System.currentTimeMillis();
        setCrashTime(lastCrashTime);
    }

    public void setCrashTime(long lastTime) {
        try {
            // commit() writes synchronously, and any error is swallowed so that recording a crash
            // cannot itself throw.
            mPreferences.edit().putLong(CRASH_TIME, lastTime).commit();
        } catch (Throwable e) {
        }
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    /**
     * 更新最后播放视频vid及时间到内存/sp中
     */
    public void updateLastPlayedInfo(String vid, List<AdTickerInfo> tickerInfoList) {
        // Null or empty vids are ignored.
        if (vid != null && !vid.isEmpty()) {
            LogStringUtil.logSlogConcat("updateLastPlayedInfo: ", vid, TAG);
            if (mConMap == null) {
                mConMap = new ConcurrentHashMap<String, AdPlayInfo>();
            }
            // Replaces any earlier record for this vid, and the saveVideoInfo call that follows
            // also prunes every expired entry.
            mConMap.put(vid, new AdPlayInfo(new Date(System.currentTimeMillis()), tickerInfoList));
            saveVideoInfo();
        }
    }

    /**
     * Value stored per vid. Its serialized form is what is kept in preferences, so changes to its
     * fields or to serialVersionUID make previously stored entries fail to decode.
     */
    static public class AdPlayInfo implements Serializable {
        private static final long serialVersionUID = -5125245652847538773L;
        private Date lastPlayedDate;
        private List<AdTickerInfo> tickerInfoList;

        public AdPlayInfo(Date lastPlayedDate, List<AdTickerInfo> tickerInfoList) {
            super();
            this.lastPlayedDate = lastPlayedDate;
            this.tickerInfoList = tickerInfoList;
        }

        /**
         * Reads the fields in the same order writeObject writes them. The list must deserialize as
         * an ArrayList, otherwise the cast fails and decodePlayInfo yields null.
         */
        private void readObject(java.io.ObjectInputStream in) throws IOException,
                ClassNotFoundException {
            lastPlayedDate = (Date) in.readObject();
            tickerInfoList = (ArrayList<AdTickerInfo>) in.readObject();
        }

        private void writeObject(java.io.ObjectOutputStream out) throws IOException {
            out.writeObject(lastPlayedDate);
            out.writeObject(tickerInfoList);
        }

        public Date getLastPlayedDate() {
            return lastPlayedDate;
        }

        public List<AdTickerInfo> getTickerInfoList() {
            return tickerInfoList;
        }
    }

}
