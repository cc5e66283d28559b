/*
 * Caches the QQ and WX account, VIP-info and bind-check records that a login content provider
 * serves, and turns result codes from a bound login service into listener callbacks. The singleton
 * constructor registers a content observer on the login URI, asks to bind the service and reads
 * every record. Each provider read is a method call on that URI whose returned Bundle carries the
 * payload under "value". Once the service connects, an AIDL callback is registered, and each
 * result code first reloads the affected cached fields and is then sent to the one
 * LoginServiceClientListener. Provider changes and reconnects run a full resync that compares old
 * and new accounts to raise logout and login events; most public getters and actions call
 * ensureLoginService first, so a dropped binding is requested again on next use.
 */
package com.tencent.qqlivekid.login.services;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qqlivekid.base.IServiceModule;
import com.tencent.qqlivekid.base.IServiceStateChangedListener;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.model.CheckBindAccountInfo;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.Serializable;

import lombok.SneakyThrows;

public final class LoginServiceClient implements IServiceModule {
    private static final String TAG = "LoginManagerServiceClient";
    /**
     * Used twice by getLoginRepealVuid: as the argument of the provider's get-value method and as
     * the key read from the returned Bundle.
     */
    public static final String KEY_GET_LOGIN_VUID = "key_get_login_vuid";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LoginServiceClient sInstance = null;
    private Context mAppContext = null;
    private ContentResolver mLoginProvider = null;
    private QQUserAccount mQQUserAccount = null;
    private WXUserAccount mWxUserAccount = null;
    private GetVipInfoReply mVipQQUserInfo = null;
    private GetVipInfoReply mVipWXUserInfo = null;
    private ITokenOverdueListener mITokenOverdueListener;
    private CheckBindAccountInfo mCheckBindAccountInfo = null;
    /**
     * Assigned in onServiceConnected and cleared by disconnect; null makes ensureLoginService bind
     * again and isServiceReady return false.
     */
    private volatile ILoginServiceAidl mLoginService = null;
    /**
     * May be set once only; while it is null, callbackListeners drops every result code, though
     * the cached fields are still reloaded.
     */
    private volatile LoginServiceClientListener mLoginServiceListener;
    /**
     * Told true after a successful connect and false when a live connection is lost.
     */
    private final ListenerMgr<IServiceStateChangedListener> mStateChangedListenerMgr
            = new ListenerMgr<IServiceStateChangedListener>();

