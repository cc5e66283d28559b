/*
 * Acts as a process-wide facade over LoginServiceClient for QQ and WeChat accounts. It answers
 * queries about login state, accounts, cookies and VIP status, starts login and logout screens,
 * and relays the client's asynchronous results to registered listeners. Client callbacks arrive
 * through mClientListener, which updates the major login type in LoginTypeManager, shows toasts or
 * forces logouts, and then passes each outcome through sendMessageToUI so listeners are notified
 * on the main thread. Most getters first read the major login type to pick the QQ or WeChat side,
 * so their answers change whenever that shared value changes. The static token-ready time and
 * vipMode are shared by every caller of the singleton.
 */
package com.tencent.qqlivekid.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.activity.FillKidInfoActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.IServiceModule;
import com.tencent.qqlivekid.base.IServiceStateChangedListener;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.login.services.LoginConfig;
import com.tencent.qqlivekid.login.services.LoginModel;
import com.tencent.qqlivekid.login.services.LoginServiceClient;
import com.tencent.qqlivekid.login.services.LoginServiceClientListener;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.QQLoginActivity;
import com.tencent.qqlivekid.login.userinfo.InnerUserAccount;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.model.CheckBindAccountInfo;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.VIPSTATUS;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.utils.QAPMUtil;
import com.tencent.qqlivekid.view.toast.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Obtained only through getInstance; the private constructor binds this object to the
 * LoginServiceClient singleton as its login listener and service-state listener.
 */
public final class LoginManager implements IServiceModule {
    public static final String KEY_MAIN = "KEY_MAIN";

    // 登录行为
    private static final int ACTION_Login = 1;
    /**
     * These action codes are only used inside this class, as the switch keys in sendMessageToUI
     * that choose which listener callback a posted notification reaches.
     */
    private static final int ACTION_Logout = 2;
    private static final int ACTION_Cancel = 3;
    private static final int Action_RefreshToken = 4;
    private static final int LoginAction_GetTickTotal = 5;
    private static final int LoginAction_VIPInfo = 6;
    private static final int LoginAction_CheckBindVip = 9;
    /**
     * Bundle key under which the value handler installed in the constructor returns
     * LoginModel.sVuid.
     */
    public static final String KEY_GET_LOGIN_VUID = "key_get_login_vuid";

    private static final String TAG = "LoginManager";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static LoginManager sInstance;
    /**
     * Bound to the main looper, so every Runnable posted by sendMessageToUI runs on the UI thread
     * whichever thread the client callback came from.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last payFromType passed to doQQLogin or doWXLogin; it is public and static, so any
     * class may read or overwrite it between a login request and its result.
     */
    public static int vipMode = 1;

    public static final int FROM_TYPE_NONE = -1;
    public static final int FROM_TYPE_USER = 0;         // 个人中心登陆录
    public static final int FROM_TYPE_VIP = 1;          // vip中心登陆
    public static final int FROM_TYPE_H5 = 2;
    public static final int FROM_TYPE_WX_CONNECT = 3;
    public static final int FROM_TYPE_LISTEN = 4;       // 听故事
    public static final int FROM_TYPE_LISTEN_EXPIRE = 5;// 听故事    过期
    public static final int FROM_TYPE_QIAOHU = 6;
    public static final int FROM_TYPE_START_DOWNLOAD = 7;
    public static final int FROM_TYPE_PLAY_DOWNLOAD = 8;
    public static final int FROM_TYPE_MEMBER = 9;
    /**
     * Written by setLoginStartFrom and read by backToStartActivity; nothing in this class resets
     * it, so it keeps the last value set.
     */
    public int mFromType = FROM_TYPE_NONE;
    /**
     * Each time the client reports that it is ready, resetFilter re-reads the login state; a
     * not-ready report is ignored.
     */
    private final IServiceStateChangedListener mLoginServiceStateChangedListener =
            new IServiceStateChangedListener() {
                @Override
                public void onModuleServiceStateChanged(boolean isServiceReady) {
                    if (isServiceReady) {
                        resetFilter();
                    }
                }
            };
    /**
     * Receives the callbacks from LoginServiceClient, possibly off the main thread; each method
     * either delegates to a private handler of this class or posts the matching action through
     * sendMessageToUI.
     */
    private final LoginServiceClientListener mClientListener =
            new LoginServiceClientListener() {
                @Override
                public void onClientLoginCancel(boolean isMajor, int loginType, LoginSource source) {
                    LoginManager.this.onClientLoginCancel(isMajor, loginType, source);
                }

                @Override
                public void onClientLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source) {
                    LoginManager.this.onClientLoginFinish(isMajor, loginType, errorCode, errorMsg, source);
                }

                @Override
                public void onGetBindVipFinish(int errorCode) {
                    LogService.iff(TAG, "onGetBindVipFinish(err=%d)",
                            errorCode);

                    // The bind check result is tagged with whatever login type is major when the
                    // callback arrives, and only ILoginManagerListener3 implementations receive
                    // it.
                    sendMessageToUI(true, LoginTypeManager.getInstance().getMajorLoginType(),
                            LoginAction_CheckBindVip, errorCode, "", null);
                }

                @Override
                public void onGetTickTotalFinish(int errorCode) {
                    LogService.iff(TAG, "onGetTickTotalFinish(err=%d)",
                            errorCode);

                    // Tagged with the current major type like the bind result, but delivered to
                    // ILoginManagerListener2 and its sub-interface.
                    sendMessageToUI(true, LoginTypeManager.getInstance().getMajorLoginType(),
                            LoginAction_GetTickTotal, errorCode, "", null);
                }

                @Override
                public void onGetUserVIPInfoFinish(int loginType, int errorCode) {
                    LogService.iff(TAG, "onGetUserVIPInfoFinish(loginType=%d, err=%d)",
                            loginType, errorCode);

                    // Unlike the two callbacks above, the login type comes from the client, so
                    // listeners learn which account's VIP reply was refreshed.
                    sendMessageToUI(true, loginType, LoginAction_VIPInfo, errorCode, "", null);
                }

