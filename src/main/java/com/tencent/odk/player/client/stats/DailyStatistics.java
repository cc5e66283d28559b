/*
 * Holds one day's counters for boss_cmd_vv events in a private SharedPreferences file named after
 * the day. It loads them on construction and writes each change back at once. Each add method
 * logs, bumps one field and commits its key, so the file matches memory when the call returns.
 * onDbPrepared records how many events the local store held, either as this file's own count or,
 * for another date, as next-init values, and counts store rebuilds. ReportStatisticsJob reads the
 * getters to build its upload.
 */
package com.tencent.odk.player.client.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.util.LogUtil2;

public class DailyStatistics {
    /**
     * Backs every counter. StatisticsManager removes a day by deleting name plus .xml from the
     * preferences directory.
     */
    private SharedPreferences prefs;
    /**
     * A single editor is reused for all writes. Every write path ends in commit, which writes to
     * storage before returning.
     */
    private SharedPreferences.Editor editor;
    private String name;
    private int conEventCount = 0;
    private int disConEventCount = 0;
    private int rejectByLengthCount = 0;
    private int rejectByDbCount = 0;
    private int rejectByServerCount = 0;
    /**
     * Date in yyyyMMdd form. It is set once, when the file is first created, and read back
     * afterwards.
     */
    private String statisticsDate = null;
    /**
     * Latest date passed to onDbPrepared that differed from statisticsDate. It reads as an empty
     * string when none was stored.
     */
    private String nextInitDate = null;
    private int dbRebuild = 0;
    /**
     * Store size reported for statisticsDate. It is written once, and later calls keep the first
     * value.
     */
    private int dbCount = 0;
    /**
     * Store size for a date other than statisticsDate. It is also written only the first time.
     */
    private int nextDbCount = 0;
    private int realTimeUploadCount = 0;
    private int batchUploadCount = 0;

    private static final String KEY_CON_EVENT_COUNT = "con_et";
    private static final String KEY_DIS_CON_EVENT_COUNT = "dis_et";

    /**
     * defaultDate is used only when the file has no date yet. A new day's file gets the current
     * date, while an older file reloaded by loadStoredStatistics keeps its stored date, even
     * though currentDate is passed in.
     */
    public DailyStatistics(Context context, String name, String defaultDate) {
        this.name = name;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();

        // The date is persisted at once, so a later reload of this file keeps its original day.
        if (prefs.contains("date")) {
            statisticsDate = prefs.getString("date", "");
        } else {
            statisticsDate = defaultDate;
            editor.putString("date", defaultDate);
            editor.commit();
        }

        // Missing keys read as 0, or as an empty string for nid, so a new file starts with every
        // counter at zero.
        conEventCount = prefs.getInt(KEY_CON_EVENT_COUNT, 0);
        disConEventCount = prefs.getInt(KEY_DIS_CON_EVENT_COUNT, 0);
        rejectByLengthCount = prefs.getInt("rj_le_c", 0);
        rejectByDbCount = prefs.getInt("rj_db_c", 0);
        rejectByServerCount = prefs.getInt("rj_se_c", 0);
        nextDbCount = prefs.getInt("ndbc", 0);
        dbRebuild = prefs.getInt("dbr", 0);
        nextInitDate = prefs.getString("nid", "");
        dbCount = prefs.getInt("dbc", 0);
        realTimeUploadCount = prefs.getInt("ruc", 0);
        batchUploadCount = prefs.getInt("buc", 0);

        if (StatConfig.isDebugEnable()) {
            LogUtil2.info(toString());
        }
    }

    public String getStatisticsDate() {
        return statisticsDate;
    }

    public int getConEventCount() {
        return conEventCount;
    }

    public int getDisConEventCount() {
        return disConEventCount;
    }

    public int getRejectByLengthCount() {
        return rejectByLengthCount;
    }

    public int getRejectByServerCount() {
        return rejectByServerCount;
    }

    public int getRealTimeUploadCount() {
        return realTimeUploadCount;
    }

    public int getBatchUploadCount() {
        return batchUploadCount;
    }

    public int getRejectByDbCount() {
        return rejectByDbCount;
    }

    public String getNextInitDate() {
        return nextInitDate;
    }

    public int getDbRebuild() {
        return dbRebuild;
    }

    public int getDbCount() {
        return dbCount;
    }

