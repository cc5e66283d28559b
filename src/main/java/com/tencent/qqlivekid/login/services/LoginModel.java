/*
 * Sends login, logout and token-refresh requests through ProtocolManager and turns their replies
 * into listener callbacks on the main thread. Each kind of request keeps one pending request id,
 * which is -1 when idle. A call made while a request of that kind is pending returns without
 * sending anything. A reply routed back through onProtocolRequestFinish clears its id first, then
 * takes its code from the response body when the transport code is 0, or uses -861 when that body
 * is null. A login reply coded 1120 also stores the user id from its inner token in the static
 * sVuid.
 */
package com.tencent.qqlivekid.login.services;

import android.os.Handler;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.CurLoginToken;
import com.tencent.qqlivekid.protocol.jce.NewLoginRequest;
import com.tencent.qqlivekid.protocol.jce.NewLoginResponse;
import com.tencent.qqlivekid.protocol.jce.NewLogoutRequest;
import com.tencent.qqlivekid.protocol.jce.NewRefreshTokenRequest;
import com.tencent.qqlivekid.protocol.jce.NewRefreshTokenResponse;
import com.tencent.qqlivekid.protocol.jce.QQUserTokenInfo;
import com.tencent.qqlivekid.protocol.jce.STInnerToken;
import com.tencent.qqlivekid.protocol.jce.WXUserTokenInfo;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;

public final class LoginModel implements IProtocolListener {
    static final int ERROR_INVALID_QQ_TOKEN = 1112;
    static final int ERROR_INVALID_WX_CODE = 1111;
    static final int ERROR_INVALID_WX_REFRESH_CODE = 1006;
    public static final String TAG = "LoginManagerModel";
    /**
     * Last user id taken from a login reply coded 1120, shared by all instances; it stays -1 until
     * such a reply carries an inner token.
     */
    public static long sVuid = -1;
    /**
     * Bound to the main looper, so every listener callback runs on the main thread, whichever
     * thread delivers the protocol reply.
     */
    private Handler mUiHandler;
    /**
     * Id of the login request in flight, or -1; it is read and written under this object's lock,
     * as are the two ids below.
     */
    private int mLoginRequestId = -1;
    private int mLogoutRequestId = -1;
    private int mRefreshTokenRequestId = -1;
    /**
     * The reply is still processed when this is null, but no callback is posted.
     */
    private ILoginModelListener mListener = null;

    public interface ILoginModelListener {
        void onLoginFinish(int errCode, NewLoginRequest request, NewLoginResponse response);

        void onLogoutFinish(int errCode);

        void onRefreshTokenFinish(int errCode, NewRefreshTokenResponse response);
    }

