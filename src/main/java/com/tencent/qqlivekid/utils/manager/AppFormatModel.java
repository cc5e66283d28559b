/*
 * Keeps app-wide configuration in a lazily created singleton: setters store values, and getters
 * return them unchanged or converted to other units, with defaults in force until a setter runs.
 * The club H5 entry is built from a JSON object by parseClubH5, and the finger game config is read
 * through getGameConfig, which may return null. Parse listeners are kept in a lazily created list
 * without duplicates.
 */
package com.tencent.qqlivekid.utils.manager;

import android.net.Uri;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.List;

import org.json.JSONObject;

public class AppFormatModel {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AppFormatModel sInstance;
    private String mApkUpdateUrl;
    private String mApkUpdateVersion;
    private ClubH5Model mClubH5Model;
    private int mDelayLockScreenTime;
    private FingerGameConfigModel mFingerGameConfigModel;
    private List<OnParseListener> mListerList;
    private int mLockScreenButtonShowTime;
    private String mAppFunc = null;
    private boolean mIsInit = false;
    private int mAllow3GDuration = 20;
    private int mHDFormat = 75;
    private long mVideoDownloadFreeSpaceThreshold = 30;
    private long mInteractiveGameWorkSaveThreshold = 30;
    private long mClearJobThreshold = 100;

    private long mDLNATime = 120;


    public static class ClubH5Model {
        public Uri jumpUrl;
        public String title;

        public void setJumpUrl(String jump) {
            if (TextUtils.isEmpty(jump)) {
                this.jumpUrl = null;
                return;
            }
            this.jumpUrl = Uri.parse("qqlivekid://v.qq.com/JumpAction?" + jump + "&sender=self");
        }
    }

    public interface OnParseListener {
        void onParseFinish(boolean isSuccess);
    }

    public static AppFormatModel getInstance() {
        if (sInstance == null) {
            synchronized (AppFormatModel.class) {
                // Checked again under the lock so that two threads passing the first check create
                // only one instance.
                if (sInstance == null) {
                    sInstance = new AppFormatModel();
                }
            }
        }
        return sInstance;
    }


    public boolean isInit() {
        return this.mIsInit;
    }

    private AppFormatModel() {
    }

    public int get3GPermissionInterval() {
        return 300;
    }

    public int get3GPermissionDuration() {
        // Minutes to seconds: the default of 20 gives 1200.
        return this.mAllow3GDuration * 60;
    }

    public int get3GPermissionRate() {
        // Scales by 1024: the default of 75 gives 76800.
        return this.mHDFormat * 1024;
    }

    public int getDelayLockScreenTime() {
        return this.mDelayLockScreenTime;
    }
    public int getLockScreenButtonShowTime() {
        return this.mLockScreenButtonShowTime;
    }

    public String getAppFunc() {
        // Falls back to "1_2_4" until setAppFuc stores a non-null value.
        return this.mAppFunc == null ? "1_2_4" : this.mAppFunc;
    }

    public Uri getClubJumbUri() {
        Uri uri = null;
        if (this.mClubH5Model != null) {
            uri = this.mClubH5Model.jumpUrl;
        }
        return uri;
    }

    public void parseClubH5(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Each call replaces the previous model, and a null object leaves the old one in
            // place. A missing title or jump becomes an empty string through optString, and an
            // empty jump leaves jumpUrl null.
            this.mClubH5Model = new ClubH5Model();
            this.mClubH5Model.title = jsonObject.optString("title");
            this.mClubH5Model.setJumpUrl(jsonObject.optString("jump"));
        }
    }

    public void setAppFuc(String appFuc) {
        this.mAppFunc = appFuc;
        // The same value is also stored through XQEDataManager's appFunc entry.
        XQEDataManager.xqeData().appFunc.set(this.mAppFunc);
    }

    public void setmAllow3GDuration(int allow3GDuration) {
        this.mAllow3GDuration = allow3GDuration;
    }

    public void setmHDFormat(int hdFormat) {
        this.mHDFormat = hdFormat;
    }

    public void setDelayLockScreenTime(int time) {
        this.mDelayLockScreenTime = time;
    }

    public void setLockScreenButtonShowTime(int time) {
        this.mLockScreenButtonShowTime = time;
    }
    public void setVideoDownloadFreeSpaceThreshold(long videoDownloadFreeSpaceThreshold) { this.mVideoDownloadFreeSpaceThreshold = videoDownloadFreeSpaceThreshold;
    }

    public long getVideoDownloadFreeSpaceThreshold() {
        return this.mVideoDownloadFreeSpaceThreshold;
    }


    public void setInteractiveGameWorkSaveThreshold(long threshold) {
        this.mInteractiveGameWorkSaveThreshold = threshold;
    }
    public long getInteractiveGameWorkSaveThreshold() {
        return this.mInteractiveGameWorkSaveThreshold;
    }

    public void setClearJobThreshold(long threshold) {
        this.mClearJobThreshold = threshold;
    }
    public long getClearJobThreshold() {
        return this.mClearJobThreshold;
    }

    public void setDLNATime(final long dLNATime) { this.mDLNATime = dLNATime;
    }

    public long getDLNATime() { return this.mDLNATime;
    }

    public FingerGameConfigModel getGameConfig() {
        if (this.mFingerGameConfigModel == null) {
            // Only logs; the null is still returned, so callers must check for it.
            LogService.e("AppFormatModel", "mFingerGameConfigModel == null !!!!");
        }
        return mFingerGameConfigModel;
    }

    public void registerListener(OnParseListener listener) {
        if (this.mListerList == null) {
            this.mListerList = LogStringUtil.newSyncList();
        }
        // A listener already in the list, judged by equals, is not added twice.
        if (!this.mListerList.contains(listener)) {
            this.mListerList.add(listener);
        }
    }

    public void unRegisterListener(OnParseListener listener) {
        try {
            // Unregistering before any listener was registered does nothing.
            if (this.mListerList == null) {
                return;
            }
            this.mListerList.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
