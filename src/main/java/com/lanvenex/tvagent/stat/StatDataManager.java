/*
 * Buffers pending statistics in two static lists: one holds an event id plus Properties and the
 * Context passed in, the other an event id plus a string map. Adders append to a list, and each
 * getter copies its list and clears it under the class lock, so each entry goes to one caller
 * only.
 */
package com.lanvenex.tvagent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StatDataManager {
    private static List<StatData> mStatListData = new ArrayList<>();
    private static List<DtStatData> mDtStatListData = new ArrayList<>();

    public static synchronized void addData(Context mContext, String mEventId, Properties mProperties) {
        StatData data = new StatData();
        data.mContext = mContext;
        data.mEventId = mEventId;
        data.mProperties = mProperties;
        mStatListData.add(data);
    }

    public static synchronized void addDtData(String mEventId, Map<String, String> mMap) {
        DtStatData data = new DtStatData();
        data.mEventId = mEventId;
        data.mMap = mMap;
        mDtStatListData.add(data);
    }

    /**
     * Returns a new list, empty when nothing is queued and never null; entries keep insertion
     * order and duplicates are kept.
     */
    public static synchronized List<DtStatData> getDtStatDatas() {
        List<DtStatData> mDataList = new ArrayList<>();
        if (mDtStatListData == null || mDtStatListData.isEmpty()) {
            return mDataList;
        }
        mDataList.addAll(mDtStatListData);
        mDtStatListData.clear();
        return mDataList;
    }

    public static synchronized List<StatData> getStatDatas() {
        List<StatData> mDataList = new ArrayList<>();
        if (mStatListData == null || mStatListData.isEmpty()) {
            return mDataList;
        }
        mDataList.addAll(mStatListData);
        mStatListData.clear();
        return mDataList;
    }

    static class StatData {
        /**
         * Holds the passed Context for as long as the entry stays queued.
         */
        public Context mContext;
        public String mEventId;
        public Properties mProperties;
    }

    public static class DtStatData {
        public String mEventId;
        public Map<String, String> mMap;
    }
}
