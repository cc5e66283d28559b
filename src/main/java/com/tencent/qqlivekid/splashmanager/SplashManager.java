/*
 * Decides which splash entry to show from a reply fetched through SplashRequestModel. loadData
 * starts the request, onLoadFinish stores the reply and signals HomePopManager when the home
 * screen is in front, and getSplashInfo picks the next eligible entry. An entry is eligible when
 * its user type matches the type fixed in the constructor and its daily show count is within its
 * limit. Counters and the rotation position live in KidSplashMMKV and are wiped on the first
 * getSplashInfo call of a new date; the date markers live in KidMMKV. One instance is created
 * lazily with double-checked locking.
 */
package com.tencent.qqlivekid.splashmanager;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.home.HomePopManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.mmkv.KidSplashMMKV;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSplashCfgCfgReply;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.UserType;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.XqeSplashInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;

public class SplashManager implements AbstractModel.IModelListener<GetSplashCfgCfgReply> {
    /**
     * Key prefix: the entry's item_id, or its list position when item_id is null, is appended to
     * form a per-entry daily show counter key in KidSplashMMKV.
     */
    public static final String SPLASH_NUMBER = "splash_number";
    public static final String SPLASH_START_TIME = "splash_start_time";

    /**
     * Default when no start date is stored, so unless getCurrentDate returns this same string, the
     * first getSplashInfo call treats the day as new and clears the counters.
     */
    private static final String SPLASH_TIME = "1970-01-01";

    private static final String TAG = "SplashManager";

    public static final String NEW_USER_START_TIME = "new_user_start_time";

    private static final String SPLASH_START_POS = "splash_start_pos";

    private static final int OLD_USER = 2;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static SplashManager sInstance;

    public boolean isSplashLoading = false;
    /**
     * Stays 1 unless the constructor finds a stored start date earlier than today; judgeUserType
     * compares it with each entry's user type value.
     */
    private int mUserType = 1;
    /**
     * Set when getSplashInfo returns an entry; nothing shown here sets it back to false.
     */
    private boolean mHasSplashInfo = false;
    private GetSplashCfgCfgReply mGetSplashCfgCfgReply;
    private SplashRequestModel mSplashRequestModel;

    private SplashManager() {
        // Dates are compared as strings, so ordering holds only while getCurrentDate keeps a
        // fixed, most-significant-first format. On the first run the date is saved and the type
        // stays 1; on a later day the saved date sorts lower and the type becomes OLD_USER.
        String currentDate = AppUtils.getCurrentDate();
        String newUserTime = KidMMKV.getString(NEW_USER_START_TIME, "");
        if (TextUtils.isEmpty(newUserTime)) {
            KidMMKV.putString(NEW_USER_START_TIME, currentDate);
        } else {
            if (newUserTime.compareToIgnoreCase(currentDate) < 0) {
                mUserType = OLD_USER;
            }
        }
    }

