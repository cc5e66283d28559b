package com.lanvenex.tvagent.ability.xiaowei;

public interface XWAccountStatusListener {

    /**
     * ACTION_LOGIN and SUCCESS are both 0, so check which parameter a value came from.
     */
    int ACTION_LOGIN = 0;
    int ACTION_LOGOUT = 1;
    int SUCCESS = 0;
    int ERROR_DEFAULT = -1;
    /**
     * 登录登出状态更新回调
     * @param operationType 登录0，登出1
     * @param status 操作状态，SUCCESS 成功，ERROR_DEFAULT 失败
     */
    void onAccountStatusUpdated(int operationType, int status);

    /**
     * 登录信息更新回调
     * @param accountJson 账户信息
     */
    void onAccountInfoUpdated(String accountJson);

    /**
     * 操作行为结果回调
     * @param operationType 登录登出类型
     * @param status 操作状态
     * @param extendedData 扩展数据
     */
    void onLoginActionResult(int operationType, int status, String extendedData);
}
