/*
 * Turns WeChat credentials into LoginModel requests, and turns LoginModel replies into
 * WXUserAccount objects handed to a WXLoginModelCallback. doLogin sends an authorization code.
 * doRefresh either logs in again with the stored WeChat token, when the account needs an upgrade,
 * or refreshes both stored tokens. doLogout sends the current tokens. Replies arrive through
 * mLoginModelListener, which folds transport and server error codes into one result before calling
 * back. The login timestamp, source and main-login flag are written before a request and read when
 * its reply arrives, so both sides share them.
 */
package com.tencent.qqlivekid.login.services;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.protocol.jce.CurLoginToken;
import com.tencent.qqlivekid.protocol.jce.NewLoginRequest;
import com.tencent.qqlivekid.protocol.jce.NewLoginResponse;
import com.tencent.qqlivekid.protocol.jce.NewRefreshTokenResponse;
import com.tencent.qqlivekid.protocol.jce.STInnerToken;
import com.tencent.qqlivekid.protocol.jce.WXUserTokenInfo;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;

/**
 * Wraps LoginModel for WeChat sign-in and token refresh. A login counts as in flight until its
 * callback clears the timestamp, a refresh for 3000 ms after it starts or until its callback
 * clears it. That is the only guard against duplicate requests.
 */
final class WXLoginModel {
    private static final String TAG = "WXLoginManagerModel";
    /**
     * Created by a field initializer, so it already exists when the constructor passes it to
     * LoginModel.setListener.
     */
    LoginModel.ILoginModelListener mLoginModelListener = new LoginModel.ILoginModelListener() {
        @Override
        public void onLoginFinish(int result, NewLoginRequest request, NewLoginResponse response) {
            LogService.iff(TAG, "onLoginFinish(errCode=%d)", result);
            String msg = "";
            // A zero result only means the request completed; the server's errCode then becomes
            // the result, e.g. transport 0 with errCode 5 yields 5 plus the server message, and a
            // missing response becomes -861.
            if (result == 0) {
                if (response != null) {
                    result = response.errCode;
                    msg = response.strErrMsg;
                } else {
                    result = -861;
                }
                MTAReport.reportUserEvent("ui_response_login_finish", "fail", "0", "login_type", String.valueOf(1));
            } else {
                MTAReport.reportUserEvent("ui_response_login_finish", "fail", "1", "login_type", String.valueOf(1), "err", "2server");
            }

            WXUserAccount wxUserAccount = null;
            // Only a final zero reaches parseWXUserAccount, and only then is response
            // dereferenced, so the -861 case never gets here with a null response.
            if (result == 0) {
                wxUserAccount = parseWXUserAccount(response.innerToken, response.wxUserTokenInfo);
            } else if (result == 1111) {
                result = -895;
                wxUserAccount = null;
            }
            // Cleared before the callback so that a doLogin or doRefresh made from inside
            // onWXLoginFinish is not rejected as still in flight; source and main flag are the
            // ones stored by the request.
            mTimeLoginToken = 0;
            mCallback.onWXLoginFinish(result, msg, wxUserAccount, mLoginSource, mAsMainLogin);
        }

        @Override
        public void onLogoutFinish(int result) {
            MTAReport.reportUserEvent("logout_success", "login_type", String.valueOf(1));
        }

        @Override
        public void onRefreshTokenFinish(int result, NewRefreshTokenResponse response) {
            LogService.iff(TAG, "onRefreshTokenFinish(errCode=%d)", result);
            String msg = "";
            // Same folding as for login: transport 0 is replaced by the server errCode cast to
            // int, or by -861 when there is no response, while a nonzero transport result is
            // passed on as is.
            if (result == 0) {
                if (response != null) {
                    result = (int)response.errCode;
                    msg = response.strErrMsg;
                } else {
                    result = -861;
                }
            }

            WXUserAccount wxUserAccount = null;
            if (result == 0) {
                wxUserAccount = parseWXUserAccount(response.innerToken, response.wxUserTokenInfo);
            } else if (result == 1006) {
                result = -895;
            }
            // Cleared before the callback for the same reason as mTimeLoginToken; without it the
            // refresh guard would hold for the rest of its 3000 ms window.
            mTimeRefreshToken = 0;
            mCallback.onWXRefreshFinish(result, msg, wxUserAccount);
        }
    };

