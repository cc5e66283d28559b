/*
 * Account service contract: after init, callers can check SDK readiness, read the login status and
 * account info, watch status changes through listeners, request a login QR code and log out.
 */
package com.lanvenex.tvagent.ability.xiaowei;

import android.content.Context;

import com.lanvenex.tvagent.ability.xiaowei.model.XWAccountInfo;

public interface XWAccountApi {

    /**
     * getStatus returns one of these two values.
     */
    int STATUS_UNLOGIN = 0;
    int STATUS_LOGIN = 1;

    void init(Context context);

    int getProductId();

    /**
     * SDK是否初始化成功
     */
    boolean isSdkInitSuccess();

    /**
     * 监听小微账号变更
     */
    void addAccountStatusListener(XWAccountStatusListener listener);

    /**
     * 移除账号变更回调
     */
    void removeAccountStatusListener(XWAccountStatusListener listener);

    /**
     * 获取当前账号
     * @return userName 昵称
     *         userHead 头像url
     */
    XWAccountInfo getAccountInfo();

    /**
     * 获取账号状态
     * @return 未登录状态返回STATUS_UNLOGIN，已登录返回STATUS_LOGIN
     */
    int getStatus();

    /**
     * 生成扫码登录二维码
     */
    void generateLoginQrCode(XWQrCodeListener listener);

    /**
     * 退出登录
     */
    void logout();
}
