/*
 * Runs a QQ login or token refresh in two stages: first the QQ SDK result, then a server request
 * through LoginModel. doLogin and doRefresh feed the SDK result in, and processSdk picks the login
 * or refresh path by comparing the two start timestamps. mTmpUserAccount holds the account between
 * stages; the server reply merges an inner token into it, and the result reaches
 * QQLoginModelCallback. A non-zero mTimeLoginToken, or a refresh started less than 3 s ago, makes
 * doLogin and doRefresh return without acting.
 */
package com.tencent.qqlivekid.login.services;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.protocol.jce.CurLoginToken;
import com.tencent.qqlivekid.protocol.jce.NewLoginRequest;
import com.tencent.qqlivekid.protocol.jce.NewLoginResponse;
import com.tencent.qqlivekid.protocol.jce.NewRefreshTokenResponse;
import com.tencent.qqlivekid.protocol.jce.QQUserTokenInfo;
import com.tencent.qqlivekid.protocol.jce.STInnerToken;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;

final class QQLoginModel {
    private static final String TAG = "QQLoginManagerModel";

    private final QQLoginModelCallback mCallback;
    private LoginModel mLoginModel;
    /**
     * Read when reporting any login outcome; requestInnerTokenForUpgrade overwrites it.
     */
    private volatile LoginSource mLoginSource;
    private volatile boolean mAsMajorLogin;
    /**
     * Start time of the pending login, or 0 when none is pending; isDoingLoginToken depends on it.
     */
    private volatile long mTimeLoginToken;
    /**
     * Start time of the latest refresh, or 0 once it has been reported; it only blocks new calls
     * for 3 s.
     */
    private volatile long mTimeRefreshToken;
    /**
     * Account under construction: the SDK tokens go in, and the server reply adds the inner token.
     * Login results clear it, but refresh results leave it set.
     */
    private QQUserAccount mTmpUserAccount;

    LoginModel.ILoginModelListener mLoginModelListener = new LoginModel.ILoginModelListener() {
        @Override
        public void onLoginFinish(int errCode, NewLoginRequest request, NewLoginResponse response) {
            LogService.iff(TAG, "onLoginFinish(errCode=%d) tmpUserAccount=%s", errCode, mTmpUserAccount);
            QQUserAccount userAccount = null;
            // A transport success is replaced by the server's own errCode, or by -861 when there
            // is no response.
            errCode = reportLoginFinish(errCode, response);
            if (errCode == 0) {
                if (mTmpUserAccount != null) {
                    userAccount = getUserAccount(response.innerToken, response.qqUserTokenInfo);
                } else {
                    // The pending account was cleared, for example by doLogout, before the reply
                    // came back.
                    errCode = -801;
                }
            }
            processServerLogin(errCode, "", userAccount);
        }

        @Override
        public void onLogoutFinish(int errCode) {
            MTAReport.reportUserEvent("logout_success", "login_type", String.valueOf(2));
        }

        @Override
        public void onRefreshTokenFinish(int errCode, NewRefreshTokenResponse response) {
            LogService.iff(TAG, "onRefreshTokenFinish(errCode=%d) tmpUserAccount=%s", errCode, mTmpUserAccount);
            QQUserAccount userAccount = null;
            // The reply is dropped with no callback when doLogout has cleared the pending account.
            if (mTmpUserAccount == null) {
                return;
            }
            if (response == null) {
                // A missing response is reported as -861, together with the account as it was
                // before the refresh.
                processServerRefresh(-861, "", mTmpUserAccount);
                return;
            }

            if (errCode == 0) {
                errCode = (int) response.errCode;
            }
            if (errCode == 0) {
                userAccount = getUserAccount(response.innerToken, response.qqUserTokenInfo);
            }
            processServerRefresh(errCode, "", userAccount);
        }
    };

    /**
     * The listener is registered here, so every server reply is routed back through this instance.
     */
    QQLoginModel(QQLoginModelCallback callback) {
        mCallback = callback;
        mLoginModel = new LoginModel();
        mLoginModel.setListener(mLoginModelListener);
        QQLiveKidApplication.getAppContext();
    }