    /**
     * Runs for each result the service reports; reloadUserAccounts goes before callbackListeners
     * so a listener reading the getters sees the refreshed cache.
     */
    private final ILoginServiceCallback mLoginServiceCallback = new ILoginServiceCallback.Stub() {
        @Override
        public void onLoginMessage(int resultCode, int errorCode, String errorMsg, int loginSourceOrdinal)
                throws RemoteException {
            // A negative ordinal means no source: -1 becomes null and reaches the listener as
            // null, unlike the doQQLogin and onWXEntryFinish paths, which default a null source.
            LoginSource loginSource = (loginSourceOrdinal < 0) ?
                    null : LoginSource.fromOrdinal(loginSourceOrdinal);
            LogService.iff(TAG, "onLoginMessage(msgId=%d, errCode=%d, errMsg=%s, "
                            + "loginSourceOrdinal=%d) source=%s",
                    resultCode, errorCode, errorMsg, loginSourceOrdinal, loginSource);

            reloadUserAccounts(resultCode, errorCode);
            callbackListeners(resultCode, errorCode, errorMsg, loginSource);
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            LogService.iff(TAG, "onServiceConnected(componentName=%s)", componentName);
            boolean ok = true;
            try {
                // Binder death is routed to the same disconnect as onServiceDisconnected, so
                // whichever comes first clears the service.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        LogService.iff(TAG, "binderDied() binder=%s", binder);
                        disconnect();
                    }
                }, 0);
                mLoginService = ILoginServiceAidl.Stub.asInterface(binder);
                // If asInterface or registerCallback throws, ok stays false and neither the resync
                // nor the ready notification happens, though mLoginService may already be
                // assigned.
                mLoginService.registerCallback(mLoginServiceCallback);
            } catch (Exception e) {
                LogService.e(TAG, e);
                ok = false;
            }
            if (ok) {
                // Rereads everything on each connect, so changes made while unbound still raise
                // login and logout events.
                synchronizeAllAccounts();
                if (mStateChangedListenerMgr.size() > 0) {
                    mStateChangedListenerMgr.startNotify(ServiceStateNotifier.INSTANCE);
                }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogService.iff(TAG, "onServiceDisconnected(componentName=%s)", componentName);
            disconnect();
        }
        void disconnect() {
            // Only a real transition notifies: if binderDied and onServiceDisconnected both fire,
            // the second call finds null and sends no second false event.
            boolean availableChanged = (mLoginService != null);
            mLoginService = null;
            if (availableChanged && mStateChangedListenerMgr.size() > 0) {
                mStateChangedListenerMgr.startNotify(new ServiceStateNotifier(false));
            }
        }
    };

    /**
     * Any change under the login URI triggers a full resync with the provider.
     */
    private final ContentObserver mLoginObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean self) {
            LogService.iff(TAG, "loginObserver.onChange(self=%b)", self);
            synchronizeAllAccounts();
        }
    };
    public static LoginServiceClient getInstance(){
        if(sInstance == null){
            synchronized (LoginServiceClient.class){
                if(sInstance == null) {
                     sInstance = new LoginServiceClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * The observer is registered and the bind requested before the first read; binding is
     * asynchronous, so readAllAccounts queries the provider without waiting for the service.
     */
    private LoginServiceClient() {
        LogService.i(TAG, "LoginServiceClient()");
        mAppContext = QQLiveKidApplication.getAppContext();
        mLoginProvider = mAppContext.getContentResolver();
        mLoginProvider.registerContentObserver(LoginProvider.getLoginUri(), false, mLoginObserver);
        ensureLoginService();
        readAllAccounts();
    }
    /**
     * Passes one fixed ready flag to every registered listener; the shared INSTANCE carries true
     * and disconnect builds a false one.
     */
    private static class ServiceStateNotifier implements ListenerMgr.INotifyCallback<IServiceStateChangedListener> {
        public static final ServiceStateNotifier INSTANCE = new ServiceStateNotifier(true);
        private final boolean isReady;
        public ServiceStateNotifier(boolean isReady) {
            this.isReady = isReady;
        }

        @Override
        public void onNotify(IServiceStateChangedListener listener) {
            listener.onModuleServiceStateChanged(isReady);
        }
    }

    /**
     * A null listener is ignored; a second non-null one throws, so the listener cannot be replaced
     * once set.
     */
    public void setLoginManagerLoginServiceListener(LoginServiceClientListener listener) {
        if (listener != null) {
            if (mLoginServiceListener != null) {
                throw new RuntimeException("LoginServiceListener has already been set!");
            }
            mLoginServiceListener = listener;
        }
    }

    // login type 2 is QQ, 1 is WX
    private void callbackListeners(int resultCode, int errorCode, String errorMsg, LoginSource loginSource) {
        LogService.iff(TAG, "callbackListeners(msgId=%d, errCode=%d, errMsg=%s, loginSource=%s)",
                resultCode, errorCode, errorMsg, loginSource);

        if(mLoginServiceListener == null)
            return;
        // Each result code picks a listener method and a login type: 2 for codes 10, 11, 12, 14,
        // 30 and 32, and 1 for 20, 21, 22, 24, 40 and 42. Codes 30, 32, 40 and 42 pass true as the
        // first argument where 10, 12, 20 and 22 pass false. Codes 53 and 54 go to onVipRefresh,
        // and codes not listed are ignored.
        switch (resultCode) {
            case 14:
                mLoginServiceListener.onClientLoginCancel(false, 2, loginSource);
                break;
            case 10:
                onLoginFinish(errorCode, errorMsg, loginSource, 2);
                break;
            case 30:
                mLoginServiceListener.onClientLoginFinish(true, 2, errorCode, errorMsg, loginSource);
                break;
            case 24:
                mLoginServiceListener.onClientLoginCancel(false, 1, loginSource);
                break;
            case 20:
                onLoginFinish(errorCode, errorMsg, loginSource, 1);
                break;
            case 40:
                mLoginServiceListener.onClientLoginFinish(true, 1, errorCode, errorMsg, loginSource);
                break;

            case 11:
                mLoginServiceListener.onLogoutFinish(false, 2, errorCode);
                break;
            case 21:
                mLoginServiceListener.onLogoutFinish(false, 1, errorCode);
                break;

            case 12:
                onRefreshTokenFinish(errorCode, errorMsg, 2);
                break;
            case 22:
                onRefreshTokenFinish(errorCode, errorMsg, 1);
                break;
            //update token
            case 32:
                mLoginServiceListener.onRefreshTokenFinish(true, 2, errorCode);
                break;
            case 42:
                mLoginServiceListener.onRefreshTokenFinish(true, 1, errorCode);
                break;
            case 51:
                mLoginServiceListener.onGetTickTotalFinish(errorCode);
                break;

            case 53:
                onVipRefresh(2,errorCode);
                break;
            case 54:
                onVipRefresh(1,errorCode);
                break;
            case 52:
                mLoginServiceListener.onGetBindVipFinish(errorCode);
                break;

            default:
                break;
        }
    }

    /**
     * Raises a logout event (code 21, error 0) when a WX account cached before a resync is gone
     * after it.
     */
    private void checkOldWXAccount(WXUserAccount oldWXAccount) {
        if (oldWXAccount != null && mWxUserAccount == null) {
           callbackListeners(21, 0, null, null);
        }
    }

    /**
     * Same as checkOldWXAccount for QQ, using code 11.
     */
    private void checkOldQQAccount(QQUserAccount oldQQAccount) {
        if (oldQQAccount != null && mQQUserAccount == null) {
            callbackListeners(11, 0, null, null);
        }
    }

    /**
     * Defaults a null source so the later source.ordinal() calls in doQQLogin and onWXEntryFinish
     * have a value.
     */
    private LoginSource checkLoginSource(LoginSource loginSource) {
        return (loginSource == null) ? LoginSource.AUTO_LOGIN_REFRESHS_ESSION : loginSource;
    }

    /**
     * Fire-and-forget provider call: the returned Bundle is ignored and failures are only logged.
     */
    @SneakyThrows
    private void callProvider(String method) {
        try {
            ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(), method, null, null);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Called with the login type and error text when a login or token refresh finishes with error
     * code -895.
     */
    public interface ITokenOverdueListener{
           void onTokenOverdue(int loginType,String errorMsg);
    }

    //login
    private void onQQLogin() {
        mQQUserAccount = readQQUserAccount();
        mVipQQUserInfo = readQQVipUserInfo();
    }

    private void onWXLogin() {
        mWxUserAccount = readWXUserAccount();
        mVipWXUserInfo = readWXVipUserInfo();
    }

    private void clearWXUserAccount() {
        mWxUserAccount = null;
    }

    private void clearQQUserAccount() {
        mQQUserAccount = null;
    }

    /**
     * Rereads mQQUserAccount and mVipQQUserInfo after reloadUserAccounts has run for the same
     * code, then passes loginType and errorCode to the listener.
     */
    private void onVipRefresh(int loginType,int errorCode){
        mQQUserAccount = readQQUserAccount();
        mVipQQUserInfo = readQQVipUserInfo();
        mLoginServiceListener.onGetUserVIPInfoFinish(loginType,errorCode);
    }

    //read login
    private void readAllAccounts() {
        // Reads accounts, VIP records and bind info, then asks the provider to refresh both VIP
        // records. Those refreshes are not awaited, and every resync triggers them again.
        LogService.i(TAG, "readAllAccounts()");
        mWxUserAccount = readWXUserAccount();
        mQQUserAccount = readQQUserAccount();
        readVipUserInfo();
        mCheckBindAccountInfo = readCheckBindAccountInfo();

        refreshQQVipUserInfo();
        refreshWXVipUserInfo();
    }

    private void readVipUserInfo(){
        mVipQQUserInfo = readQQVipUserInfo();
        mVipWXUserInfo = readWXVipUserInfo();
    }

    private CheckBindAccountInfo readCheckBindAccountInfo() {
        return readParcelable(LoginProvider.METHOD_GET_CHECK_BIND,
                CheckBindAccountInfo.class.getClassLoader());
    }

    private QQUserAccount readQQUserAccount() {
        return readParcelable(LoginProvider.METHOD_GET_QQ, QQUserAccount.class.getClassLoader());
    }

    private WXUserAccount readWXUserAccount() {
        return readParcelable(LoginProvider.METHOD_GET_WX, WXUserAccount.class.getClassLoader());
    }

    private GetVipInfoReply readQQVipUserInfo(){
        return readSerializable(LoginProvider.METHOD_GET_QQ_VIP, GetVipInfoReply.class.getClassLoader());
    }

    private GetVipInfoReply readWXVipUserInfo(){
        return readSerializable(LoginProvider.METHOD_GET_WX_VIP, GetVipInfoReply.class.getClassLoader());
    }

    /**
     * Returns -1 when the provider has no ticket count or the call fails.
     */
    private int readTicketTotal() {
        int ticketTotal = readInteger(LoginProvider.METHOD_GET_TICKETS, -1);
        return ticketTotal;
    }

    /**
     * The class loader is set before getParcelable so the Bundle can rebuild the account classes.
     * The result is null when the Bundle is null, the "value" key is absent or the call throws.
     */
    @SneakyThrows
    private <T extends Parcelable> T readParcelable(String method, ClassLoader classLoader) {
        T parcelable = null;
        try {
            Bundle resultBundle = ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(),
                    method, null, null);
            if (resultBundle != null) {
                if (classLoader != null) {
                    resultBundle.setClassLoader(classLoader);
                }
                parcelable = resultBundle.getParcelable("value");
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return parcelable;
    }

    /**
     * Like readParcelable but for Serializable payloads; a missing Bundle or value gives null.
     */
    @SneakyThrows
    private <T extends Serializable> T readSerializable(String method, ClassLoader classLoader) {
        T t = null;
        try {
            Bundle resultBundle = ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(),
                    method, null, null);
            if (resultBundle != null) {
                if (classLoader != null) {
                    resultBundle.setClassLoader(classLoader);
                }
                Serializable serializable = (Serializable) resultBundle.getSerializable("value");
                if (serializable !=null){
                    t = (T)serializable;
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return t;
    }

    /**
     * Decodes a JCE byte array under "value" with UTF-8 server encoding into a fresh instance,
     * which needs an accessible no-argument constructor. A null or empty array or any failure
     * yields null.
     */
    @SneakyThrows
    private <T extends JceStruct> T readJceStruct(String method, Class<T> classJceStruct) {
        T jceStruct = null;
        try {
            Bundle resultBundle = ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(),
                    method, null, null);
            if (resultBundle != null) {
                byte[] by = resultBundle.getByteArray("value");
                if (by != null && by.length > 0) {
                    JceInputStream mJceIS = new JceInputStream(by);
                    mJceIS.setServerEncoding("UTF-8");
                    T newStruct = classJceStruct.newInstance();
                    newStruct.readFrom(mJceIS);
                    jceStruct = newStruct;
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return jceStruct;
    }

    /**
     * The default is returned when the Bundle is null, the key is absent or the call throws;
     * readLoginState, for example, gets 0 in those cases.
     */
    @SneakyThrows
    private int readInteger(String method, int defaultValue) {
        int n = defaultValue;
        try {
            Bundle resultBundle = ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(),
                    method, null, null);
            if (resultBundle != null) {
                n = resultBundle.getInt("value", defaultValue);
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return n;
    }

    private int readLoginState() {
        return readInteger(LoginProvider.METHOD_GET_LOGIN_STATE, 0);
    }

    /**
     * Receives the callback's errorCode; the QQ account and VIP info are reread only when it is 0.
     */
    private void doQQVipRefreshCase(int resultCode) {
        boolean succeed = (resultCode == 0);
        if (succeed) {
            mQQUserAccount = readQQUserAccount();
            mVipQQUserInfo = readQQVipUserInfo();
        }
    }

    /**
     * Snapshots the cached accounts, rereads everything, then emits logout events before login
     * events. For example, QQ openId "a" changing to "b" sends code 10, error 0 with
     * AUTO_LOGIN_REFRESHS_ESSION, reaching onClientLoginFinish(false, 2, 0, null, ...). An account
     * present before and null after sends code 11 instead. A switch to another openId sends only
     * the login event.
     */
    private void synchronizeAllAccounts() {
        LogService.i(TAG, "synchronizeAllAccounts()");
        WXUserAccount oldWXAccount = mWxUserAccount;
        QQUserAccount oldQQAccount = mQQUserAccount;
        readAllAccounts();
        LogService.iff(TAG, "synchronizeAllAccounts() oldQQ=%s newQQ=%s", oldQQAccount, mQQUserAccount);
        LogService.iff(TAG, "synchronizeAllAccounts() oldWX=%s newWX=%s", oldWXAccount, mWxUserAccount);
        checkOldWXAccount(oldWXAccount);
        checkOldQQAccount(oldQQAccount);
        // Compares openIds, not object identity, so rereading the same account gives no repeat
        // login event.
        if (mWxUserAccount != null
                && (oldWXAccount == null || !TextUtils.equals(mWxUserAccount.getOpenId(),oldWXAccount.getOpenId()))) {
            callbackListeners(20, 0, null, LoginSource.AUTO_LOGIN_REFRESHS_ESSION);
        }
        if (mQQUserAccount != null
                && (oldQQAccount == null || !TextUtils.equals(mQQUserAccount.getOpenId(), oldQQAccount.getOpenId()))) {
            callbackListeners(10, 0, null, LoginSource.AUTO_LOGIN_REFRESHS_ESSION);
        }
    }

    /**
     * Changes the cache only when errorCode is 0. Codes 10–12 and 20–22 reread the account and set
     * that side's VIP info to null until the next read, 53 and 54 reread the account and its VIP
     * info, and 52 rereads bind info; other codes change nothing.
     */
    private void reloadUserAccounts(int resultCode, int errorCode) {
        switch (resultCode) {
            case 10:
            case 11:
            case 12:
                if (errorCode == 0) {
                    mQQUserAccount = readQQUserAccount();
                    mVipQQUserInfo = null;
                }
                break;
            case 20:
            case 21:
            case 22:
                if (errorCode == 0) {
                    mWxUserAccount = readWXUserAccount();
                    mVipWXUserInfo = null;
                }
                break;
            case 53:
                doQQVipRefreshCase(errorCode);
                break;
            case 54:
                if (errorCode == 0) {
                    mWxUserAccount = readWXUserAccount();
                    mVipWXUserInfo = readWXVipUserInfo();
                }
                break;
            case 52:
                if (errorCode == 0) {
                    mCheckBindAccountInfo = readCheckBindAccountInfo();
                }
                break;

            default:
            break;
        }
    }

    /**
     * An error of -895 also reaches the token-overdue listener if one is set; the refresh listener
     * is told in every case, with false as the first argument.
     */
    private void onRefreshTokenFinish(int errorCode, String errorDesc, int loginType) {
        if (errorCode == -895 && mITokenOverdueListener != null) {
            mITokenOverdueListener.onTokenOverdue(loginType, errorDesc);
        }
        mLoginServiceListener.onRefreshTokenFinish(false, loginType, errorCode);
    }

    /**
     * 刷新登录
     */
    public void refreshLogin() {
        // Asks the provider to refresh the login; any outcome comes back only through the service
        // callback or the content observer.
        ensureLoginService();
        callProvider(LoginProvider.METHOD_REFRESH_LOGIN);
    }

    /**
     * 刷新登录
     */
    public void refreshLoginIfFailed() {
        ensureLoginService();
        callProvider(LoginProvider.METHOD_REFRESH_LOGIN_IF_FAIL);
    }

    /**
     * 刷新 Vip
     */
    public void refreshQQVipUserInfo() {
        // Also run by every readAllAccounts, so each resync asks for a fresh QQ VIP record.
        ensureLoginService();
        callProvider(LoginProvider.METHOD_REFRESH_QQ_VIP);
    }

    /**
     * 刷新 Vip
     */
    public void refreshWXVipUserInfo() {
        ensureLoginService();
        callProvider(LoginProvider.METHOD_REFRESH_WX_VIP);
    }

    public void notifyClearInnerToken() {
        ensureLoginService();
        callProvider(LoginProvider.METHOD_NOTIFY_CLEAR_INNER);
    }

    /**
     * 刷新券总数
     */
    public void refreshTicketInfo() {
        ensureLoginService();
        callProvider(LoginProvider.METHOD_REFRESH_TICKET);
    }

    public void checkRefreshLogin() {
        ensureLoginService();
        callProvider(LoginProvider.METHOD_REFRESH_LOGIN_CHECK);
    }

    /**
     * Clears the local QQ cache right after the provider call. If the resync from the provider
     * change runs after this clear, it sees no old account and raises no logout event.
     */
    public void notifyClearQQAccount() {
        ensureLoginService();
        LogService.iff(TAG, "notifyClearQQAccount() qq=%s", mQQUserAccount);
        callProvider(LoginProvider.METHOD_NOTIFY_CLEAR_QQ);
        clearQQUserAccount();
    }

    public void notifyClearWXAccount() {
        ensureLoginService();
        LogService.iff(TAG, "notifyClearWXAccount() wx=%s", mWxUserAccount);
        callProvider(LoginProvider.METHOD_NOTIFY_CLEAR_WX);
        clearWXUserAccount();
    }

    /**
     * Goes through the getters, so it also asks for a binding when none exists.
     */
    public boolean isLogin() {
        return LoginServiceUtils.isLogin(getQQUserAccount(), getWXUserAccount());
    }

    public boolean isQQLogin() {
        QQUserAccount qqUserAccount = getQQUserAccount();
        return (qqUserAccount != null && qqUserAccount.isLogin());
    }

    public boolean isWXLogin() {
        WXUserAccount wxUserAccount = getWXUserAccount();
        return (wxUserAccount != null && wxUserAccount.isLogin());
    }

    /**
     * Returns "" rather than null when there is no QQ account or it is not logged in.
     */
    public String getQQOpenId() {
        String openId = "";
        QQUserAccount qqAccount = getQQUserAccount();
        if (qqAccount != null && qqAccount.isLogin()) {
            openId = qqAccount.getOpenId();
        }
        return openId;
    }

    public String getWXOpenId() {
        String openId = "";
        WXUserAccount wxAccount = getWXUserAccount();
        if (wxAccount != null && wxAccount.isLogin()) {
            openId = wxAccount.getOpenId();
        }
        return openId;
    }

    /**
     * Returns the cached value without a provider read; the cache changes only through resyncs,
     * service callbacks and the clear methods.
     */
    public QQUserAccount getQQUserAccount() {
        ensureLoginService();
        return mQQUserAccount;
    }

    public WXUserAccount getWXUserAccount() {
        ensureLoginService();
        return mWxUserAccount;
    }

    public CheckBindAccountInfo getCheckBindAccountInfo() {
        ensureLoginService();
        return mCheckBindAccountInfo;
    }

    public GetVipInfoReply getQQVipUserInfo(){
        ensureLoginService();
        return mVipQQUserInfo;
    }
    public GetVipInfoReply getWXVipUserInfo(){
        ensureLoginService();
        return mVipWXUserInfo;
    }

    /**
     * Reads the provider on every call, defaulting to 0. A state of 1 with autoRefresh set also
     * starts refreshLogin, and the state read before the refresh is returned.
     */
    public int getLoginState(boolean autoRefresh) {
        ensureLoginService();
        int loginState = readLoginState();
        if (loginState == 1 && autoRefresh) {
            refreshLogin();
        }
        return loginState;
    }

    public int getTicketTotal() {
        ensureLoginService();
        int ticketTotal = readTicketTotal();
        return ticketTotal;
    }

    /**
     * On resultCode 0 the access token goes as the call argument and the source ordinal, asMain,
     * resultCode and qqSSO go in extras, with no callback raised here. Any other value is sent as
     * code 10 with resultCode as the error, reaching onClientLoginFinish(false, 2, ...), and a
     * "1sdk" failure event is reported. Provider call exceptions are not caught here and leave as
     * unchecked.
     */
    @SneakyThrows
    public void doQQLogin(int resultCode, String errorMsg, String accessToken, String qqSSO,
            LoginSource source, boolean asMain) {
        source = checkLoginSource(source);
        if (resultCode == 0) {
            ensureLoginService();
            Bundle bundle = new Bundle();
            bundle.putInt("source", source.ordinal());
            bundle.putBoolean("asMain", asMain);
            bundle.putInt("value", resultCode);
            bundle.putString("qqSSO", qqSSO);
            ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(), LoginProvider.METHOD_DO_LOGIN_QQ,
                    accessToken, bundle);
        } else {
            callbackListeners(10, resultCode, errorMsg, source);
            MTAReport.reportUserEvent("ui_response_login_finish",
                    "fail", "1",
                    "login_type", String.valueOf(2),
                    "err", "1sdk");
        }
    }

    /**
     * Sends code 14, which reaches onClientLoginCancel(false, 2, source) with the source as given,
     * then reports a "0cancel" failure.
     */
    public void onQQLoginCancel(LoginSource source) {
        LogService.iff(TAG, "onQQLoginCancel(source=%s)", source);
        callbackListeners(14, 0, null, source);
        MTAReport.reportUserEvent("ui_response_login_finish",
                  "fail", "1",
                  "login_type", String.valueOf(2),
                  "err", "0cancel");
    }

    public void onWXLoginCancel(LoginSource source) {
        LogService.iff(TAG, "onWXLoginCancel(source=%s)", source);
        callbackListeners(24, 0, null, source);
        MTAReport.reportUserEvent("ui_response_login_finish",
                   "fail", "1",
                   "login_type", String.valueOf(1),
                   "err", "0cancel");
    }

    /**
     * The WX version of doQQLogin: on success wxCode is the call argument and the extras hold only
     * source and asMain; on failure code 20 reaches onClientLoginFinish(false, 1, ...).
     */
    @SneakyThrows
    public void onWXEntryFinish(int resultCode, String errorDesc, String wxCode, LoginSource source,
                                boolean asMain) {
        LogService.iff(TAG, "onWXEntryFinish(errCode=%d, errMsg=%s, wxCode=%s, source=%s, asMain=%b)",
                resultCode, errorDesc, wxCode, source, asMain);
        source = checkLoginSource(source);
        if (resultCode == 0) {
            ensureLoginService();
            Bundle bundle = new Bundle(2);
            bundle.putInt("source", source.ordinal());
            bundle.putBoolean("asMain", asMain);
            ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(), LoginProvider.METHOD_DO_LOGIN_WX,
                    wxCode, bundle);
        } else {
            callbackListeners(20, resultCode, errorDesc, source);
            MTAReport.reportUserEvent("ui_response_login_finish",
                    "fail", "1",
                    "login_type", String.valueOf(1),
                    "err", "1sdk");
        }
    }


    /**
     * Shared by codes 10 and 20; an error of -895 also reaches the token-overdue listener before
     * the login listener is told.
     */
    private void onLoginFinish(int errorCode, String errorDesc, LoginSource loginSource, int loginType) {
        if (errorCode == -895 && mITokenOverdueListener != null) {
            mITokenOverdueListener.onTokenOverdue(loginType, errorDesc);
        }
        mLoginServiceListener.onClientLoginFinish(false, loginType, errorCode, errorDesc, loginSource);
    }

    /**
     * Returns -1 when the provider gives no Bundle or the Bundle lacks the key.
     */
    public long getLoginRepealVuid() {
        Bundle bundle = getValue(KEY_GET_LOGIN_VUID, null);
        if (bundle != null && bundle.containsKey(KEY_GET_LOGIN_VUID)) {
            return (long) bundle.getLong(KEY_GET_LOGIN_VUID);
        }
       return -1;

    }

    /**
     * Returns the provider's raw Bundle, or null if the call throws; the binding is requested only
     * after the call, so this read does not depend on the service.
     */
    @SneakyThrows
    public Bundle getValue(String key, Bundle extras) {
        Bundle bundle = null;
        try {
            bundle = ContactsMonitor.call(mLoginProvider, LoginProvider.getLoginUri(),
                    LoginProvider.METHOD_GET_VALUE, key, extras);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        ensureLoginService();
        return bundle;
    }

    /**
     * bindService only starts binding; mLoginService stays null until onServiceConnected runs, so
     * calls made before then may each request the bind again.
     */
    private void ensureLoginService() {
        if (mLoginService == null) {
            try {
                Intent bindIntent = new Intent(mAppContext, LoginService.class);
                mAppContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                LogService.e(TAG, e);
            }
        }
    }

    /**
     * Replaces any previous listener; null stops overdue notices.
     */
    public void setTokenOverdueListener(ITokenOverdueListener listener) {
        mITokenOverdueListener = listener;
    }

    /**
     * True from a connect until disconnect clears the service.
     */
    @Override
    public boolean isServiceReady() {
        return (mLoginService != null);
    }

    @Override
    public void registerServiceStateChangedListener(IServiceStateChangedListener listener) {
        mStateChangedListenerMgr.register(listener);
    }

    @Override
    public void unregisterServiceStateChangedListener(IServiceStateChangedListener listener) {
        mStateChangedListenerMgr.unregister(listener);
    }
}
