package com.lanvenex.aiagent.core;

/**
 * onAccountStatusUpdated receives one of the two STATUS_ constants: 0 means logged out and 1 means
 * logged in.
 */
public interface IIoTAccountStatusListener {
    /**
     * 账户未登录
     */
    int STATUS_UNLOGIN = 0;
    /**
     * 账戶登录
     */
    int STATUS_LOGIN = 1;

    /**
     * 账户状态发生变更
     *
     * @param status {@link IIoTAccountStatusListener#STATUS_LOGIN}, {@link IIoTAccountStatusListener#STATUS_UNLOGIN}
     */
    void onAccountStatusUpdated(int status);

    /**
     * 账户信息更新
     *
     * @param accountInfo {@link IIoTService#getAccountInfo()}
     */
    void onAccountInfoUpdated(String accountInfo);

    /**
     * 登陆结果
     *
     * @param errCode 错误码
     * @param reason  登陆结果描述
     * @param token   登陆的accessToken
     */
    void onLoginActionResult(int errCode, int reason, String token);
}