    /**
     * Mutates and returns mTmpUserAccount itself, so the caller must already have checked it is
     * non-null. The expiry is multiplied by 1000, so 7200 becomes 7200000. Nickname and avatar are
     * only overwritten when the server sends non-empty values.
     */
    private QQUserAccount getUserAccount(STInnerToken innerToken, QQUserTokenInfo qqUserTokenInfo) {
        QQUserAccount userAccount = mTmpUserAccount;
        userAccount.setInnerTokenId(String.valueOf(innerToken.ddwVuser));
        userAccount.setInnerTokenValue(innerToken.vsessionKey);
        userAccount.setInnerExpireTime(innerToken.dwExpireTime * 1000L);
        userAccount.setInnerCreateTime(System.currentTimeMillis());
        userAccount.setNeedUpgrade(false);
        if (qqUserTokenInfo != null) {
            if (!TextUtils.isEmpty(qqUserTokenInfo.qqFaceImageUrl)) {
                userAccount.setHeadImgUrl(qqUserTokenInfo.qqFaceImageUrl);
            }
            if (!TextUtils.isEmpty(qqUserTokenInfo.qqNickName)) {
                userAccount.setNickName(qqUserTokenInfo.qqNickName);
            }
        }
        return userAccount;
    }

    /**
     * Returns true from the time mTimeLoginToken is set until the server's reply or an SDK failure
     * resets it to 0: LoginModel sends one login at a time, and its reply fills mTmpUserAccount.
     */
    private boolean isDoingLoginToken() {
        if (mTimeLoginToken != 0L) {
            return true;
        }
        return false;
    }

    /**
     * Time window only: stamped at t, a call at t+2000 returns true and one at t+3500 returns
     * false, even if the reply is still pending. At 0 the difference is the current time, so it
     * returns false.
     */
    private boolean isDoingRefreshToken() {
        if ((System.currentTimeMillis() - mTimeRefreshToken) < 3000L) {
            return true;
        }
        return false;
    }

    /**
     * The later start wins. doLogin stamps mTimeLoginToken with the current time just before this
     * call, so its result normally takes the login path.
     */
    private void processSdk(int errCode, String errMsg, QQUserAccount userAccount) {
        if (mTimeRefreshToken > mTimeLoginToken) {
            processSdkRefresh(errCode, errMsg, userAccount);
        } else {
            processSdkLogin(errCode, errMsg, userAccount);
        }
    }

    /**
     * On success, mTmpUserAccount is null after beforeLogin and adopts the SDK account, and the
     * server login carries only the SSO token. On failure, the login state is reset and the SDK
     * error goes straight to the caller.
     */
    private void processSdkLogin(int errCode, String errMsg, QQUserAccount userAccount) {
        LogService.iff(TAG, "processSdkLogin(errCode=%d, errMsg=%s, userAccount=%s) tmpUser=%s", errCode, errMsg, userAccount, mTmpUserAccount);
        if (errCode == 0) {
            if (mTmpUserAccount == null) {
                mTmpUserAccount = userAccount;
            } else {
                mTmpUserAccount.copyFrom(userAccount);
            }
            mLoginModel.login(getLoginToken(mTmpUserAccount, false), mLoginSource);
        } else {
            mTimeLoginToken = 0L;
            mTmpUserAccount = null;
            mCallback.onQQLoginFinish(errCode, errMsg, userAccount, mLoginSource, mAsMajorLogin);
        }
    }

    /**
     * On success, there are three branches. An account needing upgrade is sent through a login. An
     * account with an inner token is sent through a server refresh. Any other account is reported
     * at once with errCode 0. SDK errors skip all of these and are reported with the unchanged
     * mTmpUserAccount, which may be null.
     */
    private void processSdkRefresh(int errCode, String errMsg, QQUserAccount userAccount) {
        LogService.iff(TAG, "processSdkRefresh(errCode=%d, errMsg=%s, userAccount=%s) tmpUser=%s", errCode, errMsg, userAccount, mTmpUserAccount);
        if (errCode == 0) {
            if (mTmpUserAccount == null) {
                mTmpUserAccount = userAccount;
            } else {
                mTmpUserAccount.copyFrom(userAccount);
            }
            // Restamped so that new login or refresh calls are ignored for the next 3 s.
            mTimeRefreshToken = System.currentTimeMillis();
            if (mTmpUserAccount.isNeedUpgrade()) {
                // The reply to this login arrives in onLoginFinish and is reported through
                // onQQLoginFinish, not onQQRefreshFinish.
                requestInnerTokenForUpgrade();
                return;
            } else if (!TextUtils.isEmpty(mTmpUserAccount.getInnerTokenId())) {
                // isRefresh=true sends the inner token together with the SSO token.
                mLoginModel.refreshToken(getLoginToken(mTmpUserAccount, true), false);
                return;
            } else {
                mTmpUserAccount.setNeedUpgrade(false);
            }
        }
        mTimeRefreshToken = 0L;
        mCallback.onQQRefreshFinish(errCode, errMsg, mTmpUserAccount);
    }