                // Does nothing; the cancel that reaches this class's listeners is the one sent
                // from onClientLoginCancel, which also shows the toast.
                @Override
                public void onLoginCancel(boolean isMajor, int loginType) {
                }

                @Override
                public void onLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source) {
                    // Only restarts QAPM; the major-type update and the listener notification for
                    // a login happen in onClientLoginFinish.
                    QAPMUtil.restart();
                }

                @Override
                public void onLogoutFinish(boolean isMajor, int loginType, int errorCode) {
                    LogService.iff(TAG, "onLogoutFinish(isMain=%b, loginType=%d, err=%d)",
                            isMajor, loginType, errorCode);

                    // Both handlers run for every logout, but each acts only when loginType
                    // matches its own account, so at most one of them moves the major type to the
                    // surviving account or to NONE.
                    onQQLogoutFinish(loginType);
                    onWXLogoutFinish(loginType);

                    // The major type is updated before this notification is posted, so a listener
                    // that calls isQQMajor or isWXMajor sees the post-logout state.
                    sendMessageToUI(isMajor, loginType, ACTION_Logout, errorCode, "", null);
                    QAPMUtil.restart();
                }

                @Override
                public void onRefreshTokenFinish(boolean isMajor, int loginType, int errorCode) {
                    LoginManager.this.onRefreshTokenFinish(isMajor, loginType, errorCode);
                }
            };
    /**
     * Holds the listeners added through register; sendMessageToUI walks it with startNotify on the
     * main thread.
     */
    private final ListenerMgr<ILoginManagerListener> mListenerMgr = new ListenerMgr<ILoginManagerListener>();
    private final LoginServiceClient mLoginServiceClient;
    /**
     * Wall-clock millis of the first successful major login or token refresh in this process, 0
     * until then; setInnerTokenReadyForCheck writes it only while it is still 0, so later
     * successes keep the first time.
     */
    private static volatile long sInnerTokenReadyTime;
    /**
     * Set only by enableTokenOverdue and never cleared in this class; tokenOverdue(String)
     * includes its value in the reported event.
     */
    static volatile boolean sEnableTokenOverdue;

    private LoginManager() {
        mLoginServiceClient = LoginServiceClient.getInstance();
        mLoginServiceClient.setLoginManagerLoginServiceListener(mClientListener);
        mLoginServiceClient.registerServiceStateChangedListener(
                mLoginServiceStateChangedListener);

        // Reads the login state once at construction; the state listener registered above repeats
        // this whenever the service becomes ready.
        resetFilter();

        // Whatever key or extras LoginConfig asks for, the handler answers with a new Bundle
        // holding only the current LoginModel.sVuid under KEY_GET_LOGIN_VUID.
        LoginConfig.setGetValueHandler(new LoginConfig.GetValueHandler() {
            @Override
            public Bundle getValue(String key, Bundle extras) {
                Bundle bundle = new Bundle();
                bundle.putLong(KEY_GET_LOGIN_VUID, LoginModel.sVuid);
                return bundle;
            }

        });
    }

    /**
     * One-way switch: no method in this class sets the flag back to false.
     */
    public static void enableTokenOverdue() {
        sEnableTokenOverdue = true;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static LoginManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginManager.class) {
                if (sInstance == null) {
                    LogService.i(TAG, "create instance");

                    sInstance = new LoginManager();
                }
            }
        }

        return sInstance;
    }

    private GetVipInfoReply getQQVIPUserInfo() {
        return mLoginServiceClient.getQQVipUserInfo();
    }

    private GetVipInfoReply getWXVIPUserInfo() {
        return mLoginServiceClient.getWXVipUserInfo();
    }

    /**
     * True only once a ready time has been recorded and the check time is strictly later; e.g.
     * with a ready time of 5000, a check at 5001 passes while checks at 5000 or 4000 fail.
     */
    public static boolean isInnerTokenReadyForCheck(long tokenCheckTime) {
        return sInnerTokenReadyTime > 0 && tokenCheckTime > sInnerTokenReadyTime;
    }

    private void onClientLoginCancel(boolean isMajor, int loginType, LoginSource source) {
        LogService.iff(TAG, "onClientLoginCancel(isMain=%b, loginType=%d, source=%s)",
                isMajor, loginType, source);

        // Automatic or unsourced attempts cancel silently and only user-started WX or QQ attempts
        // get a toast; every branch still notifies listeners below.
        if (source == null || source.isAuto()) {

        } else if (loginType == LoginTypeManager.LOGIN_TYPE_WX) {
            showLoginToast(R.string.wx_login_cancel);
        } else if (loginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            showLoginToast(R.string.qq_login_cancel);
        }

        // Listeners receive isMajor as false for each cancellation sent from here, whatever the
        // client passed in.
        sendMessageToUI(false, loginType, ACTION_Cancel, 0, "", null);
    }

    private void onClientLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source) {
        LogService.iff(TAG, "onClientLoginFinish(isMain=%b, loginType=%d, err=%d, msg=%s, source=%s)",
                isMajor, loginType, errorCode, errorMsg, source);

        // A major login records the token-ready time only on success and restarts QAPM either way;
        // a non-major login instead gets a failure toast when user-started.
        if (isMajor) {
            if (errorCode == 0) {
                setInnerTokenReadyForCheck();
            }
            QAPMUtil.restart();
        } else {
            showLoginToastByType(loginType, errorCode, source);
        }

        // Only successful logins touch the major type, and setMajorLoginType also ignores
        // non-major ones, so a failed or secondary login leaves the current major account in
        // place.
        if (errorCode == 0) {
            setMajorLoginType(isMajor, loginType);
        }

        // Sent for success and failure alike, so listeners must inspect errorCode themselves.
        sendMessageToUI(isMajor, loginType, ACTION_Login, errorCode, errorMsg, source);
    }

    /**
     * After the QQ account logs out, WeChat becomes major if it is still logged in, otherwise the
     * major type drops to NONE; logouts of other types are ignored.
     */
    private void onQQLogoutFinish(int loginType) {
        if (loginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            if (isWXLogined()) {
                LoginTypeManager.getInstance().setMajorLoginType(LoginTypeManager.LOGIN_TYPE_WX);
            } else {
                LoginTypeManager.getInstance().setMajorLoginType(LoginTypeManager.LOGIN_TYPE_NONE);
            }
        }
    }

    /**
     * Refresh results for a non-major account only notify listeners; the ready-time and
     * forced-logout handling below applies solely to the current major account.
     */
    private void onRefreshTokenFinish(boolean isMajor, int loginType, int errorCode) {
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();

        LogService.iff(TAG, "onRefreshTokenFinish(isMain=%b, loginType=%d, err=%d) majorLoginType=%d",
                isMajor, loginType, errorCode, majorLoginType);

        if (loginType == majorLoginType) {
            boolean stateReady = false;

            if (errorCode == 0) {
                setInnerTokenReadyForCheck();
                stateReady = true;
            } else {
                // A failed refresh still counts as ready when getLoginState(false) reports 2, so
                // the account is kept despite the error.
                if (getLoginState(false) == 2) {
                    stateReady = true;
                }
            }

            // A forced logout needs a failed refresh, a state other than 2 and an active network;
            // e.g. major WX, error -1, state 1, network up and WX still logged in leads to
            // doWXLogout, while the same failure offline leaves the account logged in.
            if (!stateReady) {
                if (NetworkUtil.isNetworkActive()) {
                    // Only the account whose refresh failed is logged out here.
                    if (loginType == LoginTypeManager.LOGIN_TYPE_WX && isWXLogined()) {
                        doWXLogout();
                    } else if (loginType == LoginTypeManager.LOGIN_TYPE_QQ && isQQLogined()) {
                        doQQLogout();
                    }
                }
            }
        }

        // Sent in every case, including non-major refreshes and after a forced logout has been
        // requested.
        sendMessageToUI(isMajor, loginType, Action_RefreshToken, errorCode, "", null);
    }

    /**
     * Mirror of onQQLogoutFinish: after a WeChat logout, QQ becomes major if still logged in,
     * otherwise NONE.
     */
    private void onWXLogoutFinish(int loginType) {
        if (loginType == LoginTypeManager.LOGIN_TYPE_WX) {
            if (isQQLogined()) {
                LoginTypeManager.getInstance().setMajorLoginType(LoginTypeManager.LOGIN_TYPE_QQ);
            } else {
                LoginTypeManager.getInstance().setMajorLoginType(LoginTypeManager.LOGIN_TYPE_NONE);
            }
        }
    }

    /**
     * value is milliseconds since the epoch, formatted as yyyy-MM-dd in the default locale; with a
     * context and a positive resource id the date is substituted into that string resource,
     * otherwise the bare date is returned.
     */
    private static String parseLongToDate(Context context, long value, int id) {
        Date date = new Date(value);
        String strDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(date);
        if (context != null) {
            if (id > 0) {
                return context.getResources().getString(id, strDate);
            }
        }
        return strDate;
    }

    /**
     * Only computes and logs whether the user is logged out or in login state 2; it changes no
     * state.
     */
    private void resetFilter() {
        boolean isLogin = isLogined();
        int loginState = getLoginState(false);
        boolean isLogin2 = !isLogin || loginState == 2;

        LogService.iff(TAG, "resetFilter()=%b  isLogined=%b getLoginState=%d",
                isLogin2, isLogin, loginState);
    }

    /**
     * Captures all arguments as finals and posts one Runnable to the main thread that walks every
     * registered listener; the action code picks the callback, and actions other than login,
     * logout and cancel reach only listeners implementing the matching sub-interface.
     */
    private void sendMessageToUI(
            final boolean isMajor, final int loginType, final int action, final int errorCode, final String errorMsg, final LoginSource source) {
        // The post is made while holding this instance's monitor; the listener calls run later on
        // the main thread, outside that lock.
        synchronized (this) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILoginManagerListener>() {
                        @Override
                        public void onNotify(ILoginManagerListener listener) {
                            switch (action) {
                                case ACTION_Login:
                                    listener.onLoginFinish(isMajor, loginType, errorCode, errorMsg, source);
                                    break;
                                case ACTION_Logout:
                                    listener.onLogoutFinish(isMajor, loginType, errorCode);
                                    break;
                                case ACTION_Cancel:
                                    listener.onLoginCancel(isMajor, loginType);
                                    break;
                                case Action_RefreshToken:
                                    // ILoginManagerListener2 and ILoginManagerListener3 extend
                                    // ILoginManagerListener1, so this test also passes for them
                                    // and deeper listeners receive refresh results too.
                                    if (listener instanceof ILoginManagerListener1) {
                                        ILoginManagerListener1 refreshListener = (ILoginManagerListener1) listener;
                                        refreshListener.onRefreshTokenFinish(isMajor, loginType, errorCode);
                                    }
                                    break;
                                case LoginAction_GetTickTotal:
                                    // ILoginManagerListener3 extends ILoginManagerListener2, so
                                    // its implementers also receive ticket totals and VIP info
                                    // results.
                                    if (listener instanceof ILoginManagerListener2) {
                                        ILoginManagerListener2 loginManagerListener2 = (ILoginManagerListener2) listener;
                                        loginManagerListener2.onGetTickTotalFinish(errorCode);
                                    }
                                    break;
                                case LoginAction_VIPInfo:
                                    if (listener instanceof ILoginManagerListener2) {
                                        ILoginManagerListener2 loginManagerListener2 = (ILoginManagerListener2) listener;
                                        loginManagerListener2.onGetUserVIPInfoFinish(loginType, errorCode);
                                    }
                                    break;
                                case LoginAction_CheckBindVip:
                                    if (listener instanceof ILoginManagerListener3) {
                                        ILoginManagerListener3 loginManagerListener3 = (ILoginManagerListener3) listener;
                                        loginManagerListener3.onGetBindVipFinish(errorCode);
                                    }
                                    break;
                                // Unknown action codes are dropped without calling any listener.
                                default:
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Records the time only when the field is still 0; e.g. successes at 1000 and then at 2000
     * leave it at 1000.
     */
    static void setInnerTokenReadyForCheck() {
        if (sInnerTokenReadyTime == 0) {
            sInnerTokenReadyTime = System.currentTimeMillis();

            LogService.iff(TAG, "setInnerTokenReadyForCheck() = %d", sInnerTokenReadyTime);
        }
    }

    /**
     * Sets the major type only for a major login of QQ or WeChat; non-major logins and other types
     * leave LoginTypeManager untouched.
     */
    private void setMajorLoginType(boolean isMajor, int loginType) {
        if (loginType == LoginTypeManager.LOGIN_TYPE_QQ && isMajor) {
            LoginTypeManager.getInstance().setMajorLoginType(LoginTypeManager.LOGIN_TYPE_QQ);
        }

        if (loginType == LoginTypeManager.LOGIN_TYPE_WX && isMajor) {
            LoginTypeManager.getInstance().setMajorLoginType(LoginTypeManager.LOGIN_TYPE_WX);
        }
    }

    private void showLoginToast(int stringId) {
        CommonToast.showToastShort(stringId);
    }

    /**
     * No toast for successes, for automatic or unsourced attempts, or for types other than WX and
     * QQ; only a failed user-started WX or QQ login shows its failure string.
     */
    private void showLoginToastByType(int loginType, int errorCode, LoginSource source) {
        if (source == null || source.isAuto()) {

        } else if (loginType == LoginTypeManager.LOGIN_TYPE_WX) {
            if (errorCode == 0) {

            } else {
                showLoginToast(R.string.wx_login_failed);
            }
        } else if (loginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            if (errorCode == 0) {

            } else {
                showLoginToast(R.string.qq_login_failed);
            }
        }
    }

    /**
     * Maps the recorded mFromType to the screen to reopen: FROM_TYPE_USER opens
     * FillKidInfoActivity, while the VIP, listen, listen-expire, download and member sources open
     * PayFilterActivity with their own integer argument, e.g. FROM_TYPE_VIP passes 2; any other
     * value, including NONE, H5, WX_CONNECT and QIAOHU, opens nothing.
     */
    public void backToStartActivity(Context activity) {
        switch (mFromType) {
            case FROM_TYPE_USER:
                FillKidInfoActivity.show(activity);
                break;
            case FROM_TYPE_VIP:
                PayFilterActivity.show(activity, 2);
                break;
            case FROM_TYPE_LISTEN:
                PayFilterActivity.show(activity, 3);
                break;
            case FROM_TYPE_LISTEN_EXPIRE:
                PayFilterActivity.show(activity, 5);
                break;
            case FROM_TYPE_START_DOWNLOAD:
                PayFilterActivity.show(activity, 10);
                break;
            case FROM_TYPE_PLAY_DOWNLOAD:
                PayFilterActivity.show(activity, 11);
                break;
            case FROM_TYPE_MEMBER:
                PayFilterActivity.show(activity, 9);
                break;
            default:
                break;
        }
    }

    /**
     * Logs a snapshot of both accounts and the major type, then hands the check to the client; its
     * results come back asynchronously through mClientListener.
     */
    public void checkRefreshLogin() {
        boolean isWXLogined = isWXLogined();
        boolean isQQLogined = isQQLogined();
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();

        LogService.iff(TAG,
                "checkRefreshLogin() wxLogined=%b qqLogined=%b majorLoginType=%d",
                isWXLogined, isQQLogined, majorLoginType);
        mLoginServiceClient.checkRefreshLogin();
    }

    /**
     * With a null activity it falls back to the task's top activity; if that is also null, no
     * screen is shown and no listener is notified.
     */
    public void doLogin(Activity activity, LoginSource source, int loginActivityType) {
        Activity taskTopActivity = activity;
        if (taskTopActivity == null) {
            taskTopActivity = ActivityListManager.getTaskTopActivity();
        }

        LogService.iff(TAG, "doLogin(inActivity=%s, source=%s) activity=%s",
                activity, source, taskTopActivity);

        if (taskTopActivity != null) {
            LoginSelectionActivity.show(taskTopActivity);
        }
    }

    /**
     * Asks the client to clear the inner token and drops the cached VIP info right away, without
     * waiting for the client.
     */
    public void doLogout() {
        LogService.i(TAG, "doLogout()");
        mLoginServiceClient.notifyClearInnerToken();
        VipInfoCacheManager.removeInfo();
    }

    public void doQQLogin(Context activity, LoginSource source, boolean isMajor, int payFromType, int requestCode) {
        LogService.iff(TAG, "doQQLogin(activity=, source=%s, asMain=%b) isLogined=%b",
                source, isMajor, isLogined());

        // The QQ login is started as main when the caller asks for it or when no account is logged
        // in yet.
        boolean asMain = isMajor || !isLogined();
        // vipMode is overwritten before the login screen starts, so it holds this request's
        // payFromType.
        vipMode = payFromType;
        AutoRefreshLoginManager.getInstance().setIsSwitchFrontFromLogin(true);
        QQLoginActivity.show(activity, asMain, requestCode);
    }

    public void doQQLogout() {
        LogService.i(TAG, "doQQLogout");
        mLoginServiceClient.notifyClearQQAccount();
    }

    public void doWXLogin(Context activity, LoginSource source, boolean isMajor, int payFromType, int requestCode) {
        LogService.iff(TAG, "doWXLogin(activity=, source=%s, asMain=%b) isLogined=%b",
                source, isMajor, isLogined());

        boolean asMain = isMajor || !isLogined();
        vipMode = payFromType;
        AutoRefreshLoginManager.getInstance().setIsSwitchFrontFromLogin(true);
        // WeChat login goes through LoginSelectionActivity, which receives payFromType and
        // requestCode directly.
        LoginSelectionActivity.showWXLogin(activity, payFromType, requestCode);

    }

    /**
     * Only asks the client to clear the WeChat account; the major-type switch happens if the
     * client reports the logout through onLogoutFinish.
     */
    public void doWXLogout() {
        LogService.i(TAG, "doWXLogout");
        mLoginServiceClient.notifyClearWXAccount();
    }

    /**
     * 已登录时返回绑定账户的提示信息，否则返回 null。
     */
    public String getBindPlayerTips() {
        // Returns null both when logged out and when the client has no bind info.
        if (isLogined()) {
            CheckBindAccountInfo bindInfo = mLoginServiceClient.getCheckBindAccountInfo();
            if (bindInfo != null) {
                return bindInfo.playerTips;
            }
        }
        return null;
    }

    /**
     * Concatenates the QQ and WeChat cookies, each empty unless that account is logged in, then
     * the major account's inner cookie and a main_login marker; e.g. with only QQ logged in and
     * major you get the vqq_appid, vqq_openid and vqq_access_token pairs, then vqq_vuserid and
     * vqq_vusession, then main_login=qq;. With no major type only main_login=none; is added.
     */
    public String getCookie() {
        String cookieQQ = getQQCookie();
        String cookieWX = getWXCookie();

        StringBuilder strBuilder = new StringBuilder(cookieQQ + cookieWX);
        if (LoginTypeManager.getInstance().getMajorLoginType() == LoginTypeManager.LOGIN_TYPE_WX) {
            strBuilder.append(getInnerCookie(LoginTypeManager.LOGIN_TYPE_WX));
            strBuilder.append("main_login=").append("wx");
            strBuilder.append(";");
        } else if (LoginTypeManager.getInstance().getMajorLoginType() == LoginTypeManager.LOGIN_TYPE_QQ) {
            strBuilder.append(getInnerCookie(LoginTypeManager.LOGIN_TYPE_QQ));
            strBuilder.append("main_login=").append("qq");
            strBuilder.append(";");
        } else {
            strBuilder.append("main_login=").append("none");
            strBuilder.append(";");
        }

        return strBuilder.toString();
    }

    /**
     * Picks the reply by major type; for NONE it calls getVIPUserInfo, which finds neither QQ nor
     * WeChat major and returns null after logging.
     */
    public GetVipInfoReply getCurrentVIPUserInfo(int loginType) {
        GetVipInfoReply vipInfo = null;
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
        if (majorLoginType == LoginTypeManager.LOGIN_TYPE_WX) {
            vipInfo = getWXVIPUserInfo();
        } else if (majorLoginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            vipInfo = getQQVIPUserInfo();
        } else if (majorLoginType == LoginTypeManager.LOGIN_TYPE_NONE) {
            vipInfo = getVIPUserInfo();
        }
        return vipInfo;
    }

    /**
     * Null-safe walk down to penguinUserInfo.userInfo.endTime; any missing link yields 0.
     * getVIPUserInfo multiplies the result by 1000 before formatting, so it is treated as seconds
     * there.
     */
    public long getEndTime(GetVipInfoReply vipInfo) {
        long endtime = 0;
        if (vipInfo != null && vipInfo.penguinUserInfo != null
                && vipInfo.penguinUserInfo.userInfo != null
                && vipInfo.penguinUserInfo.userInfo.endTime != null) {
            endtime = vipInfo.penguinUserInfo.userInfo.endTime;
        }
        return endtime;
    }

    /**
     * Unlike getInnerCookie(int), it builds from the InnerUserAccount copy of the major account
     * and uses getValue for vusession; it returns an empty string when there is no major account.
     */
    public String getInnerCookie() {
        InnerUserAccount userAccount = getUserAccount();
        if (userAccount != null) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("vuserid=").append(userAccount.getInnerTokenId());
            strBuilder.append(";");
            strBuilder.append("vusession=").append(userAccount.getValue());
            strBuilder.append(";");
            return strBuilder.toString();
        }

        return "";
    }

    public long getLoginRepealVuid() {
        return mLoginServiceClient.getLoginRepealVuid();
    }

    /**
     * isMajor selects which login's state the client reports; the value 2 is what resetFilter and
     * onRefreshTokenFinish test for.
     */
    public int getLoginState(boolean isMajor) {
        return mLoginServiceClient.getLoginState(isMajor);
    }

    /**
     * Empty string when the major type is NONE; otherwise the client's open id for the major
     * account.
     */
    public String getMainLoginId() {
        String mMainLoginId = "";
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
        if (majorLoginType == LoginTypeManager.LOGIN_TYPE_WX) {
            mMainLoginId = getWXOpenId();
        } else if (majorLoginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            mMainLoginId = getQQOpenId();
        }
        return mMainLoginId;
    }

    /**
     * Empty unless a QQ account exists and reports isLogin(); each pair ends with a semicolon so
     * the result can be joined directly with other cookie fragments.
     */
    public String getQQCookie() {
        QQUserAccount userAccount = getQQUserAccount();
        if (userAccount != null && userAccount.isLogin()) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("vqq_appid=").append("YOUR_QQ_APP_ID");
            strBuilder.append(";");
            strBuilder.append("vqq_openid=").append(userAccount.getOpenId());
            strBuilder.append(";");
            strBuilder.append("vqq_access_token=").append(userAccount.getAccessToken());
            strBuilder.append(";");
            return strBuilder.toString();
        }

        return "";
    }

    public String getQQOpenId() {
        return mLoginServiceClient.getQQOpenId();
    }

    /**
     * Empty string when the client has no QQ account object; unlike getQQCookie it does not check
     * isLogin().
     */
    public String getQQToken() {
        if (mLoginServiceClient.getQQUserAccount() != null) {
            return mLoginServiceClient.getQQUserAccount().getAccessToken();
        }
        return "";
    }

    public QQUserAccount getQQUserAccount() {
        return mLoginServiceClient.getQQUserAccount();
    }

    /**
     * Same null-safe walk as getEndTime, but for beginTime; returns 0 when any link is missing.
     */
    public long getStartTime(GetVipInfoReply vipInfo) {
        long endtime = 0;
        if (vipInfo != null && vipInfo.penguinUserInfo != null
                && vipInfo.penguinUserInfo.userInfo != null
                && vipInfo.penguinUserInfo.userInfo.beginTime != null) {
            endtime = vipInfo.penguinUserInfo.userInfo.beginTime;
        }
        return endtime;
    }

    public int getTicketTotal() {
        return mLoginServiceClient.getTicketTotal();
    }

    /**
     * Builds a new InnerUserAccount from the major account on each call; returns null when that
     * account is missing or when the major type is neither QQ nor WeChat.
     */
    public InnerUserAccount getUserAccount() {
        InnerUserAccount ret = null;
        if (isQQMajor()) {
            QQUserAccount userAccount = getQQUserAccount();
            if (userAccount == null) {
                return null;
            }

            ret = new InnerUserAccount(
                    userAccount.getInnerTokenId(), userAccount.getInnerTokenValue(),
                    userAccount.getOpenId(), userAccount.getAccessToken(),
                    userAccount.getNickName(), userAccount.getHeadImgUrl(),
                    userAccount.getInnerCreateTime(), userAccount.getInnerExpireTime());
        } else if (isWXMajor()) {
            WXUserAccount userAccount = getWXUserAccount();
            if (userAccount == null) {
                return null;
            }

            ret = new InnerUserAccount(
                    userAccount.getInnerTokenId(), userAccount.getInnerTokenValue(),
                    userAccount.getOpenId(), userAccount.getAccessToken(),
                    userAccount.getNickName(), userAccount.getHeadImgUrl(),
                    userAccount.getCreateTime(), userAccount.getInnerExpireTime());
        }

        return ret;
    }

    /**
     * This getter and the three after it go through getUserAccount, so with no major account they
     * return an empty string.
     */
    public String getUserHeadUrl() {
        UserAccount userAccount = getUserAccount();
        if (userAccount != null) {
            return userAccount.getHeadImgUrl();
        }
        return "";
    }

    public String getUserId() {
        InnerUserAccount userAccount = getUserAccount();
        if (userAccount != null) {
            return userAccount.getInnerTokenId();
        }

        return "";
    }

    public String getUserNickname() {
        UserAccount userAccount = getUserAccount();
        if (userAccount != null) {
            return userAccount.getNickName();
        }
        return "";
    }

    public String getUserSession() {
        InnerUserAccount userAccount = getUserAccount();
        if (userAccount != null) {
            return userAccount.getValue();
        }

        return "";
    }

    /**
     * Returns the major account's reply and logs a readable VIP status; a positive endTime logs
     * either the expiry date or the expired message depending on LoginUtil.isVip, and an endTime
     * of 0 logs the not-a-member message.
     */
    public GetVipInfoReply getVIPUserInfo() {
        GetVipInfoReply vipInfo = null;

        if (isQQMajor()) {
            vipInfo = getQQVIPUserInfo();
        } else if (isWXMajor()) {
            vipInfo = getWXVIPUserInfo();
        }

        if (vipInfo != null) {
            boolean isVIP = LoginUtil.isVip(vipInfo);
            // endTime is converted from seconds to milliseconds, e.g. 1,700,000,000 becomes
            // 1,700,000,000,000 before parseLongToDate formats it.
            long endTime = 1000L * getInstance().getEndTime(vipInfo);
            if (endTime > 0) {
                if (isVIP) {
                    LogService.i(TAG, "VIP用户, "
                            + parseLongToDate(QQLiveKidApplication.getAppContext(),
                            endTime,
                            R.string.home_cell_vip_expire));
                } else {
                    LogService.i(TAG, "您的会员已过期");
                }
            } else {
                LogService.i(TAG, "您还不是会员哟");
            }
        } else {
            LogService.i(TAG, "vipUserInfo = null");
        }

        return vipInfo;
    }

    /**
     * Returns 1 for a current VIP, 2 for a logged-in user whose major reply has a positive endTime
     * but is not VIP, and 0 otherwise, including when logged out or with no reply.
     */
    public int getVipStatus() {
        if (isVip()) {
            return 1;
        } else {
            GetVipInfoReply vipInfo = null;
            if (isQQMajor()) {
                vipInfo = getQQVIPUserInfo();
            } else if (isWXMajor()) {
                vipInfo = getWXVIPUserInfo();
            }

            if (isLogined() && vipInfo != null) {
                if (getEndTime(vipInfo) > 0) {
                    return 2;
                }
            }

            return 0;
        }
    }

    /**
     * Besides the open id and access token, the WeChat cookie also carries the refresh token; it
     * is empty unless the WeChat account reports isLogin().
     */
    public String getWXCookie() {
        WXUserAccount userAccount = getWXUserAccount();
        if (userAccount != null && userAccount.isLogin()) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("appid=").append("YOUR_WX_APP_ID");
            strBuilder.append(";");
            strBuilder.append("openid=").append(userAccount.getOpenId());
            strBuilder.append(";");
            strBuilder.append("access_token=").append(userAccount.getAccessToken());
            strBuilder.append(";");
            strBuilder.append("refresh_token=").append(userAccount.getRefreshToken());
            strBuilder.append(";");
            return strBuilder.toString();
        }

        return "";
    }

    public String getWXOpenId() {
        return mLoginServiceClient.getWXOpenId();
    }

    public String getWXToken() {
        if (mLoginServiceClient.getWXUserAccount() != null) {
            return mLoginServiceClient.getWXUserAccount().getAccessToken();
        }
        return "";
    }

    public WXUserAccount getWXUserAccount() {
        return mLoginServiceClient.getWXUserAccount();
    }

    /**
     * True only with a login and a non-null bind info whose isVip flag is set.
     */
    public boolean isBindVip() {
        CheckBindAccountInfo bindInfo = mLoginServiceClient.getCheckBindAccountInfo();
        return isLogined() && bindInfo != null && bindInfo.isVip;
    }

    /**
     * Checks the major account's reply; with no major type vipInfo stays null and the result is
     * false.
     */
    public boolean isHVip() {
        GetVipInfoReply vipInfo = null;
        if (isQQMajor()) {
            vipInfo = getQQVIPUserInfo();
        } else if (isWXMajor()) {
            vipInfo = getWXVIPUserInfo();
        }

        return isLogined() && isHVip(vipInfo);
    }

    public boolean isLogined() {
        return mLoginServiceClient.isLogin();
    }

    public boolean isNoneMajor() {
        return LoginTypeManager.getInstance().getMajorLoginType() ==
                LoginTypeManager.LOGIN_TYPE_NONE;
    }

    public boolean isQQLogined() {
        return mLoginServiceClient.isQQLogin();
    }

    public boolean isQQMajor() {
        return LoginTypeManager.getInstance().getMajorLoginType() ==
                LoginTypeManager.LOGIN_TYPE_QQ;
    }

    /**
     * Reads the QQ reply regardless of which account is major.
     */
    public boolean isQQVip() {
        GetVipInfoReply vipInfo = getQQVIPUserInfo();
        return isLogined() && LoginUtil.isVip(vipInfo);
    }

    @Override
    public boolean isServiceReady() {
        return mLoginServiceClient.isServiceReady();
    }

    /**
     * False when logged out, when no account is major, or when LoginUtil.isVip rejects the major
     * account's reply.
     */
    public boolean isVip() {
        GetVipInfoReply vipInfo = null;
        if (isQQMajor()) {
            vipInfo = getQQVIPUserInfo();
        } else if (isWXMajor()) {
            vipInfo = getWXVIPUserInfo();
        }
        return isLogined() && LoginUtil.isVip(vipInfo);
    }

    public boolean isWXLogined() {
        return mLoginServiceClient.isWXLogin();
    }

    public boolean isWXMajor() {
        return LoginTypeManager.getInstance().getMajorLoginType() ==
                LoginTypeManager.LOGIN_TYPE_WX;
    }

    public boolean isWXVip() {
        GetVipInfoReply vipInfo = getWXVIPUserInfo();
        return isLogined() && LoginUtil.isVip(vipInfo);
    }

    /**
     * Reuses the refresh-token action with error 0 and the current major type, so only
     * ILoginManagerListener1 and its sub-interfaces hear of a major switch.
     */
    public void notifyMajorChanged() {
        sendMessageToUI(true, LoginTypeManager.getInstance().getMajorLoginType(),
                Action_RefreshToken, 0, "", null);
    }

    /**
     * Sends a cancel with type NONE and isMajor false through the same main-thread path as client
     * cancellations.
     */
    public void notifyUnknownLoginCancel() {
        sendMessageToUI(false, LoginTypeManager.LOGIN_TYPE_NONE,
                ACTION_Cancel, 0, "", null);
    }

    public void refreshLogin() {
        boolean isWXLogined = isWXLogined();
        boolean isQQLogined = isQQLogined();
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();

        LogService.iff(TAG, "refreshLogin() wxLogined=%b qqLogined=%b majorLoginType=%d",
                isWXLogined, isQQLogined, majorLoginType);

        mLoginServiceClient.refreshLogin();
    }

    public void refreshLoginIfFailed() {
        LogService.d(TAG, "refreshLoginIfFailed()");

        mLoginServiceClient.refreshLoginIfFailed();
    }

    /**
     * Nothing is requested while QQ is logged out; the result comes back through
     * onGetUserVIPInfoFinish as LoginAction_VIPInfo.
     */
    public void refreshQQVipUserInfo() {
        boolean isLogined = isQQLogined();

        LogService.iff(TAG, "refreshVipUserInfo() isLogined=%b", isLogined);

        if (isLogined) {
            mLoginServiceClient.refreshQQVipUserInfo();
        }
    }

    public void refreshTicketInfo() {
        boolean isLogined = isLogined();

        LogService.iff(TAG, "refreshTicketInfo() isLogined=%b", isLogined);

        if (isLogined) {
            mLoginServiceClient.refreshTicketInfo();
        }
    }

    /**
     * Refreshes only the major account's VIP info; nothing is requested when logged out or when
     * the major type is NONE.
     */
    public void refreshVipUserInfo() {
        boolean isLogined = isLogined();

        LogService.iff(TAG, "refreshVipUserInfo() isLogined=%b", isLogined);

        if (isLogined) {
            if (isQQMajor()) {
                mLoginServiceClient.refreshQQVipUserInfo();
            } else if (isWXMajor()) {
                mLoginServiceClient.refreshWXVipUserInfo();
            }
        }
    }

    public void refreshWXVipUserInfo() {
        boolean isLogined = isWXLogined();

        LogService.iff(TAG, "refreshVipUserInfo() isLogined=%b", isLogined);

        if (isLogined) {
            mLoginServiceClient.refreshWXVipUserInfo();
        }
    }

    /**
     * Listeners added here are called only on the main thread, through sendMessageToUI.
     */
    public void register(ILoginManagerListener listener) {
        mListenerMgr.register(listener);
    }

    /**
     * Registered directly on the client, so these listeners hear readiness changes alongside this
     * class's own state listener.
     */
    @Override
    public void registerServiceStateChangedListener(IServiceStateChangedListener listener) {
        mLoginServiceClient.registerServiceStateChangedListener(listener);
    }

    public void setLoginStartFrom(int loginStartFrom) {
        this.mFromType = loginStartFrom;
    }

    public void tokenOverdue(int loginType) {
        tokenOverdue(loginType, true);
    }

    public void unregister(ILoginManagerListener listener) {
        mListenerMgr.unregister(listener);
    }

    @Override
    public void unregisterServiceStateChangedListener(IServiceStateChangedListener listener) {
        mLoginServiceClient.unregisterServiceStateChangedListener(listener);
    }

    /**
     * Base callbacks that every registered listener receives; the sub-interfaces below add the
     * refresh, ticket, VIP and bind-VIP results, which sendMessageToUI delivers only to their
     * implementers.
     */
    public interface ILoginManagerListener {
        void onLoginCancel(boolean isMajor, int loginType);

        void onLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source);

        void onLogoutFinish(boolean isMajor, int loginType, int errorCode);
    }

    public interface ILoginManagerListener1 extends ILoginManagerListener {
        void onRefreshTokenFinish(boolean isMajor, int loginType, int errorCode);
    }

    public interface ILoginManagerListener2 extends ILoginManagerListener1 {
        void onGetTickTotalFinish(int errorCode);

        void onGetUserVIPInfoFinish(int loginType, int errorCode);
    }

    public interface ILoginManagerListener3 extends ILoginManagerListener2 {
        void onGetBindVipFinish(int errorCode);
    }

    /**
     * Registers exactly as the one-argument form does; flag does not change the behaviour.
     */
    public void register(ILoginManagerListener listener, int flag) {
        mListenerMgr.register(listener);
    }

    /**
     * Logs out only the account of the given type; any other type, such as NONE, logs out nothing.
     */
    public void tokenOverdue(int loginType, boolean needNotifyResult) {
        LogService.iff(TAG, "tokenOverdue(loginType=%d)", loginType);

        if (loginType == LoginTypeManager.LOGIN_TYPE_WX) {
            doWXLogout();
        } else if (loginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            doQQLogout();
        }
    }

    /**
     * 打开登录页面
     */
    public void doLogin(Activity activity, LoginSource source) {
        // Uses LOGIN_ACTIVITY_TYPE_DEFAULT as the activity type.
        doLogin(activity, source, LOGIN_ACTIVITY_TYPE_DEFAULT);
    }

    public static final int LOGIN_ACTIVITY_TYPE_DEFAULT = 1;
    public static final int LOGIN_ACTIVITY_TYPE_PAGE = 0;

    /**
     * QQ fields use vqq_-prefixed keys while WeChat uses plain vuserid and vusession, matching the
     * key styles of getQQCookie and getWXCookie; returns an empty string for other types or a
     * missing account.
     */
    public String getInnerCookie(int loginType) {
        StringBuilder strBuilder = new StringBuilder();

        if (loginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            QQUserAccount userAccount = getQQUserAccount();
            if (userAccount != null) {
                strBuilder.append("vqq_vuserid=").append(userAccount.getInnerTokenId());
                strBuilder.append(";");
                strBuilder.append("vqq_vusession=").append(userAccount.getInnerTokenValue());
                strBuilder.append(";");
                return strBuilder.toString();
            }
        } else if (loginType == LoginTypeManager.LOGIN_TYPE_WX) {
            WXUserAccount userAccount = getWXUserAccount();
            if (userAccount != null) {
                strBuilder.append("vuserid=").append(userAccount.getInnerTokenId());
                strBuilder.append(";");
                strBuilder.append("vusession=").append(userAccount.getInnerTokenValue());
                strBuilder.append(";");
                return strBuilder.toString();
            }
        }

        return "";
    }

    /**
     * Reports the occasion with both open ids, the inner user id, the major type and the overdue
     * flag, then forces the major account out; when the major type is NONE the report is still
     * sent but nothing is logged out.
     */
    public void tokenOverdue(String occasion) {
        LogService.iff(TAG, "tokenOverdue(occasion=%s)", occasion);

        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
        String qqOpenID = getQQOpenId();
        String wxOpenID = getWXOpenId();
        String innerID = getUserId();

        MTAReport.reportUserEvent("tokenOverdue",
                "occasion", occasion,
                "majorLoginType", String.valueOf(majorLoginType),
                "innerId", innerID,
                "uin", qqOpenID,
                "openId", wxOpenID,
                "enableTokenOverdue", String.valueOf(sEnableTokenOverdue));
        tokenOverdue(majorLoginType);
    }

    /**
     * Each link is null-checked, and the vipStatus null check also guards the unboxing in the
     * final comparison against VIPSTATUS.VIP.
     */
    public boolean isHVip(GetVipInfoReply vipInfo) {
        return vipInfo != null && vipInfo.hVipUserInfo != null
                && vipInfo.hVipUserInfo.userInfo != null
                && vipInfo.hVipUserInfo.userInfo.vipStatus != null
                && vipInfo.hVipUserInfo.userInfo.vipStatus == VIPSTATUS.VIP.getValue();
    }

    /**
     * Orders the fragments differently from getCookie(): the major account's inner cookie first,
     * then the QQ and WeChat cookies, main_login, and the guid, omgid and player platform from
     * TVKProxyConfig, BR and TVKSDKMgr, ending with a fixed video_appid.
     */
    public String getCookie(int vuidFrom, int platform) {
        StringBuilder strBuilder = new StringBuilder();

        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();

        strBuilder.append(getInnerCookie(majorLoginType));
        strBuilder.append(getQQCookie());
        strBuilder.append(getWXCookie());

        String mainLoginInfo = "none";
        if (majorLoginType == LoginTypeManager.LOGIN_TYPE_WX) {
            mainLoginInfo = "wx";
        } else if (majorLoginType == LoginTypeManager.LOGIN_TYPE_QQ) {
            mainLoginInfo = "qq";
        }

        strBuilder.append("main_login=").append(mainLoginInfo).append(";");
        strBuilder.append("guid=").append(TVKProxyConfig.getInstance().getStaGuid()).append(";");    // guid
        strBuilder.append("video_omgid=").append(BR.omgid()).append(";");  // omgid
        strBuilder.append("player_platform=").append(TVKSDKMgr.getPlatform()).append(";");
        strBuilder.append("video_appid=");
        strBuilder.append(1100005).append(";");

        return strBuilder.toString();
    }
}
