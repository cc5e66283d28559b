/*
 * Keeps process-wide static state for the current navigation path: ids of the content being
 * viewed, a short history of page ids, a step counter, the call type and an app start time.
 * setPageId pushes a new page onto a four-slot history and counts a step, while the other setters
 * overwrite single slots. Most string getters turn null or empty into the empty string so callers
 * can report them directly. setCallType also copies its value into the shared XQEDataManager data.
 */
package com.tencent.qqlivekid.base.log;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.XQEDataManager;

/**
 * @File CriticalPathLog.java
 * @Brief a class for collecting critical path log.
 * <p/>
 */
public class CriticalPathLog {
    public static final int REMARK_OPENFROM_2ND_OTHER = 999;
    public static final int REMARK_OPENFROM_2ND_RELATED = 3;
    public static final int REMARK_OPENFROM_2ND_USERCENTER = 4;

    public static final String CALL_TYPE_PUSH = "push";
    public static final String CALL_TYPE_OUT = "url";
    public static final String CALL_TYPE_SELT = "self";

    private static String mPid = "";
    private static String mCid = "";
    private static String mVid = "";
    private static String mLid = "";
    private static String mChannelId = "";
    private static String mListId = "";

    private static String mPageId = "";

    /**
     * Unlike the other page-id getters this returns the field as stored, so a null set through
     * setLastLastRefPageId comes back as null.
     */
    public static String getLastLastRefPageId() {
        return mLastLastRefPageId;
    }

    private static String mLastLastRefPageId = "";
    private static String mRefPageId = "";

    public static String getPageVid() {
        if (TextUtils.isEmpty(mPageVid)) {
            return "";
        }
        return mPageVid;
    }

    private static String mLastRefPageId = "";
    private static String mPageVid = "";
    private static String mPageCid = "";

    public static String getPagePid() {
        if (TextUtils.isEmpty(mPagePid)) {
            return "";
        }
        return mPagePid;
    }

    private static String mPagePid = "";

    private static String mCallType = CALL_TYPE_SELT;
    private static String mFrom = "";

    private static int mPageStep = 0;

    public static String getPageCid() {
        if (TextUtils.isEmpty(mPageCid)) {
            return "";
        }
        return mPageCid;
    }

    /**
     * Maps a page name to a numeric code: any name containing "VideoDetailActivity" gives 3,
     * exactly "HomeActivityTab3" gives 4, and anything else, including null or empty, gives 999.
     * For example "com.x.VideoDetailActivity" yields 3, while "HomeActivityTab3Extra" yields 999
     * because that branch needs an exact match.
     */
    public static int getPageIdFromName(String name) {
        int pageId = REMARK_OPENFROM_2ND_OTHER;
        if (!TextUtils.isEmpty(name)) {
            if (name.contains("VideoDetailActivity")) {
                pageId = REMARK_OPENFROM_2ND_RELATED;
            } else if (name.equals("HomeActivityTab3")) {
                pageId = REMARK_OPENFROM_2ND_USERCENTER;
            }
        }
        return pageId;
    }

    private static int mOpenVipRefPageId = 0;

    /**
     * Returns its argument so a caller can store and use the value in one expression.
     */
    public static int setOpenVipRefPageId(int openVipRefPageId) {
        mOpenVipRefPageId = openVipRefPageId;
        return openVipRefPageId;
    }

    public static int getOpenVipRefPageId() {
        return mOpenVipRefPageId;
    }

    /**
     * Converts the page two steps back in the setPageId history, the one before the referring
     * page, into a code through getPageIdFromName.
     */
    public static int getOpenVipLastRefPageId() {
        return getPageIdFromName(mLastRefPageId);
    }

    public static String getCallType() {
        return mCallType;
    }

    public static String getFrom() {
        if (TextUtils.isEmpty(mFrom)) {
            return "";
        }
        return mFrom;
    }

    public static String getPid() {
        if (TextUtils.isEmpty(mPid)) {
            return "";
        }
        return mPid;
    }

