/*
 * Decides whether the user counts as logged in: a QQ account must be logged in and also hold an
 * inner token, while a WeChat account only needs to be logged in.
 */
package com.tencent.qqlivekid.login.services;

import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;

final class LoginServiceUtils {
    static boolean isLogin(QQUserAccount qqUserAccount, WXUserAccount wxUserAccount) {
        if ((qqUserAccount != null && qqUserAccount.isLogin() && qqUserAccount.hasInnerToken()) || (wxUserAccount != null && wxUserAccount.isLogin())) {
            return true;
        }
        return false;
    }
}