    private LoginModel mLoginModel;
    private WXLoginModelCallback mCallback;
    /**
     * Start time of the pending login, or 0 when none; volatile so a reset made where the reply is
     * handled is seen by the next doLogin or doRefresh on another thread.
     */
    private volatile long mTimeLoginToken;
    /**
     * Start time of the last refresh, or 0 after its reply; only read through
     * isDoingRefreshToken's 3000 ms window.
     */
    private volatile long mTimeRefreshToken;
    /**
     * Set by doLogin and reported with the login reply; the upgrade path in doRefresh changes
     * mLoginSource but leaves this flag as it was.
     */
    private volatile boolean mAsMainLogin;
    private LoginSource mLoginSource;
    WXLoginModel(WXLoginModelCallback callback) {
        mCallback = callback;
        mLoginModel = new LoginModel();
        mLoginModel.setListener(mLoginModelListener);
    }

    /**
     * 获得当前登陆态
     */
    private ArrayList<CurLoginToken> getCurLoginToken(WXUserAccount wxUserAccount) {
        // Returns an empty list for a null account, otherwise two tokens: the inner session (key
        // type 9, numeric uin parsed from the inner token id) and the WeChat token (key type 100,
        // open id, access token bytes, refresh token string). Long.parseLong throws
        // NumberFormatException if the stored id is not a decimal number.
        ArrayList<CurLoginToken> curLoginTokenArrayList = new ArrayList<>();
        if (wxUserAccount != null) {
            CurLoginToken token0 = new CurLoginToken();
            token0.TokenAppID = "YOUR_QQ_APP_ID";
            token0.TokenKeyType = 9;
            token0.TokenUin = Long.parseLong(wxUserAccount.getInnerTokenId());
            token0.TokenValue = wxUserAccount.getInnerTokenValue().getBytes();
            token0.bMainLogin = false;
            curLoginTokenArrayList.add(token0);

            CurLoginToken token1 = new CurLoginToken();
            token1.TokenAppID = "YOUR_WX_APP_ID";
            token1.TokenKeyType = 100;
            token1.TokenID = wxUserAccount.getOpenId();
            token1.TokenValue = wxUserAccount.getAccessToken().getBytes();
            token1.TokenValueString = wxUserAccount.getRefreshToken();
            token1.bMainLogin = false;
            curLoginTokenArrayList.add(token1);
        }

        return curLoginTokenArrayList;
    }

    private ArrayList<CurLoginToken> getUpgradeLoginToken(WXUserAccount wxUserAccount) {
        // Carries only the WeChat token, with bMainLogin left at its default, for the login
        // doRefresh uses when the account needs an upgrade; a null account gives an empty list.
        ArrayList<CurLoginToken> curLoginTokenArrayList = new ArrayList<>();
        if (wxUserAccount != null) {
            CurLoginToken token0 = new CurLoginToken();
            token0.TokenAppID = "YOUR_WX_APP_ID";
            token0.TokenKeyType = 100;
            token0.TokenID = wxUserAccount.getOpenId();
            token0.TokenValue = wxUserAccount.getAccessToken().getBytes();
            token0.TokenValueString = wxUserAccount.getRefreshToken();
            curLoginTokenArrayList.add(token0);
        }

        return curLoginTokenArrayList;
    }

    private ArrayList<CurLoginToken> getWXCodeLoginToken(String wxCode) {
        ArrayList<CurLoginToken> curLoginTokenArrayList = new ArrayList<>();
        // A null or empty code yields an empty list, which doLogin still passes to
        // LoginModel.login; the code's bytes use the platform default charset.
        if (!TextUtils.isEmpty(wxCode)) {
            CurLoginToken token = new CurLoginToken();
            token.TokenAppID = "YOUR_WX_APP_ID";
            token.TokenKeyType = 101;
            token.TokenValue = wxCode.getBytes();
            curLoginTokenArrayList.add(token);
        }

        return curLoginTokenArrayList;
    }

    private WXUserAccount parseWXUserAccount(STInnerToken innerToken, WXUserTokenInfo wxUserTokenInfo) {
        WXUserAccount wxUserAccount = null;
        // Both parts are required; if either is null the result is null, and the callbacks then
        // receive a null account even for result 0.
        if (innerToken != null && wxUserTokenInfo != null) {
            wxUserAccount = new WXUserAccount();
            wxUserAccount.setCreateTime(System.currentTimeMillis());
            wxUserAccount.setOpenId(wxUserTokenInfo.wxOpenId);
            wxUserAccount.setAccessToken(wxUserTokenInfo.accessToken);
            wxUserAccount.setRefreshToken(wxUserTokenInfo.refreshToken);
            // Both expiry values are multiplied by 1000L so the product is a long, e.g. 7200
            // becomes 7200000; the create time is the local clock at parse time.
            wxUserAccount.setExpiresIn(wxUserTokenInfo.accessTokenExpireTime*1000L);
            wxUserAccount.setHeadImgUrl(wxUserTokenInfo.wxFaceImageUrl);
            wxUserAccount.setNickName(wxUserTokenInfo.wxNickName);
            wxUserAccount.setInnerTokenId(String.valueOf(innerToken.ddwVuser));
            wxUserAccount.setInnerTokenValue(innerToken.vsessionKey);
            wxUserAccount.setInnerExpireTime(innerToken.dwExpireTime*1000L);
        }

        return wxUserAccount;
    }

