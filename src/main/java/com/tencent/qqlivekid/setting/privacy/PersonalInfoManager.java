/*
 * Supplies the values shown on the personal information page and stores the privacy settings.
 * Timestamps and the search permission are kept in KVService, and times are formatted with one
 * shared minute-precision formatter in the default locale. The device model and login type are
 * taken from DeviceUtils and LoginManager. The singleton registers itself with LoginManager when
 * first created, so every later login finish records the login time. Active time is only written
 * when recordActiveTime is called.
 */
package com.tencent.qqlivekid.setting.privacy;

import android.content.Context;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.raft.kv.KVService;
import com.tencent.qqlivekid.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PersonalInfoManager implements LoginManager.ILoginManagerListener {

    private static final String KEY_ACTIVE_TIME = "key_active_time";
    private static final String KEY_LOGIN_TIME = "key_login_time";
    private static final String PRIVACY_SETTING_KEY_ALLOW_RECOMMEND = "privacy_setting_key_allow_recommend";
    private static final String PRIVACY_SETTING_KEY_ALLOW_SEARCH = "privacy_setting_key_allow_search";

    /**
     * The field is volatile so the double-checked locking in getInstance cannot publish a partly
     * built instance to another thread.
     */
    private static volatile PersonalInfoManager sInstance;
    /**
     * The pattern yields strings down to the minute, and it is used by both getActiveTime and
     * getLoginTime.
     */
    private final SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Registering in the constructor means the listener is added exactly once, when getInstance
     * first builds the object.
     */
    private PersonalInfoManager() {
        LoginManager.getInstance().register(this);
    }

    /**
     * The outer null check avoids taking the lock after creation. The inner check stops two
     * threads that passed the outer check at the same time from each building an instance.
     */
    public static PersonalInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (PersonalInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new PersonalInfoManager();
                }
            }
        }
        return sInstance;
    }

    public String getActiveTime() {
        long activeTime = KVService.getKVService().getLong(KEY_ACTIVE_TIME, 0);
        // Zero is the default for a missing key, so it is treated as never recorded, and a fixed
        // placeholder is returned instead of a formatted time.
        if (activeTime == 0) {
            return "未知";
        }
        return mSDF.format(activeTime);
    }

    public String getLoginDevice() {
        return DeviceUtils.getModel();
    }

    public String getLoginTime() {
        long loginTime = KVService.getKVService().getLong(KEY_LOGIN_TIME, 0);
        return mSDF.format(loginTime);
    }

    public String getLocation() {
        return "未知";
    }

    /**
     * QQ is checked first, so if both logins report true the QQ label wins. If neither is logged
     * in, the result is the unknown string.
     */
    public String getLoginType(Context context) {
        if (LoginManager.getInstance().isQQLogined()) {
            return context.getString(R.string.qq_login);
        } else if (LoginManager.getInstance().isWXLogined()) {
            return context.getString(R.string.wx_login);
        }
        return context.getString(R.string.unknown);
    }

    public boolean isAllowRecommend() {
        return false;
    }

    public boolean isAllowSearch() {
        // When the key has never been written, search counts as allowed.
        return KVService.getKVService().getBool(PRIVACY_SETTING_KEY_ALLOW_SEARCH, true);
    }

    @Override
    public void onLoginCancel(boolean userCancel, int retCode) {

    }

    @Override
    public void onLoginFinish(boolean isSuccess, int loginType, int reason, String tips, LoginSource source) {
        recordLoginTime();
    }

    @Override
    public void onLogoutFinish(boolean isSuccess, int logoutType, int logoutSource) {

    }

    /**
     * Stores epoch milliseconds under the key that getActiveTime reads.
     */
    public void recordActiveTime() {
        long now = System.currentTimeMillis();
        KVService.getKVService().put(KEY_ACTIVE_TIME, now);
    }

    public void recordLoginTime() {
        long now = System.currentTimeMillis();
        KVService.getKVService().put(KEY_LOGIN_TIME, now);
    }

    public void setAllowRecommend(boolean allow) {

    }

    public void setAllowSearch(boolean allow) {
        KVService.getKVService().put(PRIVACY_SETTING_KEY_ALLOW_SEARCH, allow);
    }

}
