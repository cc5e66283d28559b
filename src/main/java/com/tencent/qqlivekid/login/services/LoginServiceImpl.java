/*
 * Keeps one process-wide login state for two account kinds, QQ and WX, and pushes every change to
 * registered binder callbacks. A finished login or token refresh arrives through the two
 * login-model callbacks; the account is saved through LoginSpConfig, a token-refresh alarm is
 * scheduled, and clients are notified. A follow-up VIP, ticket and bind-account refresh may then
 * run. Alarm broadcasts and posted runnables route refresh work and client notification onto one
 * background HandlerThread. Retry counters and the next alarm times are static fields shared by
 * the scheduling, alarm and refresh paths. onCreate must register the alarm receiver before any
 * scheduled alarm can trigger a refresh.
 */
package com.tencent.qqlivekid.login.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.model.CheckBindAccountInfo;
import com.tencent.qqlivekid.model.CheckBindAccountModel;
import com.tencent.qqlivekid.model.TickListInfoModel;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.VipUserBasicInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.vip.VipInfoModel;

import java.util.ArrayList;
import java.util.Date;

public final class LoginServiceImpl implements QQLoginModel.QQLoginModelCallback, WXLoginModel.WXLoginModelCallback {
    /**
     * Broadcast actions for the two refresh alarms; onCreate registers the receiver for both, and
     * each PendingIntent carries one of them.
     */
    private static final String ALARM_ACTION_QQ = "com.tencent.qqlive.LoginManager.AlarmQQ";
    private static final String ALARM_ACTION_WX = "com.tencent.qqlive.LoginManager.AlarmWX";
    /**
     * Preference flag that picks which constructor branch runs; once set to true, every later
     * construction takes the plain cache-loading path.
     */
    private static final String KEY_V410_HOLLYWOOD_CHECKED = "KEY_V410_HOLLYWOOD_CHECKED";
    private static final String TAG = "LoginManagerImpl";
    /**
     * Double-checked singleton; volatile makes a fully constructed instance visible to threads
     * that skip the synchronized block.
     */
    private static volatile LoginServiceImpl sInstance;
    /**
     * Absolute trigger time of the pending QQ alarm, or 0 when none is set; the schedulers compare
     * new times against it to avoid re-arming the same alarm.
     */
    private static long sNextAlarmTimeQQ;
    private static long sNextAlarmTimeWX;
    /**
     * Counts QQ refresh retries since the last restart-style scheduling; a retry is scheduled only
     * while it is below 3, and refreshLoginIfFailed uses a non-zero value to decide to refresh.
     */
    private static int sRetryQQRefreshTimes;
    private static int sRetryWXRefreshTimes;
    /**
     * One VIP model per account kind, each with its own listener, so a reply can be checked
     * against the matching account's openId.
     */
    private final VipInfoModel mQQVIPUserInfoModel = new VipInfoModel();
    private final VipInfoModel mWXVIPUserInfoModel = new VipInfoModel();
    private final TickListInfoModel mTickListInfoModel = TickListInfoModel.getInstance();
    private final CheckBindAccountModel mCheckBindAccountModel = CheckBindAccountModel.getInstance();
    /**
     * Both login models report back to this object through onQQLoginFinish/onQQRefreshFinish and
     * onWXLoginFinish/onWXRefreshFinish.
     */
    private final QQLoginModel mQQLoginModel = new QQLoginModel(this);
    private final WXLoginModel mWXLoginModel = new WXLoginModel(this);
    private final LoginSpConfig mLoginSpConfig = LoginSpConfig.getInstance();
    /**
     * Binder callbacks of connected clients; every read and write is made while holding this
     * list's own monitor.
     */
    private final ArrayList<ILoginServiceCallback> mCallbacks = new ArrayList();
    /**
     * Looper of a dedicated HandlerThread; refresh requests and all client notifications are
     * posted here, so they run one at a time in posting order.
     */
    private Handler mHandler;
    /**
     * Count of consecutive -895 VIP replies; it is read and changed only inside the runnable
     * posted by sendMessageToClients, so only the handler thread touches it, and it is shared by
     * the QQ and WX paths.
     */
    private int mRetryCount = 0;
    /**
     * Fires when a refresh alarm goes off and starts a token refresh for the matching account.
     */
    private final BroadcastReceiver mAlarmReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (LoginServiceImpl.ALARM_ACTION_WX.equals(intent.getAction())) {
                    // The wake lock keeps the CPU up for up to 12 seconds while the refresh is
                    // posted to the handler thread; cancelling resets the stored alarm time to 0,
                    // so the next scheduling call does not treat its new time as already set.
                    LoginServiceImpl.this.acquireWakeLock(context);
                    LoginServiceImpl.this.cancelAlarmWX();
                    LogService.i(LoginServiceImpl.TAG, "AUTO_REFRESH_TOKEN_WX");
                    LoginServiceImpl.this.refreshLoginWX();
                } else if (LoginServiceImpl.ALARM_ACTION_QQ.equals(intent.getAction())) {
                    LoginServiceImpl.this.acquireWakeLock(context);
                    LoginServiceImpl.this.cancelAlarmQQ();
                    LogService.i(LoginServiceImpl.TAG, "AUTO_REFRESH_TOKEN_QQ");
                    LoginServiceImpl.this.refreshLoginQQ();
                }
            }
        }
    };
    private final AlarmManager mAlarmManager;
    private PendingIntent mPendingIntentQQ;
    private PendingIntent mPendingIntentWX;
    /**
     * Reports QQ VIP results to clients as message 53, unless the reply belongs to a different
     * openId than the current QQ account.
     */
    private AbstractModel.IModelListener mQQVipRefreshListener = new AbstractModel.IModelListener() {
        public void onLoadFinish(AbstractModel model, int errCode, boolean isTimeout, Object data) {
            if (data instanceof GetVipInfoReply) {
                String openId = ((GetVipInfoReply) data).openID;
                // A null openID or one equal to the current account is reported; when there is no
                // QQ account, getQQOpenId returns "", so a non-null reply openID fails this test
                // unless it is also "".
                if (openId == null || TextUtils.equals(openId, LoginServiceImpl.this.getQQOpenId())) {
                    LogService.i(LoginServiceImpl.TAG, "mQQVipRefreshListener  onLoadFinish " + errCode);
                    LoginServiceImpl.this.sendMessageToClients(53, errCode, null);
                    return;
                }
                // The reply was for another account, for example one that was replaced while the
                // request was in flight, so a fresh request is made for the current openId instead
                // of notifying.
                LoginServiceImpl.this.refreshQQVipUserInfo();
                return;
            }
            LogService.i(LoginServiceImpl.TAG, "mQQVipRefreshListener  onLoadFinish " + errCode);
            LoginServiceImpl.this.sendMessageToClients(53, errCode, null);
        }
    };
    private AbstractModel.IModelListener mWXVipRefreshListener = new AbstractModel.IModelListener() {
        public void onLoadFinish(AbstractModel model, int errCode, boolean isTimeout, Object data) {
            if (data instanceof GetVipInfoReply) {
                String openId = ((GetVipInfoReply) data).openID;
                if (openId == null || TextUtils.equals(openId, LoginServiceImpl.this.getWXOpenId())) {
                    LogService.i(LoginServiceImpl.TAG, "mWXVipRefreshListener  onLoadFinish " + errCode);
                    LoginServiceImpl.this.sendMessageToClients(54, errCode, null);
                    return;
                }
                LoginServiceImpl.this.refreshWXVipUserInfo();
                return;
            }
            LogService.i(LoginServiceImpl.TAG, "mWXVipRefreshListener  onLoadFinish " + errCode);
            LoginServiceImpl.this.sendMessageToClients(54, errCode, null);
        }
    };
    /**
     * Ticket and bind-account loads are forwarded as messages 51 and 52 with the model's error
     * code, whatever the result.
     */
    private BaseModel.IModelListener mTicketRefreshListener = new BaseModel.IModelListener() {
        public void onLoadFinish(BaseModel baseModel, int errCode, boolean isCache, boolean noMore) {
            LoginServiceImpl.this.sendMessageToClients(51, errCode, null);
        }
    };
    private BaseModel.IModelListener mCheckBindListener = new BaseModel.IModelListener() {
        public void onLoadFinish(BaseModel baseModel, int errCode, boolean isCache, boolean noMore) {
            LoginServiceImpl.this.sendMessageToClients(52, errCode, null);
        }
    };

    /**
     * Builds the shared handler thread, the alarm intents and the model listeners, then restores
     * cached VIP data or, on the first run with the preference flag unset, may start an immediate
     * refresh.
     */
    private LoginServiceImpl() {
        LogService.i(TAG, "LoginServiceImpl()");
        // The thread is started and never quit here, so the handler stays valid for the life of
        // the singleton.
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        this.mHandler = new Handler(ht.getLooper());
        Context appContext = QQLiveKidApplication.getAppContext();
        // Distinct request codes (1 and 2) and actions keep the QQ and WX PendingIntents separate,
        // so cancelling one alarm never cancels the other.
        this.mPendingIntentQQ = PendingIntent.getBroadcast(appContext, 1, new Intent(ALARM_ACTION_QQ), 268435456);
        this.mPendingIntentWX = PendingIntent.getBroadcast(appContext, 2, new Intent(ALARM_ACTION_WX), 268435456);
        this.mAlarmManager = (AlarmManager) appContext.getSystemService("alarm");
        // Listeners are registered before any cache load or refresh below, so their results reach
        // clients.
        this.mQQVIPUserInfoModel.register(this.mQQVipRefreshListener);
        this.mWXVIPUserInfoModel.register(this.mWXVipRefreshListener);
        this.mTickListInfoModel.register(this.mTicketRefreshListener);
        this.mCheckBindAccountModel.register(this.mCheckBindListener);
        // Later runs: drop inner-token data if neither account is logged in, then load cached VIP
        // info for both openIds.
        if (AppUtils.getValueFromPreferences(KEY_V410_HOLLYWOOD_CHECKED, false)) {
            updateInnerToken();
            this.mQQVIPUserInfoModel.loadCache(getQQOpenId());
            this.mWXVIPUserInfoModel.loadCache(getWXOpenId());
            return;
        }
        // The flag is set before the checks that follow, so this branch runs at most once per
        // stored preferences.
        AppUtils.setValueToPreferences(KEY_V410_HOLLYWOOD_CHECKED, true);
        // QQ is checked first; the WX check runs only when QQ is not logged in, and a refresh is
        // posted only when the cached reply already shows VIP status.
        if (isQQLogined()) {
            this.mQQVIPUserInfoModel.loadCache(getQQOpenId());
            GetVipInfoReply qqVipUserInfo = this.mQQVIPUserInfoModel.getCachedVipUserInfo(getQQOpenId());
            if (qqVipUserInfo != null && LoginUtil.isVip(qqVipUserInfo)) {
                this.mHandler.post(new Runnable() {
                    public void run() {
                        LoginServiceImpl.this.mQQLoginModel.doRefresh(LoginServiceImpl.this.getQQUserAccount());
                    }
                });
            }
        } else if (isWXLogined()) {
            this.mWXVIPUserInfoModel.loadCache(getWXOpenId());
            GetVipInfoReply wxVipUserInfo = this.mWXVIPUserInfoModel.getCachedVipUserInfo(getWXOpenId());
            if (wxVipUserInfo != null && LoginUtil.isVip(wxVipUserInfo)) {
                this.mHandler.post(new Runnable() {
                    public void run() {
                        LoginServiceImpl.this.mWXLoginModel.doRefresh(LoginServiceImpl.this.getWXUserAccount());
                    }
                });
            }
        }
    }

    /**
     * Acquires a timed wake lock that releases itself after 12000 ms; any failure is printed and
     * ignored so the alarm handling still goes on.
     */
    private void acquireWakeLock(Context context) {
        try {
            PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "com.tencent.qqlive.LoginWakeLock");
            // Not reference counted, so repeated alarms do not stack up acquisitions that would
            // need matching releases.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(12000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroing the stored time marks that no QQ alarm is pending, which makes checkRefreshLogin
     * reschedule because 0 is below the current time.
     */
    private void cancelAlarmQQ() {
        sNextAlarmTimeQQ = 0;
        this.mAlarmManager.cancel(this.mPendingIntentQQ);
    }

    private void cancelAlarmWX() {
        sNextAlarmTimeWX = 0;
        this.mAlarmManager.cancel(this.mPendingIntentWX);
    }

    /**
     * Lazily creates the singleton on first use; the constructor may post refresh work, so the
     * first caller triggers that side effect.
     */
    public static LoginServiceImpl getInstance() {
        if (sInstance == null) {
            synchronized (LoginServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new LoginServiceImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns "" rather than null when no QQ account is stored, so callers can pass it on
     * directly.
     */
    private String getQQOpenId() {
        QQUserAccount qqUserAccount = getQQUserAccount();
        return qqUserAccount != null ? qqUserAccount.getOpenId() : "";
    }

    /**
     * Formats a short log string from the reply's penguin user info; a null reply gives null.
     */
    private String getVipInfoString(GetVipInfoReply vipUserInfo) {
        if (vipUserInfo == null) {
            return null;
        }
        VipUserBasicInfo userInfo = vipUserInfo.penguinUserInfo.userInfo;
        return String.format("VipUserInfo [isVip=%d uin=%s]", new Object[]{userInfo.vipStatus, userInfo.uin});
    }

    private String getWXOpenId() {
        WXUserAccount wxUserAccount = getWXUserAccount();
        return wxUserAccount != null ? wxUserAccount.getOpenId() : "";
    }

    /**
     * True when LoginServiceUtils judges either stored account to be logged in; it gates VIP
     * refreshes and inner-token clearing.
     */
    private boolean isLogined() {
        return LoginServiceUtils.isLogin(getQQUserAccount(), getWXUserAccount());
    }

    private boolean isQQLogined() {
        QQUserAccount qqUserAccount = getQQUserAccount();
        return qqUserAccount != null && qqUserAccount.isLogin();
    }

    private boolean isWXLogined() {
        WXUserAccount wxUserAccount = getWXUserAccount();
        return wxUserAccount != null && wxUserAccount.isLogin();
    }

    /**
     * Posts a QQ token refresh with the account read now; nothing happens when the account is
     * missing or not logged in.
     */
    private void refreshLoginQQ() {
        final QQUserAccount qqUserAccount = getQQUserAccount();
        if (qqUserAccount != null && qqUserAccount.isLogin()) {
            this.mHandler.post(new Runnable() {
                public void run() {
                    LoginServiceImpl.this.mQQLoginModel.doRefresh(qqUserAccount);
                }
            });
        }
    }

    private void refreshLoginWX() {
        final WXUserAccount wxUserAccount = getWXUserAccount();
        if (wxUserAccount != null && wxUserAccount.isLogin()) {
            this.mHandler.post(new Runnable() {
                public void run() {
                    LoginServiceImpl.this.mWXLoginModel.doRefresh(wxUserAccount);
                }
            });
        }
    }

    /**
     * Type 1 routes to the WX scheduler and type 2 to the QQ scheduler; any other value only logs.
     * resetTimes true computes the time from account timestamps, false schedules a one-minute
     * retry.
     */
    private void scheduleRefreshToken(int type, boolean resetTimes) {
        LogService.iff(TAG, "scheduleRefreshToken(type=%d, restart=%b)", new Object[]{Integer.valueOf(type), Boolean.valueOf(resetTimes)});
        switch (type) {
            case 1:
                scheduleRefreshTokenWX(resetTimes);
                return;
            case 2:
                scheduleRefreshTokenQQ(resetTimes);
                return;
            default:
                return;
        }
    }

    /**
     * Arms the QQ refresh alarm. A restart takes the earlier of two deadlines, 2 hours after the
     * last SKey update and the inner token's create time plus expiry; a retry is set one minute
     * from now. When the result is 0 or equals the stored time, no new alarm is set.
     */
    private void scheduleRefreshTokenQQ(boolean restart) {
        boolean z = false;
        Object[] objArr = new Object[3];
        objArr[0] = Boolean.valueOf(restart);
        objArr[1] = Integer.valueOf(sRetryQQRefreshTimes);
        objArr[2] = sNextAlarmTimeQQ > 0 ? new Date(sNextAlarmTimeQQ) : "0";
        LogService.iff(TAG, "scheduleRefreshTokenQQ(restart=%b) retryQQRefreshTimes=%d, nextAlarmTimeQQ=%s", objArr);
        long refreshTime = 0;
        // A restart clears the retry count, so a successful refresh allows a fresh run of up to 3
        // retries later.
        if (restart) {
            sRetryQQRefreshTimes = 0;
            QQUserAccount qqUserAccount = getQQUserAccount();
            if (qqUserAccount != null) {
                long lastSKeyUpdateTime = qqUserAccount.getLastSKeyUpdateTime();
                if (lastSKeyUpdateTime > 0) {
                    // Example: last SKey update at 1,000,000 ms gives 8,200,000.
                    refreshTime = lastSKeyUpdateTime + 7200000;
                }
                if (!TextUtils.isEmpty(qqUserAccount.getInnerTokenId())) {
                    // Example: inner created at 2,000,000 with expiry 3,000,000 gives 5,000,000;
                    // that is earlier than 8,200,000, so 5,000,000 is used.
                    lastSKeyUpdateTime = qqUserAccount.getInnerCreateTime() + qqUserAccount.getInnerExpireTime();
                    if (lastSKeyUpdateTime > 0 && (refreshTime <= 0 || lastSKeyUpdateTime < refreshTime)) {
                        refreshTime = lastSKeyUpdateTime;
                    }
                }
            }
        } else if (sRetryQQRefreshTimes < 3) {
            // Example: now = 10,000,000 gives 10,060,000; if the stored alarm is later than that,
            // the retry is skipped and its count stays the same.
            refreshTime = System.currentTimeMillis() + 60000;
            if (refreshTime > sNextAlarmTimeQQ) {
                sRetryQQRefreshTimes++;
            } else {
                // Zero means no alarm is set below; this also covers the case of no account or no
                // usable timestamps on restart.
                refreshTime = 0;
            }
        }
        // A time equal to the stored one is not re-armed; if that time has already passed, the
        // retry count still rises, so refreshLoginIfFailed will see a failed state.
        if (refreshTime > 0) {
            if (sNextAlarmTimeQQ == refreshTime) {
                z = true;
            }
            LogService.iff(TAG, "scheduleRefreshTokenQQ at %s; sameAlarmTime=%b", new Date(refreshTime), Boolean.valueOf(z));
            if (z) {
                if (sNextAlarmTimeQQ < System.currentTimeMillis()) {
                    sRetryQQRefreshTimes++;
                    return;
                }
                return;
            }
            // Stored before arming so a later call can detect the same time, even if arming below
            // throws.
            sNextAlarmTimeQQ = refreshTime;
            try {
                // Cancelling first replaces any earlier QQ alarm, so at most one is pending; the
                // trigger is an absolute time based on System.currentTimeMillis.
                this.mAlarmManager.cancel(this.mPendingIntentQQ);
                this.mAlarmManager.set(1, refreshTime, this.mPendingIntentQQ);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * WX counterpart of the QQ scheduler with one deadline: the account's create time plus inner
     * expiry on restart, or one minute from now as a retry while fewer than 3 retries have run.
     */
    private void scheduleRefreshTokenWX(boolean restart) {
        boolean z = false;
        Object[] objArr = new Object[3];
        objArr[0] = Boolean.valueOf(restart);
        objArr[1] = Integer.valueOf(sRetryWXRefreshTimes);
        objArr[2] = sNextAlarmTimeWX > 0 ? new Date(sNextAlarmTimeWX) : "0";
        LogService.iff(TAG, "scheduleRefreshTokenWX(restart=%b) retryWXRefreshTimes=%d nextAlarmTimeWX=%s", objArr);
        long refreshTime = 0;
        if (restart) {
            sRetryWXRefreshTimes = 0;
            WXUserAccount wxUserAccount = getWXUserAccount();
            if (wxUserAccount != null) {
                // Example: created at 4,000,000 with expiry 7,200,000 gives 11,200,000. There is
                // no per-field check, so only a positive sum arms an alarm.
                refreshTime = wxUserAccount.getCreateTime() + wxUserAccount.getInnerExpireTime();
            }
        } else if (sRetryWXRefreshTimes < 3) {
            long updateTime = System.currentTimeMillis() + 60000;
            // The retry runs only if it lands after the stored alarm; otherwise refreshTime stays
            // 0 and nothing is scheduled.
            if (updateTime > sNextAlarmTimeWX) {
                sRetryWXRefreshTimes++;
                refreshTime = updateTime;
            }
        }
        if (refreshTime > 0) {
            // Same rule as QQ: an identical time is not re-armed, and an identical past time
            // counts as one more retry.
            if (sNextAlarmTimeWX == refreshTime) {
                z = true;
            }
            LogService.iff(TAG, "scheduleRefreshTokenWX at %s; sameAlarmTime=%b", new Date(refreshTime), Boolean.valueOf(z));
            if (z) {
                if (sNextAlarmTimeWX < System.currentTimeMillis()) {
                    sRetryWXRefreshTimes++;
                    return;
                }
                return;
            }
            sNextAlarmTimeWX = refreshTime;
            try {
                this.mAlarmManager.cancel(this.mPendingIntentWX);
                this.mAlarmManager.set(1, refreshTime, this.mPendingIntentWX);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shorthand for a message without a login source; clients then receive -1 as the source index.
     */
    private void sendMessageToClients(final int msgId, final int errCode, final String errMsg) {
        sendMessageToClients(msgId, errCode, errMsg, null);
    }

    /**
     * Posts delivery to the handler thread, so notifications reach clients in posting order and
     * never on the caller's thread. After delivery, an error code of -895 triggers token
     * rescheduling or a full account clear.
     */
    private void sendMessageToClients(final int msgId, final int errCode, final String errMsg, final LoginSource loginSource) {
        this.mHandler.post(new Runnable() {
            public void run() {
                if (errCode != 0) {
                    Object[] objArr = new Object[4];
                    objArr[0] = Integer.valueOf(msgId);
                    objArr[1] = Integer.valueOf(errCode);
                    objArr[2] = errMsg;
                    objArr[3] = loginSource;
                    LogService.iff(LoginServiceImpl.TAG, "sendMessageToClients(msgId=%d, errCode=%d, errMsg=%s, source=%s) [err only]", objArr);
                } else if (msgId == 53 || msgId == 54) {
                    // A VIP reply that succeeds ends a run of -895 retries.
                    LoginServiceImpl.this.mRetryCount = 0;
                }
                // Held during delivery so binderDied and unregisterCallback cannot change the list
                // while it is being walked; one failing callback is logged and does not stop the
                // others.
                synchronized (LoginServiceImpl.this.mCallbacks) {
                    int size = LoginServiceImpl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ILoginServiceCallback callback = (ILoginServiceCallback) LoginServiceImpl.this.mCallbacks.get(i);
                        try {
                            int i2 = msgId;
                            int i3 = errCode;
                            String str = errMsg;
                            int sourceIndex;
                            // Clients get the LoginSource's enum ordinal, with -1 meaning no
                            // source was given.
                            if (loginSource == null) {
                                sourceIndex = -1;
                            } else {
                                sourceIndex = loginSource.ordinal();
                            }
                            callback.onLoginMessage(i2, i3, str, sourceIndex);
                        } catch (Exception e) {
                            LogService.e(LoginServiceImpl.TAG, e);
                        }
                    }
                }
                // -895 on a VIP reply (53 for QQ, 54 for WX) reschedules that account's token
                // refresh up to 3 times. Example: four such replies in a row raise the count to 1,
                // 2 and 3, each rescheduling, and the fourth clears both accounts and resets it to
                // 0.
                if (errCode == -895) {
                    if (msgId == 53) {
                        if (LoginServiceImpl.this.mRetryCount < 3) {
                            LoginServiceImpl.this.mRetryCount = LoginServiceImpl.this.mRetryCount + 1;
                            if (LoginServiceImpl.this.isQQLogined()) {
                                LoginServiceImpl.this.scheduleRefreshToken(2, true);
                                return;
                            }
                            return;
                        }
                        // Clears both accounts, not only the QQ one, and drops all cached VIP,
                        // ticket and bind data.
                        LoginServiceImpl.this.notifyClearInnerToken();
                        LoginServiceImpl.this.mRetryCount = 0;
                    } else if (msgId == 54) {
                        if (LoginServiceImpl.this.mRetryCount < 3) {
                            LoginServiceImpl.this.mRetryCount = LoginServiceImpl.this.mRetryCount + 1;
                            if (LoginServiceImpl.this.isWXLogined()) {
                                LoginServiceImpl.this.scheduleRefreshToken(1, true);
                                return;
                            }
                            return;
                        }
                        LoginServiceImpl.this.notifyClearInnerToken();
                        LoginServiceImpl.this.mRetryCount = 0;
                    } else {
                        // -895 on any other message clears everything at once, without retries.
                        LoginServiceImpl.this.notifyClearInnerToken();
                    }
                }
            }
        });
    }

    /**
     * Runs the QQ VIP refresh on the handler thread instead of the caller's thread.
     */
    private void sendMsgToRefreshQQVipUserInfo() {
        this.mHandler.post(new Runnable() {
            public void run() {
                LoginServiceImpl.this.refreshQQVipUserInfo();
            }
        });
    }

    private void sendMsgToRefreshWXVipUserInfo() {
        this.mHandler.post(new Runnable() {
            public void run() {
                LoginServiceImpl.this.refreshWXVipUserInfo();
            }
        });
    }

    /**
     * With no logged-in account, the VIP, ticket and bind models are logged out so no stale data
     * remains from an earlier session.
     */
    private void updateInnerToken() {
        LogService.iff(TAG, "updateInnerToken() isLogined=%b", isLogined());
        if (!isLogined()) {
            clearInnerToken();
        }
    }

    /**
     * Refreshes an expired token right away; otherwise schedules its refresh alarm from account
     * timestamps when no future alarm is pending. QQ and WX are checked separately, so one can
     * refresh while the other only schedules.
     */
    void checkRefreshLogin() {
        QQUserAccount qqUserAccount = getQQUserAccount();
        // A QQ account counts as expired when either its QQ token or its inner token has expired.
        boolean qdExpired = qqUserAccount != null && (qqUserAccount.isQQExpired() || qqUserAccount.isInnerTokenExpired());
        WXUserAccount wxUserAccount = getWXUserAccount();
        boolean wxExpired = wxUserAccount != null && wxUserAccount.isWXExpired();
        LogService.iff(TAG, "checkRefreshLogin() qqExpired=%b wxExpired=%b", Boolean.valueOf(qdExpired), Boolean.valueOf(wxExpired));
        long curTime = System.currentTimeMillis();
        if (qdExpired) {
            refreshLoginQQ();
        } else if (sNextAlarmTimeQQ < curTime) {
            scheduleRefreshTokenQQ(true);
        }
        if (wxExpired) {
            refreshLoginWX();
        } else if (sNextAlarmTimeWX < curTime) {
            scheduleRefreshTokenWX(true);
        }
    }

    /**
     * Logs out the four data models only; account records and alarms are left untouched.
     */
    void clearInnerToken() {
        this.mQQVIPUserInfoModel.logOut();
        this.mWXVIPUserInfoModel.logOut();
        this.mTickListInfoModel.logOut();
        this.mCheckBindAccountModel.logout();
    }

    /**
     * Starts an interactive QQ login; the result comes back through onQQLoginFinish.
     */
    void doQQLogin(String url, Bundle b) {
        this.mQQLoginModel.doLogin(url, b);
    }

    void doWXLogin(String code, LoginSource loginSource, boolean isSocialLogin) {
        this.mWXLoginModel.doLogin(code, loginSource, isSocialLogin);
    }

    /**
     * Returns the bind-account data the model currently holds, without a network load.
     */
    CheckBindAccountInfo getCheckBindVipInfo() {
        CheckBindAccountInfo info = this.mCheckBindAccountModel.getCheckBindAccountInfo();
        LogService.iff(TAG, "getCheckBindVipInfo() = %s", info);
        return info;
    }

    /**
     * Returns 0 when no account is stored, 1 when expired and 2 when valid. A stored WX account
     * overrides the QQ result; for example, a valid QQ account with an expired WX one gives 1.
     */
    int getLoginState() {
        int loginState = 0;
        QQUserAccount qqUserAccount = getQQUserAccount();
        if (qqUserAccount != null) {
            loginState = (qqUserAccount.isQQExpired() || qqUserAccount.isInnerTokenExpired()) ? 1 : 2;
        }
        WXUserAccount wxUserAccount = getWXUserAccount();
        if (wxUserAccount != null) {
            if (!wxUserAccount.isWXExpired()) {
                loginState = 2;
            } else {
                loginState = 1;
            }
        }
        LogService.iff(TAG, "getLoginState()=%d ", new Object[]{Integer.valueOf(loginState)});
        return loginState;
    }

    /**
     * Reads the stored account through LoginSpConfig on each call, so results reflect the latest
     * save or clear.
     */
    QQUserAccount getQQUserAccount() {
        return this.mLoginSpConfig.getQQUserAccount();
    }

    GetVipInfoReply getQQVipUserInfo() {
        GetVipInfoReply vipInfo = this.mQQVIPUserInfoModel.getVipUserInfo();
        LogService.iff(TAG, "getQQVipUserInfo() = %s", getVipInfoString(vipInfo));
        return vipInfo;
    }

    int getTicketTotal() {
        int totalTime = this.mTickListInfoModel.getTicketTotal();
        LogService.iff(TAG, "getTicketTotal() = %d", Integer.valueOf(totalTime));
        return totalTime;
    }

    /**
     * Delegates value lookups to the handler LoginConfig supplies; this service adds nothing.
     */
    public Bundle getValue(String valueName, Bundle extras) {
        return LoginConfig.getGetValueHandler().getValue(valueName, extras);
    }

    WXUserAccount getWXUserAccount() {
        return this.mLoginSpConfig.getWXUserAccount();
    }

    GetVipInfoReply getWXVipUserInfo() {
        GetVipInfoReply vipInfo = this.mWXVIPUserInfoModel.getVipUserInfo();
        LogService.iff(TAG, "getWXVipUserInfo() = %s", getVipInfoString(vipInfo));
        return vipInfo;
    }

    /**
     * Clears QQ then WX, with each sending its own client message, then logs out every data model.
     */
    void notifyClearInnerToken() {
        notifyClearQQAccount();
        notifyClearWXAccount();
        clearInnerToken();
    }

    /**
     * Clears the stored QQ account; if it was logged in, also cancels its alarm, logs out when it
     * holds an inner token, and re-runs refreshLogin. Clients always receive message 11 with code
     * 0.
     */
    void notifyClearQQAccount() {
        QQUserAccount userAccount = getQQUserAccount();
        // The account is read before clearing so logout and the checks below still see its old
        // data.
        this.mLoginSpConfig.clearQQUserAccount();
        if (userAccount != null && userAccount.isLogin()) {
            cancelAlarmQQ();
            if (userAccount.hasInnerToken()) {
                this.mQQLoginModel.doLogout(userAccount);
            }
            // Runs both refresh paths; each acts only on an account that its getter reports as
            // logged in at this point.
            refreshLogin();
        }
        sendMessageToClients(11, 0, null);
    }

    void notifyClearWXAccount() {
        WXUserAccount userAccount = getWXUserAccount();
        this.mLoginSpConfig.clearWXAccount();
        if (userAccount != null && userAccount.isLogin()) {
            cancelAlarmWX();
            this.mWXLoginModel.doLogout(userAccount);
            refreshLogin();
        }
        sendMessageToClients(21, 0, null);
    }

    /**
     * The receiver is registered on the application context, so alarms are handled no matter which
     * component started the service.
     */
    void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ALARM_ACTION_QQ);
        filter.addAction(ALARM_ACTION_WX);
        QQLiveKidApplication.getAppContext().registerReceiver(this.mAlarmReceiver, filter);
    }

    /**
     * Cancels both alarms, unregisters the receiver and drops all callbacks; an unregister error
     * is logged rather than thrown, so teardown still finishes.
     */
    void onDestroy() {
        cancelAlarmQQ();
        cancelAlarmWX();
        try {
            QQLiveKidApplication.getAppContext().unregisterReceiver(this.mAlarmReceiver);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        // After the clear, sendMessageToClients still runs but reaches no clients until they
        // register again.
        synchronized (this.mCallbacks) {
            this.mCallbacks.clear();
        }
        LogService.iff(TAG, "onDestroy()");
    }

    /**
     * Saves the account and schedules its refresh on success, then sends message 10. When
     * needRefreshVip is set, it also sends 30 and posts a VIP refresh. A failure sends only 10
     * with the error.
     */
    public void onQQLoginFinish(int errCode, String errMsg, QQUserAccount userAccount, LoginSource source, boolean needRefreshVip) {
        boolean success = false;
        LogService.d(TAG, "onQQLoginFinish errCode = " + errCode + ", errMsg = " + errMsg + ", account = " + userAccount);
        if (errCode == 0) {
            if (userAccount != null) {
                this.mLoginSpConfig.saveQQUserAccount(userAccount);
                scheduleRefreshToken(2, true);
                success = true;
            } else {
                // A success code without an account is turned into -865, so clients see a failure
                // and nothing is saved.
                errCode = -865;
            }
        }
        if (success) {
            boolean z;
            sendMessageToClients(10, errCode, errMsg, source);
            // z simply mirrors needRefreshVip; both branches lead to the same decision.
            if (needRefreshVip) {
                sendMessageToClients(30, errCode, errMsg, source);
                z = true;
            } else {
                z = needRefreshVip;
            }
            if (z) {
                sendMsgToRefreshQQVipUserInfo();
                return;
            }
            return;
        }
        sendMessageToClients(10, errCode, errMsg, source);
    }

    /**
     * Saves the refreshed QQ account on success and always sends message 12. Message 32 and a VIP
     * refresh follow only when an account was actually saved.
     */
    public void onQQRefreshFinish(int errCode, String errMsg, QQUserAccount userAccount) {
        boolean needRefreshVip = true;
        boolean z = false;
        if (errCode == 0) {
            z = true;
        }
        if (z) {
            if (userAccount != null) {
                this.mLoginSpConfig.saveQQUserAccount(userAccount);
            } else {
                errCode = -865;
                needRefreshVip = false;
            }
        } else {
            needRefreshVip = false;
        }
        // A success code reschedules from the new token times and resets retries, even when the
        // account was null; a failure code schedules a one-minute retry instead.
        scheduleRefreshToken(2, z);
        sendMessageToClients(12, errCode, errMsg);
        if (needRefreshVip) {
            sendMessageToClients(32, errCode, errMsg);
            sendMsgToRefreshQQVipUserInfo();
        }
    }

    /**
     * WX counterpart of onQQLoginFinish, using messages 20 and 40 and the WX refresh schedule.
     */
    public void onWXLoginFinish(int errCode, String errMsg, WXUserAccount userAccount, LoginSource source, boolean needRefreshVip) {
        boolean success = false;
        LogService.d(TAG, "onWXLoginFinish errCode = " + errCode + ", errMsg = " + errMsg + ", account = " + userAccount);
        if (errCode == 0) {
            if (userAccount != null) {
                this.mLoginSpConfig.saveWXUserAccount(userAccount);
                scheduleRefreshToken(1, true);
                success = true;
            } else {
                errCode = -865;
            }
        }
        if (success) {
            boolean z;
            sendMessageToClients(20, errCode, errMsg, source);
            if (needRefreshVip) {
                sendMessageToClients(40, errCode, errMsg, source);
                z = true;
            } else {
                z = needRefreshVip;
            }
            if (z) {
                sendMsgToRefreshWXVipUserInfo();
                return;
            }
            return;
        }
        sendMessageToClients(20, errCode, errMsg, source);
    }

    /**
     * WX counterpart of onQQRefreshFinish, using messages 22 and 42; a VIP refresh follows only
     * when a non-null account was saved.
     */
    public void onWXRefreshFinish(int errCode, String errMsg, WXUserAccount userAccount) {
        boolean needRefreshVip = false;
        boolean z = false;
        if (errCode == 0) {
            z = true;
        }
        if (z) {
            if (userAccount != null) {
                this.mLoginSpConfig.saveWXUserAccount(userAccount);
                needRefreshVip = true;
            } else {
                errCode = -865;
            }
        }
        // As for QQ, a zero error code restarts the schedule and any other code schedules a
        // limited retry.
        scheduleRefreshToken(1, z);
        sendMessageToClients(22, errCode, errMsg);
        if (needRefreshVip) {
            sendMessageToClients(42, errCode, errMsg);
            sendMsgToRefreshWXVipUserInfo();
        }
    }

    /**
     * Posts token refreshes for whichever of the two accounts is logged in.
     */
    void refreshLogin() {
        LogService.iff(TAG, "refreshLogin() wx=%s qq=%s", getWXUserAccount(), getQQUserAccount());
        refreshLoginQQ();
        refreshLoginWX();
    }

    /**
     * Retries refreshes only for account kinds whose retry count is above 0, which the schedulers
     * leave after a failed refresh. A count left for an account that is no longer logged in is
     * reset to 0.
     */
    void refreshLoginIfFailed() {
        LogService.iff(TAG, "refreshLoginIfFailed() retryWXRefreshTimes=%d, retryQQRefreshTimes=%d", Integer.valueOf(sRetryWXRefreshTimes), Integer.valueOf(sRetryQQRefreshTimes));
        if (sRetryWXRefreshTimes > 0) {
            if (isWXLogined()) {
                refreshLoginWX();
            } else {
                sRetryWXRefreshTimes = 0;
            }
        }
        if (sRetryQQRefreshTimes <= 0) {
            return;
        }
        if (isQQLogined()) {
            refreshLoginQQ();
        } else {
            sRetryQQRefreshTimes = 0;
        }
    }

    /**
     * Runs only when some account is logged in; requests QQ VIP data for the current openId and
     * also reloads tickets and bind data, whose listeners report as 51 and 52.
     */
    void refreshQQVipUserInfo() {
        boolean isLogin = isLogined();
        LogService.iff(TAG, "refreshQQVipUserInfo() isLogined=%b", Boolean.valueOf(isLogin));
        if (isLogin) {
            this.mQQVIPUserInfoModel.refreshVipUserInfo(getQQOpenId());
            this.mTickListInfoModel.refreshTickListInfo();
            this.mCheckBindAccountModel.refreshData();
        }
    }

    /**
     * Reloads tickets alone; the result reaches clients as message 51.
     */
    void refreshTicketInfo() {
        this.mTickListInfoModel.refreshTickListInfo();
    }

    /**
     * WX counterpart of refreshQQVipUserInfo, using the WX openId and model.
     */
    void refreshWXVipUserInfo() {
        boolean isLogin = isLogined();
        LogService.iff(TAG, "refreshWXVipUserInfo() isLogined=%b", Boolean.valueOf(isLogin));
        if (isLogin) {
            this.mWXVIPUserInfoModel.refreshVipUserInfo(getWXOpenId());
            this.mTickListInfoModel.refreshTickListInfo();
            this.mCheckBindAccountModel.refreshData();
        }
    }

    /**
     * Adds a client callback once, comparing by object identity. It links to the binder's death so
     * a dead client is removed automatically. A null callback is ignored.
     */
    void registerCallback(final ILoginServiceCallback callback) throws RemoteException {
        LogService.iff(TAG, "registerCallback(callback=%s)", new Object[]{callback});
        if (callback != null) {
            synchronized (this.mCallbacks) {
                boolean registered = false;
                // Scans the whole list for the same object; a duplicate registration leaves the
                // list unchanged.
                for (int index = this.mCallbacks.size() - 1; index >= 0; index--) {
                    if (((ILoginServiceCallback) this.mCallbacks.get(index)) == callback) {
                        registered = true;
                    }
                }
                if (!registered) {
                    // Linking happens before the add; if linkToDeath throws RemoteException, the
                    // exception propagates and the callback is not added.
                    callback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                        public void binderDied() {
                            LogService.iff(LoginServiceImpl.TAG, "linkToDeath() deadObj=%s", new Object[]{callback});
                            synchronized (LoginServiceImpl.this.mCallbacks) {
                                LoginServiceImpl.this.mCallbacks.remove(callback);
                            }
                        }
                    }, 0);
                    this.mCallbacks.add(callback);
                }
            }
        }
    }

    /**
     * Removes the callback under the list lock; a callback never registered leaves the list
     * unchanged, and null is ignored.
     */
    void unregisterCallback(ILoginServiceCallback callback) {
        LogService.iff(TAG, "unregisterCallback(callback=%s)", new Object[]{callback});
        if (callback != null) {
            synchronized (this.mCallbacks) {
                this.mCallbacks.remove(callback);
            }
        }
    }
}