    private void processServerLogin(int errCode, String errMsg, QQUserAccount userAccount) {
        LogService.iff(TAG, "processServerLogin(errCode=%d, errMsg=%s, userAccount=%s)", errCode, errMsg, userAccount);
        // Both are reset before the callback, so the callback itself can start a new doLogin.
        mTimeLoginToken = 0L;
        mTmpUserAccount = null;
        // server code 1112 is reported to the caller as -895
        if (errCode == 1112) {
            errCode = -895;
        }
        mCallback.onQQLoginFinish(errCode, errMsg, userAccount, mLoginSource, mAsMajorLogin);
    }

    /**
     * Unlike processServerLogin, this keeps mTmpUserAccount, so the next refresh copies into the
     * same object.
     */
    private void processServerRefresh(int errCode, String errMsg, QQUserAccount userAccount) {
        LogService.iff(TAG, "processServerRefresh(errCode=%d, errMsg=%s, userAccount=%s)", errCode, errMsg, userAccount);
        mTimeRefreshToken = 0L;
        // server code 1112 is reported to the caller as -895
        if (errCode == 1112) {
            errCode = -895;
        }
        mCallback.onQQRefreshFinish(errCode, errMsg, userAccount);
    }

    /**
     * The "fail" flag only reflects transport success. A server error inside a response is still
     * reported as fail "0", and only the returned code carries it.
     */
    private int reportLoginFinish(int errCode, NewLoginResponse response) {
        if (errCode == 0) {
            if (response != null) {
                errCode = (int) response.errCode;
            } else {
                errCode = -861;
            }
            MTAReport.reportUserEvent("ui_response_login_finish", "fail", "0",
                    "login_type", String.valueOf(2));
        } else {
            MTAReport.reportUserEvent("ui_response_login_finish", "fail", "1",
                    "login_type", String.valueOf(2),
                    "err", "2server");
        }
        return errCode;
    }

    /**
     * 升级账户
     */
    private void requestInnerTokenForUpgrade() {
        LogService.i(TAG, "requestInnerTokenForUpgrade");
        // Sets the login timestamp, so isDoingLoginToken blocks new calls until the reply. The
        // later timestamp also steers processSdk to the login path; mAsMajorLogin keeps its
        // earlier value.
        mLoginSource = LoginSource.AUTO_LOGIN_QQ_UPDATE;
        mTimeLoginToken = System.currentTimeMillis();
        mLoginModel.login(getLoginToken(mTmpUserAccount, false), mLoginSource);
    }

    void beforeLogin(LoginSource loginSource, boolean asMajorLogin) {
        mLoginSource = loginSource;
        mAsMajorLogin = asMajorLogin;
        // Cleared so that processSdkLogin adopts the new SDK account rather than copying into an
        // old one.
        mTmpUserAccount = null;
        mTimeLoginToken = System.currentTimeMillis();
    }