    void doLogout(WXUserAccount wxUserAccount) {
        // The in-flight flags are computed only for the log: logout is sent even while a login or
        // refresh is pending, and a null account sends an empty token list.
        boolean isDoingRefreshToken = isDoingRefreshToken();
        boolean isDoingLoginToken = isDoingLoginToken();
        LogService.iff(TAG, "doLogout(wxAccount=%s) isDoingRefreshToken=%b isDoingLoginToken=%b", wxUserAccount, isDoingRefreshToken, isDoingLoginToken);
        mLoginModel.logout(1, getCurLoginToken(wxUserAccount));
    }

    void doLogin(String wxCode, LoginSource source, boolean asMainLogin) {
        boolean isDoingLoginToken = isDoingLoginToken();
        LogService.iff(TAG, "doLogin(wxCode=%s, source=%s, asMain=%b) isDoingLoginToken=%b", wxCode, source, asMainLogin, isDoingLoginToken);
        // A second login before the first one's reply is dropped without any callback.
        if (isDoingLoginToken) {
            return;
        }
        // State is stored before the request so the reply handler can report it, and
        // mTimeLoginToken turning non-zero is what blocks later calls.
        mAsMainLogin = asMainLogin;
        mTimeLoginToken = System.currentTimeMillis();
        mLoginSource = source;
        mLoginModel.login(getWXCodeLoginToken(wxCode), source);
    }

    public void doRefresh(WXUserAccount wxUserAccount) {
        boolean isDoingRefreshToken = isDoingRefreshToken();
        boolean isDoingLoginToken = isDoingLoginToken();
        LogService.iff(TAG, "doRefresh(wxAccount=%s) isDoingRefreshToken=%b isDoingLoginToken=%b", wxUserAccount, isDoingRefreshToken, isDoingLoginToken);
        // A refresh is refused, with nothing reported back, while a login is pending or within
        // 3000 ms of the last refresh start. The account must be non-null, since isNeedUpgrade is
        // called on it directly.
        if (isDoingRefreshToken || isDoingLoginToken) {
            LogService.i(TAG, "WX doRefresh, isDoingRefreshToken or isDoingLoginToken is true");
            return;
        }

        // The upgrade path is a login, so it sets the login timestamp and its reply arrives
        // through onWXLoginFinish with source AUTO_LOGIN_WX_UPDATE rather than through
        // onWXRefreshFinish.
        if (wxUserAccount.isNeedUpgrade()) {
            mTimeLoginToken = System.currentTimeMillis();
            mLoginSource = LoginSource.AUTO_LOGIN_WX_UPDATE;
            mLoginModel.login(getUpgradeLoginToken(wxUserAccount), mLoginSource);
        } else {
            mTimeRefreshToken = System.currentTimeMillis();
            mLoginModel.refreshToken(getCurLoginToken(wxUserAccount), true);
        }
    }

    boolean isDoingRefreshToken() {
        // With the field at 0 the difference is the whole clock value, so the result is false; a
        // refresh started at 10000 counts as running when checked at 12500 (2500) but not at 13000
        // (3000).
        return (System.currentTimeMillis() - mTimeRefreshToken) < 3000;
    }

    boolean isDoingLoginToken() {
        // Unlike the refresh check there is no time limit: this stays true from doLogin or the
        // upgrade path until onLoginFinish resets the field to 0.
        return mTimeLoginToken != 0;
    }

    /**
     * Implemented by the owner passed to the constructor; login and upgrade replies go to
     * onWXLoginFinish, refresh replies to onWXRefreshFinish, each with a null account unless the
     * result is 0.
     */
    public interface WXLoginModelCallback {
        void onWXRefreshFinish(int result, String msg, WXUserAccount wxUserAccount);
        void onWXLoginFinish(int result, String msg, WXUserAccount wxUserAccount, LoginSource source, boolean asMainLogin);
    }
}
