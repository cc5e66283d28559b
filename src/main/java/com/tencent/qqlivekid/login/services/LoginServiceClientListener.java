/*
 * Extends ILoginManagerListener3 with callbacks for a client login that was cancelled or finished,
 * each carrying the main-account flag, login type and source.
 */
package com.tencent.qqlivekid.login.services;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;

public interface LoginServiceClientListener extends LoginManager.ILoginManagerListener3 {
    void onClientLoginCancel(boolean asMain, int loginType, LoginSource loginSource);

    void onClientLoginFinish(boolean asMain, int loginType, int errCode, String errMsg, LoginSource loginSource);
}
