/*
 * Keeps the login token fresh by sending several triggers into doRefreshLogin: app launch, a
 * return to the foreground, a network reconnect, a repeating timer, and a failed VIP or bind
 * query. doRefreshLogin asks LoginManager for a refresh only in the main process and only after
 * the privacy policy is agreed. A successful refresh sets both volatile flags and requests VIP
 * info, so a failure of that follow-up query does not start another refresh, which stops the two
 * from looping. A failed refresh while the network is up logs the account out, at most once per
 * five minutes. Login and logout results also keep the user id in the KV store.
 */
package com.tencent.qqlivekid.login;

import android.text.TextUtils;

import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.kv.KVService;
import com.tencent.qqlivekid.raft.log.LogService;

public class AutoRefreshLoginManager {
    private static final String TAG = "AutoRefreshLoginManager";
    private static final long LOGOUT_DELAY = 5 * 60 * 1000;    // 两次下线之间的最小间隔
    /**
     * 6,600,000 ms is 110 minutes, the gap between timed refreshes; each run posts the next.
     */
    private static final long REFRESH_DELAY = 6600000L;
    private static volatile AutoRefreshLoginManager sInstance = null;
    /**
     * This is static and starts at 0, so the first logout passes the interval check for any
     * current clock.
     */
    private static long sLastLogoutTime = 0;

    private final LoginManager.ILoginManagerListener3 mListener = new LoginManager.ILoginManagerListener3() {
        @Override
        public void onLoginFinish(boolean isMajor, int loginType, int result, String accountKey, LoginSource loginSource) {
            // Only status 0 stores the id, and an empty id leaves the previously stored value in
            // place.
            if (result == 0) {
                String openId = LoginManager.getInstance().getUserId();
                if (!TextUtils.isEmpty(openId)) {
                    KVService.getKVService().put("dt_key_user_id", openId);
                }
            }
        }

        @Override
        public void onLoginCancel(boolean isMajor, int loginType) {

        }

        @Override
        public void onLogoutFinish(boolean isMajor, int loginType, int statusCode) {
            if (statusCode == 0) {
                // A successful logout overwrites the stored id with an empty string rather than
                // removing the key.
                KVService.getKVService().put("dt_key_user_id", "");
            }
        }

        @Override
        public void onRefreshTokenFinish(boolean isMajor, int loginType, int statusCode) {
            LogService.i(TAG, "onRefreshTokenFinish, mainAccount = " + isMajor
                    + ", type = " + loginType + ", errCode = " + statusCode);
            if (statusCode == 0) {
                // Both flags are set before the VIP request, so a failed result finds them set and
                // skips another refresh.
                mIsVipQueryFromRefresh = true;
                mIsBindQueryFromRefresh = true;
                LoginManager.getInstance().refreshVipUserInfo();
            } else if (NetworkUtil.isNetworkActive()) {
                LogService.i(TAG, "onRefreshTokenFinish, error occurred and then logout");
                logout(loginType);
            }
        }

        @Override
        public void onGetUserVIPInfoFinish(int loginType, int statusCode) {
            LogService.i(TAG, "onGetUserVIPInfoFinish, loginType = " + loginType
                    + ", errCode = " + statusCode);
            // Any non-zero status triggers a token refresh, not only token errors, unless no VIP
            // query has succeeded since the last successful refresh.
            if (statusCode == 0) {
                // Success clears the flag, so later VIP failures trigger refreshes again.
                mIsVipQueryFromRefresh = false;
            } else if (!mIsVipQueryFromRefresh) {
                doRefreshLogin();
            }
        }

        @Override
        public void onGetBindVipFinish(int statusCode) {
            LogService.i(TAG, "onGetBindVipFinish, errCode = " + statusCode);
            // As for the VIP query: a bind check that fails after a successful refresh refreshes
            // no more until one succeeds.
            if (statusCode == 0) {
                mIsBindQueryFromRefresh = false;
            } else if (!mIsBindQueryFromRefresh) {
                doRefreshLogin();
            }
        }

        @Override
        public void onGetTickTotalFinish(int statusCode) {
            LogService.i(TAG, "onGetTickTotalFinish, errCode = " + statusCode);
        }
    };

    private boolean mIsFirstSwitchFront = false;
    private boolean mIsSwitchFrontFromLogin = false;
    private volatile boolean mIsVipQueryFromRefresh = false;
    private volatile boolean mIsBindQueryFromRefresh = false;