    public int getNextDbCount() {
        return nextDbCount;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return new StringBuilder(" mName : ").append(name)
                .append(" , mStatisticsDate : ")
                .append(statisticsDate)
                .append(" , mConEventCount : ")
                .append(conEventCount)
                .append(" , mDisConEventCount : ")
                .append(disConEventCount)
                .append(" , mRejectByLengthCount : ")
                .append(rejectByLengthCount)
                .append(" , mRejectByDbCount : ")
                .append(rejectByDbCount)
                .append(" , mRejectByServerCount :")
                .append(rejectByServerCount)
                .append(" , mRealTimeUploadCount : ")
                .append(realTimeUploadCount)
                .append(" , mBathUploadCount : ")
                .append(batchUploadCount)
                .append(" , mDbCount : ")
                .append(dbCount)
                .append(" , mDbRebuild : ")
                .append(dbRebuild)
                .append(" , mNextInitDate : ")
                .append(nextInitDate)
                .append(" , mNextDbCount : ")
                .append(nextDbCount)
                .toString();
    }

    /**
     * Adds delta and commits. For example, a count of 3 plus delta 1 stores 4 under con_et;
     * callers of the single-event paths pass 1.
     */
    public void addConEventCount(int delta) {
        LogUtil2.debug(name + " addConEventCount last : " + conEventCount + " add  : " + delta);
        conEventCount += delta;
        editor.putInt(KEY_CON_EVENT_COUNT, conEventCount);
        editor.commit();
    }

    public void addDisConEventCount(int delta) {
        LogUtil2.debug(name + " addDisConEventCount last : " + disConEventCount + " add  : " + delta);
        disConEventCount += delta;
        editor.putInt(KEY_DIS_CON_EVENT_COUNT, disConEventCount);
        editor.commit();
    }

    public void addRejectByLengthCount(int delta) {
        LogUtil2.debug(name + " addRejectByLengthCount last : " + rejectByLengthCount + " add  : " + delta);
        rejectByLengthCount += delta;
        editor.putInt("rj_le_c", rejectByLengthCount);
        editor.commit();
    }

    public void addRejectByServerCount(int delta) {
        LogUtil2.debug(name + " addRejectByServerCount last : " + rejectByServerCount + " add  : " + delta);
        rejectByServerCount += delta;
        editor.putInt("rj_se_c", rejectByServerCount);
        editor.commit();
    }

    public void addRealTimeUploadCount(int delta) {
        LogUtil2.debug(name + " addRealTimeUploadCount last : " + realTimeUploadCount + " add  : " + delta);
        realTimeUploadCount += delta;
        editor.putInt("ruc", realTimeUploadCount);
        editor.commit();
    }

    public void addBatchUploadCount(int delta) {
        LogUtil2.debug(name + " addBathUploadCount last : " + batchUploadCount + " add  : " + delta);
        batchUploadCount += delta;
        editor.putInt("buc", batchUploadCount);
        editor.commit();
    }

    public void addRejectByDbCount(int delta) {
        LogUtil2.debug(name + " addRejectByDbCount last : " + rejectByDbCount + " add  : " + delta);
        rejectByDbCount += delta;
        editor.putInt("rj_db_c", rejectByDbCount);
        editor.commit();
    }

    /**
     * Keeps the first store size seen per kind. For its own date it sets dbc once. For any other
     * date it moves nextInitDate to that date and sets ndbc once. For example, a day file reloaded
     * on a later day gets nid and ndbc on the first call; a second call changes only nid.
     */
    public void onDbPrepared(String date, int count, boolean rebuild) {
        if (date.equals(statisticsDate)) {
            // This checks the file rather than the field, so a value committed in an earlier
            // session is kept too.
            if (!prefs.contains("dbc")) {
                dbCount = count;
                editor.putInt("dbc", dbCount);
                StringBuilder builder = new StringBuilder();
                LogUtil2.debug(builder.append(name).append(" onDbPrepared date : ").append(date).append(" current count  : ").append(dbCount).append(" rebuild : ").append(rebuild).toString());
            }
        } else {
            // nid follows the latest differing date on every call, while ndbc below keeps the
            // first count stored.
            nextInitDate = date;
            editor.putString("nid", date);

            if (!prefs.contains("ndbc")) {
                nextDbCount = count;
                editor.putInt("ndbc", nextDbCount);
                StringBuilder builder = new StringBuilder();
                LogUtil2.debug(builder.append(name).append(" onDbPrepared date : ").append(date).append(" next count  : ").append(nextDbCount).append(" rebuild : ").append(rebuild).toString());

            }
        }

        // dbr counts calls with rebuild set. It is persisted on every call, even when no count was
        // stored.
        if (rebuild) {
            dbRebuild++;
        }

        editor.putInt("dbr", dbRebuild);
        editor.commit();
    }
}
