// Stand-in for the QQ Connect SDK (sign-in service, not rebuilt): QQ is not installed here, so a
// sign-in ends with an error and no account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.common.Constants;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
        } catch (NumberFormatException e) {
            expiresAt = 0;
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * QQ is not there to sign in with: the listener hears an error at once.
     */
    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "sign-in unavailable"));
        }
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /**
     * No sign-in page is ever opened, so a result for one is answered as cancelled.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_APPBAR) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