    private final AppSwitchObserver.IFrontBackgroundSwitchListener mAppSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {

        @Override
        public void onSwitchFront() {
            // Both flags are reset after every main-process front switch, so
            // setIsSwitchFrontFromLogin(true) suppresses only the next front-switch refresh.
            if (ProcessUtils.isMainProcess()) {
                if (needRefreshOnSwitchFront()) {
                    LogService.i(TAG, "on switch front");
                    doRefreshLogin();
                }
                mIsFirstSwitchFront = false;
                mIsSwitchFrontFromLogin = false;
            }
        }

        @Override
        public void onSwitchBackground() {

        }

    };

    private final NetworkMonitor.ConnectivityChangeListener mConnectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN apn) {
            LogService.i(TAG, "network connected");
            // Every reconnect requests a refresh, and doRefreshLogin still applies the process and
            // privacy checks.
            doRefreshLogin();
        }

        @Override
        public void onDisconnected(APN apn) {

        }

        @Override
        public void onConnectivityChanged(APN oldApn, APN newApn) {

        }
    };

    /**
     * Refreshes, then re-posts itself through refreshLoginAtFixedTime, so it repeats every
     * REFRESH_DELAY.
     */
    private final Runnable mRefreshLoginRunnable = () -> {
        LogService.i(TAG, "refresh at fixed time");
        doRefreshLogin();
        refreshLoginAtFixedTime();
    };

    /**
     * This is the common gate for every trigger: other processes, and users who have not agreed to
     * the privacy policy, get no refresh.
     */
    private void doRefreshLogin() {
        if (ProcessUtils.isMainProcess()
                && PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            LogService.i(TAG, "refresh token, isQQLogin = " + LoginManager.getInstance().isQQLogined()
                    + ", isWXLogin = " + LoginManager.getInstance().isWXLogined());
            LoginManager.getInstance().refreshLogin();
        }
    }

    /**
     * Double-checked locking; sInstance is volatile, so another thread cannot see a partly built
     * instance.
     */
    public static AutoRefreshLoginManager getInstance() {
        if (sInstance == null) {
            synchronized (AutoRefreshLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new AutoRefreshLoginManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Building the singleton registers the app-switch, connectivity and login listeners and
     * schedules the first timed refresh, so none of these triggers act until getInstance has been
     * called.
     */
    private AutoRefreshLoginManager() {
        AppSwitchObserver.register(mAppSwitchListener);
        NetworkMonitor.getInstance().register(mConnectivityChangeListener);
        refreshLoginAtFixedTime();
        LoginManager.getInstance().register(mListener);
    }

    private void logout(int loginType) {
        long now = System.currentTimeMillis();
        // Rate limit example: after a logout at time t, a failure at t+4 min is ignored and one at
        // t+6 min logs out again.
        if ((now - sLastLogoutTime) > LOGOUT_DELAY) {
            sLastLogoutTime = now;
            LogService.i(TAG, "logout, loginType = " + loginType);
            // Types other than QQ and WX log nothing out, but they still clear the VIP cache and
            // restart the five-minute window.
            if (loginType == LoginConst.MAJOR_LOGIN_TYPE_QQ) {
                LoginManager.getInstance().doQQLogout();
            } else if (loginType == LoginConst.MAJOR_LOGIN_TYPE_WX) {
                LoginManager.getInstance().doWXLogout();
            }
            VipInfoCacheManager.removeInfo();
        }
    }

    private boolean needRefreshOnSwitchFront() {
        return !mIsFirstSwitchFront && !mIsSwitchFrontFromLogin;
    }

    public void setIsSwitchFrontFromLogin(boolean isSwitchFrontFromLogin) {
        mIsSwitchFrontFromLogin = isSwitchFrontFromLogin;
    }

    private void refreshLoginAtFixedTime() {
        // Removes the pending run before posting, so calls from the constructor and from the
        // runnable restart the countdown instead of adding a second run.
        QQLiveKidApplication.removeCallbacks(mRefreshLoginRunnable);
        QQLiveKidApplication.postDelayed(mRefreshLoginRunnable, REFRESH_DELAY);
    }

    /**
     * Refreshes once at start and leaves the timer schedule untouched.
     */
    public void refreshLoginWhenAppLaunch() {
        LogService.i(TAG, "app launch");
        doRefreshLogin();
    }
}