    public static String getCid() {
        if (TextUtils.isEmpty(mCid)) {
            return "";
        }
        return mCid;
    }

    public static String getListId() {
        if (TextUtils.isEmpty(mListId)) {
            return "";
        }
        return mListId;
    }

    public static String getVid() {
        if (TextUtils.isEmpty(mVid)) {
            return "";
        }
        return mVid;
    }

    public static String getChannelId() {
        if (TextUtils.isEmpty(mChannelId)) {
            return "";
        }
        return mChannelId;
    }

    public static String getLid() {
        if (TextUtils.isEmpty(mLid)) {
            return "";
        }
        return mLid;
    }

    public static void setPid(String pid) {
        CriticalPathLog.mPid = pid;
    }

    public static void setCid(String cid) {
        CriticalPathLog.mCid = cid;
    }

    public static void setListId(String listId) {
        CriticalPathLog.mListId = listId;
    }

    public static void setFrom(String from) {
        CriticalPathLog.mFrom = from;
    }

    public static void setVid(String vid) {
        CriticalPathLog.mVid = vid;
    }

    public static void setChannelId(String channelId) {
        CriticalPathLog.mChannelId = channelId;
    }

    public static void setLid(String lid) {
        CriticalPathLog.mLid = lid;
    }

    public static String getPageId() {
        if (mPageId == null) {
            return "";
        } else {
            return mPageId;
        }
    }

    public static void setPageCid(String pageCid) {
        CriticalPathLog.mPageCid = pageCid;
    }

    public static void setPageVid(String pagevid) {
        CriticalPathLog.mPageVid = pagevid;
    }

    private static long mAppStartTime = 0L;

    public static long getAppStartTime() {
        return mAppStartTime;
    }

    public static void setAppStartTime(long appStartTime) {
        CriticalPathLog.mAppStartTime = appStartTime;
    }

    public static void setPagePid(String pagePid) {
        CriticalPathLog.mPagePid = pagePid;
    }

    /**
     * Writes both the local field and the callType of XQEDataManager's shared data, so both hold
     * the same value after the call.
     */
    public static void setCallType(String callType) {
        CriticalPathLog.mCallType = callType;
        XQEDataManager.getInstance().mXQEData.callType.set(mCallType);
    }

    /**
     * Shifts the history one slot before storing the new page: after visiting A, B, C and then
     * calling setPageId(D), the page is D, ref is C, last ref is B, last-last ref is A, and the
     * oldest previous value drops out. Each call adds one to the step count.
     */
    public static void setPageId(String pageId) {
        CriticalPathLog.mLastLastRefPageId = mLastRefPageId;
        CriticalPathLog.mLastRefPageId = mRefPageId;
        CriticalPathLog.mRefPageId = mPageId;
        CriticalPathLog.mPageId = pageId;
        mPageStep++;
    }

    public static int getPageStep() {
        return mPageStep;
    }

    /**
     * Replaces the current page only, without shifting the history or counting a step.
     */
    public static void setSellPageId(String pageId) {
        CriticalPathLog.mPageId = pageId;
    }

    /**
     * This and the two setters below overwrite one history slot directly; the next setPageId
     * shifts whatever they hold.
     */
    public static void setRefPageId(String refPageId) {
        CriticalPathLog.mRefPageId = refPageId;
    }

    public static void setLastRefPageId(String lastRefPageId) {
        CriticalPathLog.mLastRefPageId = lastRefPageId;
    }

    public static void setLastLastRefPageId(String lastLastRefPageId) {
        CriticalPathLog.mLastLastRefPageId = lastLastRefPageId;
    }

    /**
     * Zeroes the step counter only; the page history is left as it is.
     */
    public static void resetPageSetp() {
        mPageStep = 0;
    }

    public static String getRefPageId() {
        if (mRefPageId == null) {
            return "";
        } else {
            return mRefPageId;
        }
    }

    public static String getLastRefPageId() {
        if (mLastRefPageId == null) {
            return "";
        } else {
            return mLastRefPageId;
        }
    }
}