    public static SplashManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (sInstance == null) {
                    LogService.i(TAG, "create SplashManager instance");
                    sInstance = new SplashManager();
                }
            }
        }
        return sInstance;
    }

    private boolean isActivityOnFront() {
        BaseActivity activity = ActivityListManager.getTopActivity();
        // Counts as in front only when the top activity is a live HomeActivity whose
        // mIsOnFrontShow flag is set.
        return (activity instanceof HomeActivity) && !activity.isDestroyed() && activity.mIsOnFrontShow;
    }

    private boolean judgeSplashNum(XqeSplashInfo item, int pos) {
        // Entries without a daily limit are never eligible.
        if (item == null || item.daily_splash_num == null) {
            return false;
        }
        int splashNum = item.daily_splash_num == null ? 0 : item.daily_splash_num;
        int localSplashNum;
        if (item.item_id != null) {
            localSplashNum = KidSplashMMKV.getInt(SPLASH_NUMBER + item.item_id, 1);
        } else {
            localSplashNum = KidSplashMMKV.getInt(SPLASH_NUMBER + pos, 1);
        }
        LogService.i(TAG, "judgeSplashNum, localSplashNum is " + localSplashNum + ", splashNum is " + splashNum);
        // The counter defaults to 1 and is bumped after each show. With a limit of 2 the entry
        // passes at counts 1 and 2 and fails at 3, so it shows twice a day; a limit of 0 never
        // passes.
        return localSplashNum <= splashNum;
    }

    private boolean judgeUserType(XqeSplashInfo item) {
        if (item == null) {
            return false;
        }
        // A missing user type means the entry targets everyone.
        UserType userType = item.for_user_type == null ? null : item.for_user_type.user_type;
        if (userType == null) {
            return true;
        }
        int value = userType.getValue();
        // 3 表示面向所有用户
        if (value == 3) {
            return true;
        }
        LogService.i(TAG, "judgeUserType, mUserType is " + mUserType + ", userType is " + value);
        return mUserType == value;
    }

    public XqeSplashInfo getSplashInfo() {
        // Returns null without touching any stored state when there is no reply or its list is
        // empty.
        if (mGetSplashCfgCfgReply == null || Utils.isEmpty(mGetSplashCfgCfgReply.sh_splash_info_list)) {
            return null;
        }

        String currentDate = AppUtils.getCurrentDate();
        String splashTime = KidMMKV.getString(SPLASH_START_TIME, SPLASH_TIME);
        // clearAll also wipes SPLASH_START_POS, since it lives in KidSplashMMKV too, so rotation
        // restarts at entry 0 each day.
        if (!splashTime.equals(currentDate)) {
            // new day, so reset splash start time and number
            KidMMKV.putString(SPLASH_START_TIME, currentDate);
            KidSplashMMKV.clearAll();
        }

        // Round-robin: the scan starts where the previous hit left off, wraps, and checks each
        // entry at most once. Example: 3 entries and stored position 2; entry 2 fails, the
        // position wraps to 0, entry 0 passes, 1 is stored, and the next call starts at entry 1.
        int currentPosition = KidSplashMMKV.getInt(SPLASH_START_POS, 0);
        int total = mGetSplashCfgCfgReply.sh_splash_info_list.size();
        for (int i = 0; i < total; ++i) {
            // Also handles a stored position that is past the end because the list got shorter.
            if (currentPosition >= total) {
                currentPosition = 0;
            }
            LogService.i(TAG, "getSplashInfo, startPos is " + currentPosition);
            XqeSplashInfo splashInfo = mGetSplashCfgCfgReply.sh_splash_info_list.get(currentPosition);
            if (judgeUserType(splashInfo) && judgeSplashNum(splashInfo, currentPosition)) {
                KidSplashMMKV.putInt(SPLASH_START_POS, currentPosition + 1);
                // The counter key must match the one read in judgeSplashNum, hence the same choice
                // of item_id or position.
                int splashIndex = splashInfo.item_id != null ? splashInfo.item_id : currentPosition;
                int number = KidSplashMMKV.getInt(SPLASH_NUMBER + splashIndex, 1);
                KidSplashMMKV.putInt(SPLASH_NUMBER + splashIndex, number + 1);
                mHasSplashInfo = true;
                return splashInfo;
            }
            ++currentPosition;
        }
        // Storing total when nothing qualifies makes the next call wrap to 0 on its first
        // iteration.
        KidSplashMMKV.putInt(SPLASH_START_POS, total);
        return null;
    }

    public boolean hasSplash() {
        return mGetSplashCfgCfgReply != null && !Utils.isEmpty(mGetSplashCfgCfgReply.sh_splash_info_list);
    }


    public boolean hasXqeSplashInfo() {
        return mHasSplashInfo;
    }

    public void loadData() {
        // The model is created and this listener registered only once; later calls reuse it and
        // just issue a new request.
        if (mSplashRequestModel == null) {
            mSplashRequestModel = new SplashRequestModel();
            mSplashRequestModel.register(this);
        }
        mSplashRequestModel.loadData();
        isSplashLoading = true;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isExpectedData, GetSplashCfgCfgReply pb) {
        LogService.i(TAG, "onLoadFinish start: " + errCode + ", " + pb);
        // Cleared on every finish, whether or not a reply arrived.
        isSplashLoading = false;
        // A null reply keeps the previously stored configuration.
        if (pb != null) {
            mGetSplashCfgCfgReply = pb;
            // The popup manager is notified only when the home activity is showing and the reply
            // has entries; otherwise the reply waits for a later getSplashInfo call.
            if (isActivityOnFront() && hasSplash()) {
                HomePopManager.getInstance().onSplashResult();
            }
        }
    }
}