    public LoginModel() {
        this.mUiHandler = null;
        this.mUiHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(ILoginModelListener listener) {
        this.mListener = listener;
    }

    private String getTokenString(STInnerToken innerToken) {
        if (innerToken == null) {
            return null;
        }
        // The session key is masked so it never reaches the log
        return String.format("ddwVuser=%d vsessionKey=%s dwExpireTime=%d", new Object[]{Long.valueOf(innerToken.ddwVuser), innerToken.vsessionKey == null ? null : "***", Long.valueOf(innerToken.dwExpireTime)});
    }

    private String getTokenString(WXUserTokenInfo wxToken) {
        if (wxToken == null) {
            return null;
        }
        // Access and refresh tokens are masked so they never reach the log
        return String.format("wxOpenId=%s wxNickName=%s wxFaceImageUrl=%s wxAccessToken=%s wxRefreshToken=%s", new Object[]{wxToken.wxOpenId, wxToken.wxNickName, wxToken.wxFaceImageUrl, wxToken.accessToken == null ? null : "***", wxToken.refreshToken == null ? null : "***"});
    }

    private String getTokenString(QQUserTokenInfo qqToken) {
        if (qqToken == null) {
            return null;
        }
        return String.format("qqUin=%s qqNickName=%s qqFaceImageUrl=%s", new Object[]{qqToken.qqUin, qqToken.qqNickName, qqToken.qqFaceImageUrl});
    }

    /**
     * Returns null for a null response, which the log format prints as "null"; token fields go
     * through the masking helpers above.
     */
    private String getResponseString(NewLoginResponse resp) {
        if (resp == null) {
            return null;
        }
        return String.format("NewLoginResponse [errCode=%d errMsg=%s innerToken=[%s] wxToken=[%s] qqToken=[%s]]", new Object[]{Integer.valueOf(resp.errCode), resp.strErrMsg, getTokenString(resp.innerToken), getTokenString(resp.wxUserTokenInfo), getTokenString(resp.qqUserTokenInfo)});
    }

    private String getResponseString(NewRefreshTokenResponse resp) {
        if (resp == null) {
            return null;
        }
        return String.format("NewRefreshTokenResponse [errCode=%d errMsg=%s innerToken=[%s] wxToken=[%s] qqToken=[%s]]", new Object[]{Long.valueOf(resp.errCode), resp.strErrMsg, getTokenString(resp.innerToken), getTokenString(resp.wxUserTokenInfo), getTokenString(resp.qqUserTokenInfo)});
    }

    /**
     * Called with the lock already held by onProtocolRequestFinish; Java locks are reentrant, so
     * the nested synchronized block does not block.
     */
    private void onRefreshTokenRequestFinish(int errCode, JceStruct request, JceStruct response) {
        synchronized (this) {
            this.mRefreshTokenRequestId = -1;
        }
        final NewRefreshTokenResponse resp = (NewRefreshTokenResponse) response;
        LogService.iff("LoginManagerModel", "onRefreshTokenRequestFinish(errCode=%d, resp=%s)", new Object[]{Integer.valueOf(errCode), getResponseString(resp)});
        long expireTime;
        if (errCode == 0) {
            if (response != null) {
                // The server code arrives as a long and is narrowed to int; a nonzero transport
                // code is kept as is and the body is ignored.
                errCode = (int) resp.errCode;
                if (resp.innerToken != null) {
                    expireTime = resp.innerToken.dwExpireTime;
                }
            } else {
                errCode = -861;
            }
        }
        if (this.mListener != null) {
            final int finalErrCode = errCode;
            this.mUiHandler.post(new Runnable() {
                public void run() {
                    LoginModel.this.mListener.onRefreshTokenFinish(finalErrCode, resp);
                }
            });
        }
    }

    private void onLoginFinish(int errCode, final NewLoginRequest request, JceStruct response) {
        // Clearing the id before the callback is posted lets the listener start a new login as
        // soon as it hears this one ended.
        synchronized (this) {
            this.mLoginRequestId = -1;
        }
        final NewLoginResponse resp = (NewLoginResponse) response;
        LogService.iff("LoginManagerModel", "onLoginFinish(errCode=%d, resp=%s)", new Object[]{Integer.valueOf(errCode), getResponseString(resp)});
        // Example: transport 0 with a body whose errCode is 1120 and whose inner token carries
        // user 42 sets sVuid to 42 and reports 1120; transport 0 with no body reports -861.
        if (errCode == 0) {
            if (response == null) {
                errCode = -861;
            } else {
                errCode = resp.errCode;
                if (errCode == 1120) {
                    long dwVuid = getVuid(resp);
                    if (dwVuid != -1) {
                        sVuid = dwVuid;
                    }
                }
                STInnerToken token = resp.innerToken;
                long expireTime = 0;
                if (token != null) {
                    expireTime = token.dwExpireTime;
                }
            }
        }
        // The original request is handed back with the response so the listener can see which
        // token list and source produced it.
        if (this.mListener != null) {
            final int finalErrCode = errCode;
            this.mUiHandler.post(new Runnable() {
                public void run() {
                    LoginModel.this.mListener.onLoginFinish(finalErrCode, request, resp);
                }
            });
        }
    }

    /**
     * -1 also serves as the not-found value, so the caller leaves sVuid unchanged when the reply
     * has no inner token.
     */
    private long getVuid(NewLoginResponse resp) {
        if (resp == null || resp.innerToken == null) {
            return -1;
        }
        return resp.innerToken.ddwVuser;
    }

    /**
     * Logout completion is only logged and clears the pending id; the listener is not called from
     * here.
     */
    private void onLogoutFinish(int errCode, JceStruct request, JceStruct response) {
        LogService.iff("LoginManagerModel", "onLogoutFinish(errCode=%d)", new Object[]{Integer.valueOf(errCode)});
        synchronized (this) {
            this.mLogoutRequestId = -1;
        }
    }

    /**
     * Dispatches to whichever pending id equals reqId; an id matching none, such as a reply
     * arriving after its id was cleared, is dropped.
     */
    public void onProtocolRequestFinish(int reqId, int errCode, JceStruct request, JceStruct response) {
        LogService.iff("LoginManagerModel", "onProtocolRequestFinish(reqId=%d, errCode=%d, reqClass=%s)", new Object[]{Integer.valueOf(reqId), Integer.valueOf(errCode), request.getClass()});
        synchronized (this) {
            if (reqId == this.mLoginRequestId) {
                onLoginFinish(errCode, (NewLoginRequest) request, response);
            } else if (reqId == this.mLogoutRequestId) {
                onLogoutFinish(errCode, request, response);
            } else if (reqId == this.mRefreshTokenRequestId) {
                onRefreshTokenRequestFinish(errCode, request, response);
            }
        }
    }

    public void login(ArrayList<CurLoginToken> tokenList, LoginSource loginSource) {
        LogService.iff("LoginManagerModel", "login(tokenList=%s, loginSource=%s) mLoginRequestId=%d", new Object[]{tokenList, loginSource, Integer.valueOf(this.mLoginRequestId)});
        // The check and the assignment share one lock, so two concurrent calls cannot both send;
        // the second returns with no callback.
        synchronized (this) {
            if (this.mLoginRequestId != -1) {
                return;
            }
            this.mLoginRequestId = ProtocolManager.createRequestId();
        }
        NewLoginRequest request = new NewLoginRequest();
        // A null list leaves the request's own default list in place.
        if (tokenList != null) {
            request.curLoginTokenList = tokenList;
        }
        request.stDevInfo = LoginUtil.createDevInfo();
        // A null source is treated as AUTO_LOGIN_REFRESHS_ESSION before its id is sent.
        if (loginSource == null) {
            loginSource = LoginSource.AUTO_LOGIN_REFRESHS_ESSION;
        }
        request.from = loginSource.getId();
        // Sent after the lock is released; the reply returns to this object through
        // onProtocolRequestFinish.
        ProtocolManager.getInstance().sendRequest(this.mLoginRequestId, 59986, request, this);
    }

    void logout(int loginType, ArrayList<CurLoginToken> tokenList) {
        LogService.iff("LoginManagerModel", "logout(majorLoginType=%d, tokenList=%s) mLogoutRequestId=%d", new Object[]{Integer.valueOf(loginType), tokenList, Integer.valueOf(this.mLogoutRequestId)});
        synchronized (this) {
            if (this.mLogoutRequestId != -1) {
                return;
            }
            this.mLogoutRequestId = ProtocolManager.createRequestId();
        }
        NewLogoutRequest request = new NewLogoutRequest();
        request.majorLoginType = loginType;
        request.stDevInfo = LoginUtil.createDevInfo();
        // The list is assigned as given, null included, whereas login and refreshToken skip a null
        // list.
        request.vecLoginToken = tokenList;
        ProtocolManager.getInstance().sendRequest(this.mLogoutRequestId, request, this);
    }

    void refreshToken(ArrayList<CurLoginToken> tokenList, boolean bRefreshQQToken) {
        LogService.iff("LoginManagerModel", "refreshToken(CurLoginToken=%s, wx=%b) mRefreshTokenRequestId=%d", new Object[]{tokenList, Boolean.valueOf(bRefreshQQToken), Integer.valueOf(this.mRefreshTokenRequestId)});
        synchronized (this) {
            if (this.mRefreshTokenRequestId != -1) {
                return;
            }
            this.mRefreshTokenRequestId = ProtocolManager.createRequestId();
        }
        NewRefreshTokenRequest request = new NewRefreshTokenRequest();
        request.stDevInfo = LoginUtil.createDevInfo();
        if (tokenList != null) {
            request.vecLoginToken = tokenList;
        }
        // When false, the mask keeps the request's default value.
        if (bRefreshQQToken) {
            request.refreshTypeMask = 1;
        }
        ProtocolManager.getInstance().sendRequest(this.mRefreshTokenRequestId, request, this);
    }
}