    /**
     * Reads "source" (a LoginSource ordinal), "asMain", "qqSSO" and "value" (the SDK result, 0 for
     * success) from the bundle. Does nothing while a login awaits its reply or a refresh started
     * within the last 3 s.
     */
    void doLogin(String openId, Bundle bundle) {
        boolean isDoingLoginToken = isDoingLoginToken();
        boolean isDoingRefreshToken = isDoingRefreshToken();
        if (isDoingLoginToken || isDoingRefreshToken) {
            return;
        }
        LoginSource loginSource;
        boolean asMajorLogin;
        int errCode;
        String errMsg = null;
        String serviceSSO;
        // The bundle's int is turned back into the enum, and the SSO string becomes the access
        // token.
        loginSource = LoginSource.fromOrdinal(bundle.getInt("source"));
        asMajorLogin = bundle.getBoolean("asMain");
        serviceSSO = bundle.getString("qqSSO");
        beforeLogin(loginSource, asMajorLogin);
        errCode = bundle.getInt("value");
        QQUserAccount userAccount = new QQUserAccount();
        userAccount.setOpenId(openId);
        userAccount.setAccessToken(serviceSSO);
        processSdk(errCode, errMsg, userAccount);
    }

    /**
     * The account must be non-null. Clearing mTmpUserAccount makes any reply still pending end as
     * -801 for a login, or be dropped for a refresh. The server logout is only sent when there is
     * an inner token to revoke.
     */
    void doLogout(QQUserAccount qqUserAccount) {
        boolean isDoingLoginToken = isDoingLoginToken();
        LogService.iff(TAG, "doLogout(qqUserAccount=%s) isDoingRefreshToken=%b isDoingLoginToken=%b",
                qqUserAccount, isDoingRefreshToken(), isDoingLoginToken);
        mTmpUserAccount = null;
        if (!TextUtils.isEmpty(qqUserAccount.getInnerTokenId())) {
            mLoginModel.logout(2, getLoginToken(qqUserAccount, true));
        }
    }

    void doRefresh(QQUserAccount qqUserAccount) {
        //是否正在登录相关的请求、刷新token
        boolean isDoingLoginToken = isDoingLoginToken();
        boolean isDoingRefreshToken = isDoingRefreshToken();
        LogService.iff(TAG, "doRefresh(qqUserAccount=%s) isDoingRefreshToken=%b isDoingLoginToken=%b",
                qqUserAccount, isDoingRefreshToken, isDoingLoginToken);
        if (isDoingRefreshToken || isDoingLoginToken) {
            LogService.i(TAG, "QQ doRefresh, isDoingRefreshToken or isDoingLoginToken is true");
            return;
        }
        // Reuses the SDK success path with the stored account, so the upgrade, refresh or
        // immediate-report branches apply.
        processSdkRefresh(0, "QQLoginModel doRefresh", qqUserAccount);
    }

    /**
     * A refresh with inner id "123" and an access token gives two entries: type 9 for the inner
     * token and type 10 for the SSO token. A login gives only the type 10 entry. A null account
     * gives an empty list. The inner id must parse as a long, or parseLong throws.
     */
    ArrayList<CurLoginToken> getLoginToken(QQUserAccount userAccount, boolean isRefresh) {
        ArrayList<CurLoginToken> arrayList = new ArrayList<>();
        if (userAccount != null) {
            if (isRefresh && !TextUtils.isEmpty(userAccount.getInnerTokenId())) {
                CurLoginToken token = new CurLoginToken();
                token.TokenAppID = "YOUR_QQ_APP_ID";
                token.TokenKeyType = 9;
                token.TokenUin = Long.parseLong(userAccount.getInnerTokenId());
                token.TokenValue = userAccount.getInnerTokenValue().getBytes();
                arrayList.add(token);
            }
            String qqSSO = userAccount.getAccessToken();
            if (!TextUtils.isEmpty(qqSSO)) {
                CurLoginToken token = new CurLoginToken();
                token.TokenAppID = "YOUR_QQ_APP_ID";
                token.TokenKeyType = 10;
                token.TokenID = userAccount.getOpenId();
                token.TokenValue = qqSSO.getBytes();
                arrayList.add(token);
            }
        }
        return arrayList;
    }

    /**
     * onQQLoginFinish receives both user logins and upgrade logins; onQQRefreshFinish receives
     * every refresh outcome except upgrades.
     */
    public interface QQLoginModelCallback {
        void onQQLoginFinish(int errCode, String errMsg, QQUserAccount qqUserAccount, LoginSource loginSource, boolean asMajorLogin);

        void onQQRefreshFinish(int errCode, String errMsg, QQUserAccount qqUserAccount);
    }
}
